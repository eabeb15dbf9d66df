/*
 * Shows one live picture-set item as a two-page ViewPager with two half-rounded tab buttons in a
 * header bar: the live picture fragment is page 0 and the comment list is page 1. initExtras
 * stores the launch extras in seeLiving, the flags and extrasBundle. initFragments uses those
 * fields to build the page list, and initData then hands that list to LivingPagerAdapter. Tab
 * clicks and page swipes both go through updateTabStyle, so the header colors follow the current
 * page. Sharing builds a link from the server base URL and the item's fileId and can capture the
 * window as a bitmap, which distroyWxBitmap releases later.
 */
package com.galvovex.fangcheng.newsdetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.CommentPresenter;
import cn.eltetor.DeviceUtils;
import cn.eltetor.LoginState;
import cn.eltetor.ServerConfig;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.CommentBaseActivity;
import com.galvovex.fangcheng.comment.ui.CommentListFragment;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.ReadStatusHelper;
import com.galvovex.fangcheng.newsdetail.bean.SeeLiving;
import com.galvovex.fangcheng.newsdetail.fragments.DetailLivingPicFragment;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播图集详情页
 */
public class LivingPicListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * ButterKnife fills these view fields from the layout ids, so any code that touches them must
     * run after binding.
     */
    @BindView(R.id.see_list_item_detail_comment)
    ImageView seeListItemDetailComment;
    @BindView(R.id.see_list_item_detail_back)
    ImageView seeListItemDetailBack;
    @BindView(R.id.see_list_item_detail_share)
    ImageView seeListItemDetailShare;
    @BindView(R.id.viewpager_detail_fragment_content)
    ViewPager viewpagerDetailFragmentContent;
    @BindView(R.id.see_list_item_detail_btn_living)
    TextView seeListItemDetailBtnLiving;
    @BindView(R.id.see_list_item_detail_btn_discussing)
    TextView seeListItemDetailBtnDiscussing;
    @BindView(R.id.see_list_item_detail_fragment_content)
    FrameLayout seeListItemDetailFragmentContent;
    /**
     * Header bar behind the two tabs; initViews paints it grey or in the theme color.
     */
    @BindView(R.id.living_list_item_detail_rl)
    RelativeLayout seeListItemRlay;
    /**
     * Also read by shareShow for the share text and image, so sharing needs initFragments to have
     * run first.
     */
    private DetailLivingPicFragment livingFragment;
    private CommentListFragment commentListFragment;
    /**
     * The same Bundle object received in initExtras, not a copy; initFragments writes extra keys
     * into it and then gives it to CommentListFragment as that fragment's arguments.
     */
    private Bundle extrasBundle;
    private boolean isMyComment = false;
    /**
     * When true, the back button, the back key and a right swipe all close through fromGetuiFinish
     * instead of plain finish.
     */
    private boolean isFromGeTui = false;
    private SeeLiving seeLiving;
    /**
     * List order is page order: index 0 is the live fragment and index 1 is the comment list. The
     * adapter, the tab clicks and onPageSelected all rely on these indexes.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private FragmentManager fragmentManager;
    private LivingPagerAdapter pagerAdapter;//适配器
    /**
     * themeGray == 1 switches every tab color to one_key_grey. Otherwise themeColor is parsed with
     * Color.parseColor, which throws IllegalArgumentException on a string it cannot read, such as
     * one without a leading #.
     */
    private ThemeData themeData= (ThemeData) ReaderApplication.applicationContext;
    public String columnFullName;
    /**
     * Holds a capture only while the WeChat mini-program share option is on; distroyWxBitmap
     * recycles it and clears the field.
     */
    private Bitmap shareBitmap;//分享图片
    private View rootView;

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.living_list_item_detail_activity;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected String getPageTitle2() {
        return "直播";
    }

    @Override
    protected int getLightThemeId() {
        return R.style.LivingTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.LivingThemeDark;
    }

    @Override
    protected void initExtras(Bundle extras) {
        // The extras are kept by reference, so keys that initFragments adds later end up in this
        // same object.
        extrasBundle = extras;
        // seeLiving.fileId, linkID and title are read later without null checks, so the launching
        // intent must supply this key. Missing booleans read as false.
        seeLiving = (SeeLiving) extras.getSerializable("seeLiving");
        isMyComment = extras.getBoolean("isMyComment");
        isFromGeTui = extras.getBoolean("isFromGeTui");
        columnFullName = extras.getString("columnFullName");
    }

    @Override
    protected void onDataUpdate(boolean isUpdata) {
        // commentListFragment is null until initFragments runs; before that, a data update does
        // nothing.
        if (commentListFragment != null) {
            commentListFragment.refreshComments();
        }
    }

    @Override
    protected void initViews() {
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the status bar background
        // itself, which window-level status bar coloring requires on Lollipop and later.
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarStyle();
        commitCommentPresenterIml = new CommentPresenter(this, this);
        // Both branches build the same shapes and differ only in the fill color: the fixed grey
        // resource, or the parsed theme color.
        if(themeData.themeGray==1){
            seeListItemRlay.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey));
            GradientDrawable drawableLeftSelected = new GradientDrawable();
            drawableLeftSelected.setColor(context.getResources().getColor(R.color.one_key_grey));
            // The eight radii are x/y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners. {60,60,0,0,0,0,60,60} rounds only the two left corners, which
            // gives a left half-pill with a 1px white stroke.
            drawableLeftSelected.setCornerRadii(new float[]{60.0F,60.0F,0,0,
                    0,0,60.0F,60.0F});
            drawableLeftSelected.setStroke(1,context.getResources().getColor(R.color.white));
            seeListItemDetailBtnLiving.setBackgroundDrawable(BitmapUtils.createSelector(context, drawableLeftSelected,R.drawable.shape_left_half_selected,R.drawable.shape_left_half_selected,R.drawable.shape_left_half_selected));
            seeListItemDetailBtnLiving.setTextColor(BitmapUtils.createColorStateList(context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.one_key_grey), context.getResources().getColor(R.color.one_key_grey), context.getResources().getColor(R.color.one_key_grey)));

            GradientDrawable drawableRightSelected = new GradientDrawable();
            drawableRightSelected.setColor(context.getResources().getColor(R.color.one_key_grey));
            // {0,0,30,30,30,30,0,0} rounds only the top-right and bottom-right corners, which is
            // the mirror shape for the right tab.
            drawableRightSelected.setCornerRadii(new float[]{0,0,30.0F,30.0F,
                    30.0F,30.0F,0,0});
            drawableRightSelected.setStroke(1,context.getResources().getColor(R.color.white));
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(BitmapUtils.createSelector(context, drawableRightSelected,R.drawable.shape_right_half_selected,R.drawable.shape_right_half_selected,R.drawable.shape_right_half_selected));
            // Sets the starting look for position 0. updateTabStyle assigns new backgrounds and
            // text colors to both tabs, so what the tabs show at first comes from there.
            updateTabStyle(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 0);
        }else {
            seeListItemRlay.setBackgroundColor(Color.parseColor(themeData.themeColor));
            GradientDrawable drawableLeftSelected = new GradientDrawable();
            drawableLeftSelected.setColor(Color.parseColor(themeData.themeColor));
            drawableLeftSelected.setCornerRadii(new float[]{60.0F,60.0F,0,0,
                    0,0,60.0F,60.0F});
            drawableLeftSelected.setStroke(1,context.getResources().getColor(R.color.white));
            seeListItemDetailBtnLiving.setBackgroundDrawable(BitmapUtils.createSelector(context, drawableLeftSelected,R.drawable.shape_left_half_selected,R.drawable.shape_left_half_selected,R.drawable.shape_left_half_selected));
            seeListItemDetailBtnLiving.setTextColor(BitmapUtils.createColorStateList(context.getResources().getColor(R.color.white), Color.parseColor(themeData.themeColor),Color.parseColor(themeData.themeColor),Color.parseColor(themeData.themeColor)));

            GradientDrawable drawableRightSelected = new GradientDrawable();
            drawableRightSelected.setColor(Color.parseColor(themeData.themeColor));
            drawableRightSelected.setCornerRadii(new float[]{0,0,30.0F,30.0F,
                    30.0F,30.0F,0,0});
            drawableRightSelected.setStroke(1,context.getResources().getColor(R.color.white));
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(BitmapUtils.createSelector(context, drawableRightSelected,R.drawable.shape_right_half_selected,R.drawable.shape_right_half_selected,R.drawable.shape_right_half_selected));
            updateTabStyle(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 0);
        }
    }

    @Override
    protected void initData() {
        // Matches the tab state to page 0, which the ViewPager shows first.
        seeListItemDetailBtnLiving.setSelected(true);
        // Must come before setAdapter, because the adapter's getCount and getItem read
        // fragmentList.
        initFragments();
        // A limit of 1 keeps one page on each side alive. With only two pages, both fragments stay
        // created while the user switches between them.
        viewpagerDetailFragmentContent.setOffscreenPageLimit(1);
        viewpagerDetailFragmentContent.addOnPageChangeListener(this);
        pagerAdapter = new LivingPagerAdapter(getSupportFragmentManager());
        viewpagerDetailFragmentContent.setAdapter(pagerAdapter);
        // fileId is a String here, so Integer.valueOf parses it and throws NumberFormatException
        // if it is not a plain integer.
        commitJifenUserBehavior(Integer.valueOf(seeLiving.fileId));
        markReadStatus(Integer.valueOf(seeLiving.fileId));
        NewsEventSender.getInstance().sendNewsEvent(""+seeLiving.fileId, "0", "0", "0", null);
    }

    @OnClick({R.id.see_list_item_detail_comment, R.id.see_list_item_detail_back, R.id.see_list_item_detail_btn_living, R.id.see_list_item_detail_share, R.id.see_list_item_detail_btn_discussing})
    @Override
    public void onClick(View v) {
        // Dispatches the five clickable views bound through @OnClick.
        switch (v.getId()) {
            case R.id.see_list_item_detail_comment:
                Intent intentComment = new Intent();
                // Opens the one-key login flow when the user is logged out and the config does not
                // allow comments without login.
                if (!LoginState.isLogin && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {//未登录&&登录后才能评论
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    bundle.putBoolean("isRedirectLogin", true);
                    new OneKeyLoginHelper(this, context, bundle);
                } else {//已登录( || 不登录也能跟帖)
                    //超级用户&&绑定手机功能打开&&手机号为空时
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        new OneKeyLoginHelper(this, context, bundle, true);
                    } else {
                        // Reached only when no login and no phone binding is needed; the inherited
                        // comment bottom sheet is shown only if it is non-null after
                        // showCommentComit(false).
                        showCommentComit(false);
                        if (mMyBottomSheetDialog != null) {
                            mMyBottomSheetDialog.showDialog();
                        }
                    }
                }
                break;
            case R.id.see_list_item_detail_back:
                if (isFromGeTui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
                break;
            case R.id.see_list_item_detail_share:
                shareShow();
                break;
            case R.id.see_list_item_detail_btn_living:
                // When the page actually changes, ViewPager also calls onPageSelected, which
                // applies the same style again, so clicking a tab and swiping end in the same
                // state.
                updateTabStyle(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 0);
                viewpagerDetailFragmentContent.setCurrentItem(0);
                break;
            case R.id.see_list_item_detail_btn_discussing:
                updateTabStyle(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 1);
                viewpagerDetailFragmentContent.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the default handling does not also close the
        // activity; every other key, and back when isFromGeTui is false, goes to the superclass.
        if (isFromGeTui && keyCode == KeyEvent.KEYCODE_BACK) {
            fromGetuiFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Positions match the order in initFragments. The selected state, backgrounds and text
     * colors are all set through updateTabStyle.
     */
    @Override
    public void onPageSelected(int position) {
        // With two entries in fragmentList, positions other than 0 and 1 never arrive.
        if(position==0){
            updateTabStyle(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 0);
        }else if(position==1){
            updateTabStyle(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 1);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 更新tab样式
     */
    private void updateTabStyle(TextView living, TextView discussing, int position) {
        // The selected tab gets a static half-shape resource with text in the theme or grey color.
        // The other tab gets a newly built shape filled with that color and white text, so the two
        // always look inverted. Example: with position 1, living shows the filled left pill with
        // white text, and discussing shows shape_right_half_selected with theme-colored text. A
        // new GradientDrawable is made on each call, so no drawable is shared between the tabs.
        // Positions other than 0 and 1 change nothing.
        switch (position) {
            case 0:
                living.setSelected(true);
                discussing.setSelected(false);
                if(themeData.themeGray==1){
                    GradientDrawable drawableRightSelected = new GradientDrawable();
                    drawableRightSelected.setColor(context.getResources().getColor(R.color.one_key_grey));
                    drawableRightSelected.setCornerRadii(new float[]{0,0,30.0F,30.0F
                            ,30.0F,30.0F,0,0});
                    drawableRightSelected.setStroke(1,context.getResources().getColor(R.color.white));
                    living.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_left_half_selected));
                    living.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    discussing.setBackgroundDrawable(drawableRightSelected);
                    discussing.setTextColor(context.getResources().getColor(R.color.white));
                }else {
                    GradientDrawable drawableRightSelected = new GradientDrawable();
                    drawableRightSelected.setColor(Color.parseColor(themeData.themeColor));
                    drawableRightSelected.setCornerRadii(new float[]{0,0,30.0F,30.0F
                            ,30.0F,30.0F,0,0});
                    drawableRightSelected.setStroke(1,context.getResources().getColor(R.color.white));
                    living.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_left_half_selected));
                    living.setTextColor(Color.parseColor(themeData.themeColor));
                    discussing.setBackgroundDrawable(drawableRightSelected);
                    discussing.setTextColor(context.getResources().getColor(R.color.white));
                }
                break;
            // Mirror of case 0: the fill moves to the left tab, and the right tab gets the static
            // resource.
            case 1:
                living.setSelected(false);
                discussing.setSelected(true);
                if(themeData.themeGray==1){
                    GradientDrawable drawableLeftSelected = new GradientDrawable();
                    drawableLeftSelected.setColor(context.getResources().getColor(R.color.one_key_grey));
                    drawableLeftSelected.setCornerRadii(new float[]{60.0F,60.0F,0,0,
                            0,0,60.0F,60.0F});
                    drawableLeftSelected.setStroke(1,context.getResources().getColor(R.color.white));
                    living.setBackgroundDrawable(drawableLeftSelected);
                    living.setTextColor(context.getResources().getColor(R.color.white));
                    discussing.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_right_half_selected));
                    discussing.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                }else {
                    GradientDrawable drawableLeftSelected = new GradientDrawable();
                    drawableLeftSelected.setColor(Color.parseColor(themeData.themeColor));
                    drawableLeftSelected.setCornerRadii(new float[]{60.0F,60.0F,0,0,
                            0,0,60.0F,60.0F});
                    drawableLeftSelected.setStroke(1,context.getResources().getColor(R.color.white));
                    living.setBackgroundDrawable(drawableLeftSelected);
                    living.setTextColor(context.getResources().getColor(R.color.white));
                    discussing.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_right_half_selected));
                    discussing.setTextColor(Color.parseColor(themeData.themeColor));
                }
                break;
        }
    }

    /**
     * 生成Fragment队列
     */
    private void initFragments() {
        //注意fragment顺序
        livingFragment = new DetailLivingPicFragment();
        // The live fragment gets its own small Bundle, with seeLiving and aid set to fileId, and
        // not the activity extras.
        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", seeLiving);
        bundle.putString("aid", seeLiving.fileId);
        extrasBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
        extrasBundle.putInt("sourceType", 1);
        extrasBundle.putInt("articleType", 6);
        extrasBundle.putString("topic", seeLiving.title);
        livingFragment.setArguments(bundle);
        fragmentList.add(livingFragment);
        // The comment list gets the whole activity extras Bundle plus these keys, so it sees every
        // original launch extra as well. newsid comes from linkID, not from fileId.
        commentListFragment = new CommentListFragment();
        extrasBundle.putBoolean("showSubmitFrame", true);
        extrasBundle.putBoolean("canReply", false);
        extrasBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
        extrasBundle.putInt("sourceType", 1);
        extrasBundle.putInt("articleType", 6);
        extrasBundle.putString("topic", seeLiving.title);
        // The activity and the fragment now share one Bundle object, so later writes to
        // extrasBundle are visible in the fragment's arguments.
        commentListFragment.setArguments(extrasBundle);
        fragmentList.add(commentListFragment);
    }

    private void removeCollect() {
        if (ReadStatusHelper.isNewsReadById(context, seeLiving.fileId)) {
            ReadStatusHelper.markNewsRead(context, Integer.valueOf(seeLiving.fileId));
        }
    }

    /**
     * 直播区域
     */
    private void showLivingFragment() {
        // Fills the FrameLayout container directly instead of using the pager, and repeats the
        // same reporting calls as initData.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        livingFragment = new DetailLivingPicFragment();
        Bundle args = new Bundle();
        args.putString("aid", seeLiving.fileId);
        args.putSerializable("seeLiving", seeLiving);
        extrasBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
        extrasBundle.putInt("sourceType", 1);
        extrasBundle.putInt("articleType", 6);
        extrasBundle.putString("topic", seeLiving.title);
        extrasBundle.putString("columnFullName", columnFullName);
        livingFragment.setArguments(args);
        // replace removes any fragment already in the container before adding this one under the
        // tag mLivingFragment.
        transaction.replace(R.id.see_list_item_detail_fragment_content, livingFragment, "mLivingFragment");
        transaction.commit();
        commitJifenUserBehavior(Integer.valueOf(seeLiving.fileId));
        markReadStatus(Integer.valueOf(seeLiving.fileId));
        NewsEventSender.getInstance().sendNewsEvent(""+seeLiving.fileId, "0", "0", "0", null);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        // A right swipe closes the screen exactly like the back button, following the same
        // isFromGeTui rule.
        if (isFromGeTui) {
            fromGetuiFinish();
        } else {
            finish();
        }
    }

    /**
     * These overrides are left empty: loading, error and network state changes produce no visible
     * reaction on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    ///分享
    public void shareShow() {
        // The link is the base URL, then /live_detail?newsid=, then fileId, then the suffix
        // _fcgxw. For example, base B and fileId 123 give B/live_detail?newsid=123_fcgxw.
        final String service = ServerConfig.getInstance().getBaseUrl();
        String appendURL = "/live_detail";
        String url = service + appendURL + "?newsid=" + seeLiving.fileId + "_fcgxw";
        //分享图片
        if(readApp.configBean.ShareSetting.isShowWxMinProgram){
            distroyWxBitmap(new EventMessages.ResultEvent2(false, ""));
            shareBitmap = Bitmap.createBitmap(getWindow().getDecorView().getRootView().getWidth(), getWindow().getDecorView().getRootView().getHeight(), Bitmap.Config.ARGB_8888);
            rootView = getWindow().getDecorView().getRootView();
            rootView.setDrawingCacheEnabled(true);
            rootView.buildDrawingCache();
            shareBitmap = rootView.getDrawingCache();
        }
        // The dialog is built only on the first share and reused after that, so the title, text,
        // image and URL it holds come from that first call. parentColumn is inherited, and -1 is
        // passed when it is null.
        if (shareAlertDialog == null) {
            shareAlertDialog = new NewShareAlertDialogRecyclerview(context, seeLiving.title, parentColumn != null ? parentColumn.columnId : -1, columnFullName, StringUtils.isEmpty(livingFragment.getContentText()) ? "" : livingFragment.getContentText(),
                    "0", "10", StringUtils.isEmpty(livingFragment.getTopImageUrl()) ?
                    "" : livingFragment.getTopImageUrl(),
                    url, "" + seeLiving.fileId, "" + seeLiving.linkID, null, null);
            shareAlertDialog.initShareDialog(this,false,2);
            shareAlertDialog.setReportTargetType("6");
            shareAlertDialog.removePosterRoute();
            shareAlertDialog.showDialog();
        } else {
            shareAlertDialog.showDialog();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(EventMessages.ResultEvent2 eventMessages) {
        if (eventMessages != null && rootView != null && shareBitmap != null) {
            rootView.destroyDrawingCache();
            rootView.setDrawingCacheEnabled(false);
            if (!shareBitmap.isRecycled()) {
                shareBitmap.recycle();
                shareBitmap = null;
            }
            if (!StringUtils.isEmpty(eventMessages.msg)) {
                ToastUtils.show(eventMessages.msg);
            }
        }
    }
    /**
     * 适配器
     */
    private class LivingPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Hands out the prebuilt fragments from fragmentList instead of creating new ones, so the
         * page count is always the list size, which is two here.
         */
        public LivingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }
}
