/*
 * Holds one shared instance that loads profiles and starts score-event commits. Profile loads go
 * through RequestManager.signedGetRequest to getUserBaseInfoDy. refreshUserInfo stores any parsed
 * reply in LoginState.accountInfo, while fetchUserInfo stores only a reply whose uid matches its
 * uid argument; both save it and post a UserInfoEvent. commitScoreEvent only requests an app
 * token, and ScoreCommitCallback and ScoreResponseCallback continue the work, calling back into
 * buildParams, cacheStore, refreshUserInfo and commitScoreEvent.
 */
package com.galvovex.fangcheng.common;

import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;
import cn.eltetor.XiaoELoginManager;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.memberCenter.beans.AccountBaseInfo;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.galvovex.fangcheng.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * 关于UserInfo的相关信息
 * */
public class UserInfoManager {
    public int commitCount = 0;

    /**
     * Package-private so that ScoreResponseCallback can write the score-mall refresh flag through
     * it.
     */
    CacheManager cacheStore = null;

    private UserInfoManager() {
        cacheStore = CacheManager.getInstance(ReaderApplication.getInstace());
    }

    /**
     * volatile lets the double-checked getInstance publish a fully built instance, and the lock is
     * taken only while instance is still null.
     */
    private static volatile UserInfoManager instance;
    public static UserInfoManager getInstance() {
        if (instance == null) {//若没有初始化
            synchronized (NewsEventSender.class) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Puts each argument under a fixed key. Of these, id, uid, uType, deviceID and source are part
     * of the text ScoreCommitCallback signs, while sid and sign are not.
     */
    HashMap buildParams(String sid, String id, String uid, String uType, String deviceID,String source,String sign){
        HashMap hashMap = new HashMap();
        hashMap.put("sid", sid);
        hashMap.put("id", id);
        hashMap.put("uid", uid);
        hashMap.put("uType", uType);
        hashMap.put("source", source);
        hashMap.put("deviceID", deviceID);
        hashMap.put("sign", sign);
        return  hashMap;
    }

    /**
     * 根据uType获取提示信息
     */
    private String getJifenMessage(String uType) {
        String jiefGetMsg = null;
        // Maps the codes "1" to "5" to string resources, and any other code yields null. A null
        // uType throws NullPointerException at this switch.
        switch (uType) {
            case "1":
                jiefGetMsg = ReaderApplication.getInstace().getResources().getString(R.string.jifen_register_success);// 注册成功
                break;
            case "2":
                jiefGetMsg = ReaderApplication.getInstace().getResources().getString(R.string.jifen_login_success);// 登录成功
                break;
            case "3":
                jiefGetMsg = ReaderApplication.getInstace().getResources().getString(R.string.jifen_commont_success);// 评论成功
                break;
            case "4":
                jiefGetMsg = ReaderApplication.getInstace().getResources().getString(R.string.jifen_share_success);// 分享成功
                break;
            case "5":
                jiefGetMsg = ReaderApplication.getInstace().getResources().getString(R.string.jifen_read_success);// 阅读成功
                break;
        }
        return jiefGetMsg;
    }

    /**
     * Values are appended as given, and with other true the uid appears as both uid and from_uid.
     * For example, uid "12" and toUid "34" give ...getUserBaseInfoDy?uid=12&from_uid=12&to_uid=34.
     */
    public static String buildUserInfoUrl(String uid, String toUid, boolean other) {
        if (other) {
            return ReaderApplication.getInstace().getUcUrl() + "getUserBaseInfoDy?uid=" + uid + "&from_uid=" + uid + "&to_uid=" + toUid;
        } else {
            return ReaderApplication.getInstace().getUcUrl() + "getUserBaseInfoDy?uid=" + uid;
        }
    }
    /**
     * synchronized covers only this call; the signing and posting happen in ScoreCommitCallback
     * once the token arrives.
     */
    public synchronized void commitScoreEvent(String uType,String fileId){
        RequestManager.getInstance().requestAppToken(new ScoreCommitCallback(this,fileId, uType));

    }
    /**
     * 获取用户的最新信息
     * */
    public void refreshUserInfo(String uid){
        // A blank uid or "0" returns without a request or any event.
        if(StringUtils.isBlank(uid)  || "0".equals(uid)){
            return;
        }
        // retryCount on the shared RequestManager is reset before each profile request.
        RequestManager.getInstance().retryCount = 0;
        RequestManager.getInstance().signedGetRequest("/api/getUserBaseInfoDy", buildUserInfoUrl(uid, "", false), uid, new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // The parse result replaces LoginState.accountInfo only when it is not null; a
                // failed parse keeps the stored info and posts an empty AccountEvent.
                AccountBaseInfo parsedInfo = AccountBaseInfo.objectFromData(result);
                if(parsedInfo == null){
                    EventBus.getDefault().post(new EventMessages.AccountEvent(null));
                }else {
                    LoginState.accountInfo = parsedInfo;
                    Logger3.e(StatisticsManager.TAG, StatisticsManager.TAG + "-getUserBaseInfo-0-" + result);
                    LoginState.getInstance().saveAccountInfo();
                    // The event is built from LoginState.accountInfo after saving, with addScore 0
                    // and uType left null by the long constructor.
                    AccountBaseInfo userInfo =LoginState.accountInfo;
                    EventBus.getDefault().post(new EventMessages.UserInfoEvent(
                            userInfo.getScores(),
                            0,
                            userInfo.getInviteNum(),
                            userInfo.getInteraction(),
                            userInfo.getNickName(),
                            userInfo.getAddress(),
                            userInfo.getFaceUrl(),
                            userInfo.getUserDes(),
                            userInfo.getUserCover(),
                            userInfo.getSex(),
                            userInfo.getUserReward(),
                            userInfo.getUserSubscribe()));

                }
            }

            @Override
            public void onFail(String result) {
                // On failure the cached-token login is tried for this uid before
                // ResultEvent(false, result) is posted.
                XiaoELoginManager.loginWithCachedToken(uid, null);
                EventBus.getDefault().post(new EventMessages.ResultEvent(false, result));
            }
        });
    }

    public void fetchUserInfo(final String uid, String toUid, final RequestCallback<AccountBaseInfo> callback){
        RequestManager.getInstance().retryCount = 0;
        HashMap hashMap = ApiUrls.buildCommonParams();
        // When the signed-in uid from the common params equals toUid, both toUid and uid_temp
        // become ""; otherwise uid_temp holds the signed-in uid.
        String uid_temp = (hashMap.get("uid").equals(toUid)) ? "" : (String) hashMap.get("uid");
        if(hashMap.get("uid").equals(toUid)){
            toUid = "";
        }else{
            uid_temp = (String) hashMap.get("uid");
        }
        // For a signed-in uid "12" and uid "12": toUid "12" gives ckey "12" and a URL with only
        // uid, while toUid "34" gives ckey "121234" and a URL with from_uid and to_uid.
        final String ckey = uid + uid_temp + toUid;
        RequestManager.getInstance().signedGetRequest("/api/getUserBaseInfoDy", buildUserInfoUrl(uid, toUid, !StringUtils.isBlank(toUid)), ckey, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(String result) {
                AccountBaseInfo userInfo = AccountBaseInfo.objectFromData(result);
                if(userInfo != null){
                    // Only a reply whose uid matches the uid argument is stored in LoginState and
                    // announced; any other profile goes to the callback alone.
                    if((userInfo.getUid() + "").equals(uid)){
                        LoginState.accountInfo =userInfo;
                        Logger3.e(StatisticsManager.TAG, StatisticsManager.TAG + "-getUserBaseInfo-0-" + result);
                        LoginState.getInstance().saveAccountInfo();
                        userInfo =LoginState.accountInfo;
                        EventBus.getDefault().post(new EventMessages.UserInfoEvent(
                                userInfo.getScores(),
                                0,
                                userInfo.getInviteNum(),
                                userInfo.getInteraction(),
                                userInfo.getNickName(),
                                userInfo.getAddress(),
                                userInfo.getFaceUrl(),
                                userInfo.getUserDes(),
                                userInfo.getUserCover(),
                                userInfo.getSex(),
                                userInfo.getUserReward(),
                                userInfo.getUserSubscribe()));
                        if (callback != null) callback.onSuccess(userInfo);
                    }else{
                        // 查看的是他人信息
                        if (callback != null) callback.onSuccess(userInfo);
                    }
                }else{
                    // The caller gets onFail(null) both for an unparsable reply and for a request
                    // failure, so the server text is not passed on.
                    if (callback != null) callback.onFail(null);
                }
            }

            @Override
            public void onFail(String result) {
                if (callback != null) callback.onFail(null);
            }

        });
    }
}
