package com.galvovex.fangcheng.newsdetail;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.eltetor.AppLogger;
import cn.eltetor.LoginState;
import cn.eltetor.NetworkListener;
import cn.eltetor.NewsDetailView;
import cn.eltetor.PayCallback;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseWebview;
import com.galvovex.fangcheng.base.CommentBaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.comment.ui.CommentActivity;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.fangcheng.newsdetail.bean.NewsDetailResponse;
import com.galvovex.fangcheng.newsdetail.model.CollectManager;
import com.galvovex.fangcheng.newsdetail.model.NewsDetailInfo;
import com.galvovex.fangcheng.newsdetail.model.PriseModel;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsDetailService extends Service {

    @SuppressLint("SetJavaScriptEnabled")
    public static class NewsDetailActivity extends CommentBaseActivity implements NewsDetailView, View.OnTouchListener, PayCallback, NetworkListener {
        private NewsDetailResponse detailResponse;
        Column column;  //栏目对象
        public String articleType = "0";//文章类型
        private String articleId;
        private String shareSummary;
        private String imageUrl;
        private String articleTitle;
        private String newsAbstract;
        private String sharePic;
        private boolean hasAudioImage;
        private boolean hasPraised = false; //是否已经点过赞
        private int newsId;
        private int pageIndex = 0;
        private int shareCount = 0;
        private int commentPage = 0;
        private int discussClosed = 0;   //是否关闭跟帖功能
        private String articleVersion = "";     //当前文章版本
        private int shareClosed;  //是否关闭分享功能
        private int audioPosition;  // 是否关闭点赞功能
        private int isActive = 0;   //是否具有活动
        private String logoUrl = "";
        private int ipSwitch; //ip开关开启
        private ArticalStatCountBean articalStatCount;
        private Handler handler = new Handler();
        private boolean fromGetui;//是否是从个推过来的数据
        boolean audioFlag = false;
        private boolean isAudioDetailsInto;
        private String audioUrl;//音频地址
        private String userSubscribeState;//当前订阅的状态
        ArrayList<HashMap<String, String>> audioDataList = new ArrayList<>();
        private String ipAddress = "";
        private String ip = "";
        private int audioDuration;
        private View floatingView;
        private Bitmap shareBitmap;
        public RelativeLayout layout_firsttips;
        public BaseWebview mWebView;
        @BindView(R.id.layout_praise)
        LinearLayout layout_praise;
        @BindView(R.id.blank_view1)
        View blank_view1;
        @BindView(R.id.blank_view2)
        View blank_view2;
        @BindView(R.id.share_parent_layout)
        LinearLayout share_parent_layout;
        @BindView(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;
        @BindView(R.id.comment_publish_layout1)
        RelativeLayout comment_publish_layout1;
        @BindView(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;
        @BindView(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;
        @BindView(R.id.tv_detail_share_count_num)
        TextView tv_detail_share_count_num;
        @BindView(R.id.img_detail_praise)
        public ImageButton praiseBtn;

        public int columnID;
        public String columnFullName;

        public void collectOperator(boolean isCollect) {

            // Logged-out users are sent to login and nothing is collected. "6" collects and "7"
            // cancels.
            if (LoginState.isLogin) {
                if (isCollect) {
                    collectOrCancel("6");
                } else {
                    collectOrCancel("7");
                }
            } else {
                new OneKeyLoginHelper(this, context, null);
            }

        }


        private double pinchStartDistance = 0.0;
        private double pinchDistance = 0.0;
        /**
         * The labels and fontSizeCodes are parallel arrays indexed 0 to 3, so both must keep the
         * same length and order.
         */
        private String[] fontSizeLabels = new String[]{"小", "中", "大", "超大"};//下标0-3对应字号
        private String[] fontSizeCodes = new String[]{"sm", "md", "lg", "hg"};//0 ,1,2,3,
        /**
         * This starts at 1, the same default as the cache fallback below. It moves in step with
         * the cached value on each pinch.
         */
        private int fontSizeIndex = 1;

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // The pointer index sits in the high bits of getAction(), so it is masked off here;
            // without the mask, POINTER_DOWN and POINTER_UP for the second finger would never
            // match.
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_UP:
                    // At POINTER_UP the count still includes the finger being lifted, so 2 means a
                    // two-finger pinch is just ending.
                    if (ev.getPointerCount() == 2) {
                        pinchDistance = getPointerDistance(ev);
                        AppLogger.log("ACTION_POINTER_UP", pinchStartDistance + " : " + pinchDistance + " :" + (pinchDistance - pinchStartDistance));
                        //取出上次保存的字体大小
                        String fontStr = mCache.getAsString("detailFontSize");
                        // On the new version, the step comes from the in-memory fontSizeIndex
                        // instead of the cache, and it also clears the static dialog flag shared
                        // by every instance.
                        if (isNewVersion()) {
                            fontStr = fontSizeIndex + "";
                            firstInFontChangeDialog = false;
                        } else if (!StringUtils.isValidNumber(fontStr)) {
                            fontStr = "1";  //默认字体是"中"
                        }

                        int fontSize = Integer.parseInt(fontStr);
                        // The distance must change by more than 100 in either direction, e.g. a
                        // start of 200 and an end of 320 gives +120 and one step larger; a change
                        // of 80 does nothing.
                        if (pinchDistance - pinchStartDistance > 100) { //两指张开，字号变大
                            // fontSize is an index into fontSizeCodes and fontSizeLabels, 0 to 3,
                            // so +1 is only taken below 3 and -1 only above 0.
                            if (fontSize < 3) {
                                applyFontSizeZoom(fontSizeCodes[fontSize + 1]);
                                ToastUtils.show(getResources().getString(R.string.detail_cur_fontsize) + fontSizeLabels[fontSize + 1]);
                                mCache.put("detailFontSize", (fontSize + 1) + "");
                                fontSizeIndex += 1;
                            } else if (fontSize == 3) {
                                ToastUtils.show(getResources().getString(R.string.detail_cur_fontsize_big));
                            }

                            WebView webView = mWebView;
                            Map<String, String> extraHeaders = WebViewUtils.buildRefererHeader(webView.getUrl());

                            JSHookAop.loadUrl(webView, "javascript: swiperUpdateTranslate()", extraHeaders);
                            webView.loadUrl("javascript: swiperUpdateTranslate()", extraHeaders);
                        } else if (pinchDistance - pinchStartDistance < -100) {  //两指捏合，字号变小

                            if (fontSize > 0) {
                                applyFontSizeZoom(fontSizeCodes[fontSize - 1]);
                                ToastUtils.show(getResources().getString(R.string.detail_cur_fontsize) + fontSizeLabels[fontSize - 1]);
                                mCache.put("detailFontSize", (fontSize - 1) + "");
                                fontSizeIndex -= 1;
                            } else if (fontSize == 0) {
                                ToastUtils.show(getResources().getString(R.string.detail_cur_fontsize_smaill));
                            }

                            WebView webView = mWebView;
                            Map<String, String> extraHeaders = WebViewUtils.buildRefererHeader(webView.getUrl());

                            JSHookAop.loadUrl(webView, "javascript: swiperUpdateTranslate()", extraHeaders);
                            webView.loadUrl("javascript: swiperUpdateTranslate()", extraHeaders);
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (ev.getPointerCount() == 2) {
                        pinchStartDistance = getPointerDistance(ev);
                    }

                    break;
            }

            // The event always goes on to super, so the page still scrolls and gets taps during a
            // pinch.
            return super.dispatchTouchEvent(ev);
        }


        Runnable hideTipsRunnable;

        @Override
        protected void parseArguments(Bundle savedInstanceState) {
            Bundle bundle = savedInstanceState;
            if (bundle != null) {
                column = (Column) bundle.getSerializable("Column");
                columnID = bundle.getInt("column_id");
                articleId = bundle.getString("column_url");
                // shareSummary is read from the "type" key. gotoCommentActivity later sends it as
                // sourceType when it is numeric.
                shareSummary = bundle.getString("type", "0");
                newsId = bundle.getInt("news_id");
                articleTitle = bundle.getString("news_title");
                newsAbstract = bundle.getString("news_abstract");
                imageUrl = bundle.getString("leftImageUrl");
                pageIndex = bundle.getInt("countPraise");
                commentPage = bundle.getInt("countComment");
                discussClosed = bundle.getInt("discussClosed");
                articleVersion = bundle.getString("article_version");
                isActive = bundle.getInt("isactive");
                audioUrl = bundle.getString("article_audiourl");
                columnFullName = bundle.getString("columnFullName");
                logoUrl = bundle.getString("logourl");
                userSubscribeState = bundle.getString("isUserSubscribe", "0");
                fromGetui = bundle.getBoolean("isFromGeTui", false);
                audioFlag = bundle.getBoolean("audioListState");
                audioDataList = (ArrayList<HashMap<String, String>>) bundle.getSerializable("dataList");
                sharePic = bundle.getString("share_pic", "");
                hasAudioImage = bundle.getBoolean("isAudio");
                audioDuration = bundle.getInt("audioRatio", 1);
                isAudioDetailsInto = bundle.getBoolean("isAudioDetailsInto", false);
            }

            try {
                String magic_window_id = getIntent().getStringExtra("magic_window_id");
                // A literal "null" string is treated as absent. A non-numeric id throws, is caught
                // below, and leaves both newsId from the bundle and commitBundle unassigned.
                if (magic_window_id != null && magic_window_id.length() > 0 && !magic_window_id.equalsIgnoreCase("null")) {
                    newsId = Integer.parseInt(magic_window_id);
                }
                commitBundle = savedInstanceState;
                commitBundle.putInt("newsid", newsId);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void distroyWxBitmap(EventMessages.ResultEvent2 objects) {
            // Nothing is done unless the shared view and its bitmap both still exist, so the
            // message is shown only when a bitmap was actually freed.
            if (objects == null || floatingView == null || shareBitmap == null) {
                return;
            }
            floatingView.destroyDrawingCache();
            floatingView.setDrawingCacheEnabled(false);
            if (null != shareBitmap && !shareBitmap.isRecycled()) {
                // It is set to null after recycling so a repeated event returns early.
                shareBitmap.recycle();
                shareBitmap = null;
            }
            if (!StringUtils.isEmpty(objects.msg)) {
                ToastUtils.show(objects.msg);
            }
        }

        @Override
        public void getArticle(HashMap articalMap) {
            if (articalMap == null || isFinishing() || context == null) {
                return;
            }
            StatisticsManager.getInstance().record(1, articalMap);
            Object shareObject = articalMap.get("shareClosed");
            Object audioObject = articalMap.get("thumbsClosed");
            Object typeObject = articalMap.get("articleType");
            Object commentOpen = articalMap.get("discussClosed");
            Object countDiscuss = articalMap.get("countDiscuss");

            // 获取ip地址和开关状态
            ipAddress = (String) articalMap.get("ipAddress");
            ip = (String) articalMap.get("ip");

            Object ipSwitch1 = articalMap.get("ipSwitch");
            if (ipSwitch1 != null) {
                if (!StringUtils.isBlank(ipSwitch1.toString())) {
                    if (StringUtils.isNumeric(ipSwitch1.toString())) {
                        ipSwitch = (int) articalMap.get("ipSwitch");
                    }
                }
            }

            // Each key may hold an empty string instead of a number, so it is checked before the
            // (int) cast, which would otherwise throw on a String.
            if (shareObject != null) {
                if (!"".equalsIgnoreCase(shareObject.toString())) {
                    shareClosed = (int) articalMap.get("shareClosed");
                }
            }

            if (audioObject != null) {
                if (!"".equalsIgnoreCase(audioObject.toString())) {
                    audioPosition = (int) articalMap.get("thumbsClosed");
                }
            }

            if (commentOpen != null) {
                if (!"".equalsIgnoreCase(commentOpen.toString())) {
                    // A discussion already closed by the launching bundle wins; the article map
                    // can only close it, never reopen it.
                    if (discussClosed == 0) {
                        discussClosed = (int) articalMap.get("discussClosed");
                    }

                }
            }

            int countDiscuss2 = 0;
            if (countDiscuss != null) {
                if (!"".equalsIgnoreCase(countDiscuss.toString())) {
                    countDiscuss2 = (int) articalMap.get("countDiscuss");
                }
            }

            // A global close-all setting overrides both the bundle and the article.
            if (checkCloseAllComment()) {
                discussClosed = 1;
            }

            // This config hides every like button, whatever the article says. It reuses the same
            // flag that thumbsClosed sets.
            ConfigBean.DetailsSettingBean detailsSetting = readApp.configBean.DetailsSetting;
            if (detailsSetting.news_details_hide_all_like_button) {
                audioPosition = 1;
            }
            // 控制功能按钮的显示情况
            if (discussClosed == 1) {
                commontBtn.setVisibility(View.INVISIBLE);       //跟帖
                commentNumTV.setVisibility(View.GONE);         //跟帖数量
                // 不显示评论
                if (readApp.configBean.DetailsSetting.news_details_show_publish_dialog) {
                    comment_publish_layout1.setVisibility(View.GONE);
                }
            } else {
                // The count is shown only when the config value is "1" and there is at least one
                // comment.
                if ("1".equals(detailsSetting.isShowDiscussCount)) {
                    if (countDiscuss2 > 0) {
                        commentNumTV.setVisibility(View.VISIBLE);
                    } else {
                        commentNumTV.setVisibility(View.GONE);
                    }
                } else {
                    commentNumTV.setVisibility(View.GONE);
                }

                commentNumTV.setText(StringUtils.formatCount(countDiscuss2));
                ViewStyleUtil.setDataCountStyle(commentNumTV);
            }

            if (typeObject != null) {
                if (!"".equalsIgnoreCase(typeObject.toString())) {
                    // This is stored as a string, and gotoCommentActivity parses it back with
                    // Integer.valueOf.
                    articleType = (int) articalMap.get("articleType") + "";
                }
            }

            // The blank views take up the space of hidden buttons, one for each: share alone or
            // praise alone shows blank_view1, and both show blank_view1 and blank_view2.
            int count = 0;//统计被隐藏的分享与点赞按钮数量

            if (shareClosed == 1) {
                share_parent_layout.setVisibility(View.GONE);
                count = 1;
            }
            if (audioPosition == 1) {
                layout_praise.setVisibility(View.GONE);
                count++;
            }
            if (count == 1) {
                blank_view1.setVisibility(View.VISIBLE);
            } else if (count == 2) {
                blank_view1.setVisibility(View.VISIBLE);
                blank_view2.setVisibility(View.VISIBLE);
            }
        }

        /**
         * This is static, so clearing it in one detail screen affects every later one in the
         * process.
         */
        public static boolean firstInFontChangeDialog = true;

        @Override
        public void getArticleStatCount(ArticalStatCountBean articalStatCountBean) {
            if (articalStatCountBean == null) {
                return;
            }
            articalStatCount = articalStatCountBean;

            pageIndex = articalStatCountBean.getCountPraise();
            shareCount = articalStatCountBean.getCountShare();
            hasPraised = (articalStatCountBean.getIsPraise() == 1);
            showCollectBtn(articalStatCountBean.getIsCollect() == 1);

            //判断是否在点赞池中
            if (PriseModel.getInstance().isPrised(newsId + "")) {
                hasPraised = true;
                if (pageIndex == 0) {
                    pageIndex = 1;
                }
            }

            showPriseBtn(hasPraised);
            // The praise count stays hidden when likes are turned off, even if it is above 0.
            praiseNumTV.setVisibility(pageIndex > 0 && audioPosition != 1 ? View.VISIBLE : View.GONE);
            praiseNumTV.setText(StringUtils.formatCount(pageIndex));
            ViewStyleUtil.setDataCountStyle(praiseNumTV);

            //未登录时按本地收藏记录显示收藏状态
            if (!LoginState.isLogin)
                showCollectBtn(CollectManager.getInstance().isCollected(newsId + ""));

            // When the user has not liked but others have, the button gets a selector that uses
            // the icon tinted with dialogColor for its other states.
            if (!hasPraised && pageIndex > 0) {
                Bitmap tempBm = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal)), dialogColor);
                BitmapDrawable mDrawable = new BitmapDrawable(tempBm);
                praiseBtn.setImageDrawable(null);
                praiseBtn.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal), mDrawable, mDrawable, mDrawable));
            }


            if (readApp.configBean.DetailsSetting.news_details_show_share_count) {
                // With a zero count the text view is left as it is.
                if (shareCount > 0) {
                    tv_detail_share_count_num.setVisibility(View.VISIBLE);
                    tv_detail_share_count_num.setText(StringUtils.formatCount(shareCount));
                    ViewStyleUtil.setDataCountStyle(tv_detail_share_count_num);
                }
            }
        }

        @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
        public void getData(NewsDetailInfo detailMessageEvent) {
            if (detailMessageEvent != null) {
                // A new-style detail event only pushes account data to the page and skips the
                // phone-binding check.
                if (detailMessageEvent.isNewDetail) {
                    sendAccountInfoToWeb();
                    return;
                }
            }

            Account account = getAccountInfo();
            if (account != null) {
                // A phone number is demanded only for users whose uType is above 0, when the
                // config requires binding and no mobile is on file.
                if (account.getuType() > 0 && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    if (StringUtils.isEmpty(account.getMobile())) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        new OneKeyLoginHelper(this, context, bundle, true);
                    }
                }
            }
        }

        public void gotoCommentActivity(boolean isInput) {
            Intent intent = new Intent();

            // Logged-out users go to login unless the config allows comments without logging in.
            if (!LoginState.isLogin && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                new OneKeyLoginHelper(this, context, null);
                return;
            } else {
                Account account = getAccountInfo();
                if (account != null) {
                    // This is the same phone-binding rule as in getData. It stops here before the
                    // comment screen opens.
                    if (getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        new OneKeyLoginHelper(this, context, bundle, true);
                        return;
                    }
                }
            }

            intent.setClass(context, CommentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isInput", isInput);
            bundle.putInt("newsid", newsId);
            bundle.putString("topic", articleTitle);
            bundle.putSerializable("Column", column);
            // A non-numeric value is sent as 0.
            bundle.putInt("sourceType", StringUtils.isNumeric(shareSummary) ? Integer.valueOf(shareSummary) : 0);
            // articleType is only put when a detail response exists. It becomes 7 when both 活动开始时间
            // and 活动结束时间 are non-blank.
            if (detailResponse != null) {
                if (!StringUtils.isBlank(detailResponse.活动开始时间) && !StringUtils.isBlank(detailResponse.活动结束时间)) {
                    bundle.putInt("articleType", 7);
                } else {
                    bundle.putInt("articleType", Integer.valueOf(articleType));
                }
            }
            bundle.putString("columnFullName", columnFullName);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        public void hideFirstTips() {
            layout_firsttips.setVisibility(View.GONE);
            // Cache key "1" marks the tips as seen.
            mCache.put("1", "1");
            // This cancels the pending auto-hide so it does not run again after the manual hide.
            handler.removeCallbacks(hideTipsRunnable);
        }
    }
}
