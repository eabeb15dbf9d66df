package com.galvovex.fangcheng.newsdetail;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.eltetor.AnalyticsTracker;
import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import cn.eltetor.NetworkListener;
import cn.eltetor.NewsDetailView;
import cn.eltetor.PayCallback;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.CommentBaseActivity;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.newsdetail.bean.NewsDetailResponse;
import com.galvovex.fangcheng.newsdetail.bean.NewsSimpleDetail;
import com.galvovex.fangcheng.newsdetail.model.AudioDurationEvent;
import com.galvovex.fangcheng.newsdetail.service.AudioService;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;
import com.hjq.toast.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;
import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewsDetailService extends Service{
    @SuppressLint("SetJavaScriptEnabled")
    public static class NewsDetailActivity extends CommentBaseActivity implements NewsDetailView, View.OnTouchListener, PayCallback, NetworkListener {
        public String articleType = "0";
        private NewsDetailResponse detailResponse;
        private Bitmap shareBitmap;

        Pattern amountPattern;

        private NewsSimpleDetail simpleDetail;//文章详情的简单数据
        private String articleTitle;//文章标题
        private String newsAbstract;
        private String imageUrl;
        public String columnFullName;
        private String shareSummary;
        private int newsId;
        public int columnID;
        private String sharePic;//分享图片地址
        /**
         * 1 hides the share buttons in the share dialog.
         */
        private int shareClosed;

        //自定义字体大小
        private String[] fontSizeCodes = {"sm","md", "lg","hg"};
        /**
         * Index into fontSizeCodes; the default of 1 is "md".
         */
        private int fontSizeIndex = 1;

        //截屏用的根视图
        private View floatingView;

        /**
         * Set true while audio plays and false when it pauses.
         */
        private boolean isFirstLoad = true;

        private boolean useSpecialShareType;

        /**
         * Replaced by the article's praiseAmount each time the pay dialog opens.
         */
        private String payAmount = "0.66";

        private boolean isAudioEnabled = false;
        private AudioService.LocalBinder audioBinder;

        private AnalyticsTracker analyticsTracker;

        @BindView(R.id.layout_newdetail)
        FrameLayout mLayoutNewDetal;

        @BindView(2131296514)
        AVLoadingIndicatorView nfProgressBar;

        //音频共用区
        private boolean audioPlaying;
        @BindView(R.id.voice_tv_acticletitle)
        public TypefaceTextView voiceArticleTitle;//音频播放 文章标题
        @BindView(R.id.icon_iv_voice)
        ImageView iconVoice;//音频logo动画
        AnimationDrawable voiceAnimation;
        @BindView(R.id.voice_btn_play_pause)
        ImageView voiceBtnPlayPause;//音频播放 暂停

        @BindView(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;
        @BindView(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;

        @Override
        public void setLoading(final boolean visible) {
            if(!visible){//未加载，白色
                if(!readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping)
                    ScreenUtils.setStatusBarColorRes(this, R.color.white);
            }else{
                ScreenUtils.initStatusBar(this);
                if(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping){//沉浸式
                    if(ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)){
                        // A color that parses to 0 is fully transparent, so it falls back to the
                        // default colors just like a disabled toolbar color. Config color strings
                        // must parse, or Color.parseColor throws.
                        if(Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor) != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr){
                            mToolbar.setBackgroundColor(Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor));//配置主色详情页
                            mLineV.setBackgroundColor(Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor));
                            ScreenUtils.setStatusBarColor(this, Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor));//状态栏和配置主色详情页一样
                        }else{
                            ScreenUtils.setStatusBarColor(this, dialogColor);//状态栏改
                            mToolbar.setBackgroundColor(dialogColor);//配置主色
                            mLineV.setBackgroundColor(dialogColor);
                        }
                    }else{
                        if(Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor) != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr){
                            mToolbar.setBackgroundColor(Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor));//配置主色详情页
                            mLineV.setBackgroundColor(Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor));
                            ScreenUtils.setStatusBarColor(this, Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor));//状态栏和配置主色详情页一样
                        }else{
                            ScreenUtils.setStatusBarColor(this, Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));//状态栏一样
                            mToolbar.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));//配置主色详情页一样
                            mLineV.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                        }
                    }
                    // Runs after the config colors so that the grey theme always wins.
                    if (themeData.themeGray == 1) {//灰色主题
                        ScreenUtils.setStatusBarColor(this, dialogColor);//状态栏改变
                        mToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                        mLineV.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                    }
                }
            }
            // The progress bar is changed on the UI thread, so callers may run on any thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nfProgressBar.setIndicatorColor(dialogColor);
                    nfProgressBar.setVisibility(visible?View.VISIBLE:View.GONE);
                }
            });
        }

        /**
         * A null detail clears simpleDetail but leaves the title, image, id and column from the
         * last non-null detail.
         */
        public void setNewsSimpleDetail(final NewsSimpleDetail newsSimpleDetail) {
            simpleDetail = newsSimpleDetail;
            if(newsSimpleDetail != null){
                articleTitle = newsSimpleDetail.title;
                imageUrl = newsSimpleDetail.pic1;
                newsId = newsSimpleDetail.fileID;
                columnID = newsSimpleDetail.columnID;
            }

        }

        @Override
        public void setPlayerPause(boolean playerPause) {
            audioPlaying = true;
            if (playerPause) { //正在播放---改变UI
                // iconVoice must hold an AnimationDrawable, or this cast fails.
                voiceAnimation = ((AnimationDrawable) iconVoice.getDrawable());
                voiceAnimation.start();

                isFirstLoad = true;

                AudioDurationEvent audioDurationEvent = new AudioDurationEvent();
                audioDurationEvent.flag = 1;
                // The audio id is a string, so newsId is compared as text; without a bound service
                // this article counts as the one playing.
                if(audioBinder!=null&&!audioBinder.getService().getCurrentAudio().getId().equals(newsId + "")){
                    audioDurationEvent.isCurPlaying = false;
                    audioDurationEvent.duration = "0";

                }else{
                    audioDurationEvent.isCurPlaying = true;
                    audioDurationEvent.duration = AudioService.currentDurationText;
                }
                loadAudioDuration(audioDurationEvent);
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
            } else {
                voiceAnimation = ((AnimationDrawable) iconVoice.getDrawable());
                voiceAnimation.stop();

                isFirstLoad = false;

                AudioDurationEvent audioDurationEvent = new AudioDurationEvent();
                audioDurationEvent.flag = 1;
                audioDurationEvent.isCurPlaying = false;
                if(audioBinder!=null&&audioBinder.getService().getCurrentAudio().getId().equals(newsId + "")){
                    audioDurationEvent.duration = "0";
                }else{
                    audioDurationEvent.duration = AudioService.currentDurationText;
                }
                loadAudioDuration(audioDurationEvent);
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
            }
        }
        /**
         * Nothing happens when the article title is null or empty.
         */
        public void shareShow() {
            if (articleTitle != null && !articleTitle.equals("")) {
                if (readApp.configBean.ShareSetting.isShowWxMinProgram) {
                    // With mini-program sharing on, the dialog opens only when isAudioEnabled is
                    // set.
                    if(!isAudioEnabled) return;

                    // The previous share bitmap is handed to distroyWxBitmap before a new
                    // screenshot replaces it.
                    distroyWxBitmap(new EventMessages.ResultEvent2(false,""));
                    shareBitmap = Bitmap.createBitmap(getWindow().getDecorView().getRootView()
                            .getWidth(),
                            getWindow().getDecorView().getRootView().getHeight(), Bitmap.Config
                                    .ARGB_8888);

                    // The screenshot is the drawing cache of the window's root view, which
                    // includes the status bar.
                    floatingView = getWindow().getDecorView().getRootView();
                    // 开启图像获取
                    floatingView.setDrawingCacheEnabled(true);
                    floatingView.buildDrawingCache();
                    // 获取当前屏幕的截图
                    shareBitmap = floatingView.getDrawingCache();
                }

                //需要做字体大小的进度条
                String detailUrl = getDetailUrl();
                // The share image is the screenshot cropped by the status bar height, e.g. a 1920
                // px capture with a 72 px status bar gives 1848; with no screenshot the height
                // passed is 0. A non-empty sharePic takes priority over imageUrl.
                NewShareAlertDialogRecyclerview mNewAlert = new NewShareAlertDialogRecyclerview(context, articleTitle, columnID, columnFullName,
                        newsAbstract, shareSummary, "0", StringUtils.isEmpty(sharePic)?imageUrl:sharePic, detailUrl, newsId + "", newsId+"",
                        BitmapUtils.compressBitmap(BitmapUtils.cropBitmap(shareBitmap,shareBitmap!=null?(shareBitmap.getHeight()-getStatusBarHeight()):0,true)), null);
                mNewAlert.setShareParams(this, false, 4);
                mNewAlert.setFontSizeRuler(true, isNewVersion(), new NewShareAlertDialogRecyclerview.OnRulerSwitchListener() {
                    @Override
                    public void onRulerSwitch(int grade) {
                        Logger3.debug("init data ", "" + grade);
                        // Grades past the end clamp to the last code, "hg"; the zoom is applied
                        // first, then the index is stored in memory and in the cache under
                        // "detailFontSize".
                        if (grade >= fontSizeCodes.length)
                            grade = fontSizeCodes.length - 1;
                        applyFontSizeZoom(fontSizeCodes[grade]);
                        fontSizeIndex = grade;
                        mCache.put("detailFontSize", "" + grade);
                    }
                });
                // useSpecialShareType overrides articleType with "22" for the share dialog.
                mNewAlert.setArticleType(useSpecialShareType?"22":articleType);
                // shareClosed == 1 hides only the share buttons; the dialog still shows, with its
                // font-size ruler.
                if (shareClosed == 1) {
                    mNewAlert.hideShareButtons();
                }
                mNewAlert.show();
                // analyticsTracker must be set whenever news analytics is turned on in config.
                if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics)
                    analyticsTracker.onShare();
            }
        }


        //==========================音频状态===================================================================


        @Override
        public void showAudio(String name, String pic) {
             audioPlaying = true;
             voiceArticleTitle.setText(name);
        }

        /**
         * Exactly one of the two buttons is visible: flag true shows the cancel button, tinted
         * with dialogColor.
         */
        public void showCollectBtn(boolean flag) {
            collectBtn.setVisibility(!flag ? View.VISIBLE : View.GONE);
            collectCancleBtn.setVisibility(!flag ? View.GONE : View.VISIBLE);
            Bitmap myBitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press)), dialogColor);
            BitmapDrawable drawable = new BitmapDrawable(myBitmap);
            collectCancleBtn.setBackgroundDrawable(drawable);
        }

        /**
         * Not logged in and guest comments off leads to login; logged in with uType > 0, no mobile
         * and binding required leads to phone binding; otherwise the comment sheet opens.
         */
        public void showCommitDialog() {
            // 判断是否登陆或者是否支持未登陆评论
            if (!LoginState.isLogin && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                new OneKeyLoginHelper(this, context, null);
            } else {//已经登陆怎判断是否需要绑定手机
                if (null != getAccountInfo() && getAccountInfo().getuType() > 0
                        && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    new OneKeyLoginHelper(this, context, bundle, true);
                } else {
                    showCommentComit(false);
                    if (null != mMyBottomSheetDialog) {
                        mMyBottomSheetDialog.showDialog();
                    }
                }
            }

        }

        @Override
        public void showContentLayout(final boolean isShow) {
            // Posted to the UI thread so presenters may call it from a background thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLayoutNewDetal.setVisibility(View.VISIBLE);
                }
            });
        }

        @BindView(R.id.layout_error)
        public LinearLayout layoutError;
        @BindView(R.id.iv_networkerror_icon)
        ImageView errorIv;

        @Override
        public void showError(final boolean visible, Throwable throwable) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(visible ? View.VISIBLE : View.GONE);
                    // Saturation 0 renders the error image in greyscale; the filter is only ever
                    // set here, not cleared.
                    if (visible && themeData.themeGray == 1) {//灰度化---网络连接失败图
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0);
                        ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                        errorIv.setColorFilter(grayColorFilter);
                    }
                }
            });
        }


        public void showPayDialog() {

            final MaterialDialog dialog = new MaterialDialog.Builder(context)
                    .customView(R.layout.home_pay_view2, false)
                    .cancelable(false)
                    .typeface(ReaderApplication.getInstace().getTypeface(),ReaderApplication.getInstace().getTypeface())
                    .show();
            // The amount offered is the article's praiseAmount, or "" when no detail response is
            // loaded.
            payAmount = detailResponse != null ? detailResponse.praiseAmount : "";
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
            }
            View view = dialog.getCustomView();
            if (view != null) {
                ImageView iv = (ImageView) view.findViewById(R.id.pay_view_iv);
                EditText tv2 = (EditText) view.findViewById(R.id.pay_view_amount_tv2);
                final EditText tvAmount = (EditText) view.findViewById(R.id.pay_view_amount_tv);
                double betAmount = Double.parseDouble(payAmount);
                // new BigDecimal(double) keeps the exact binary value, so the scale of 2 with
                // half-up rounding is what turns 0.66, held as 0.66000000000000003..., back into
                // the text "0.66".
                tvAmount.setText(new BigDecimal(betAmount).setScale(2,BigDecimal.ROUND_HALF_UP)+"");
                // Whatever this filter returns replaces the typed text: "" rejects the keystroke,
                // and dest.subSequence(dstart, dend) keeps the text being replaced, so nothing new
                // is inserted.
                tvAmount.setFilters(new InputFilter[]{new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start,
                                               int end, Spanned dest, int dstart, int dend) {
                        String sourceText = source.toString();
                        String destText = dest.toString();
                        //验证删除等按键
                        if (TextUtils.isEmpty(sourceText)) {
                            return "";
                        }
                        // Only digits and dots pass; any other character is rejected once the
                        // field already holds a dot.
                        amountPattern = Pattern.compile(
                                "([0-9]|\\.)*");
                        Matcher matcher = amountPattern.matcher(source);

                        if (destText.contains(".")) {

                            //已经输入小数点的情况下，只能输入数字
                            if (!matcher.matches()) {
                                return "";
                            }

                            if (".".equals(source)) {
                                return "";
                            }

                            //金额不能大于10000
                            if (Double.parseDouble(destText + sourceText) > 10000.0) {
                                return dest.subSequence(dstart, dend);
                            }

                            // num is the distance from the dot to the end of the edited range;
                            // more than 10 characters there rejects the input.
                            int num = dend - destText.indexOf(".");
                            if (dest.toString() != null && dest.toString().length() > 0 && dest.toString().contains(".")) {
                                String[] array = dest.toString().split("\\.");
                                //金额不能大于10000
                                if (dstart <= dest.toString().indexOf(".")) {
                                    if (dend > 0) {
                                        if (Double.parseDouble(array[0].substring(0, dend - 1) + sourceText + array[0].substring(dend - 1, array[0].length())) > 10000.0) {
                                            return "";
                                        }
                                    }
                                } else {
                                    //小数点后长度大于等于2时，后面不允许输入
                                    if (array.length > 1 && array[array.length - 1].length() >= 2) {
                                        return "";
                                    }
                                }
                            }
                            if (num > 10) {
                                return dest.subSequence(dstart, dend);
                            }
                        } else {
                            // A dot typed into an empty field becomes "0.".
                            if (source.equals(".") && dest.toString().length() == 0) {
                                return "0.";
                            }
                            if (dest.toString() != null && dest.toString().length() > 0 && Double.parseDouble(dest.toString()) > 10000.0) {
                                //超过1万金额不让继续输入
                                return "";
                            } else {
                                String[] array = dest.toString().split("\\.");
                                //金额不能大于10000
                                if (dstart <= dest.toString().indexOf(".")) {
                                    if (dest.toString() != null && dest.toString().length() > 0 && Double.parseDouble(dest.toString()) > 10000.0) {
                                        return dest.subSequence(dstart, dend);
                                    }
                                } else {
                                    //小数点后长度大于等于2时，后面不允许输入
                                    if (array.length > 1 && array[array.length - 1].length() >= 2) {
                                        return "";
                                    }
                                    // Blocks a dot that would leave more than two digits after it,
                                    // e.g. in "12345" with the cursor at 2, three characters would
                                    // follow, so the dot is rejected.
                                    if (source.equals(".") && dest.toString().length()-dstart > 2) {
                                        return "";
                                    }
                                }
                            }
                        }
                        //长度不能大于10
                        if((destText+sourceText).length()>10){
                            return dest.subSequence(dstart, dend);
                        }

                        //金额不能大于10000
                        if (Double.parseDouble(destText + sourceText) > 10000.0) {
                            return dest.subSequence(dstart, dend);
                        }

                        //继续输入
                        return dest.subSequence(dstart, dend) + sourceText;
                    }
                }});

                ImageView cancel = (ImageView) view.findViewById(R.id.pay_view_close_iv);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                final TextView sure = (TextView) view.findViewById(R.id.pay_view_sure_tv);
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payAmount = tvAmount.getText().toString().trim();

                        if(StringUtils.isEmpty(payAmount)){
                            ToastUtils.show(context.getResources().getString(R.string.pay_no_amount_tip));
                            return;
                        }else{
                            // Commas are stripped before parsing, so "1,000" becomes "1000".
                            if(payAmount.contains(",")){
                                payAmount = payAmount.replaceAll("\\,","");
                                String[] amounts = payAmount.split("\\,");
                                payAmount = "";
                                for(String str:amounts){
                                    payAmount+=str;
                                }
                            }

                            double pay_amount = Double.valueOf(payAmount);

                            // Zero or negative amounts show a tip; amounts above 9999.99 return
                            // silently and the dialog stays open.
                            if(pay_amount<=0){
                                ToastUtils.show(context.getResources().getString(R.string.pay_no_amount_tip));
                                return;
                            }else if(!(pay_amount > 0 && pay_amount <= 9999.99)) {
                                return;
                            }
                        }

                        // The dialog is dismissed before the login check, so a missing account
                        // sends the user to login with isdetail and isRedirectLogin set.
                        dialog.dismiss();

                        if(getAccountInfo() == null){
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            bundle.putBoolean("isRedirectLogin", true);
                            new OneKeyLoginHelper(NewsDetailActivity.this, context, bundle);
                        }
                    }
                });

                TextView cancelV = (TextView) view.findViewById(R.id.pay_view_cancel_tv);
                cancelV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // The grey theme desaturates the dialog image and greys both amount fields.
                if (themeData.themeGray == 1) {//灰度化
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    iv.setColorFilter(new ColorMatrixColorFilter(cm));
                    tvAmount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    tv2.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                }
                cancelV.setTextColor(dialogColor);
                sure.setTextColor(dialogColor);
            }

            // Returning false leaves the back key unconsumed; since the dialog is not cancelable,
            // back does not close it.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
                        event.getRepeatCount();
                    }
                    return false;
                }
            });
        }
    }
}
