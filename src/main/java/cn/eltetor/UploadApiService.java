/*
 * Declares one Retrofit call that POSTs a raw request body to the relative path upload and parses
 * the reply as a NetResponseObject.
 */
package cn.eltetor;

import com.example.sdk2.http.bean.NetResponseObject;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface of the statistics client.
 */
public interface UploadApiService {
    @POST("upload")
    Call<NetResponseObject<ResponseData>> upload(@Body RequestBody body);
}
