/*
 * Adapts topic rows, read from the extras map under "topiclist" and "topicconfig", for a list in
 * one of two modes set at construction. In select mode a row shows a title and a marker for the
 * preselected topic id, and a tap reports that topic to the OnTopicSelectListener. Otherwise each
 * item picks a normal or big-picture layout and shows capped follow and participation counts, with
 * labels from the config bean or string resources. It also loads a header image and routes the
 * follow button through the login state to the OnTopicFollowListener. Tapping such a row opens
 * TopicDetailActivity with a bundle built during binding.
 */
package com.galvovex.fangcheng.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.GrayscaleUtils;
import cn.eltetor.DeviceUtils;
import cn.eltetor.LoginState;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseThemeAdapter;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.topicPlus.bean.TopicListBean;
import com.galvovex.fangcheng.topicPlus.ui.TopicDetailActivity;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class TopicColumnListAdapter extends BaseThemeAdapter {

    /**
     * Android's Adapter contract wants view types between 0 and getViewTypeCount() minus one;
     * these two values fill that range, which is why getViewTypeCount returns 2.
     */
    private final int normalViewType = 0, bigViewType = 1;

    private Context context;
    private Activity activity;
    private Drawable placeholderDrawable;
    /**
     * In select mode this long is compared with each item's int topic id to decide which row shows
     * the marker.
     */
    private long selectedTopicId; //选择列表时，已经选中的ID
    private boolean loaded = false;
    private boolean selectMode = false;
    private String columnName;

    /**
     * Starts empty, so getCount() is 0 unless the constructor finds both extras keys; the list
     * found there is stored by reference, not copied.
     */
    private ArrayList<TopicListBean.ListBean> topicList = new ArrayList<>();//话题列表
    private TopicListBean.ConfigBean configBean;
    private Column column;
    private ThemeData theme;
    /**
     * getView reads "topicconfig" from this map on every bind, so a config the caller puts into
     * the map shows up on the next bind.
     */
    private HashMap<String, Object> extras = new HashMap<>();
    private OnTopicFollowListener followListener;
    private OnTopicSelectListener selectItemListener;

    public CacheManager dataCache;
    public int topicDetailType;

    /**
     * The application object is cast to ThemeData, so the running application must be a ThemeData
     * or construction throws.
     */
    public TopicColumnListAdapter(Column column, boolean isSelectMode, long selectedtopicID, Activity activity, Context context, OnTopicFollowListener followListener, HashMap<String, Object> extras,String columName,int topicDetailType) {
        this.theme = (ThemeData) ReaderApplication.applicationContext;
        this.dataCache = CacheManager.get(ReaderApplication.applicationContext);
        this.column = column;
        this.activity = activity;
        this.context = context;
        this.selectMode = isSelectMode;
        this.selectedTopicId = selectedtopicID;
        this.topicDetailType = topicDetailType;

        this.followListener = followListener;
        this.extras = extras;
        // List and config are taken only when both keys are present; if either is missing the list
        // stays empty. A value that is not an ArrayList or ConfigBean throws ClassCastException
        // here.
        if (extras != null && extras.containsKey("topiclist") && extras.containsKey("topicconfig")) {
            this.topicList = (ArrayList<TopicListBean.ListBean>) extras.get("topiclist");
            configBean = (TopicListBean.ConfigBean) extras.get("topicconfig");
        }

        this.columnName = columName;
    }


    /**
     * Reads the cached "login" JSON on each call: null, empty or whitespace-only text gives null,
     * otherwise the text is converted into an Account. The follow click handler calls this up to
     * three times in one condition, repeating the read and conversion each time.
     */
    public Account getAccount() {
        String loginJson = dataCache.getAsString("login");
        if (loginJson == null || loginJson.trim().equals("")) {
            return null;
        } else {
            return Account.objectFromData(loginJson);
        }
    }

    public void setSelectItemListener(OnTopicSelectListener selectItemListener) {
        this.selectItemListener = selectItemListener;
    }

    /**
     * type is 1 to follow and 0 to unfollow, as the follow button passes it.
     */
    public interface OnTopicFollowListener {
        void onTopicFollowClick(int topicID, int type);
    }

    @Override
    public int getCount() {
        return topicList.size();
    }

    @Override
    public Object getItem(int position) {
        return topicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when the list changes.
        return position;
    }


    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        //选择模式下只返回普通布局类型
        if (selectMode)
            return normalViewType;

        // A null entry falls back to the normal layout; any non-zero isBigPic flag, not only 1,
        // selects the big layout.
        TopicListBean.ListBean item = topicList.get(position);
        //is_big_pic: 0否 1是
        if (item != null && item.getIsBigPic() != 0)
            return bigViewType;
        else
            return normalViewType;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TopicListBean.ListBean item = topicList.get(position);
        // Replaces the config stored by the constructor on every bind, so labels always follow the
        // map's current value.
        this.configBean = (TopicListBean.ConfigBean) extras.get("topicconfig");
        ViewHolder viewHolder = null;
        ViewHolderSelect viewHolderSelect = null;
        // The type is computed before the reuse check because a newly inflated row records it
        // under WHAT_TYPE_TAG.
        int type = getItemViewType(position);
        // A recycled row keeps its holder. The holder class depends only on selectMode, which does
        // not change after construction, and the list recycles rows by view type, so a recycled
        // row already has the matching layout.
        if (convertView != null && convertView.getTag() != null) {//不为null取缓存视图
            if (selectMode)
                viewHolderSelect = (ViewHolderSelect) convertView.getTag();
            else
                viewHolder = (ViewHolder) convertView.getTag();

        } else {

            //选择模式
            if (selectMode) {
                convertView = LayoutInflater.from(context).inflate(R.layout.topic_select_list_item_layout, parent, false);
                viewHolderSelect = new ViewHolderSelect(convertView);
                convertView.setTag(viewHolderSelect);
                convertView.setTag(R.id.WHAT_TYPE_TAG, type);
            } else {
                // The switch only chooses the layout file; both layouts are bound through the same
                // ViewHolder.
                switch (type) {
                    case bigViewType:{
                        convertView = LayoutInflater.from(context).inflate(R.layout.topic_big_list_item, parent, false);
                    }
                    break;
                    case normalViewType:{
                        convertView = LayoutInflater.from(context).inflate(R.layout.topic_nomal_list_item, parent, false);

                    }
                    break;
                }

                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
                convertView.setTag(R.id.WHAT_TYPE_TAG, type);
            }
        }


        if (selectMode) {
            viewHolderSelect.title.setText(item.getTitle());
            // Text size is 17 instead of 15 when the application's olderVersion flag is set.
            viewHolderSelect.title.setTextSize(ReaderApplication.getInstace().olderVersion ? 17 : 15);
            // Only the row whose topic id equals the preselected id shows the marker. The GONE
            // branch is needed because a recycled row may still show it from an earlier item. In
            // gray mode the marker takes dialogColor from the base adapter.
            if (selectedTopicId == item.getTopicID()) {
                viewHolderSelect.select_view.setVisibility(View.VISIBLE);
                if (ReaderApplication.getInstace().isOneKeyGray)
                    viewHolderSelect.select_view.setTextColor(dialogColor);
            } else {
                viewHolderSelect.select_view.setVisibility(View.GONE);
            }

            // A new listener is attached on every bind, so a recycled row reports the item now
            // bound to it rather than an earlier one.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (selectItemListener != null)
                        selectItemListener.onTopicSelected(item.getTopicID(), item.getTitle());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        } else {
            // Visibility is set in both branches because rows are recycled; a pinned topic's badge
            // gets a rounded drawable in dialogColor.
            if (item.getIsTop() == 1) {//判断该话题是否置顶
                viewHolder.topicGZTop.setVisibility(View.VISIBLE);
                viewHolder.topicGZTop.setBackground(ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 2), dialogColor, true, 0));
            } else {
                viewHolder.topicGZTop.setVisibility(View.GONE);
            }

            // Counts above 9999 are capped: 12000 followers show as "9999+" and the label, while
            // 850 shows as "850" and the label. The label is the config's attention text when it
            // is non-null and non-empty, otherwise the topic_follow string.
            if (item.getInterestCount() > 9999) {//关注数
                viewHolder.topicGZtv.setText("9999+" + ((configBean != null && configBean.getAttention() != null && !configBean.getAttention().equals("")) ? configBean.getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
            } else {
                viewHolder.topicGZtv.setText(item.getInterestCount() + ((configBean != null && configBean.getAttention() != null && !configBean.getAttention().equals("")) ? configBean.getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
            }

            // Participation counts use the same 9999 cap, labelled with the config's participate
            // text or the topic_join string.
            if (item.getTopicCount() > 9999) {//参与人数
                viewHolder.topicCYtv.setText("9999+" + ((configBean != null && configBean.getParticipate() != null && !configBean.getParticipate().equals("")) ? configBean.getParticipate() : context.getResources().getString(R.string.topic_join)) + "");
            } else {
                viewHolder.topicCYtv.setText(item.getTopicCount() + ((configBean != null && configBean.getParticipate() != null && !configBean.getParticipate().equals("")) ? configBean.getParticipate() : context.getResources().getString(R.string.topic_join)) + "");
            }

            // isFollow 0 shows "+" and the follow label in the theme color, or in one_key_grey
            // when themeGray is 1. Any other value shows the hasAttention text or topic_followed
            // in gray. Example: an unfollowed topic with no config shows "+" then the topic_follow
            // string.
            if (item.getIsFollow() == 0) {
                viewHolder.topicGZbtn.setText("" + ((configBean != null && configBean.getAttention() != null && !configBean.getAttention().equals("")) ? "+" + configBean.getAttention() : "+" + context.getResources().getString(R.string.topic_follow)) + "");
                viewHolder.topicGZbtn.setTextColor(theme.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(theme.themeColor));
            } else {
                viewHolder.topicGZbtn.setText("" + ((configBean != null && configBean.getHasAttention() != null && !configBean.getHasAttention().equals("")) ? configBean.getHasAttention() : context.getResources().getString(R.string.topic_followed)) + "");
                viewHolder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.gray_999999));
            }

            viewHolder.topictitle.setText(item.getTitle());

            // The placeholder is chosen on every bind. A cached bitmap_md169.png is decoded when
            // the theme names a placeholder image and that file exists under the cache path;
            // otherwise the bundled holder_big_169 drawable is used.
            if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(StoragePaths.cachePath + "/bitmap_md169.png").exists()) {
                placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile((StoragePaths.cachePath + "/bitmap_md169.png")));
            } else {
                placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
            }

            // A non-empty URL gets an image-processing query asking for a 480x270 fill crop. URLs
            // ending in .gif or .GIF skip the trailing format,webp step; all others request webp.
            // Grayscale is added when themeGray is 1.
            if (!StringUtils.isEmpty(item.getImgUrl())) {
                Glide.with(context).load(item.getImgUrl() + (item.getImgUrl() != null && (item.getImgUrl().endsWith(".gif") || item.getImgUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1/format,webp")).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).placeholder(placeholderDrawable).into(viewHolder.topicUrl);

                if (theme.themeGray == 1) {
                    GrayscaleUtils.setGray(viewHolder.topicUrl);
                }

            } else {
                // With no URL the placeholder is set directly, which also replaces any image left
                // on a recycled row.
                viewHolder.topicUrl.setImageDrawable(placeholderDrawable);
            }

            //关注话题
            viewHolder.topicGZbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // If not logged in, the login helper opens with the detail and topic flags. If
                    // logged in with a user type above 0, no mobile number and phone binding
                    // required, the helper opens in phone-binding mode. Otherwise the listener
                    // gets 1 when isFollow is 0, else 0. The adapter never changes isFollow
                    // itself, so the button text only changes after the item data changes and the
                    // row is bound again.
                    if (LoginState.isLogin) {//判断会员是否登录
                        if (getAccount() != null && getAccount().getuType() > 0 && StringUtils.isEmpty(getAccount().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {//快速注册后强制绑定手机
                            //未绑定手机，弹出绑定手机登录弹窗
                            Bundle b = new Bundle();
                            b.putBoolean("isBingPhone", true);
                            b.putBoolean("isChangePhone", false);
                            new OneKeyLoginHelper(activity, context, b, true);
                        } else {
                            if (followListener != null) {
                                if (item.getIsFollow() == 0) {
                                    followListener.onTopicFollowClick(item.getTopicID(), 1);
                                } else {
                                    followListener.onTopicFollowClick(item.getTopicID(), 0);
                                }
                            }
                        }
                    } else {
                        Bundle b = new Bundle();
                        b.putBoolean("isdetail", true);
                        b.putBoolean("isTopicLogin", true);
                        new OneKeyLoginHelper(activity, context, b);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // A new bundle is built on each bind. The topic id goes under both news_id and
            // discussID, and imageTopPathUrl may be empty or null when the item has no image.
            Bundle bundle = new Bundle();
            bundle.putString("news_title", item.getTitle());
            bundle.putInt("news_id", item.getTopicID());
            bundle.putInt("discussID", item.getTopicID());
            bundle.putInt("topicDetailType", topicDetailType);
            bundle.putString("columnFullName", columnName);
            bundle.putString("imageTopPathUrl", item.getImgUrl());


            // The listener adds the column to this same bundle when clicked, so repeated clicks
            // put it into one shared bundle.
            convertView.setOnClickListener(new TopicDetailOpenListener(viewHolder.topicUrl, bundle));
        }
        return convertView;
    }

    /**
     * On click, starts TopicDetailActivity from the adapter's context with the bundle prepared at
     * bind time, first adding the adapter's column as a Serializable extra when it is non-null.
     */
    public class TopicDetailOpenListener implements View.OnClickListener {
        ImageView image;
        Bundle bundle;

        public TopicDetailOpenListener(ImageView imageView, Bundle bundle) {
            this.image = imageView;
            this.bundle= bundle;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            Intent intent = new Intent(context, TopicDetailActivity.class);
            if (column != null) {
                bundle.putSerializable("column", column);
            }
            intent.putExtras(bundle);
            if (DeviceUtils.isLollipopOrAbove()) {
                context.startActivity(intent);
            } else {
                context.startActivity(intent);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * ButterKnife.bind looks up the matching TopicColumnListAdapter$ViewHolderSelect_ViewBinding
     * and assigns these package-visible fields, which is why they are not private.
     */
    static class ViewHolderSelect {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.select_view)
        TextView select_view;

        ViewHolderSelect(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One holder serves both the normal and the big layout, so every id bound here must be present
     * in both.
     */
    static class ViewHolder {
        @BindView(R.id.topic_item_tv_gz)
        TextView topicGZtv;//人关注数
        @BindView(R.id.topic_item_tv_top)
        TextView topicGZTop;//置顶展示
        @BindView(R.id.topic_item_tv_cy)
        TextView topicCYtv;//讨论参与的数    参与讨论人数
        @BindView(R.id.topic_item_btn_gz)
        TextView topicGZbtn; //话题关注按钮
        @BindView(R.id.topic_item_tv_title)
        TextView topictitle;
        @BindView(R.id.topic_item_iv)
        ImageView topicUrl;//头图
        @BindView(R.id.topic_item_rfl)
        RatioFrameLayout topicFramLayout; //头图 layout
        @BindView(R.id.topic_item_view)
        View topicView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //选择列表选中回调[列表中点击某个item回调]
    public interface OnTopicSelectListener {
        /**
         * Receives the tapped row's topic id and title; it is called only in select mode and only
         * when a listener has been set.
         */
        void onTopicSelected(int topicID, String title);
    }
}
