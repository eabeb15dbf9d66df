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
import retrofit2.http.Tag;
import retrofit2.http.Url;

/**
 * The app's HTTP calls. Every call takes its full address (@Url), built under the API base by
 * ApiUrls/UserApi, and a key derived from the address or parameters, kept as the request's tag
 * (data). Signed calls carry the headers the server checks: tenant, token (app token), timeStamp,
 * nonce, version, sometimes uid and appVersion, and the User-Agent. Replies come back as text
 * (encrypted for signed calls) or, for downloads, as a raw body.
 */
public interface ApiService {

    @GET
    Call<String> get(@Tag String data, @Url String url, @Header("User-Agent") String userAgent);

    @GET
    Call<String> getRaw(@Tag String data, @Url String url, @Header("User-Agent") String userAgent);

    @GET
    Call<String> getWithSign(@Tag String data, @Url String url, @Header("User-Agent") String userAgent);

    @GET
    Call<String> getNewsDetail(@Tag String data, @Url String url, @Header("User-Agent") String userAgent);

    @Streaming
    @GET
    Call<ResponseBody> getNewsDetailAlt(@Tag String data, @Url String url, @Header("User-Agent") String userAgent);

    @GET
    Call<String> getNewsListWithHeaders(@Url String url, @HeaderMap HashMap<String, String> headers);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Tag String data, @Url String url, @Header("User-Agent") String userAgent);

    @Streaming
    @GET
    Call<ResponseBody> download(@Tag String data, @Url String url, @Header("User-Agent") String userAgent);

    @GET
    Call<String> signedGet(@Tag String data, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                           @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                           @Header("User-Agent") String userAgent);

    @GET
    Call<String> get(@Tag String data, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                     @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                     @Header("User-Agent") String userAgent);

    @GET
    Call<String> getData(@Tag String data, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                         @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                         @Header("User-Agent") String userAgent);

    @GET
    Call<String> getWithSign(@Tag String data, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                             @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                             @Header("User-Agent") String userAgent);

    @GET
    Call<String> getSignedData(@Tag String data, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                               @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                               @Header("User-Agent") String userAgent);

    @GET
    Call<String> getSignedWithHeaders(@Tag String data, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                                      @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                                      @Header("User-Agent") String userAgent);

    @GET
    Call<String> request(@Tag String data, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                         @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                         @Header("User-Agent") String userAgent);

    @GET
    Call<String> requestColumns(@Tag String data, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                                @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                                @Header("User-Agent") String userAgent);

    @GET
    Call<String> getRecSubColumns(@Tag String data, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                                  @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                                  @Header("User-Agent") String userAgent);

    @GET
    Call<String> getConfig(@Tag String data, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                           @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                           @Header("User-Agent") String userAgent);

    @GET
    Call<String> getIpLbsAddress(@Tag String data, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                                 @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                                 @Header("User-Agent") String userAgent);

    @GET
    Call<String> getNewsList(@Tag String data, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                             @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                             @Header("User-Agent") String userAgent);

    @GET
    Call<String> getArticleStat(@Tag String data, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                                @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("uid") String uid,
                                @Header("version") String version, @Header("User-Agent") String userAgent);

    @GET
    Call<String> requestStat(@Tag String data, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                             @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("uid") String uid,
                             @Header("version") String version, @Header("User-Agent") String userAgent);

    @GET
    Call<String> getMyCommentList(@Tag String data, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                                  @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("uid") String uid,
                                  @Header("version") String version, @Header("User-Agent") String userAgent);

    @GET
    Call<String> getTipOffList(@Tag String data, @Header("tenant") String tenant, @Header("token") String token,
                               @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                               @Header("appVersion") String appVersion, @Url String url, @Header("User-Agent") String userAgent);

    @POST
    Call<String> postSignedRequest(@Tag String data, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                                   @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                                   @Header("User-Agent") String userAgent);

    @POST
    Call<String> activateInviteCode(@Tag String data, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                                    @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                                    @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> getAppToken(@Tag String data, @Url String url, @FieldMap HashMap<String, String> params, @Header("tenant") String tenant,
                             @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                             @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> post(@Tag String data, @Url String url, @FieldMap HashMap<String, String> params, @Header("tenant") String tenant, @Header("token") String token,
                      @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                      @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> postSigned(@Tag String data, @Url String url, @FieldMap HashMap<String, String> params, @Header("tenant") String tenant, @Header("token") String token,
                            @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                            @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> signedPost(@Tag String data, @Url String url, @FieldMap HashMap<String, String> params, @Header("tenant") String tenant, @Header("token") String token,
                            @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                            @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> postRequest(@Tag String data, @Url String url, @FieldMap HashMap<String, String> params, @Header("tenant") String tenant, @Header("token") String token,
                             @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                             @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> logout(@Tag String data, @Url String url, @FieldMap HashMap<String, String> params, @Header("tenant") String tenant, @Header("token") String token,
                        @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                        @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> submitEvent(@Tag String data, @Url String url, @FieldMap HashMap<String, String> params, @Header("tenant") String tenant, @Header("token") String token,
                             @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                             @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> postEvent(@Tag String data, @Url String url, @FieldMap HashMap<String, String> params, @Header("tenant") String tenant, @Header("token") String token,
                           @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                           @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> postColumnStatEvent(@Tag String data, @Url String url, @FieldMap HashMap<String, String> params, @Header("tenant") String tenant, @Header("token") String token,
                                     @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                                     @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> submitAskPlusQuestionEvent(@Tag String data, @Url String url, @FieldMap HashMap<String, String> params, @Header("tenant") String tenant, @Header("token") String token,
                                            @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                                            @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> searchPolitics(@Tag String data, @Url String url, @FieldMap HashMap<String, String> params, @Header("tenant") String tenant, @Header("token") String token,
                                @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                                @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> postTipOff(@Tag String data, @Header("tenant") String tenant, @Header("token") String token, @Header("timeStamp") String timeStamp,
                            @Header("nonce") String nonce, @Header("version") String version, @Url String url, @FieldMap HashMap<String, String> params,
                            @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> request(@Tag String data, @Url String url, @FieldMap HashMap<String, String> params, @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> postForm(@Tag String data, @Url String url, @FieldMap HashMap<String, String> params, @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> postFields(@Tag String data, @Url String url, @FieldMap HashMap<String, String> params, @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> postParams(@Tag String data, @Url String url, @FieldMap HashMap<String, String> params, @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> postWithSign(@Tag String data, @Url String url, @FieldMap HashMap<String, String> params, @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> postNewsDetail(@Tag String data, @Url String url, @FieldMap HashMap<String, String> params, @Header("User-Agent") String userAgent);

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
