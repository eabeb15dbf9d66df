package com.galvovex.fangcheng.newsdetail;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import cn.eltetor.LivingListView;
import cn.eltetor.AnalyticsTracker;
import cn.eltetor.Logger3;
import cn.eltetor.ServerConfig;
import cn.eltetor.ShareHelper;
import cn.eltetor.LivingView;
import cn.eltetor.UserInfoCallback;

import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.CommentBaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.newsdetail.bean.LivingResponse;
import com.galvovex.fangcheng.newsdetail.bean.SeeLiving;
import com.galvovex.fangcheng.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.fangcheng.widget.PayToast;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Detail screen for one live item. It plays stream sources in AliyunVodPlayerView, shares the item
 * and takes a payment amount. Several view callbacks are left empty.
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener, LivingListView, LivingView {

    @BindView(R.id.layout_living_content)
    public LinearLayout layoutLivingContent;
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;

    @BindView(R.id.iv_header_top)
    View ivHeaderTop;

    @BindView(R.id.img_live_order)
    ImageView imgLiveOrder;
    @BindView(R.id.tv_live_order)
    TextView tvLiveOrder;

    @BindView(R.id.layout_error)
    public LinearLayout layoutError;

    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;   //转菊花

    private DetailLivingFragment livingFragment;

    private String commentText="";

    private AnalyticsTracker analyticsTracker;

    /**
     * Set from onPictureInPictureModeChanged.
     */
    private boolean inPipMode = false;

    private View coverView;
    private Bitmap coverBitmap;
    private String shareTitle;
    private String noticeText;
    private String errorText;
    private String shareImageUrl;
    private String shareDescription;
    private String shareContent;
    private String shareAuthor;
    /**
     * Chooses which list setPlaySource toggles: the secondary list when true, the channel list
     * when false.
     */
    boolean bottomLayoutMode = true;

    private String abstractText = "";
    private GradientDrawable topGradient, bottomGradient;


    /**
     * Amount preset in the pay dialog. It is overwritten by what the user confirms, so the next
     * dialog starts from that value.
     */
    private String payAmount = "0.66";
    Pattern amountPattern;
    /**
     * 0 selects the ic_live_order icon, any other value the other one (see updateLiveOrderInfo).
     */
    public int isDesc = 0;


    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

     @Override
    protected int getContentLayoutId() {
        return R.layout.living_list_item_detail_activity_land;
    }

    @Override
    protected int getOlderContentLayoutId() {
        return R.layout.living_list_item_detail_activity_land_older;
    }


//分享
    public void shareShow() {

        // For example, fileId 123 gives <base>/live_detail?newsid=123_fcgxw.
        shareUrl = ServerConfig.getInstance().getBaseUrl()+"/live_detail"+"?newsid="+seeLiving.fileId+"_"+"fcgxw";  //新闻链接地址

        String articleContent="";
        if (livingFragment != null){
            articleContent = livingFragment.getLiveContent();
        }else {
            articleContent = seeLiving.content;
        }
        String summary =  delHTMLTag(abstractText);

        // Image priority: shareContent2 when non-empty, else the fragment's header image, else
        // seeLiving.content.
        String shareImage=StringUtils.isEmpty(shareContent2)?
                (livingFragment!=null?livingFragment.getHeaderImageUrl():seeLiving.content)
                : shareContent2;

        // The dialog is built once with the values of the first call; later calls reshow it
        // unchanged.
        if (shareAlertDialog == null) {
            // A missing column is passed as id -1.
            shareAlertDialog = new NewShareAlertDialogRecyclerview(context, seeLiving.title, (column==null?-1:column.columnId), columnFullName, summary, "2", "10", shareImage, shareUrl, seeLiving.fileId+"",
                    seeLiving.linkID+"", null,
                    new UserInfoCallback() {
                        @Override
                        public void onUserInfo(String s, String s1, String content, String shareImageUrl, String s4, String s5, String authors) {
                            shareTitle=s;
                            noticeText=s1;
                            errorText=content;
                            LivingListItemDetailActivity.this.shareImageUrl=shareImageUrl;
                            shareDescription=s4;
                            shareContent=s5;
                            shareAuthor=authors;
                            // Screen capture needs MediaProjection, which is available from API
                            // 21. The permission result comes back with request code 221.
                            if (android.os.Build.VERSION.SDK_INT >= 21) {
                                projectionManager = (MediaProjectionManager)getSystemService(MEDIA_PROJECTION_SERVICE);
                                startActivityForResult(projectionManager.createScreenCaptureIntent(), 221);//此处调用获取录屏权限

                            } else {//不录屏直接分享小程序
                                // Older devices skip capture and use the window's drawing cache as
                                // the cover image for the mini program share.
                                distroyWxBitmap(new EventMessages.ResultEvent2(false, ""));
                                int width = getWindow().getDecorView().getRootView().getWidth();
                                int height = getWindow().getDecorView().getRootView().getHeight();
                                coverBitmap=Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                coverView=getWindow().getDecorView().getRootView();
                                coverView.setDrawingCacheEnabled(true);
                                coverView.buildDrawingCache();
                                coverBitmap = coverView.getDrawingCache();
                                ShareHelper.shareWxMiniProgram(context,shareTitle,noticeText,errorText,shareImageUrl,shareDescription, BitmapUtils.bitmapToBytes(coverBitmap),shareContent,shareAuthor,column,columnId+"");
                            }
                        }
                    });
            shareAlertDialog.initShareDialog(this, false, 2);
            shareAlertDialog.setReportTargetType("6");
            // Checked only when the dialog is first built.
            if (readApp.configBean.DetailsSetting.isShowNewsPoster==false)
                shareAlertDialog.removePosterRoute();
            shareAlertDialog.showDialog();
        } else {
            shareAlertDialog.showDialog();
        }
        // Counted on every call, including when the same dialog is reopened.
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics)
            analyticsTracker.onShare();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String message) {

    }

    /**
     * The message is only logged; the user sees the error layout in place of the content.
     */
    @Override
    public void showError(String message) {
        Logger3.debug("living", "showError" + message);
        layoutLivingContent.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
    }


    @Override
    public void getLivingDataFromRealTime(LivingResponse contents) {

    }

    @Override
    public void getLivingDataFromRealTimeRefresh(LivingResponse contents) {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    //根据状态设置文本下方的渐变图
    public void setTvLineStyle(boolean flag, TextView view) {
        // setCompoundDrawables uses each drawable's current bounds, so both gradients need bounds
        // set before this. A true flag selects topGradient.
        if (flag) {
            view.setCompoundDrawables(null, null, null, topGradient);
        } else {
            view.setCompoundDrawables(null, null, null, bottomGradient);
        }
    }

    public void showPayDialog() {

        // Not cancelable, so only close, cancel or a valid amount dismisses it.
        final MaterialDialog dialog = new MaterialDialog.Builder(context).
                customView(R.layout.home_pay_view2, false).cancelable(false)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
        }
        View view = dialog.getCustomView();
        if (view != null) {
            ImageView mIV = view.findViewById(R.id.pay_view_iv);
            EditText mTitle = view.findViewById(R.id.pay_view_amount_tv2);
            final EditText mET = view.findViewById(R.id.pay_view_amount_tv);

            Double money = Double.parseDouble(payAmount);
            // new BigDecimal(double) keeps the full binary value of 0.66 (0.66000000000000003...),
            // so it is rounded to two places. Mode 4 is ROUND_HALF_UP, which gives "0.66".
            mET.setText("" + new BigDecimal(money.doubleValue()).setScale(2, 4));
            // The returned text replaces the typed source. Returning "" drops it, and returning
            // dest.subSequence(dstart, dend) keeps the span being replaced, so a plain insert
            // (dstart equals dend) is dropped as well.
            mET.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    String textSource = source.toString();
                    String destStr = dest.toString();

                    // An empty source is a deletion; returning "" lets it go through unchanged.
                    if (TextUtils.isEmpty(textSource)) {
                        return "";
                    }

                    // Checked only once the field holds a dot; after that, anything other than
                    // digits and dots is dropped.
                    amountPattern =
                            Pattern.compile("([0-9]|\\.)*");
                    Matcher matcher = amountPattern.matcher(source);

                    if(destStr.contains(".")){ // 已经输入小数点的情况下，只能输入数字
                        if (!matcher.matches()){
                            return "";
                        }else {
                            if (".".equals(source)){ // 已经输入小数点的情况下，只能输入数字
                                return "";
                            }
                            // Joins source to the end of dest whatever the cursor position. For
                            // example, "10000." followed by "1" reads 10000.1 and is refused.
                            if(Double.parseDouble(destStr + textSource) > 10000){
                                return dest.subSequence(dstart, dend);
                            }
                            int s = dend - destStr.indexOf(".");
                            if(dest.toString() != null && dest.toString().length() > 0){
                                if(dest.toString().contains(".")){
                                    String[] strings = dest.toString().split("\\.");
                                    // When inserting before the dot, the integer part with the new
                                    // text spliced in must stay within 10000.
                                    if(dstart <= dest.toString().indexOf(".")){ // 即插入的位置在小数点前
                                        if(dend > 0){
                                            if (Double.parseDouble(strings[0].substring(0, dend - 1) + textSource + strings[0].substring(dend - 1, strings[0].length())) > 10000){
                                                return "";
                                            }
                                        }
                                    }else {
                                        // At most two decimals after the dot, so with "12.34" a
                                        // further digit is dropped.
                                        if (strings.length > 1 && strings[strings.length - 1].length() >= 2){
                                            return "";
                                        }
                                    }
                                }
                            }
                            // s counts characters from the dot to the end of the edited span;
                            // above 10 the input is refused.
                            if(s > 10) {
                                return dest.subSequence(dstart, dend);
                            }
                        }
                    }else {
                        // A dot typed into an empty field becomes "0.", so the value never starts
                        // with a bare dot.
                        if (source.equals(".") && dest.toString().length() == 0){
                            return "0.";
                        }
                        // With no dot yet, an integer already above 10000 takes no more input.
                        if (dest.toString() != null && dest.toString().length() > 0 && Double.parseDouble(dest.toString()) > 10000){
                            return "";
                        }
                        String[] strings = dest.toString().split("\\.");
                        if (dstart <= dest.toString().indexOf(".")){

                            if (dest.toString() != null && dest.toString().length() > 0 && Double.parseDouble(dest.toString()) > 10000){
                                return dest.subSequence(dstart, dend);
                            }

                        }else {
                            if (strings.length > 1 && strings[strings.length - 1].length() >= 2){
                                return "";
                            }
                            if(source.equals(".") && dest.toString().length() - dstart > 2) { // 插入位置之后已超过两位时，不可以再输入小数点
                                return "";
                            }
                        }
                    }

                    // The whole text is capped at 10 characters, counted as dest plus source.
                    if((destStr + textSource).length() > 10) {
                        return dest.subSequence(dstart, dend);
                    }

                    // Last cap: dest followed by source must not exceed 10000.
                    if (Double.parseDouble(destStr + textSource) > 10000){
                        return dest.subSequence(dstart, dend);
                    }
                    // For an insert dstart equals dend, so this yields the source as typed.
                    return dest.subSequence(dstart, dend) + textSource;


                }
            }});
            ImageView mCloseIV = view.findViewById(R.id.pay_view_close_iv);
            mCloseIV.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            TextView mSureTV = view.findViewById(R.id.pay_view_sure_tv);
            mSureTV.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Commas are removed by splitting and joining, so "1,234.50" becomes
                    // "1234.50".
                    payAmount = mET.getText().toString().trim();
                    if (!StringUtils.isEmpty(payAmount)) {
                        if (payAmount.contains(",")) {
                            payAmount.replaceAll("\\,", "");
                            String[] amount = payAmount.split("\\,");
                            int length = amount.length;
                            String s = "";
                            for (int i = 0; i < length ; i++) {
                                s+=amount[i];
                            }
                            payAmount = s;
                        }
                        double amount = Double.valueOf(payAmount);
                        // Zero or less shows the empty-amount tip and keeps the dialog open.
                        if (amount <= 0) {
                            PayToast.show(context, context.getResources().getString
                                    (R.string.pay_no_amount_tip));
                        } else if (amount > 0 && amount <= 9999.99) {
                            dialog.dismiss();
                            // Without an account, confirming opens the one-key login flow.
                            if (getAccountInfo() == null) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                bundle.putBoolean("isRedirectLogin",true);
                                new OneKeyLoginHelper(LivingListItemDetailActivity.this,context,bundle);
                            }
                        }
                    } else {
                        PayToast.show(context, context.getResources().getString
                                (R.string.pay_no_amount_tip));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            TextView mCancelTV = view.findViewById(R.id.pay_view_cancel_tv);
            mCancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // With the gray theme, saturation 0 renders the icon in grayscale and all texts use
            // one grey. Otherwise only the two buttons take the theme colour.
            if (themeData.themeGray == 1) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                mIV.setColorFilter(new ColorMatrixColorFilter(matrix));
                mET.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                mTitle.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                mCancelTV.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                mSureTV.setTextColor(context.getResources().getColor(R.color.one_key_grey));
            } else {
                mCancelTV.setTextColor(Color.parseColor(themeData.themeColor));
                mSureTV.setTextColor(Color.parseColor(themeData.themeColor));
            }
        }
        // Returning false leaves key handling to the dialog; because it is not cancelable, back
        // does not close it.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    event.getRepeatCount();
                }
                return false;
            }
        });
    }


    private SeeLiving seeLiving;

    /**
     * isDesc 0 shows ic_live_order and any other value shows ic_live_order_flashbook. The text is
     * cleared, leaving only the icon. The value is also kept in the public field.
     */
    public void updateLiveOrderInfo(int isDesc) {
        this.isDesc = isDesc;
        tvLiveOrder.setText("");
        if (isDesc == 0) {
            imgLiveOrder.setImageDrawable(getResources().getDrawable(R.drawable.ic_live_order));
        } else {
            imgLiveOrder.setImageDrawable(getResources().getDrawable(R.drawable.ic_live_order_flashbook));
        }

        tvLiveOrder.setTextColor(BitmapUtils.createColorStateList(
                getResources().getColor(R.color.text_color_999), dialogColor, dialogColor, dialogColor));
    }

    Column column;
    private String shareUrl;
    private String shareContent2;
    public String columnFullName;
    private int columnId;
    private MediaProjectionManager projectionManager;
    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }


    /**
     * isFullScreen keeps the secondary list hidden; channelKeepVisible keeps the channel list
     * shown.
     */
    boolean isFullScreen = false;
    boolean channelKeepVisible = false;

    RecyclerView secondaryRecyclerView;


    AliyunVodPlayerView playerView;


    /**
     * The player is configured before the source is passed: 30 s network timeout, 1000 ms max
     * delay, 5 retries and the WebView user agent. Without a player, only commentText changes.
     */
    public void setPlaySources(String value, String articleTitle) {
        commentText = value;
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(value);

        if (playerView != null) {
            PlayerConfig playerConfig = playerView.getPlayerConfig();
            playerConfig.mNetworkTimeout = 30 * 1000;
            playerConfig.mMaxDelayTime = 1000;
            playerConfig.mNetworkRetryCount = 5;
            playerConfig.mUserAgent = WebViewUtils.getUserAgent();
            playerView.setPlayerConfig(playerConfig);

            urlSource.setTitle(articleTitle);
            playerView.g1(urlSource, false);
            playerView.getmControlView().M(true);
            playerView.getmControlView().setTitleTxt(articleTitle);
        }
    }

    public void setProgressVisible(int value) {
        // Without a theme colour the bar keeps its current visibility.
        if (themeData == null || (themeData.themeColor == null)) {
            return;
        } else {
            if (themeData.themeGray == 1) {
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else {
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            }
            contentInitProgressbar.setVisibility(value);
        }
    }

    /**
     * The state is mirrored on readApp so it is visible application-wide.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        inPipMode = isInPictureInPictureMode;
        Logger3.debug("PictureInPicture", "onPictureInPictureModeChanged 含Configuration=========" + newConfig.orientation);
        readApp.isInPictureInPictureMode = isInPictureInPictureMode;

        // Media controls are listened to only while in picture-in-picture.
        if (isInPictureInPictureMode) {
            registerMediaControlReceiver();
        } else {
            unregisterMediaReceiver();
            // The top info comes back 200 ms after leaving picture-in-picture, posted on the decor
            // view.
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setTopInfoHidden(false);
                }
            }, 200);

        }
    }

    /**
     * Unlike setPlaySources, no max delay is set and the title is empty. After loading, the player
     * view is hidden and which list shows depends on the layout mode.
     */
    public void setPlaySource(String value) {
        UrlSource urlSource = new UrlSource();
        commentText = value;
        urlSource.setUri(value);
        if (playerView != null) {
            PlayerConfig playerConfig = playerView.getPlayerConfig();
            playerConfig.mNetworkTimeout = 30 * 1000;
            playerConfig.mNetworkRetryCount = 5;
            playerConfig.mUserAgent = WebViewUtils.getUserAgent();
            playerView.setPlayerConfig(playerConfig);

            urlSource.setTitle("");
            playerView.g1(urlSource, false);
        }

        if( playerView != null && playerView.getPlayerView()!=null && playerView.getmControlView() != null) {

            playerView.getPlayerView().setVisibility(View.GONE);
            playerView.getmControlView().a(ViewAction.HideType.Normal);
            // Bottom layout shows the secondary list unless in full screen. Otherwise the channel
            // list is hidden unless channelKeepVisible is set.
            if (bottomLayoutMode) {
                if (secondaryRecyclerView != null && !isFullScreen)
                    secondaryRecyclerView.setVisibility(View.VISIBLE);
            } else if (!channelKeepVisible)
                channelRecyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * Same as setPlaySource(String), but it also hides the header and shows the title on the
     * controls.
     */
    public void setPlaySource(String value, String title) {
        UrlSource urlSource = new UrlSource();
        commentText = value;
        urlSource.setUri(value);
        ivHeaderTop.setVisibility(View.GONE);
        if (playerView != null) {
            PlayerConfig playerConfig = playerView.getPlayerConfig();
            playerConfig.mNetworkTimeout = 30 * 1000;
            playerConfig.mNetworkRetryCount = 5;
            playerConfig.mUserAgent = WebViewUtils.getUserAgent();
            playerView.setPlayerConfig(playerConfig);

            urlSource.setTitle(title);
            playerView.g1(urlSource, false);
            playerView.getmControlView().M(true);
            playerView.getmControlView().setTitleTxt(title);
        }

        if( playerView != null && playerView.getPlayerView()!=null && playerView.getmControlView() != null) {

            playerView.getPlayerView().setVisibility(View.GONE);
            playerView.getmControlView().a(ViewAction.HideType.Normal);
            if (bottomLayoutMode) {
                if (secondaryRecyclerView != null && !isFullScreen)
                    secondaryRecyclerView.setVisibility(View.VISIBLE);
            } else if (!channelKeepVisible)
                channelRecyclerView.setVisibility(View.GONE);
        }

    }

}
