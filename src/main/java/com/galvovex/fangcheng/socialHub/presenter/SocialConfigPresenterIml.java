/*
 * Entry point for social-circle network calls. Read-only and delete calls go straight through
 * RequestManager.signedGetRequest, and each parses the JSON reply in its own anonymous callback.
 * Create, publish and follow calls first ask RequestManager.requestAppToken for a token and hand
 * the work to a callback object that signs and posts the request, and that object's result
 * callback can call back into this presenter to restart after a token failure. Every request
 * method first sets the shared RequestManager.retryCount to zero.
 */
package com.galvovex.fangcheng.socialHub.presenter;

import android.content.Context;

import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.socialHub.bean.CategoryBean;
import com.galvovex.fangcheng.socialHub.bean.CreatSocialPostBean;
import com.galvovex.fangcheng.socialHub.bean.SocialDetailBean;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialConfigPresenterIml implements BasePresenter {
    private static final String TAG = "SocialConfigPresenterIml";

    /**
     * A public selection index that callers read and write; nothing in this class changes it.
     */
    public int selectedPosition = 0;

    private Context context;

    //列表需要的变量
    private int pageIndex = 0;

    private boolean isRefreshing;

    private boolean isLoading;

    private boolean hasMore;
    /**
     * This is taken from the application context, not from the context passed to the constructor.
     */
    public CacheManager cacheManager;
    public int categoryPosition;

    public SocialConfigPresenterIml(Context context) {
        this.context = context;
        cacheManager = CacheManager.get(ReaderApplication.applicationContext);
    }

    public void release() {
    }

    public void onDestroy() {

    }

    /**
     * Only when the reply has an info object does this store auditType, createDeclare and
     * publishDeclare on ReaderApplication and then pass moduleName to callback. A null or empty
     * reply, a missing info object, a JSON error or onError all end without calling callback.
     */
    public void getCircleSetting(final RequestCallback<String> callback) {
        HashMap<String, String> commonParams = ApiUrls.buildCommonParams();
        RequestManager.getInstance().retryCount = 0;
        // The key argument differs between endpoints: here it is uid, the list calls use aid, and
        // getSocialInfo and the delete calls use uid joined with the id.
        String key = commonParams.get("uid");
        RequestManager.getInstance().signedGetRequest("/socialCircle/getCircleSetting", ApiUrls.buildCircleSettingUrl(commonParams.get("sid"), commonParams.get("uid")),
                key, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (result != null && result.length() > 0) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                JSONObject obj = jsonObject.optJSONObject("info");
                                String moduleName = "";
                                if (obj != null) {
                                    moduleName = obj.optString("moduleName");
                                    ReaderApplication.getInstace().soCialAuditType = obj.optString("auditType");
                                    ReaderApplication.getInstace().createDeclare = obj.optString("createDeclare");
                                    ReaderApplication.getInstace().publishDeclare = obj.optString("publishDeclare");
                                    // The callback fires after auditType, createDeclare and
                                    // publishDeclare are stored.
                                    if (callback != null) {
                                        callback.onSuccess(moduleName);
                                    }
                                }
                            } catch (JSONException e) {
                                // A parse failure is only printed; callback is not notified.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(String result) {

                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    /**
     * The reply's list field is read as a string and handed to CategoryBean.arrayListFromData. A
     * null or empty reply calls neither callback method.
     */
    public void getAreaList(String aid, final RequestCallback<ArrayList<CategoryBean>> callback) {
        HashMap<String, String> commonParams = ApiUrls.buildCommonParams();
        RequestManager.getInstance().retryCount = 0;
        RequestManager.getInstance().signedGetRequest("/socialCircle/getAreaList", ApiUrls.buildAreaListUrl(commonParams.get("sid"), aid),
                aid, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (result != null && result.length() > 0) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String s = jsonObject.optString("list");
                                if (callback != null) {
                                    ArrayList<CategoryBean> list = CategoryBean.arrayListFromData(s);
                                    callback.onSuccess(list);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // This sends the JSON failure to this anonymous callback's own
                                // onError, so the caller receives null rather than the exception
                                // text.
                                onError(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(String result) {
                        if (callback != null) {
                            // Callers always get null here, whatever error text came in.
                            callback.onError(null);
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    /**
     * Same shape as getAreaList, except that showPosition goes into the URL and the path is
     * getCategory.
     */
    public void getCategoryList(String aid, int showPosition, final RequestCallback<ArrayList<CategoryBean>> callback) {
        HashMap<String, String> commonParams = ApiUrls.buildCommonParams();
        RequestManager.getInstance().retryCount = 0;
        RequestManager.getInstance().signedGetRequest("/socialCircle/getCategory", ApiUrls.buildCategoryUrl(commonParams.get("sid"), aid, showPosition),
                aid, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (result != null && result.length() > 0) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String s = jsonObject.optString("list");
                                if (callback != null) {
                                    ArrayList<CategoryBean> list = CategoryBean.arrayListFromData(s);
                                    callback.onSuccess(list);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                onError(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(String result) {
                        if (callback != null) {
                            callback.onError(null);
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    /**
     * Starts a two-stage flow: requestAppToken delivers the token to CreateCircleCallback, which
     * builds the signed post. CreateCircleResultCallback also calls this method to restart after a
     * token failure.
     */
    public void createSocialCircle(RequestCallback<String> callBackListener, String title, String description, String circleAvatar, String imgUrl) {
        RequestManager.getInstance().retryCount = 0;
        RequestManager.getInstance().requestAppToken(new CreateCircleCallback(SocialConfigPresenterIml.this, title, description, circleAvatar, imgUrl, callBackListener));
    }


    /**
     * The whole reply body goes to SocialDetailBean.objectFromData, not an inner field. A null or
     * empty reply calls neither callback method.
     */
    public void getSocialInfo(String aid, final RequestCallback<SocialDetailBean> callback) {
        HashMap<String, String> commonParams = ApiUrls.buildCommonParams();
        RequestManager.getInstance().retryCount = 0;
        String key = commonParams.get("uid") + aid;
        RequestManager.getInstance().signedGetRequest("/socialCircle/getSocialInfo", ApiUrls.buildSocialInfoUrl(commonParams.get("sid"), aid, commonParams.get("uid")),
                key, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (result != null && result.length() > 0) {
                            try {
                                // The whole body is parsed here. Any exception is printed and
                                // passed on through onError.
                                SocialDetailBean socialDetailBean = SocialDetailBean.objectFromData(result);
                                if (callback != null) {
                                    callback.onSuccess(socialDetailBean);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                onError(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(String result) {
                        if (callback != null) {
                            // Both exception text and network errors reach the caller as null.
                            callback.onError(null);
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                });
    }


    /**
     * 发布公告
     */
    public void publishSocialNotice(String aid, String type, String noticeID, String title, String content, RequestCallback<String> callBackListener) {
        // Its argument order differs from the PublishNoticeCallback constructor; title and content
        // are moved ahead of aid, type and noticeID.
        RequestManager.getInstance().retryCount = 0;
        RequestManager.getInstance().requestAppToken(new PublishNoticeCallback(SocialConfigPresenterIml.this, title, content, aid, type, noticeID, callBackListener));

    }

    /**
     * 发帖
     */
    public void createSocialPost(RequestCallback<String> callBackListener, CreatSocialPostBean creatSocialPostBean) {
        CreatSocialPostBean bean = creatSocialPostBean;
        // A null bean is replaced by a default CreatSocialPostBean so that bean.aid can be read;
        // any restart reuses the same bean.
        if (bean == null) {
            bean = new CreatSocialPostBean();
        }
        RequestManager.getInstance().retryCount = 0;
        // The aid is read from the bean once, here, and stored separately in CreatePostCallback.
        String aid = bean.aid;
        RequestManager.getInstance().requestAppToken(new CreatePostCallback(SocialConfigPresenterIml.this, bean, aid, callBackListener));
    }

    public void followUser(String from_uid, String to_uid, String type, RequestCallback<String> callBackListener) {
        RequestManager.getInstance().retryCount = 0;
        // FollowUserResultCallback calls this again with the same arguments after a token failure.
        RequestManager.getInstance().requestAppToken(new FollowUserCallback(SocialConfigPresenterIml.this, from_uid, to_uid, type, callBackListener));

    }

    /**
     * Uses noticeID alone as the key, and takes the reply's info field as a string for
     * SocialDetailBean.objectFromData2.
     */
    public void getSocialNoticeInfo(String noticeID, final RequestCallback<SocialDetailBean.infoBean> callback) {
        HashMap<String, String> commonParams = ApiUrls.buildCommonParams();
        RequestManager.getInstance().retryCount = 0;
        RequestManager.getInstance().signedGetRequest("/socialCircle/getSocialCircleNoticeInfo", ApiUrls.buildSocialCircleNoticeInfoUrl(commonParams.get("sid"), noticeID, commonParams.get("uid")),
                noticeID, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (result != null && result.length() > 0) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String s = jsonObject.optString("info");
                                // If info is missing, optString returns an empty string, and what
                                // happens next depends on objectFromData2.
                                SocialDetailBean.infoBean infoBean = SocialDetailBean.objectFromData2(s);
                                if (callback != null) {
                                    callback.onSuccess(infoBean);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                onError(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(String result) {
                        if (callback != null) {
                            callback.onError(null);
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    /**
     * 删除圈子
     */
    public void deleteSocialCircle(String aid, final RequestCallback<String> callback) {
        // The key is uid joined with aid. The reply's success field is passed on as text.
        HashMap<String, String> commonParams = ApiUrls.buildCommonParams();
        RequestManager.getInstance().retryCount = 0;
        String key = commonParams.get("uid") + aid;
        RequestManager.getInstance().signedGetRequest("/socialCircle/deleteSocialCircle", ApiUrls.buildDeleteSocialCircleUrl(commonParams.get("sid"), aid, commonParams.get("uid")),
                key, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {

                        if (result != null && result.length() > 0) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // optString gives the text form of the value, for example "true"
                                // or "false", or an empty string when success is absent.
                                String s = jsonObject.optString("success");
                                if (callback != null) {
                                    callback.onSuccess(s);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                onError(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(String result) {
                        if (callback != null) {
                            // Unlike the other GET methods, this one passes the error text on to
                            // the caller instead of null.
                            callback.onError(result);
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    /**
     * Same shape as deleteSocialCircle, using the post id in place of aid, except that errors
     * reach the caller as null.
     */
    public void deleteSocialPost(String id, final RequestCallback<String> callback) {
        HashMap<String, String> commonParams = ApiUrls.buildCommonParams();
        RequestManager.getInstance().retryCount = 0;
        String key = commonParams.get("uid") + id;
        RequestManager.getInstance().signedGetRequest("/socialCircle/deleteSocialCirclePost", ApiUrls.buildDeleteSocialCirclePostUrl(commonParams.get("sid"), id, commonParams.get("uid")),
                key, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {

                        if (result != null && result.length() > 0) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // As in deleteSocialCircle, the caller gets "true", "false" or an
                                // empty string and must compare the text itself.
                                String s = jsonObject.optString("success");
                                if (callback != null) {
                                    callback.onSuccess(s);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                onError(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(String result) {
                        if (callback != null) {
                            callback.onError(null);
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                });
    }
}
