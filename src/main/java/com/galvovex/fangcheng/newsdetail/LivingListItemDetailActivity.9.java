package com.galvovex.fangcheng.newsdetail;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.eltetor.CommentPresenter;
import cn.eltetor.LivingDetailView;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.ShareHelper;
import cn.eltetor.LivingView;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.CommentBaseActivity;
import com.galvovex.fangcheng.comment.ui.CommentListFragment;
import com.galvovex.fangcheng.comment.ui.CommentListFragmentNew;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.newsdetail.adapter.ChannelAdapter;
import com.galvovex.fangcheng.newsdetail.adapter.ChannelBottomAdapter;
import com.galvovex.fangcheng.newsdetail.bean.LivingResponse;
import com.galvovex.fangcheng.newsdetail.bean.SeeLiving;
import com.galvovex.fangcheng.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.fangcheng.newsdetail.fragments.IntroductionFragment;
import com.galvovex.fangcheng.newsdetail.model.LivingResponseEvent;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.RatioFrameLayout;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.i, LivingDetailView,
        LivingView {
    IntroductionFragment introductionFragment;
    private DetailLivingFragment livingFragment;
    private CommentListFragment commentFragment;
    private CommentListFragmentNew commentFragmentNew;
    private ShareHelper controlListener;
    private Bundle extrasBundle;
    private Drawable placeholderDrawable;

    /************* 评论相关属性 ***********/

    // 是否允许发表评论
    private int discussClosed;
    // 专栏名称
    public String columnFullName;

    @BindView(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;
    private boolean isCommentEnabled = false;

    @BindView(R.id.progress_bar)
    RelativeLayout progress_barLayout;

    @BindView(R.id.img_live_top_icon)
    ImageView ivLiveTopIcon;
    @BindView(R.id.tv_live_top_app_name)
    TextView tvLiveTopAppName;
    @BindView(R.id.zoom_context)
    TextView zoomContext;
    @BindView(R.id.blank_view)
    View blank_view;
    @BindView(R.id.blank_view1)
    View blank_view1;
    @BindView(R.id.see_list_item_Introduction_btn_living)
    TextView seeListItemIntroductionBtnLiving;
    @BindView(R.id.see_list_item_detail_btn_living)
    TextView seeListItemDetailBtnLiving;
    @BindView(R.id.see_list_item_detail_btn_discussing)
    TextView seeListItemDetailBtnDiscussing;
    @BindView(R.id.tv_live_order)
    TextView tvLiveOrder;
    @BindView(R.id.live_state_text)
    TextView liveStateText;
    @BindView(R.id.btn_startAlert)
    TextView btn_startAlert;

    @BindView(R.id.see_list_item_detail_header)
    RelativeLayout seeListItemDetailHeader;
    @BindView(R.id.layout_living)
    public LinearLayout layoutLiving;
    @BindView(R.id.layout_living_content)
    public LinearLayout layoutLivingContent;
    @BindView(R.id.ll_live_order)
    LinearLayout llLiveOrder;

    private String displayStyle;//新闻展示样式

    private String currentUrl;

    /**
     * The URL starts as "" rather than null, but a response can later set it to whatever topImg169
     * holds.
     */
    private String fallbackHeaderUrl = "";

    private GradientDrawable topGradient;
    private GradientDrawable bottomGradient;

    private int lineStatus;

    private SeeLiving seeLiving;

    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();

    private LivingResponse livingResponse;//返回结果

    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    public boolean realTimeRefresh = false; //直播页是否实时更新

    /**
     * A value of -1 means the order string has no live entry.
     */
    public int livingPageInPosition = -1;

    /**
     * A value of -1 means there is no comment tab, either because none is listed or because
     * comments are closed.
     */
    public int commentPageInPosition = -1;

    @Override
    public void getLivingData(LivingResponse livingResponse, int requestDes) {
        layoutLivingContent.setVisibility(View.VISIBLE);
        layoutLiving.setVisibility(View.VISIBLE);
        progress_barLayout.setVisibility(View.GONE);
        if(livingResponse != null){
            if(livingResponse.getMain() != null && livingResponse.getMain().articleInfo != null) {
                channelId = livingResponse.getMain().articleInfo.liveLineStyle;
                realTimeRefresh = livingResponse.getMain().articleInfo.realTimeRefresh == 1 ? true : false;
                // Style codes "0" and "2" use the top channel layout, and "1" and "3" use the
                // bottom one. Any other code keeps the previous mode, which starts as bottom.
                if (channelId.equals("0")) {
                    bottomLayoutMode = false;
                }else if(channelId.equals("1")) {
                    bottomLayoutMode = true;
                }else if(channelId.equals("2")) {
                    bottomLayoutMode = false;
                }else if(channelId.equals("3")) {
                    bottomLayoutMode = true;
                }
                setupChannelLayout();
                // The order string is comma-separated codes: "1" is the introduction, "2" the live
                // feed and "3" the comments. For example, "2,1,3" puts the live feed first, the
                // introduction second and comments third. The assignment inside the condition also
                // keeps the string in displayOrder.
                if (!TextUtils.isEmpty(displayOrder = livingResponse.getMain().articleInfo.liveSetDisplayOrder)) {
                    String[] livingOrder = displayOrder.split("\\,");
                    // The list is cleared so that a repeated response rebuilds the tabs instead of
                    // appending to them.
                    fragmentList.clear();
                    for (int poit = 0; poit < livingOrder.length; poit++) {
                        if (livingOrder[poit].equals("1")) {
                            introductionFragment = new IntroductionFragment();
                            fragmentList.add(introductionFragment);
                        } else if (livingOrder[poit].equals("2")) {
                            // This is the index within the order string. An earlier entry that
                            // adds no fragment, such as a closed "3" or an unknown code, makes it
                            // differ from the entry's index in fragmentList.
                            livingPageInPosition = poit;
                            livingFragment = new DetailLivingFragment(this);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("seeLiving", seeLiving);
                            // This reverses the response list in place before it is handed to the
                            // fragment. The same object is kept in this.livingResponse below, so
                            // it holds the reversed order too.
                            if (realTimeRefresh) {
                                List<LivingResponse.MainEntity> list = livingResponse.getList();
                                Collections.reverse(list);
                                livingResponse.setList(list);
                            }
                            bundle.putSerializable("livingResponse", livingResponse);
                            bundle.putString("aid", seeLiving.fileId);
                            bundle.putBoolean("realTimeRefresh", realTimeRefresh);
                            // The live branch and both comment branches write into the one shared
                            // extrasBundle. Keys written here therefore also end up in the comment
                            // fragment's arguments.
                            extrasBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
                            extrasBundle.putInt("sourceType", 1);
                            extrasBundle.putInt("articleType", 6);
                            extrasBundle.putString("topic", seeLiving.title);
                            livingFragment.setArguments(bundle);
                            fragmentList.add(livingFragment);
                        } else if (livingOrder[poit].equals("3")) {
                            // A discussClosed value of 1 means comments are closed. No comment
                            // fragment is added and commentPageInPosition stays unchanged.
                            if (discussClosed != 1) {
                                commentPageInPosition = poit;
                                if (realTimeRefresh) {
                                    commentFragmentNew = new CommentListFragmentNew(this);
                                    extrasBundle.putBoolean("showSubmitFrame", true);
                                    extrasBundle.putBoolean("isLivingPage", true);
                                    extrasBundle.putBoolean("canReply", false);
                                    extrasBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
                                    extrasBundle.putString("livingaid", seeLiving.fileId);
                                    extrasBundle.putInt("sourceType", 1);
                                    extrasBundle.putInt("articleType", 6);
                                    extrasBundle.putString("topic", seeLiving.title);
                                    extrasBundle.putString("columnFullName", columnFullName);
                                    extrasBundle.putBoolean("isLive", true);
                                    extrasBundle.putBoolean("realTimeRefresh", realTimeRefresh);
                                    commentFragmentNew.setArguments(extrasBundle);
                                    fragmentList.add(commentFragmentNew);
                                } else {
                                    commentFragment = new CommentListFragment();
                                    extrasBundle.putBoolean("showSubmitFrame", true);
                                    extrasBundle.putBoolean("isLivingPage", true);
                                    extrasBundle.putBoolean("canReply", false);
                                    extrasBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
                                    extrasBundle.putString("livingaid", seeLiving.fileId);
                                    extrasBundle.putInt("sourceType", 1);
                                    extrasBundle.putInt("articleType", 6);
                                    extrasBundle.putString("topic", seeLiving.title);
                                    extrasBundle.putString("columnFullName", columnFullName);
                                    extrasBundle.putBoolean("isLive", true);
                                    extrasBundle.putBoolean("realTimeRefresh", realTimeRefresh);
                                    commentFragment.setArguments(extrasBundle);
                                    fragmentList.add(commentFragment);
                                }
                            }
                        }

                        // Only the first three entries get a tab label. A fourth or later entry
                        // still adds a fragment but gets no button.
                        if (poit == 0) {
                            blank_view.setVisibility(View.VISIBLE);
                            seeListItemIntroductionBtnLiving.setVisibility(View.VISIBLE);
                            setTvLineStyle(true, seeListItemIntroductionBtnLiving);
                            setTvLineStyle(false, seeListItemDetailBtnDiscussing);
                            setTvLineStyle(false, seeListItemDetailBtnLiving);

                            // The reminder row stays hidden unless the first tab is the live feed.
                            llLiveOrder.setVisibility(View.GONE);
                            if (livingOrder[poit].equals("1")) {
                                seeListItemIntroductionBtnLiving.setText(getResources().getString(R.string.now_introduction));
                            } else if (livingOrder[poit].equals("2")) {
                                seeListItemIntroductionBtnLiving.setText(getResources().getString(R.string.now_living));
                                llLiveOrder.setVisibility(View.VISIBLE);
                            } else if (livingOrder[poit].equals("3")) {
                                // When comments come first, the first tab button is fixed at 70dp
                                // wide.
                                ViewGroup.LayoutParams layoutParams = seeListItemIntroductionBtnLiving.getLayoutParams();
                                layoutParams.width = DensityUtils.dip2px(context, 70f);
                                seeListItemIntroductionBtnLiving.setLayoutParams(layoutParams);
                                if (discussClosed != 1) {
                                    seeListItemIntroductionBtnLiving.setText(getResources().getString(R.string.discuss_str));
                                } else {
                                    blank_view.setVisibility(View.GONE);
                                    seeListItemIntroductionBtnLiving.setVisibility(View.GONE);
                                }
                            }
                        } else if (poit == 1) {
                            // The second divider only shows when a third entry exists, for example
                            // "1,2" hides it and "1,2,3" shows it.
                            if (livingOrder.length <= 2) {
                                blank_view1.setVisibility(View.GONE);
                            } else {
                                blank_view1.setVisibility(View.VISIBLE);
                            }
                            seeListItemDetailBtnLiving.setVisibility(View.VISIBLE);
                            if (livingOrder[poit].equals("1")) {
                                seeListItemDetailBtnLiving.setText(getResources().getString(R.string.now_introduction));
                            } else if (livingOrder[poit].equals("2")) {
                                seeListItemDetailBtnLiving.setText(getResources().getString(R.string.now_living));
                            } else if (livingOrder[poit].equals("3")) {
                                if (discussClosed != 1) {
                                    seeListItemDetailBtnLiving.setText(getResources().getString(R.string.discuss_str));
                                } else {
                                    blank_view1.setVisibility(View.GONE);
                                    seeListItemDetailBtnLiving.setVisibility(View.GONE);
                                }
                            }
                        } else if (poit == 2) {
                            seeListItemDetailBtnDiscussing.setVisibility(View.VISIBLE);
                            if (livingOrder[poit].equals("1")) {
                                seeListItemDetailBtnDiscussing.setText(getResources().getString(R.string.now_introduction));
                            } else if (livingOrder[poit].equals("2")) {
                                seeListItemDetailBtnDiscussing.setText(getResources().getString(R.string.now_living));
                            } else if (livingOrder[poit].equals("3")) {
                                if (discussClosed != 1) {
                                    seeListItemDetailBtnDiscussing.setText(getResources().getString(R.string.discuss_str));
                                } else {
                                    seeListItemDetailBtnDiscussing.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }

            this.livingResponse = livingResponse;

            LivingResponseEvent livingResponseEvent = new LivingResponseEvent();
            if (livingResponse.getMain() != null) {
                livingResponseEvent.flag = 0;
                livingResponseEvent.liveStatus = livingResponse.getMain().getLiveStatus();
                livingResponseEvent.isRefresh = false;
               if (livingResponse.getMain() != null) {
                    livingResponseEvent.liveStream = livingResponse.getMain().getLiveStream();
                    livingResponseEvent.liveJoinCountShow = livingResponse.getMain().liveJoinCountShow;
                    livingResponseEvent.liveDateStyle = livingResponse.getMain().liveDateStyle;
                    livingResponseEvent.articleInfo = livingResponse.getMain().articleInfo;
                   livingResponseEvent.liveStreamArray = livingResponse.getMain().liveStreamArray;

                    // The list is refilled in place rather than replaced, so the same instance is
                    // kept. A null array from the response leaves it empty.
                    liveStreamArray.clear();
                    if(livingResponse.getMain().liveStreamArray != null) {
                        liveStreamArray.addAll(livingResponse.getMain().liveStreamArray);
                    }
                    // Only the adapter for the current layout mode is refreshed. One that has not
                    // been created yet is skipped.
                    if(!bottomLayoutMode) {
                        if (channelAdapter != null) {
                            channelAdapter.notifyDataSetChanged();
                        }
                    }else{
                        if (channelBottomAdapter != null) {
                            channelBottomAdapter.notifyDataSetChanged();
                        }
                    }
                }
                livingResponseEvent.liveTitle = livingResponse.getMain().getContent();
                livingResponseEvent.abstractX = livingResponse.getMain().articleInfo.abstractX;

                // once the top image type is "2" it is kept
                if( ! "2".equals(displayStyle)){
                    displayStyle = livingResponse.getMain().topImgType;
                }
                // This is refreshed on every response, whatever the style.
                fallbackHeaderUrl = livingResponse.getMain().topImg169;
                // Style "2" takes topImg169 as the header. Other styles use the first attachment
                // picture, and a null or empty picture becomes "". With no pictures at all,
                // headerImgUrl is left as the event already had it.
                if ("2".equals(displayStyle)) {
                    livingResponseEvent.headerImgUrl = livingResponse.getMain().topImg169;
                    currentUrl = fallbackHeaderUrl;
                } else {
                    if (livingResponse.getMain().getAttachments() != null
                            && livingResponse.getMain().getAttachments().getPics() != null
                            && livingResponse.getMain().getAttachments().getPics().size() >= 1) {
                        String headerImgUrl = livingResponse.getMain().getAttachments().getPics().get(0);
                        if (headerImgUrl != null && !headerImgUrl.equals("")) {
                            livingResponseEvent.headerImgUrl = headerImgUrl;
                        } else {
                            livingResponseEvent.headerImgUrl = "";
                        }
                    }
                    currentUrl = livingResponseEvent.headerImgUrl;
                }
            } else {
                livingResponseEvent.liveTitle = getResources().getString(R.string.live_no_submit);
                livingResponseEvent.publish = 0;
                livingResponseEvent.isRefresh = false;
                livingResponseEvent.flag = -1;
            }
            // The comment presenter is set up only after a response arrives. The header comes
            // last, so it sees the final currentUrl.
            initCommentPresenter();

            setHeaderInfo(livingResponseEvent);
        }

    }

    @Override
    protected void initViews() {
        setProgressVisible(View.VISIBLE);

        controlListener = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
        controlListener.setShareContext(columnFullName, "" + seeLiving.linkID, "0", "3");
        // This is in whole seconds, not milliseconds.
        startTime = System.currentTimeMillis() / 1000;

        int mWindowWidth = DensityUtils.getScreenWidth(context);

        ViewGroup.LayoutParams layoutParams = zoomContext.getLayoutParams();
        // The zoom text takes half the screen width, for example 540px on a 1080px screen.
        layoutParams.width = mWindowWidth / 2;
        zoomContext.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = liveStateText.getLayoutParams();
        // This is the screen width minus 200dp. On a 1080px screen at density 3, that is 1080 −
        // 600 = 480px.
        layoutParams1.width = mWindowWidth - DensityUtils.dip2px(context, 200f);
        liveStateText.setLayoutParams(layoutParams1);

        if (themeData.themeGray == 1) {
            GrayscaleUtils.setGray(ivLiveTopIcon);
        }

        tvLiveTopAppName.setTextColor(dialogColor);
        tvLiveTopAppName.setText("掌上资讯");

        seeListItemIntroductionBtnLiving.setTextColor(dialogColor);
        seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
        seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
        tvLiveOrder.setTextColor(BitmapUtils.colorStateList(getResources().getColor(R.color.text_color_999), dialogColor, dialogColor, dialogColor));

        // mutate() gives each drawable its own state. Without it, setColor would recolour every
        // drawable loaded from this resource, including the other gradient.
        topGradient = (GradientDrawable) getResources().getDrawable(R.drawable.line_solid_horizontal).mutate();
        bottomGradient = (GradientDrawable) getResources().getDrawable(R.drawable.line_solid_horizontal).mutate();
        topGradient.setColor(dialogColor);
        // -1 is 0xFFFFFFFF, which is opaque white, and it is used outside dark mode.
        bottomGradient.setColor(readApp.isDarkMode ? getResources().getColor(R.color.card_bg_color_dark) : -1);
        // Explicit bounds let these drawables be drawn at their intrinsic size without a layout
        // pass supplying them.
        topGradient.setBounds(0, 0, topGradient.getIntrinsicWidth(), topGradient.getIntrinsicHeight());
        bottomGradient.setBounds(0, 0, bottomGradient.getIntrinsicWidth(), bottomGradient.getIntrinsicHeight());

        GradientDrawable gradientDrawable =  new GradientDrawable();
        gradientDrawable.setColor(dialogColor);
        // The corner radius is in pixels, not dp.
        gradientDrawable.setCornerRadius(36f);
        btn_startAlert.setBackgroundDrawable(BitmapUtils.selectorDrawable(context,
                gradientDrawable,
                getResources().getDrawable(R.drawable.shape_live_alert_gray),
                getResources().getDrawable(R.drawable.shape_live_alert_gray),
                getResources().getDrawable(R.drawable.shape_live_alert_gray)));

        // 注册event
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 初始化评论控制器
        commitCommentPresenterIml = new CommentPresenter(this, this);

        seeListItemDetailHeader.setVisibility(View.GONE);

        // Touches are never consumed, because the method returns false, so the views underneath
        // still receive them. The first touch sets isCommentEnabled. A later touch clears it
        // unless lineStatus is 0 or 1.
        ratio_framelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (isCommentEnabled) {
                    if(lineStatus == 0 || lineStatus == 1) {

                    }else{
                        isCommentEnabled = false;
                    }
                } else {
                    isCommentEnabled = true;
                }
                return false;
            }
        });


        // The themed placeholder is used only when the theme names one and the cached file exists.
        // Otherwise the bundled holder_31 is used.
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(StoragePaths.storagePath + "/bitmap_md31.png").exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.storagePath + "/bitmap_md31.png"));
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_31);
        }

        // This runs after all views, the presenter and the placeholder are prepared.
        setupPlayerPresenter();
    }

    ChannelAdapter channelAdapter;

    ChannelBottomAdapter channelBottomAdapter;

    String channelId;

    String displayOrder;

    /**
     * The layout starts in bottom mode until a response gives a recognised style code.
     */
    boolean bottomLayoutMode = true;

}
