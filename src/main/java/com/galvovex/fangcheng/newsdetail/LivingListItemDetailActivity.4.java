package com.galvovex.fangcheng.newsdetail;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import cn.eltetor.DetailCallback;
import cn.eltetor.LivingView;
import com.bravizo.model.tipsview.TipsView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.CommentBaseActivity;
import com.galvovex.fangcheng.newsdetail.adapter.ChannelAdapter;
import com.galvovex.fangcheng.newsdetail.adapter.ChannelBottomAdapter;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.AppUtils2;
import com.galvovex.fangcheng.view.RatioFrameLayout;

// Switches the live page between full-screen and normal layouts: resizes the player, channel lists
// and bottom area, and toggles the views around them.
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener ,DetailCallback, LivingView {


    private int currentLineIndex;

    int lineCount;
    private int discussClosed;
    boolean bottomLayoutMode = true;//默认横向滚动模式
    ChannelAdapter channelAdapter;
    ChannelBottomAdapter channelBottomAdapter;
    RecyclerView secondaryRecyclerView;

    @BindView(R.id.see_list_item_detail_tv_pay)
    TextView seeListItemDetailTvPay;

    @BindView(R.id.v_living_content)
    View vLivingContent;

    @BindView(R.id.see_list_item_detail_header)
    RelativeLayout seeListItemDetailHeader;

    @BindView(R.id.see_list_item_detail_footer)
    LinearLayout seeListItemDetailFooter;

    @BindView(R.id.player_parent_layout)
    RelativeLayout player_parent_layout;

    @BindView(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;


    @BindView(R.id.see_list_item_detail_lay)
    LinearLayout see_list_item_detail_lay;


    @BindView(R.id.fl_viewpager_detail_fragment_content)
    FrameLayout flViewpagerDetailFragmentContent;
    @BindView(R.id.layout_des)
    LinearLayout layout_des;

    @BindView(R.id.layout_living_content)
    public LinearLayout layoutLivingContent;

    @BindView(R.id.rl_live_top_info)
    RelativeLayout rlLiveTopInfo;

    @BindView(R.id.alivc_title_back_small)
    ImageView alivc_title_back_small;
    @BindView(R.id.alivc_error_back_small)
    ImageView alivc_error_back_small;

    AliyunVodPlayerView playerView;

    @BindView(R.id.live_bottom_ll)
    LinearLayout liveBottomLL;

    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    @BindView(R.id.bottom_img_layout)
    LinearLayout bottomImgLayout;

    boolean isFullScreen = false;

    boolean channelKeepVisible = false;
    /**
     * Applies full-screen (isfull true) or normal layout. Does nothing in picture-in-picture mode,
     * so isFullScreen keeps its old value there.
     */
    private void updateFullScreenLayout(boolean isfull) {


        if(isPIP()){
            return ;
        }

        isFullScreen = isfull ;
        int screenWidth = 0, screenHeight = 0;
        if (isfull) {
            alivc_title_back_small.setVisibility(View.VISIBLE);
            if (playerView != null)
                playerView.tipsView.setIsFull(true);
            screenWidth = DensityUtils.getScreenWidth(context);
            screenHeight = DensityUtils.getScreenHeight(context);

            //更新人气距离顶部高度
            ViewGroup.MarginLayoutParams menuLayoutParams = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
            menuLayoutParams.topMargin = DensityUtils.getScreenWidth(context)*(screenWidth/screenHeight);
            liveBottomLL.setLayoutParams(menuLayoutParams);
            if (!readApp.isDarkMode) {
                liveBottomLL.setBackgroundColor(Color.BLACK);
            }

            if(bottomLayoutMode){
                if(liveBottomLL!=null){
                    // A view can only be added to one parent, so it is detached from liveBottomLL
                    // before bottomImgLayout.addView; otherwise addView throws
                    // IllegalStateException.
                    liveBottomLL.removeView(secondaryRecyclerView);
                }
                if(bottomImgLayout!=null){
                    bottomImgLayout.addView(secondaryRecyclerView);
                }
                secondaryRecyclerView.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams recMarginParam = (ViewGroup.MarginLayoutParams) secondaryRecyclerView.getLayoutParams();
                recMarginParam.leftMargin = DensityUtils.dip2px(context, 60);
                channelBottomAdapter.setItemMargin(DensityUtils.dip2px(context, 40));
                secondaryRecyclerView.setLayoutParams(recMarginParam);
                if(channelBottomAdapter != null){
                    channelBottomAdapter.setFullScreen(true);
                }

                channelBottomAdapter.notifyDataSetChanged();

                if (playerView!=null)
                    playerView.getmControlView().updateFullScreen(true);
            }else {//单竖排直播
                if (channelRecyclerView != null) {
                    int textHeight = DensityUtils.getScreenHeight(context);
                    ViewGroup.LayoutParams layoutParams = channelRecyclerView.getLayoutParams();
                    // In full screen the single vertical channel list fills the screen height
                    // minus 60dp.
                    layoutParams.height = textHeight - DensityUtils.dip2px(context, 60);
                    channelRecyclerView.setLayoutParams(layoutParams);
                }
                // The list is hidden in full screen unless channelKeepVisible is set.
                if(!channelKeepVisible){
                    channelRecyclerView.setVisibility(View.GONE);
                }

                if(channelAdapter != null){
                    channelAdapter.setFullScreen(true);
                }
                if (playerView!=null)
                    playerView.getmControlView().updateFullScreen(true);

            }
        } else {//竖屏
            alivc_error_back_small.setVisibility(View.GONE);
            alivc_title_back_small.setVisibility(View.GONE);
            if (playerView != null) {
                TipsView tipsView = playerView.tipsView;
                if (tipsView != null) {
                    tipsView.setIsFull(false);
                }
            }
            screenWidth = DensityUtils.getScreenWidth(context);
            screenHeight = DensityUtils.getScreenHeight(context);

            //更新人气距离顶部高度
            ViewGroup.MarginLayoutParams menuLayoutParams = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
            // Integer division happens before the multiply: a width of 1080 gives 1080/16 = 67,
            // then 67*9 = 603 px, not 607.5.
            menuLayoutParams.topMargin = DensityUtils.getScreenWidth(context)/16*9;
            liveBottomLL.setLayoutParams(menuLayoutParams);
            if (!readApp.isDarkMode) {
                liveBottomLL.setBackgroundColor(Color.WHITE);
            }
            if(bottomLayoutMode){
                if(bottomImgLayout!=null){
                    // Clears the full-screen container first, which detaches secondaryRecyclerView
                    // so it can be added back to liveBottomLL.
                    bottomImgLayout.removeAllViews();
                }
                if(liveBottomLL!=null){
                    // Only a RecyclerView at index 0 is removed, so re-adding
                    // secondaryRecyclerView at index 0 does not leave two copies and keeps it
                    // above the other children.
                    View view = liveBottomLL.getChildAt(0);
                    if (view!=null&&view instanceof  RecyclerView){
                        liveBottomLL.removeViewAt(0);
                    }
                    liveBottomLL.addView(secondaryRecyclerView,0);
                }
                ViewGroup.MarginLayoutParams recMarginParam = (ViewGroup.MarginLayoutParams) secondaryRecyclerView.getLayoutParams();
                recMarginParam.leftMargin = DensityUtils.dip2px(context, 10);
                secondaryRecyclerView.setLayoutParams(recMarginParam);
                channelBottomAdapter.setItemMargin(DensityUtils.dip2px(context, 10));
                secondaryRecyclerView.setVisibility(View.VISIBLE);
                channelBottomAdapter.notifyDataSetChanged();
                if(channelBottomAdapter != null){
                    channelBottomAdapter.setFullScreen(false);
                }
                if (playerView!=null&&playerView.getmControlView()!=null)
                    playerView.getmControlView().updateFullScreen(false);
            }else {
                if(channelAdapter != null){
                    channelAdapter.setFullScreen(false);
                }
                if (playerView!=null&&playerView.getmControlView()!=null)
                    playerView.getmControlView().updateFullScreen(false);
                channelRecyclerView.setVisibility(View.VISIBLE);
            }
            if (channelRecyclerView!=null){
                ViewGroup.LayoutParams layoutParams = channelRecyclerView.getLayoutParams();
                // Same 16:9 player height minus 90dp; at width 1080 and density 3 that is 603 -
                // 270 = 333 px.
                layoutParams.height = DensityUtils.getScreenWidth(context) / 16 * 9 - DensityUtils.dip2px(context, 90);
                channelRecyclerView.setLayoutParams(layoutParams);
            }
        }
       // The player parent is reset to match_parent by wrap_content in both modes, so its size
       // follows ratio_framelayout.
       RelativeLayout.LayoutParams origLayoutParams = (RelativeLayout.LayoutParams) player_parent_layout.getLayoutParams();
        origLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        origLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        player_parent_layout.setLayoutParams(origLayoutParams);
        // Header, footer, window flags and the player's screen mode are only changed when a player
        // view exists.
        if (playerView != null) {
            //隐藏topview底部
            seeListItemDetailFooter.setVisibility(isfull ? View.GONE : View.VISIBLE);
            //隐藏和显示头部
            seeListItemDetailHeader.setVisibility(isfull ? View.GONE : View.VISIBLE);
            vLivingContent.setVisibility(isfull ? View.GONE : View.VISIBLE);
            rlLiveTopInfo.setVisibility(isfull ? View.GONE : View.VISIBLE);
            // The description layout is hidden in both modes.
            layout_des.setVisibility(View.GONE);
            flViewpagerDetailFragmentContent.setVisibility(isfull ? View.GONE : View.VISIBLE);

            // Colours are only forced outside dark mode; the player background is black in both
            // modes.
            if (!readApp.isDarkMode) {
                layoutLivingContent.setBackgroundColor((isfull? Color.BLACK:Color.WHITE));
                see_list_item_detail_lay.setBackgroundColor((isfull? Color.BLACK:Color.WHITE));
                player_parent_layout.setBackgroundColor(Color.BLACK);
            }

            if (isfull) {//横屏
                // The pay label is only toggled when currentLineIndex is 1.
                if (currentLineIndex == 1
                        && seeListItemDetailTvPay.getVisibility() == View.VISIBLE) {
                    seeListItemDetailTvPay.setVisibility(View.GONE);
                }
                int videoHeight = readApp.screenHeight;
                int videoWidth = readApp.screenWidth;
                // Height over width, for example 2340 / 1080 ≈ 2.17.
                float ration = (float) videoHeight / videoWidth;

                ratio_framelayout.applyRatio(ration, videoHeight);
                ViewGroup.LayoutParams layoutParams = ratio_framelayout.getLayoutParams();
                // The frame takes readApp.screenWidth as its height and readApp.screenHeight as
                // its width, the reverse of the values used for the ratio above.
                layoutParams.height = readApp.screenWidth;
                layoutParams.width = readApp.screenHeight;
                ratio_framelayout.setLayoutParams(layoutParams);

                // Full screen needs both the window flag and hidden system UI; the normal branch
                // undoes both.
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                ScreenUtils.hideSystemUI(getWindow().getDecorView());

            } else {//竖屏
                if (currentLineIndex == 1
                        && seeListItemDetailTvPay.getVisibility() == View.GONE) {
                    seeListItemDetailTvPay.setVisibility(View.VISIBLE);
                }
                // 1.778 is about 16/9; the screen width is passed in dp here, converted with
                // px2dip.
                ratio_framelayout.applyRatio(1.778f, DensityUtils.px2dip(LivingListItemDetailActivity.this,
                        readApp.screenWidth));
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Returns the player to Small mode before its screen mode is refreshed below.
                playerView.switchScreenMode(AliyunScreenMode.Small, false);

                AppUtils2.setSystemBarsVisible(this, true);
                ScreenUtils.showSystemUI(this);
            }
            playerView.refreshScreenMode();
        }

        // Runs after the visibility toggles above, so the footer stays hidden in both modes
        // whenever discussClosed is 1 and lineCount is 1.
        if (discussClosed == 1 && lineCount == 1) {// 是否开启评论
            seeListItemDetailFooter.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getPageTitle2() {
        return getResources().getString(R.string.special_living);
    }

}
