/*
 * Retrofit interface describing the app's HTTP requests. Callers pass absolute addresses, so the
 * Retrofit base URL is replaced on each call, and every method returns an unexecuted Call that
 * runs only on execute or enqueue. The methods fall into plain GETs, streamed downloads, signed
 * GETs and POSTs with the tenant/token/timeStamp/nonce/version header set, unsigned form posts, a
 * raw-body post, a multipart upload and the behaviour report. Several methods share one signature
 * under different names, and get, getWithSign and request are overloaded, so the argument count
 * picks the variant.
 */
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
 * ApiUrls/UserApi, and the wToken header (the MD5 key of address and parameters, see
 * StringUtils.buildCacheKey). Signed calls also carry tenant, token (app token), timeStamp, nonce,
 * version, sometimes uid and appVersion, and the User-Agent. Replies come back as text
 * (encrypted for signed calls) or, for downloads, as a raw body.
 */
public interface ApiService {

    /**
     * Plain GET without signing headers. This is the three-argument form of get, distinct from the
     * eight-argument signed get below.
     */
    @GET
    Call<String> get(@Header("wToken") String wToken, @Url String url, @Header("User-Agent") String userAgent);

    /**
     * Same headers and text reply as the plain get; only the method name differs.
     */
    @GET
    Call<String> getRaw(@Header("wToken") String wToken, @Url String url, @Header("User-Agent") String userAgent);

    /**
     * Unsigned overload of getWithSign. Three arguments pick this one; eight pick the signed form.
     */
    @GET
    Call<String> getWithSign(@Header("wToken") String wToken, @Url String url, @Header("User-Agent") String userAgent);

    /**
     * Reads the article detail whole into a String, unlike getNewsDetailAlt, which streams the
     * body.
     */
    @GET
    Call<String> getNewsDetail(@Header("wToken") String wToken, @Url String url, @Header("User-Agent") String userAgent);

    @Streaming
    @GET
    Call<ResponseBody> getNewsDetailAlt(@Header("wToken") String wToken, @Url String url, @Header("User-Agent") String userAgent);

    /**
     * Every header, wToken included if wanted, comes from the map. A null key or value makes
     * Retrofit throw when the request is built.
     */
    @GET
    Call<String> getNewsListWithHeaders(@Url String url, @HeaderMap HashMap<String, String> headers);

    /**
     * Streamed raw download. The caller copies the bytes out and must close the body when done.
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Header("wToken") String wToken, @Url String url, @Header("User-Agent") String userAgent);

    /**
     * Same as downloadFile under another name, with the same streaming and closing rule.
     */
    @Streaming
    @GET
    Call<ResponseBody> download(@Header("wToken") String wToken, @Url String url, @Header("User-Agent") String userAgent);

    /**
     * Signed GET. tenant, token, timeStamp, nonce and version travel as headers next to wToken. A
     * null value drops its header instead of sending an empty one.
     */
    @GET
    Call<String> signedGet(@Header("wToken") String wToken, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                           @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                           @Header("User-Agent") String userAgent);

    /**
     * Signed overload of get, chosen by the eight arguments. Callers must follow this argument
     * order: url second, User-Agent last.
     */
    @GET
    Call<String> get(@Header("wToken") String wToken, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                     @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                     @Header("User-Agent") String userAgent);

    /**
     * Same header set as signedGet under another name.
     */
    @GET
    Call<String> getData(@Header("wToken") String wToken, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                         @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                         @Header("User-Agent") String userAgent);

    /**
     * Signed overload of getWithSign, chosen by the eight-argument call.
     */
    @GET
    Call<String> getWithSign(@Header("wToken") String wToken, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                             @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                             @Header("User-Agent") String userAgent);

    /**
     * Same signed-GET shape as signedGet.
     */
    @GET
    Call<String> getSignedData(@Header("wToken") String wToken, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                               @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                               @Header("User-Agent") String userAgent);

    /**
     * Takes a fixed header set, not a header map, and has the same shape as signedGet.
     */
    @GET
    Call<String> getSignedWithHeaders(@Header("wToken") String wToken, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                                      @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                                      @Header("User-Agent") String userAgent);

    /**
     * Signed GET overload of request. The four-argument request further down is a form POST, so
     * the argument count also picks the HTTP method.
     */
    @GET
    Call<String> request(@Header("wToken") String wToken, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                         @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                         @Header("User-Agent") String userAgent);

    /**
     * Signed GET with the common header set.
     */
    @GET
    Call<String> requestColumns(@Header("wToken") String wToken, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                                @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                                @Header("User-Agent") String userAgent);

    /**
     * Signed GET with the common header set.
     */
    @GET
    Call<String> getRecSubColumns(@Header("wToken") String wToken, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                                  @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                                  @Header("User-Agent") String userAgent);

    /**
     * Signed GET with the common header set, without uid or appVersion.
     */
    @GET
    Call<String> getConfig(@Header("wToken") String wToken, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                           @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                           @Header("User-Agent") String userAgent);

    /**
     * Signed GET with the common header set.
     */
    @GET
    Call<String> getIpLbsAddress(@Header("wToken") String wToken, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                                 @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                                 @Header("User-Agent") String userAgent);

    /**
     * Signed GET with the common header set, unlike getNewsListWithHeaders, which takes a header
     * map.
     */
    @GET
    Call<String> getNewsList(@Header("wToken") String wToken, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                             @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                             @Header("User-Agent") String userAgent);

    /**
     * Adds a uid header between nonce and version. Callers pass the user id in that slot, and a
     * null uid omits the header.
     */
    @GET
    Call<String> getArticleStat(@Header("wToken") String wToken, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                                @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("uid") String uid,
                                @Header("version") String version, @Header("User-Agent") String userAgent);

    /**
     * Same uid-carrying header set and argument order as getArticleStat.
     */
    @GET
    Call<String> requestStat(@Header("wToken") String wToken, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                             @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("uid") String uid,
                             @Header("version") String version, @Header("User-Agent") String userAgent);

    /**
     * Same uid-carrying header set and argument order as getArticleStat.
     */
    @GET
    Call<String> getMyCommentList(@Header("wToken") String wToken, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                                  @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("uid") String uid,
                                  @Header("version") String version, @Header("User-Agent") String userAgent);

    /**
     * The argument order differs from the other signed GETs: the headers come first, then
     * appVersion, then the url, then User-Agent. This call also sends the app version as its own
     * header.
     */
    @GET
    Call<String> getTipOffList(@Header("wToken") String wToken, @Header("tenant") String tenant, @Header("token") String token,
                               @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                               @Header("appVersion") String appVersion, @Url String url, @Header("User-Agent") String userAgent);

    /**
     * Signed POST without body fields, so any parameters have to be in the URL's query.
     */
    @POST
    Call<String> postSignedRequest(@Header("wToken") String wToken, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                                   @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                                   @Header("User-Agent") String userAgent);

    /**
     * Same bodyless signed POST shape as postSignedRequest.
     */
    @POST
    Call<String> activateInviteCode(@Header("wToken") String wToken, @Url String url, @Header("tenant") String tenant, @Header("token") String token,
                                    @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                                    @Header("User-Agent") String userAgent);

    /**
     * Form POST with no token header, unlike the other signed posts. params are sent as
     * url-encoded fields, and Retrofit rejects a null value in the map.
     */
    @FormUrlEncoded
    @POST
    Call<String> getAppToken(@Header("wToken") String wToken, @Url String url, @FieldMap HashMap<String, String> params, @Header("tenant") String tenant,
                             @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                             @Header("User-Agent") String userAgent);

    /**
     * Signed form POST. The map becomes the url-encoded body and the signing values become
     * headers. A null map entry makes building the call throw.
     */
    @FormUrlEncoded
    @POST
    Call<String> post(@Header("wToken") String wToken, @Url String url, @FieldMap HashMap<String, String> params, @Header("tenant") String tenant, @Header("token") String token,
                      @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                      @Header("User-Agent") String userAgent);

    /**
     * Same signed form POST shape as post.
     */
    @FormUrlEncoded
    @POST
    Call<String> postSigned(@Header("wToken") String wToken, @Url String url, @FieldMap HashMap<String, String> params, @Header("tenant") String tenant, @Header("token") String token,
                            @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                            @Header("User-Agent") String userAgent);

    /**
     * Same signed form POST shape as post.
     */
    @FormUrlEncoded
    @POST
    Call<String> signedPost(@Header("wToken") String wToken, @Url String url, @FieldMap HashMap<String, String> params, @Header("tenant") String tenant, @Header("token") String token,
                            @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                            @Header("User-Agent") String userAgent);

    /**
     * Same signed form POST shape as post.
     */
    @FormUrlEncoded
    @POST
    Call<String> postRequest(@Header("wToken") String wToken, @Url String url, @FieldMap HashMap<String, String> params, @Header("tenant") String tenant, @Header("token") String token,
                             @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                             @Header("User-Agent") String userAgent);

    /**
     * Same signed form POST shape as post. Any logout fields go in the map.
     */
    @FormUrlEncoded
    @POST
    Call<String> logout(@Header("wToken") String wToken, @Url String url, @FieldMap HashMap<String, String> params, @Header("tenant") String tenant, @Header("token") String token,
                        @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                        @Header("User-Agent") String userAgent);

    /**
     * Same signed form POST shape as post.
     */
    @FormUrlEncoded
    @POST
    Call<String> submitEvent(@Header("wToken") String wToken, @Url String url, @FieldMap HashMap<String, String> params, @Header("tenant") String tenant, @Header("token") String token,
                             @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                             @Header("User-Agent") String userAgent);

    /**
     * Same signed form POST shape as post.
     */
    @FormUrlEncoded
    @POST
    Call<String> postEvent(@Header("wToken") String wToken, @Url String url, @FieldMap HashMap<String, String> params, @Header("tenant") String tenant, @Header("token") String token,
                           @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                           @Header("User-Agent") String userAgent);

    /**
     * Same signed form POST shape as post.
     */
    @FormUrlEncoded
    @POST
    Call<String> postColumnStatEvent(@Header("wToken") String wToken, @Url String url, @FieldMap HashMap<String, String> params, @Header("tenant") String tenant, @Header("token") String token,
                                     @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                                     @Header("User-Agent") String userAgent);

    /**
     * Same signed form POST shape as post.
     */
    @FormUrlEncoded
    @POST
    Call<String> submitAskPlusQuestionEvent(@Header("wToken") String wToken, @Url String url, @FieldMap HashMap<String, String> params, @Header("tenant") String tenant, @Header("token") String token,
                                            @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                                            @Header("User-Agent") String userAgent);

    /**
     * Same signed form POST shape as post. The search fields travel in the form body, not the URL.
     */
    @FormUrlEncoded
    @POST
    Call<String> searchPolitics(@Header("wToken") String wToken, @Url String url, @FieldMap HashMap<String, String> params, @Header("tenant") String tenant, @Header("token") String token,
                                @Header("timeStamp") String timeStamp, @Header("nonce") String nonce, @Header("version") String version,
                                @Header("User-Agent") String userAgent);

    /**
     * The url comes after the signing headers and the fields come after the url. The headers match
     * post but in a different argument order.
     */
    @FormUrlEncoded
    @POST
    Call<String> postTipOff(@Header("wToken") String wToken, @Header("tenant") String tenant, @Header("token") String token, @Header("timeStamp") String timeStamp,
                            @Header("nonce") String nonce, @Header("version") String version, @Url String url, @FieldMap HashMap<String, String> params,
                            @Header("User-Agent") String userAgent);

    /**
     * Unsigned form POST overload of request. Its four arguments send form fields with only the
     * wToken and User-Agent headers.
     */
    @FormUrlEncoded
    @POST
    Call<String> request(@Header("wToken") String wToken, @Url String url, @FieldMap HashMap<String, String> params, @Header("User-Agent") String userAgent);

    /**
     * Same unsigned form POST shape as the four-argument request.
     */
    @FormUrlEncoded
    @POST
    Call<String> postForm(@Header("wToken") String wToken, @Url String url, @FieldMap HashMap<String, String> params, @Header("User-Agent") String userAgent);

    /**
     * Same unsigned form POST shape as the four-argument request.
     */
    @FormUrlEncoded
    @POST
    Call<String> postFields(@Header("wToken") String wToken, @Url String url, @FieldMap HashMap<String, String> params, @Header("User-Agent") String userAgent);

    /**
     * Same unsigned form POST shape as the four-argument request.
     */
    @FormUrlEncoded
    @POST
    Call<String> postParams(@Header("wToken") String wToken, @Url String url, @FieldMap HashMap<String, String> params, @Header("User-Agent") String userAgent);

    /**
     * Sends no signing headers, only wToken and User-Agent, like the other unsigned form posts.
     */
    @FormUrlEncoded
    @POST
    Call<String> postWithSign(@Header("wToken") String wToken, @Url String url, @FieldMap HashMap<String, String> params, @Header("User-Agent") String userAgent);

    /**
     * Same unsigned form POST shape as the four-argument request.
     */
    @FormUrlEncoded
    @POST
    Call<String> postNewsDetail(@Header("wToken") String wToken, @Url String url, @FieldMap HashMap<String, String> params, @Header("User-Agent") String userAgent);

    /**
     * Sends the RequestBody as given, with its media type setting the Content-Type. No wToken or
     * signing headers are added.
     */
    @POST
    Call<String> postBody(@Url String url, @Body RequestBody body, @Header("User-Agent") String userAgent);

    /**
     * Multipart upload with no wToken. Each map key names one part, and its RequestBody is that
     * part's content.
     */
    @Multipart
    @POST
    Call<String> uploadFiles(@Url String url, @PartMap HashMap<String, RequestBody> files, @Header("User-Agent") String userAgent);

    /** Behaviour report to the analysis service at url. */
    @POST
    Call<String> reportBehavior(@Header("appkey") String appkey, @Header("timestamp") String timestamp, @Header("sign") String sign,
                                @Url String url, @Body RequestBody body);
}
