/*
 * Builds a titled, horizontal row of recommended subscription columns. Each entry gets one card
 * with a logo, name, description and subscribe button. The main constructor stores its arguments.
 * initViews then inflates the section, resolves the theme color and builds the cards, and
 * bindListeners fills the title and wires the header to the more-list screen. A subscribe tap
 * checks login state, and toggleSubscribe sends the follow request through SubColumnFollower. On
 * success it updates both the button and the shared recSubs entry. The view is registered on the
 * default EventBus, so changeItemState can copy subscribe changes posted elsewhere onto the
 * matching card.
 */
package com.galvovex.fangcheng.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import cn.eltetor.ClickUtil;
import cn.eltetor.DeviceUtils;
import cn.eltetor.LoadingView;
import cn.eltetor.Logger3;
import cn.eltetor.LoginState;
import cn.eltetor.RequestCallback;
import cn.eltetor.SubColumnFollower;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.subscribe.bean.FolSubscribeBean;
import com.galvovex.fangcheng.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.fangcheng.subscribe.ui.SubDetailActivityK;
import com.galvovex.fangcheng.subscribe.ui.SubMoreActivity;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.CircleImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements LoadingView, and its instance is passed to SubColumnFollower. The show, hide and
 * error callbacks here are empty, and subColFollow only creates the follower.
 */
public class SubHorizotalList extends LinearLayout implements LoadingView {
    private android.app.Activity activity;
    private Context context;
    private TextView titleText;
    private TextView moreText;
    /**
     * Holds one child card per recSubs entry in list order, so a child's index equals its recSubs
     * index; changeItemState depends on this. It stays null for views built through the framework
     * constructors.
     */
    private LinearLayout columnContainer;
    private CacheManager dataCache = CacheManager.get(ReaderApplication.applicationContext);
    /**
     * The constructor replaces this with the caller's list by reference, and subscribe state
     * changes are written back into its entries.
     */
    private List<RecSubColumn.RecSubsBean> recSubs = new ArrayList<>();
    private String recName = "";
    private String recParentId = "";
    private int line;
    /**
     * A value of "0" in any case hides the more label and makes the header click do nothing. A
     * value of "1" together with a non-empty subShowMoreCid makes that id the more-list cid
     * instead of recParentId.
     */
    private String subShowMoreType;
    private String subShowMoreCid;
    private SubColumnFollower subPresenter = null;
    /**
     * Holds "0" or "1" and is overwritten by every toggleSubscribe call. The success callback
     * reads whatever value it holds when the callback runs and uses it when posting
     * TypeStateEvent.
     */
    private String subscribeAction = "0";
    private int listStyle = 1;
    private int lastPosition;
    private LinearLayout itemHomeLayout;
    private LinearLayout contextLayout;
    private RelativeLayout titleLayout;

    /**
     * Resolved once in initViews. It is reused for the tag background, the divider bar, the
     * unsubscribed button text and stroke, and the ripple color.
     */
    private int themeColor;
    /**
     * 需要进行检测的主题
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * The only constructor that builds content. initViews needs recTag and recSubs already
     * assigned, and it must run before bindListeners, which uses the title and more views that
     * initViews looks up.
     */
    public SubHorizotalList(Activity activity, Context context, String recName, String recParentId,
            List<RecSubColumn.RecSubsBean> list, int listStyle, String recTag, int line, String subShowMoreType,
            String subShowMoreCid) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.recName = recName;
        this.recParentId = recParentId;
        this.recSubs = list;
        this.listStyle = listStyle;
        this.recTag = recTag;
        this.line = line;
        this.subShowMoreType = subShowMoreType;
        this.subShowMoreCid = subShowMoreCid;
        initViews();
        bindListeners();
    }

    /**
     * Besides the header listener, this also sets the title text and the more-label visibility.
     * The click handler reads moreText visibility at click time, so a hidden label makes the
     * header do nothing.
     */
    private void bindListeners() {
        String title = StringUtils.isEmpty(recName) ? "" : recName;
        titleText.setText(title);
        // Only "0", ignoring case, hides the label; null, empty or any other value shows it.
        if (!StringUtils.isEmpty(subShowMoreType) && "0".equalsIgnoreCase(subShowMoreType)) {
            moreText.setVisibility(View.GONE);
        } else {
            moreText.setVisibility(View.VISIBLE);
        }

        titleLayout.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!ClickUtil.isFastClick() && moreText.getVisibility() == View.VISIBLE) {
                    Intent intent = new Intent();
                    intent.setClass(context, SubMoreActivity.class);
                    // Example: type "1" with subShowMoreCid "88" sends cid "88", while type "2" or
                    // an empty subShowMoreCid sends recParentId.
                    String cid = recParentId;
                    if (!StringUtils.isEmpty(subShowMoreType) && "1".equalsIgnoreCase(subShowMoreType)
                            && !StringUtils.isEmpty(subShowMoreCid)) {
                        cid = subShowMoreCid;
                    }
                    intent.putExtra("cid", cid);
                    intent.putExtra("isList", true);
                    context.startActivity(intent);
                }
                // The tracking call runs on every header click, including clicks ignored by the
                // fast-click or visibility checks.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private String recTag;

    /**
     * Inflates the section layout without a parent and adds it as this view's child, then creates
     * one card per recSubs entry. It registers on EventBus before the cards exist, and
     * changeItemState returns early while columnContainer is still null.
     */
    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.news_list_sub_item, null);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        itemHomeLayout = (LinearLayout) view.findViewById(R.id.news_sub_item_home_lay);
        titleLayout = view.findViewById(R.id.news_sub_item_title_lay);
        contextLayout = view.findViewById(R.id.news_sub_context_lay);
        titleText = view.findViewById(R.id.news_sub_item_title_tv);
        moreText = view.findViewById(R.id.news_sub_item_more_tv);
        TextView typeTv = view.findViewById(R.id.news_list_item_sub_type);
        View descView = view.findViewById(R.id.news_list_item_sub_view);
        // Precedence is grey mode first, then a non-empty themeData.themeColor, then the
        // configured overall theme color. Color.parseColor throws IllegalArgumentException on a
        // string it cannot parse.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        // A non-empty recTag is shown as white text on a rounded, theme-colored background in
        // place of the plain colored bar.
        if (recTag != null && !recTag.equals("")) {
            typeTv.setVisibility(View.VISIBLE);
            descView.setVisibility(View.GONE);
            typeTv.setText(recTag);
            typeTv.setTextColor(context.getResources().getColor(R.color.white));
            GradientDrawable drawable = new GradientDrawable();
            // GradientDrawable takes the corner radius in pixels, not dp.
            drawable.setCornerRadius(5);
            drawable.setColor(themeColor);
            typeTv.setBackgroundDrawable(drawable);
        } else {
            descView.setVisibility(View.VISIBLE);
            typeTv.setVisibility(View.GONE);
            descView.setBackgroundColor(themeColor);
        }
        addView(view);
        this.columnContainer = contextLayout;
        columnContainer.setOrientation(LinearLayout.HORIZONTAL);
        // A null or empty list leaves the row with no cards.
        if (recSubs != null && recSubs.size() > 0) {
            for (int i = 0; i < recSubs.size(); i++) {
                View iView = View.inflate(context, R.layout.news_list_sub_col_item, null);
                columnContainer.addView(iView);
                CircleImageView logoImg = iView.findViewById(R.id.sub_col_item_iv);
                TextView titleText = (TextView) iView.findViewById(R.id.sub_col_item_name_iv);
                TextView desText = (TextView) iView.findViewById(R.id.sub_col_item_des_iv);
                LinearLayout layout = (LinearLayout) iView.findViewById(R.id.sub_col_item_lay);
                // With exactly two entries, each card is half of the screen width minus 31dp. For
                // example, 1080px at 3x density gives (1080 - 93) * 0.5 = 493.5, which truncates
                // to 493px.
                if (recSubs.size() == 2) {
                    int itemWidth = (int) ((getResources().getDisplayMetrics().widthPixels
                            - DensityUtils.dp2px(context, 31.0F)) * 0.5);
                    ViewGroup.LayoutParams linearParams = layout.getLayoutParams();
                    linearParams.width = itemWidth;
                    layout.setLayoutParams(linearParams);
                }
                if (ReaderApplication.getInstace().isDarkMode) {
                    layout.setBackground(context.getResources().getDrawable(R.drawable.selector_news_bg_round_dark));
                }
                LinearLayout itemHomeLayout = (LinearLayout) iView.findViewById(R.id.sub_col_item_home_lay);
                TextView subShow = (TextView) iView.findViewById(R.id.sub_col_item_dy_iv);
                RippleView layout2 = (RippleView) iView.findViewById(R.id.sub_col_item_dy_rv);
                String txt = "";
                titleText.setText(StringUtils.isEmpty(recSubs.get(i).getColumnName()) ? "" : recSubs.get(i).getColumnName());
                if (!StringUtils.isEmpty(recSubs.get(i).getDescription())) {
                    desText.setText(recSubs.get(i).getDescription());
                }
                // The cast throws ClassCastException unless the button background is a
                // GradientDrawable. Its stroke is then recolored in place.
                GradientDrawable drawable = (GradientDrawable) subShow.getBackground();
                // Subscribed entries show the sub_ydy text in grey with a light stroke; other
                // entries show sub_dy in the theme color with a theme-colored stroke.
                // changeItemState and toggleSubscribe repeat this same styling.
                if (recSubs.get(i).isIsSubscribed()) {
                    txt = getResources().getString(R.string.sub_ydy);
                    subShow.setText(txt);
                    subShow.setTextColor(getResources().getColor(R.color.text_color_999));
                    drawable.setStroke(1, getResources().getColor(R.color.text_color_ddd));
                    subShow.setBackgroundDrawable(drawable);
                } else {
                    txt = getResources().getString(R.string.sub_dy);
                    subShow.setText(txt);
                    subShow.setTextColor(themeColor);
                    drawable.setStroke(1, themeColor);
                    subShow.setBackgroundDrawable(drawable);
                }

                layout2.setRippleColor(themeColor, 0);
                // The callback receives the drawable when loading finishes and applies grey mode
                // and the WiFi check at that point.
                new DrawableLoader().loadDrawable(recSubs.get(i).getImgUrl(),
                        new ThemedImageCallback(logoImg, themeData.themeGray));
                Logger3.d("initData", recSubs.get(i).getColumnID() + recSubs.get(i).getColumnName());
                ViewCompat.setTransitionName(logoImg, "" + recSubs.get(i).getColumnID());
                // A value of 0 opens SubDetailActivityK and any other value opens
                // NewSubDetailActivityK. The value is read once per card while the row is built.
                int subStyle = ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style;
                // Captured per card so each card's listeners index recSubs by that card's
                // position.
                final int position = i;
                layout.setOnClickListener(new OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        if (!ClickUtil.isFastClick()) {
                            Intent intent = new Intent();
                            intent.putExtra("cid", "" + recSubs.get(position).getColumnID());
                            intent.putExtra("news_title", "" + recSubs.get(position).getColumnName());
                            intent.putExtra("columnFullName", "" + recSubs.get(position).getColumnName());
                            // Appends one of two resize query suffixes to the logo URL. The suffix
                            // without the webp format step is used only for URLs ending in .gif or
                            // .GIF. A null URL becomes the text "null" followed by the webp
                            // suffix.
                            intent.putExtra("logourl", recSubs.get(position).getImgUrl()
                                    + ((recSubs.get(position).getImgUrl() != null && (recSubs.get(position).getImgUrl()
                                            .toString().endsWith(".gif")
                                            || recSubs.get(position).getImgUrl().toString().endsWith(".GIF")))
                                                    ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1"
                                                    : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));
                            if (subStyle == 0) {
                                intent.setClass(context, SubDetailActivityK.class);
                            } else {
                                intent.setClass(context, NewSubDetailActivityK.class);
                            }
                            if (DeviceUtils.isLollipopOrAbove()) {
                                context.startActivity(intent);
                            } else {
                                context.startActivity(intent);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                lastPosition = i;
                subShow.setOnClickListener(new OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // Logged-out users get the one-key login flow. Logged-in users with a
                        // positive uType and no cached mobile go to phone binding when the config
                        // requires it. Everyone else toggles the subscription.
                        if (LoginState.isLogin) {
                            if (getAccountInfo() != null && getAccountInfo().getuType() > 0
                                    && StringUtils.isEmpty(getAccountInfo().getMobile())
                                    && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isBingPhone", true);
                                bundle.putBoolean("isChangePhone", false);
                                new OneKeyLoginHelper(activity, context, bundle, true);
                            } else {
                                subColFollow();
                                toggleSubscribe(recSubs.get(position), subShow, position);
                            }
                        } else {
                            new OneKeyLoginHelper(activity, context, null);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // Only the last card gets 30px of right padding, which leaves a gap at the end of
                // the row.
                if (recSubs.size() == i + 1) {
                    itemHomeLayout.setPadding(0, 0, 30, 0);
                } else {
                    itemHomeLayout.setPadding(0, 0, 0, 0);
                }

            }
        }
    }

    /**
     * A sticky handler run on the main thread. It finds the first entry whose column id equals the
     * event's columnId ignoring case, restyles that card's button and stores isAdd in recSubs. It
     * then removes the sticky event whether or not a card matched, so the event is handled once;
     * the early null return skips this removal. Example: columnId "12" with isAdd true switches
     * the button of column 12 to the subscribed style.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void changeItemState(EventMessages.ColumnAddEvent subRecAddMessEvent) {
        if (columnContainer == null) {
            return;
        }
        for (int i = 0; i < this.recSubs.size(); i++) {
            if (("" + recSubs.get(i).getColumnID()).equalsIgnoreCase(subRecAddMessEvent.columnId)) {
                View childView = columnContainer.getChildAt(i);
                // Relies on child i being the card built for recSubs entry i.
                final TypefaceTextView subShow = childView.findViewById(R.id.sub_col_item_dy_iv);
                String txt = "";
                if (subShow != null) {
                    recSubs.get(i).setIsSubscribed(subRecAddMessEvent.isAdd);
                    GradientDrawable drawable = (GradientDrawable) subShow.getBackground();

                    if (subRecAddMessEvent.isAdd) {
                        txt = getResources().getString(R.string.sub_ydy);
                        subShow.setText(txt);
                        subShow.setTextColor(getResources().getColor(R.color.text_color_999));
                        drawable.setStroke(1, getResources().getColor(R.color.text_color_ddd));
                        subShow.setBackgroundDrawable(drawable);
                    } else {
                        txt = getResources().getString(R.string.sub_dy);
                        subShow.setText(txt);
                        subShow.setTextColor(themeColor);
                        drawable.setStroke(1, themeColor);
                        subShow.setBackgroundDrawable(drawable);
                    }
                }
                break;
            }
        }
        EventBus.getDefault().removeStickyEvent(subRecAddMessEvent);
    }

    /**
     * This framework constructor and the next three skip initViews. The view gets no content,
     * columnContainer stays null, and onAttachedToWindow never registers it.
     */
    public SubHorizotalList(Context context) {
        super(context);
    }

    public SubHorizotalList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SubHorizotalList(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @RequiresApi(api = 21)
    public SubHorizotalList(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again after a detach and reattach, but only for views whose cards were built.
        if (columnContainer != null && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before the superclass detach, so no events reach the view while it is
        // detached.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Being static, the callback keeps no reference to the outer view. It holds only the target
     * image and the grey flag captured when the load started.
     */
    private static class ThemedImageCallback implements DrawableLoader.Callback2 {

        ImageView imageView;
        int themeGray;

        public ThemedImageCallback(CircleImageView imageView, int themeGray) {
            this.imageView = imageView;
            this.themeGray = themeGray;
        }

        @Override
        public void onDrawableLoaded(Drawable imageDrawable, String imageUrl) {

            if (imageDrawable != null) {
                if (themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    // Saturation 0 draws the logo in grayscale.
                    cm.setSaturation(0);
                    ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
                    imageView.setColorFilter(colorMatrixColorFilter);
                }
                // The image is set only while the application's isWiFi flag is true; otherwise the
                // loaded drawable is dropped.
                if (((ThemeData) ReaderApplication.applicationContext).isWiFi) { // 设置仅WIFI下载图片
                    imageView.setImageDrawable(imageDrawable);
                }
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String msg) {

    }

    // 获取账户信息
    public Account getAccountInfo() {
        // The cached login JSON is parsed again on every call. The result is null when the login
        // entry is missing or blank.
        Account account;
        String json = dataCache.getAsString("login");
        if (null == json || json.trim().equals("")) {
            account = null;
        } else {
            account = Account.objectFromData(json);
        }
        return account;
    }

    /**
     * Requests the opposite of the entry's current state, with userId taken from the cached
     * account's uid or left empty. The button changes only in onSuccess, and it follows the
     * response type, not the action that was sent.
     */
    public void toggleSubscribe(final RecSubColumn.RecSubsBean item, final TextView subShow, final int position) {
        if (subPresenter == null) {
            subPresenter = new SubColumnFollower(this);
        }
        String userId = "";
        if (getAccountInfo() != null) {
            userId = "" + getAccountInfo().getUid();
        }
        // 设置订阅动作 0 退订，1 订阅
        subscribeAction = (item.isIsSubscribed()) ? "0" : "1";
        // A null isUserSubscribe is sent as an empty string.
        subPresenter.followColumn(item.isUserSubscribe != null ? item.isUserSubscribe : "", userId, "" + item.getColumnID(),
                subscribeAction, new RequestCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) {
                        // An empty body, a body that does not parse, or a missing cids list are
                        // all ignored without a message, leaving the button unchanged.
                        if (StringUtils.isEmpty(data)) {
                            return;
                        }
                        Logger3.i("=========SubHorizotalList-==", data);
                        FolSubscribeBean folSubscribeBean = FolSubscribeBean.objectFromData(data);
                        if (folSubscribeBean == null || folSubscribeBean.getCids() == null) {
                            return;
                        }
                        // Each cid result is handled on its own. A success restyles this button,
                        // shows the message and posts TypeStateEvent and CommentStateEvent; a
                        // failure only shows the message. Type "0" means the column is now
                        // unsubscribed, and any other type means subscribed.
                        for (int i = 0; i < folSubscribeBean.getCids().size(); i++) {
                            if (folSubscribeBean.getCids().get(i).isSuccess()) {
                                if (folSubscribeBean.getType().equals("0")) {
                                    subShow.setText(getResources().getString(R.string.sub_dy));
                                    subShow.setTextColor(themeColor);
                                    GradientDrawable drawable = (GradientDrawable) subShow.getBackground();
                                    drawable.setStroke(1, themeColor);
                                    subShow.setBackgroundDrawable(drawable);
                                    // Writing back through the captured position keeps recSubs in
                                    // step with the button for later taps and for changeItemState.
                                    recSubs.get(position).setIsSubscribed(false);
                                } else {
                                    subShow.setText(getResources().getString(R.string.sub_ydy));
                                    subShow.setTextColor(getResources().getColor(R.color.text_color_999));
                                    GradientDrawable drawable = (GradientDrawable) subShow.getBackground();
                                    drawable.setStroke(1, getResources().getColor(R.color.text_color_ddd));
                                    subShow.setBackgroundDrawable(drawable);
                                    recSubs.get(position).setIsSubscribed(true);
                                }
                                com.hjq.toast.ToastUtils.show("" + folSubscribeBean.getCids().get(i).getMsg());
                                EventBus.getDefault().post(new EventMessages.TypeStateEvent(subscribeAction, true));
                                EventBus.getDefault().post(new EventMessages.CommentStateEvent(true,
                                        folSubscribeBean.getCids().get(i).getCid(), folSubscribeBean.getType()));
                            } else {
                                com.hjq.toast.ToastUtils.show("" + folSubscribeBean.getCids().get(i).getMsg());
                            }
                        }

                    }

                    @Override
                    public void onFail(String failMsg) {
                        // Every failure shows the same sub_dy_fail text and ignores failMsg.
                        com.hjq.toast.ToastUtils.show(context.getResources().getString(R.string.sub_dy_fail));
                    }
                });

    }

    @Override
    public void subColFollow() {
        if (subPresenter == null) {
            subPresenter = new SubColumnFollower(this);
        }
    }
}
