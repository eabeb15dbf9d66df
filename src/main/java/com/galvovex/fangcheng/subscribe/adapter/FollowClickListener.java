/*
 * Toggles following for the user shown on a card. When no one is logged in, the tap starts one-key
 * login and does nothing else. When someone is logged in, the tap sends a follow or unfollow
 * request through a presenter that the adapter creates once and keeps. On success, the tap flips
 * the isFollow value inside the row's userInfo JSON text and asks the adapter to redraw the card.
 * The card's views are captured at bind time and passed back to updateFollowView.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.eltetor.LoginState;
import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.socialHub.presenter.SocialConfigPresenterIml;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

/**
 * 用户卡片"关注"按钮点击。
 *
 * <p>未登录时打开一键登录；已登录时请求关注/取消关注，成功后更新数据并刷新卡片。</p>
 *
 * <ul>
 *   <li>position：在列表中的位置</li>
 *   <li>meUid：当前登录用户 ID</li>
 *   <li>uid：需关注/取消关注的用户 ID</li>
 *   <li>isFollow：原关注状态，"0"=未关注</li>
 * </ul>
 */
class FollowClickListener implements View.OnClickListener {

    final SubAdapter adapter;

    private final String meUid;
    private final String uid;
    private final String isFollow;
    /**
     * Row index in adapter.dataList, used when the request succeeds to read and update that row.
     */
    private final int position;
    private final ImageView user_header;
    private final TextView nick_name;
    private final TextView user_publish_time;
    private final TextView follow_tv;
    private final RelativeLayout follow_layout;
    /**
     * Filled from the constructor's dataModel argument and passed through to updateFollowView.
     */
    private final String publishTime;

    FollowClickListener(SubAdapter adapter, String meUid, String uid, String isFollow,
                        int position,
                        ImageView user_head,
                        TextView nick_name,
                        TextView user_publish_time,
                        TextView follow_btn,
                        RelativeLayout follow_layout,
                        String dataModel) {
        this.adapter = adapter;
        this.meUid = meUid;
        this.uid = uid;
        this.isFollow = isFollow;
        this.position = position;
        this.user_header = user_head;
        this.nick_name = nick_name;
        this.user_publish_time = user_publish_time;
        this.follow_tv = follow_btn;
        this.follow_layout = follow_layout;
        this.publishTime = dataModel;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {

        if (!LoginState.isLogin) {
            // 未登录：打开一键登录
            Context mContext = this.adapter.context;
            // adapter.context must be an Activity here, or the cast throws.
            Activity activity = (Activity) mContext;
            // The helper is created and not kept; the constructor alone starts the login flow.
            new OneKeyLoginHelper(activity, mContext,null);

            // Tracked here because the early return skips the tracking call at the end.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // Created on first use and then shared through the adapter for later follow taps.
        if (adapter.socialConfigPresenter == null) {
            adapter.socialConfigPresenter = new SocialConfigPresenterIml(this.adapter.context);
        }

        // Only "0" means not followed; any other value, including null, sends unfollow.
        String type = "0".equals(isFollow) ? "follow" : "unfollow";
        adapter.socialConfigPresenter.followUser(meUid, uid, type,
                new RequestCallback<String>() {
                    @Override
                    public void onStart() {}

                    @Override
                    public void onSuccess(String reString) {

                        // userInfo must be a non-null JSON string in the row map, because replace
                        // is called on it directly.
                        String userInfo = (String) ((HashMap) adapter.dataList.get(position)).get("userInfo");
                        // Plain text replacement: {"isFollow":0} becomes {"isFollow":1} and the
                        // reverse; text with other spacing, such as "isFollow": 0, is left
                        // unchanged.
                        userInfo = "0".equals(isFollow) ? userInfo.replace("isFollow\":0", "isFollow\":1") : userInfo.replace("isFollow\":1", "isFollow\":0");
                        // map is the same row object that the next line updates, so the new
                        // userInfo reaches updateFollowView.
                        HashMap map = ((HashMap) adapter.dataList.get(position));
                        ((HashMap) adapter.dataList.get(position)).put("userInfo", userInfo);

                        // 数据更新后刷新卡片
                        adapter.updateFollowView(position, user_header, nick_name, user_publish_time, follow_tv, follow_layout, publishTime,map);
                    }

                    // A failed request leaves both the row data and the card unchanged.
                    @Override
                    public void onFail(String errMsg) {}
                });
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
