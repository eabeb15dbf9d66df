/*
 * A horizontal row of share-dialog actions built from a list of ShareFunctionBean entries, where
 * each entry's title decides what its click does: collect, praise, open comments or report. Only
 * the two constructors that take an Activity and a list build the row; the others leave the view
 * empty. Building the row reads local praise and collect state, then asks an ArticlePresenter for
 * server counts, which return through getArticleStatCount to correct the collect icon. The build
 * loop, the click handlers and the network callbacks all share itemMap, isCollected, isPraised and
 * collectIcon.
 */
package com.galvovex.fangcheng.widget;

import org.greenrobot.eventbus.EventBus;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import cn.eltetor.AnalyticsTracker;
import cn.eltetor.ArticlePresenter;
import cn.eltetor.LoginState;
import cn.eltetor.RequestCallback;
import cn.eltetor.ServerConfig;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.EventResponse;
import com.galvovex.fangcheng.bean.ShareFunctionBean;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.PermissionUtils;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.home.ui.ReportActivity;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.fangcheng.newsdetail.model.CollectManager;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.galvovex.fangcheng.newsdetail.model.PriseModel;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.smallVideo.SmallVideoListPlayerActivity;
import com.galvovex.fangcheng.smallVideo.view.ArticleDataListener;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.CircleImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareFunctionHorizotalList extends LinearLayout implements ArticleDataListener {
    private List<ShareFunctionBean> shareFunctionList;
    private LinearLayout shareItemHomeLayout;
    private LinearLayout shareContentLayout;
    /**
     * Tint for active icons, resolved once in initViews from the gray flag, the theme colour or
     * the app config.
     */
    int themeColor;
    private CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    private Activity activity;
    private Context context;
    private boolean isCollected;
    private boolean isPraised;
    /**
     * Article data of the last praise or collect entry seen while building. toggleCollect and
     * togglePraise read its fileID and title, so it must be set before either runs.
     */
    private HashMap<String, String> itemMap;
    /**
     * The collect entry's icon, kept so the asynchronous stat-count callback can repaint it.
     */
    CircleImageView collectIcon;
    ArticlePresenter collectPresenter;
    private int stateFlag = 1;
    private ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);
    /**
     * -1 when built without a video state; the comment action then opens the regular detail page
     * instead of the small-video player.
     */
    int videoState=-1;
    /**
     * Report extras default to an empty target type and column "0" until the setters below change
     * them.
     */
    private String customReportTargetType="";
    private String customReportColumnID="0";
    public ShareFunctionHorizotalList(Context context) {
        super(context);
    }

    public ShareFunctionHorizotalList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareFunctionHorizotalList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = 21)
    public ShareFunctionHorizotalList(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ShareFunctionHorizotalList(Activity activity, Context context, List<ShareFunctionBean> shareFunctionList) {

        super(context);
        this.activity = activity;
        this.context = context;
        this.shareFunctionList = shareFunctionList;
        initViews();
    }

    public ShareFunctionHorizotalList(Activity activity, Context context, List<ShareFunctionBean> shareFunctionList, int videoState) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.shareFunctionList = shareFunctionList;
        this.videoState = videoState;
        initViews();
    }
    private void initViews() {
        collectPresenter = new ArticlePresenter(this);
        // Inflated without a parent, so the layout's root params are ignored; the view is attached
        // with addView further down.
        View view = LayoutInflater.from(context).inflate(R.layout.video_list_sihare_item, null);
        shareItemHomeLayout = (LinearLayout) view.findViewById(R.id.video_share_item_home_lay);
        shareContentLayout = (LinearLayout) view.findViewById(R.id.video_share_context_lay);
        // Gray flag 1 gives the grey colour; flag 0 with a non-empty theme colour uses that
        // colour; anything else falls back to the configured theme colour. Color.parseColor throws
        // on a malformed string.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        if (ReaderApplication.getInstace().isDarkMode) {
            setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
            shareContentLayout.setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
        }
        addView(view);
        LinearLayout shareContentLayout = this.shareContentLayout;
        shareContentLayout.setOrientation(LinearLayout.HORIZONTAL);
        List<ShareFunctionBean> shareFunctionList = this.shareFunctionList;
        // A null or empty list leaves the row with no items.
        if (shareFunctionList != null && shareFunctionList.size() > 0) {
            for (int i = 0; i < this.shareFunctionList.size(); i++) {
                View func_item1 = View.inflate(context, R.layout.video_list_share_col_item, null);
                shareContentLayout.addView(func_item1);
                CircleImageView iconIv = (CircleImageView) func_item1.findViewById(R.id.share_col_item_iv);
                TextView nameIv = (TextView) func_item1.findViewById(R.id.share_col_item_name_iv);
                LinearLayout itemLayout = (LinearLayout) func_item1.findViewById(R.id.share_col_item_lay);
                LinearLayout item_home_layout = (LinearLayout) func_item1.findViewById(R.id.shape_col_item_home_lay);
                if (ReaderApplication.getInstace().isDarkMode){
                    nameIv.setTextColor(context.getResources().getColor(R.color.title_text_color_dark));
                }
                nameIv.setText(StringUtils.isEmpty(this.shareFunctionList.get(i).shareFunctioTitle) ? "" : this.shareFunctionList.get(i).shareFunctioTitle);
                iconIv.setImageResource(this.shareFunctionList.get(i).shareFunctioImg);
                // Titles must be non-null from here on, because equals and the click switch are
                // called on them.
                if (this.shareFunctionList.get(i).shareFunctioTitle.equals("点赞")) {
                    itemMap = this.shareFunctionList.get(i).getItemMap();
                    String fileId = String.valueOf(itemMap.get("fileID"));
                    // isPraised is read once from the local PriseModel store and is set nowhere
                    // else in this class.
                    isPraised = PriseModel.getInstance().isPrised(fileId);
                    setPraiseIcon(isPraised, iconIv);
                } else {
                    iconIv.setImageResource(this.shareFunctionList.get(i).shareFunctioImg);
                }

                if (this.shareFunctionList.get(i).shareFunctioTitle.equals("收藏")) {
                    itemMap = this.shareFunctionList.get(i).getItemMap();
                    String fileId = String.valueOf(itemMap.get("fileID"));
                    // The local collect state shows first; fetchStatCount later calls
                    // getArticleStatCount, which may overwrite it and repaints collectIcon. With
                    // more than one collect entry, the last one owns the flag and the icon.
                    isCollected = CollectManager.getInstance().isCollected(fileId);
                    collectIcon=iconIv;
                    collectPresenter.fetchStatCount(context, false, fileId);
                } else if (!this.shareFunctionList.get(i).shareFunctioTitle.equals("点赞")) {
                    iconIv.setImageResource(this.shareFunctionList.get(i).shareFunctioImg);
                }


                // Copied into a final local so the click listener can look up its own entry.
                final int index = i;

                itemLayout.setOnClickListener(new OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        switch (shareFunctionList.get(index).shareFunctioTitle) {
                            case "收藏":
                                if (LoginState.isLogin) {
                                    toggleCollect(!isCollected, iconIv);
                                }else
                                    new OneKeyLoginHelper(activity, getContext(), null);
                                // The dialog held by entry 0 is dismissed whether or not the user
                                // is logged in, so the list's first entry must carry the dialog.
                                shareFunctionList.get(0).getDialog().dismiss();
                                break;
                            case "点赞":
                                // The click always passes !isPraised; for false, togglePraise only
                                // shows an already-praised message.
                                togglePraise(!isPraised, iconIv);
                                shareFunctionList.get(0).getDialog().dismiss();
                                break;
                            case "评论":
                                // In the small-video case, the player gets a one-item list at
                                // position 0, with the article id and column taken from the
                                // entry's map.
                                if (videoState == -1) {
                                    shareFunctionList.get(0).getDialog().dismiss();
                                    HashMap<String, String> itemMap = shareFunctionList.get(index).getItemMap();
                                    NavigationHelper.openVideoOrNewsDetail(context, itemMap, null);
                                } else {
                                    shareFunctionList.get(0).getDialog().dismiss();
                                    HashMap<String, String> itemMap = shareFunctionList.get(index).getItemMap();
                                    Intent intent = new Intent(context, SmallVideoListPlayerActivity.class);
                                    Bundle bundle = new Bundle();
                                    ArrayList<HashMap<String, String>> mList = new ArrayList<>();
                                    mList.add(itemMap);
                                    bundle.putSerializable("dataMapList", mList);
                                    bundle.putInt("currentPostion", 0);
                                    bundle.putString("aid", itemMap.get("fileID"));
                                    bundle.putString("columnID", itemMap.get("columnID"));
                                    intent.putExtras(bundle);
                                    activity.startActivity(intent);
                                }
                                break;
                            case "举报":
                                shareFunctionList.get(0).getDialog().dismiss();
                                // The report screen is started from the stored context, not the
                                // activity. The target is fixed to "2", and the type and column
                                // come from the custom report fields.
                                HashMap<String, String> mHashMap = shareFunctionList.get(index).getItemMap();
                                String mArticleFileID = String.valueOf(mHashMap.get("fileID"));
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("target", "2");
                                bundle.putString("targetID", mArticleFileID);
                                bundle.putString("targetType", customReportTargetType);
                                bundle.putString("columnID", customReportColumnID);
                                bundle.putString("reportTitle", mHashMap.get("title"));
                                intent.putExtras(bundle);
                                intent.setClass(context, ReportActivity.class);
                                context.startActivity(intent);
                                break;
                        }
                        // Click tracking runs after the chosen action, including for titles that
                        // match no case.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }

    }

    /**
     * Builds the account from the cached "login" string; null, empty or blank text gives null,
     * which getArticleStatCount treats as no account.
     */
    public Account getAccountInfo() {
        Account account = null;
        String loginStr = cacheManager.getString("login");
        if (loginStr != null && !loginStr.trim().equals("")) {
            account = Account.objectFromData(loginStr);
        }
        return account;
    }
    @Override
    public void getArticle(HashMap<String, String> mArticle, String format) {

    }

    @Override
    public void getArticleStatCount(ArticalStatCountBean articalStatCountBean, String format) {
        // The server's collect state is used only when an account is cached; otherwise the local
        // value from CollectManager stays. The icon is repainted in both cases, so collectIcon
        // must already be set.
        if (getAccountInfo() != null) {
            isCollected = (articalStatCountBean.getIsCollect() == 1);
        }
        setCollectIcon(isCollected, collectIcon);
    }
    // 设置收藏,取消收藏
    public void toggleCollect(boolean isCollect,CircleImageView iconIv) {

        // isCollected flips at once, before the server answers. The flag and icon then follow
        // data.isSuccess in onSuccess, and a failure callback reverts them.
        if (isCollect) {
            isCollected = true;
            final CircleImageView icon=iconIv;
            NewsEventSender.getInstance().sendNewsEvent(String.valueOf(itemMap.get("fileID")),"0", "6","0", new RequestCallback<EventResponse>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(EventResponse data) {

                    isCollected = data.isSuccess();
                    setCollectIcon(data.isSuccess(),icon);
                    int msgId = data.isSuccess() ? R.string.collect_success : R.string.collect_fail;
                    com.hjq.toast.ToastUtils.show(getResources().getString(msgId));
                }

                @Override
                public void onFail(EventResponse data) {
                    isCollected = false;
                    setCollectIcon(false,icon);
                    com.hjq.toast.ToastUtils.show(getResources().getString(R.string.collect_fail));
                }
            });
            // Favour tracking is sent right after the request, before its result is known.
            StatisticsManager.getInstance().trackFavor(String.valueOf(itemMap.get("title")), "新闻", "", String.valueOf(itemMap.get("fileID")));
        } else {
            isCollected = false;
            // Uncollect passes no callback, so the flag, the icon and the cancel toast change at
            // once, whatever the server answers.
            NewsEventSender.getInstance().sendNewsEvent(String.valueOf(itemMap.get("fileID")),"0", "7","0", null);
            setCollectIcon(false,iconIv);
            com.hjq.toast.ToastUtils.show(getResources().getString(R.string.collect_cancle));
        }

    }
    // 设置点赞
    public void togglePraise(boolean isPrises, CircleImageView itemIv) {

        final String itemId = String.valueOf(itemMap.get("fileID"));
        // The praise request and its analytics run only with storage write permission; without it,
        // the click data is stored on the activity and the permission is requested instead.
        if (PermissionUtils.hasPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // false means the item was already praised, which only shows a toast and sends
            // nothing.
            if (isPrises) {
                NewsEventSender.getInstance().sendNewsEvent(""+itemId,"0",  "2", "0", new RequestCallback<EventResponse>() {
                    @Override
                    public void onStart() {

                    }
                    @Override
                    public void onSuccess(EventResponse data) {
                        // On success the praise is saved locally and a FraiseEvent carrying the
                        // item id is posted. A failed result only shows a toast, and onFail does
                        // nothing.
                        if (data.isSuccess()) {
                            PriseModel.getInstance().savePrise(getContext(),""+itemId);
                            com.hjq.toast.ToastUtils.show(getResources().getString(R.string.prise_sucess));
                            EventBus.getDefault().post(new EventMessages.FraiseEvent(true, itemId));
                        }else {
                            com.hjq.toast.ToastUtils.show(getResources().getString(R.string.prise_failed));
                        }

                    }

                    @Override
                    public void onFail(EventResponse data) {

                    }
                });
                // Praise analytics run only when the config enables them, independently of the
                // server result. The user id stays empty unless the user is logged in with a
                // cached account.
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                        String  mUserId= "";
                    Account account = getAccountInfo();
                    if (LoginState.isLogin && account != null)
                        mUserId =String.valueOf(account.getUid());
                    String url = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + itemId + "_fcgxw";
                    AnalyticsTracker tracker = AnalyticsTracker.getInstance(getContext());
                    tracker.setNewsInfo(mUserId, "", "", "",
                            itemId, StringUtils.isEmpty(url) ? "" : url, ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
                    tracker.onPraise();
                }
            } else com.hjq.toast.ToastUtils.show(getResources().getString(R.string.had_prise));

        } else {
            // Stores the current collect flag and the item's picture, id and title on a
            // BaseActivity before asking for permission; other activities get only the request.
            if (activity != null && activity instanceof BaseActivity) {
                ((BaseActivity) activity).setVideoListCollectParm(isCollected, this.itemMap.get("pic1"), String.valueOf(this.itemMap.get("fileID")), this.itemMap.get("title"));
            }
            // Request code 126; the rationale text depends on whether the config marks the
            // permission as denied before.
            PermissionUtils.requestPermissions(activity, ReaderApplication.getInstace().configBean.OverallSetting.isAuthorityDenied ?
                    context.getResources().getString(R.string.storage_1) : String.format(context.getResources().getString(R.string.storage_denied), "示例应用"), 126, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    // 加载图片
    private static class GrayscaleImageCallback implements DrawableLoader.Callback2 {
        ImageView imageView;
        int themeGray;

        public GrayscaleImageCallback(CircleImageView imageView, int themeGray) {
            this.imageView = imageView;
            this.themeGray = themeGray;
        }

        @Override
        public void onDrawableLoaded(Drawable imageDrawable, String imageURL) {
            // A null drawable is ignored and the old image stays. With gray flag 1, a
            // zero-saturation filter is applied before the drawable, so the image shows in
            // grayscale.
            if (imageDrawable != null) {
                if (themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(cm);
                    imageView.setColorFilter(colorMatrixFilter);
                }
                imageView.setImageDrawable(imageDrawable);
            }
        }
    }
    // 更改ICON颜色
    public void setCollectIcon(boolean isCollect, CircleImageView imgIv) {
        // The icon resource is reset on every call, then tinted with themeColor when collected, or
        // cleared of any filter otherwise.
        imgIv.setImageDrawable(context.getResources().getDrawable(R.drawable.share_wechat_cicle_icon));
        if (isCollect) {
            imgIv.setColorFilter(themeColor);
        } else {
            imgIv.clearColorFilter();
        }
    }

    public void setPraiseIcon(boolean isCollect, CircleImageView imgIv) {

        // Unlike setCollectIcon, false leaves any filter already on the view in place.
        imgIv.setImageDrawable(context.getResources().getDrawable(R.drawable.dialog_praise));
        if (isCollect) {
            imgIv.setColorFilter(themeColor);
        }
    }

    /**
     * Read when a report click fires, not when the row is built, so it can be set after
     * construction.
     */
    public void setCustomReportColumnID(String customReportColumnID) {
        this.customReportColumnID = customReportColumnID;
    }

    public void setCustomReportTargetType(String customReportTargetType) {
        this.customReportTargetType = customReportTargetType;
    }
}
