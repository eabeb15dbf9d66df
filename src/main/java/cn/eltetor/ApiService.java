package cn.eltetor;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The app's HTTP calls. Every call takes its full address (@Url), built under the API base by
 * ApiUrls/UserApi. Signed calls carry the headers the server checks: "data" (a key derived from the
 * address or parameters), tenant, token (app token), timeStamp, nonce, version, sometimes uid and
 * appVersion, and the User-Agent. Replies come back as text (encrypted for signed calls) or, for
 * downloads, as a raw body.
 */
public interface ApiService {

    @GET
    Call<String> get(@Header("data") String data, @Url String url, @Header("User-Agent") String userAgent);

    @GET
    Call<String> getRaw(@Header("data") String data, @Url String url, @Header("User-Agent") String userAgent);

    @GET
    Call<String> getWithSign(@Header("data") String data, @Url String url, @Header("User-Agent") String userAgent);

    @GET
    Call<String> getNewsDetail(@Header("data") String data, @Url String url, @Header("User-Agent") String userAgent);

    @Streaming
    @GET
    Call<ResponseBody> getNewsDetailAlt(@Header("data") String data, @Url String url, @Header("User-Agent") String userAgent);

    @GET
    Call<String> getNewsListWithHeaders(@Url String url, @HeaderMap HashMap<String, String> headers);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Header("data") String data, @Url String url, @Header("User-Agent") String userAgent);

    @Streaming
    @GET
    Call<ResponseBody> download(@Header("data") String data, @Url String url, @Header("User-Agent") String userAgent);

    @GET
    Call<String> signedGet(@Header("data") String data, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                           @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                           @Header("User-Agent") String userAgent);

    @GET
    Call<String> get(@Header("data") String data, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                     @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                     @Header("User-Agent") String userAgent);

    @GET
    Call<String> getWithSign(@Header("data") String data, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                             @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                             @Header("User-Agent") String userAgent);

    @GET
    Call<String> getSignedData(@Header("data") String data, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                               @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                               @Header("User-Agent") String userAgent);

    @GET
    Call<String> getSignedWithHeaders(@Header("data") String data, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                                      @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                                      @Header("User-Agent") String userAgent);

    @GET
    Call<String> request(@Header("data") String data, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                         @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                         @Header("User-Agent") String userAgent);

    @GET
    Call<String> requestColumns(@Header("data") String data, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                                @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                                @Header("User-Agent") String userAgent);

    @GET
    Call<String> getRecSubColumns(@Header("data") String data, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                                  @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                                  @Header("User-Agent") String userAgent);

    @GET
    Call<String> getConfig(@Header("data") String data, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                           @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                           @Header("User-Agent") String userAgent);

    @GET
    Call<String> getIpLbsAddress(@Header("data") String data, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                                 @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                                 @Header("User-Agent") String userAgent);

    @GET
    Call<String> getNewsList(@Header("data") String data, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                             @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                             @Header("User-Agent") String userAgent);

    @GET
    Call<String> getArticleStat(@Header("data") String data, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                                @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("uid") String uid,
                                @Header("version") String version, @Header("User-Agent") String userAgent);

    @GET
    Call<String> requestStat(@Header("data") String data, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                             @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("uid") String uid,
                             @Header("version") String version, @Header("User-Agent") String userAgent);

    @GET
    Call<String> getMyCommentList(@Header("data") String data, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                                  @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("uid") String uid,
                                  @Header("version") String version, @Header("User-Agent") String userAgent);

    @GET
    Call<String> getTipOffList(@Header("data") String data, @Header("tenant") String tenant, @Header("token") String token,
                               @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                               @Header("appVersion") String appVersion, @Url String url, @Header("User-Agent") String userAgent);

    @POST
    Call<String> postSignedRequest(@Header("data") String data, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                                   @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                                   @Header("User-Agent") String userAgent);

    @POST
    Call<String> activateInviteCode(@Header("data") String data, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                                    @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                                    @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> getAppToken(@Header("data") String data, @Url String url, @FieldMap HashMap<String, String> params, @Header("tenant") String tenant,
                             @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                             @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> post(@Header("data") String data, @Url String url, @FieldMap HashMap params, @Header("tenant") String tenant, @Header("token") String token,
                      @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                      @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> postSigned(@Header("data") String data, @Url String url, @FieldMap HashMap params, @Header("tenant") String tenant, @Header("token") String token,
                            @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                            @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> signedPost(@Header("data") String data, @Url String url, @FieldMap HashMap params, @Header("tenant") String tenant, @Header("token") String token,
                            @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                            @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> postRequest(@Header("data") String data, @Url String url, @FieldMap HashMap params, @Header("tenant") String tenant, @Header("token") String token,
                             @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                             @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> logout(@Header("data") String data, @Url String url, @FieldMap HashMap params, @Header("tenant") String tenant, @Header("token") String token,
                        @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                        @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> submitEvent(@Header("data") String data, @Url String url, @FieldMap HashMap params, @Header("tenant") String tenant, @Header("token") String token,
                             @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                             @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> postEvent(@Header("data") String data, @Url String url, @FieldMap HashMap params, @Header("tenant") String tenant, @Header("token") String token,
                           @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                           @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> postColumnStatEvent(@Header("data") String data, @Url String url, @FieldMap HashMap params, @Header("tenant") String tenant, @Header("token") String token,
                                     @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                                     @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> submitAskPlusQuestionEvent(@Header("data") String data, @Url String url, @FieldMap HashMap params, @Header("tenant") String tenant, @Header("token") String token,
                                            @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                                            @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> searchPolitics(@Header("data") String data, @Url String url, @FieldMap HashMap params, @Header("tenant") String tenant, @Header("token") String token,
                                @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                                @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> postTipOff(@Header("data") String data, @Header("tenant") String tenant, @Header("token") String token, @Header("timeStamp") String timeStamp,
                            @Header("nonce") String nonce, @Header("version") String version, @Url String url, @FieldMap HashMap params,
                            @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> request(@Header("data") String data, @Url String url, @FieldMap HashMap params, @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> postForm(@Header("data") String data, @Url String url, @FieldMap HashMap params, @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> postFields(@Header("data") String data, @Url String url, @FieldMap HashMap params, @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> postParams(@Header("data") String data, @Url String url, @FieldMap HashMap params, @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> postWithSign(@Header("data") String data, @Url String url, @FieldMap HashMap params, @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> postNewsDetail(@Header("data") String data, @Url String url, @FieldMap HashMap params, @Header("User-Agent") String userAgent);

    @POST
    Call<String> postBody(@Url String url, @Body RequestBody body, @Header("User-Agent") String userAgent);

    @Multipart
    @POST
    Call<String> uploadFiles(@Url String url, @PartMap HashMap<String, RequestBody> files, @Header("User-Agent") String userAgent);

    /** Behaviour report to the analysis service at url. */
    @POST
    Call<String> reportBehavior(@Header("appkey") String appkey, @Header("timestamp") String timestamp, @Header("sign") String sign,
                                @Url String url, @Body RequestBody body);
}
