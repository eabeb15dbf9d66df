/*
 * Shows the detail page for one social post. It reads the post id and some flags from the launch
 * extras, then loads the post through a details presenter. The success callback stores the post in
 * dynamicBean, which drives the like icon, the comment-list fragment and later the share, comment
 * and like clicks. When the comment button sends the user to login or phone binding, pendingLogin
 * is set, and onResume reloads the post once LoginState reports a login. A successful like sets
 * praised, which the back key and closeActivity both check.
 */
package com.galvovex.fangcheng.socialHub;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.BackListener;
import cn.eltetor.CommentPresenter;
import cn.eltetor.LoginState;
import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.CommentBaseActivity;
import com.galvovex.fangcheng.bean.EventResponse;
import com.galvovex.fangcheng.comment.ui.SocialCommentListFragment;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.ReadStatusHelper;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.galvovex.fangcheng.newsdetail.model.PriseModel;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.socialHub.bean.DynamicSocialListBean;
import com.galvovex.fangcheng.socialHub.presenter.SocialConfigPresenterIml;
import com.galvovex.fangcheng.socialHub.presenter.SocialDetailsPresenterIml;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.ByteUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.greenrobot.eventbus.EventBus;

/**
 * @Path:com.galvovex.fangcheng.socialHub
 * @Description: 动态的详情
 *
 */
public class SocialDynamicActivity extends CommentBaseActivity implements XRecyclerView.LoadingListener {
    /**
     * Both share_tv and the toolbar's img_right_share lead to the same share branch in onClick.
     * The load callback hides both when the post's status is not "1".
     */
    @BindView(R.id.share_tv)
    ImageView share_tv;
    @BindView(R.id.comment_publish_layout1) RelativeLayout comment_publish_layout1;
    @BindView(R.id.dianzan_iv) ImageView dianzan_iv;


    /**
     * Holds the post id used for loading, the read-state check and like events. It comes from the
     * "id" extra, or from "aid" when "id" is empty. loadData parses it with Integer.valueOf, so a
     * non-numeric id there throws NumberFormatException.
     */
    private String newsId;
    /**
     * While true, the load callback stores the result but does not redraw the page. onRefresh
     * resets it to false before reloading.
     */
    private boolean refreshing = false;
    /**
     * Set only after the server accepts a like.
     */
    private boolean praised = false;
    /**
     * Read from the "isInput" extra. When true, every updateDetailView simulates a tap on the
     * comment bar, which opens the comment input right away.
     */
    private boolean autoFocusInput;
    /**
     * Set when a comment tap starts login or phone binding. onResume clears it and refreshes the
     * page once the user is logged in.
     */
    private boolean pendingLogin = false;
    private String prevFlag;//isPrev 标识，为空时上报阅读事件
    private View rootView;
    private String title;
    /**
     * Starts as the "header" extra. Each load result then replaces it, and that result may be
     * null.
     */
    private DynamicSocialListBean dynamicBean;


    /**
     * Reused if the fragment manager already holds a fragment in the container. Otherwise it is
     * created once the post is known.
     */
    SocialCommentListFragment commentFragment;
    private SocialDetailsPresenterIml detailsPresenter;
    private SocialConfigPresenterIml configPresenter;
    private  SocialHelper shareHelper;

    @Override
    protected int getContentLayoutId() {
        return R.layout.social_dynamic_activity_layout;
    }

    @Override
    protected int getOlderLayoutId() {
        return R.layout.social_dynamic_activity_layout_older;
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
    protected String getPageTitle2() {
        // Returns an empty string instead of null when no title is set.
        return !StringUtils.isEmpty(title) ? title : "";
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void parseArguments(Bundle extras) {
        if (extras != null) {
            title = extras.getString("title");
            // A missing "isPrev" key defaults to "". loadData treats that empty value as a normal
            // view and may report a read event.
            prevFlag = extras.getString("isPrev", "");
            title ="";
            dynamicBean =(DynamicSocialListBean) extras.getSerializable("header");

            newsId = extras.getString("id");
            if(StringUtils.isEmpty(newsId)){
                newsId = extras.getString("aid");
            }
            autoFocusInput = extras.getBoolean("isInput");
        }
    }

    @Override
    protected void initExtras(Bundle extras) {
        // These extras are replaced by the comment fragment's bundle once updateDetailView creates
        // the fragment.
        commitBundle = extras;
    }

    @Override
    protected void initViews() {
        applyStatusBarStyle();
        // Tints the share icon with the configured colour when enabled, otherwise with gray.
        // Color.parseColor throws IllegalArgumentException for an unparseable colour string.
        if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {
            img_right_share.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
        } else {
            img_right_share.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img), context.getResources().getColor(R.color.gray_888888)));

        }
        img_right_share.setVisibility(View.VISIBLE);

        // The toolbar back arrow goes through closeActivity, the same path the back key takes
        // after a like.
        setLeftBackListener(new BackListener() {
            @Override
            public void onBack() {
                closeActivity();
            }
        });
        loadData();
    }

    @Override
    protected void initData() {

    }

    private void loadData() {
        // The presenter is created once and reused on every refresh.
        if (detailsPresenter == null) {
            detailsPresenter = new SocialDetailsPresenterIml(context);
        }

        // Reports the read event at most once per post on this device. It checks ReadStatusHelper
        // first and marks the post read right after sending.
        if ("".equals(prevFlag)) {
            if (!ReadStatusHelper.isNewsRead(context, Integer.valueOf(newsId))) {
                NewsEventSender.getInstance().sendNewsEvent(newsId, "11", "0", "0", null);
                ReadStatusHelper.markNewsRead(context, Integer.valueOf(newsId));
            }
        }

        detailsPresenter.loadPostInfo(newsId,prevFlag, new RequestCallback<DynamicSocialListBean>() {
            @Override
            public void onSuccess(DynamicSocialListBean result) {
                dynamicBean = result;
                // dynamicBean was just set to result, so both branches reduce to one rule: redraw
                // when the result is non-null and no refresh flag is set.
                if(result!=null && !refreshing){
                    updateDetailView();
                } else if (! refreshing && dynamicBean != null) {
                    updateDetailView();
                }

                // Shows sharing only for posts whose status is "1". A null result also hides both
                // share buttons.
                if(dynamicBean!=null && dynamicBean.status.equals("1"))    {
                }else {
                    img_right_share.setVisibility(View.GONE);
                    share_tv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStart() { }

            @Override
            public void onFail(DynamicSocialListBean result) { }
        });
    }

    private void updateDetailView() {

        if (dynamicBean != null) {
            // For logged-out users, the like record saved locally by PriseModel decides whether
            // the post shows as liked.
            if (!LoginState.isLogin && PriseModel.getInstance().isPrised(dynamicBean.id)) {
                dynamicBean.isPraise = "1";
            }
        }

        if(dynamicBean!=null && "1".equals(dynamicBean.isPraise)){
            dianzan_iv.setImageDrawable(context.getResources().getDrawable(R.drawable.new_small_dianzan_sel_icon));
            dianzan_iv.setColorFilter(dialogColor);
        }

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // Looks up the existing fragment first, so reloads and activity recreation do not add a
        // second comment list. It is built only when absent and once the post is known.
        commentFragment = (SocialCommentListFragment) fragmentManager.findFragmentById(R.id.comment_fragment_container);
        if (commentFragment == null && dynamicBean != null) {
            commentFragment = new SocialCommentListFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isInput", false);
            bundle.putInt("newsid", Integer.valueOf(dynamicBean.id));
            bundle.putString("topic", dynamicBean.content);
            bundle.putInt("sourceType", 11);
            bundle.putString("articleType","23");
            bundle.putSerializable("header", dynamicBean);
            commentFragment.setArguments(bundle);
            // commitAllowingStateLoss lets the async load callback commit even after the activity
            // state is saved. The transaction may then be lost on restore.
            fragmentManager.beginTransaction().replace(R.id.comment_fragment_container, commentFragment).commitAllowingStateLoss();
            // From here on, commitBundle holds the fragment's arguments (post id, sourceType 11,
            // articleType "23") instead of the intent extras.
            commitCommentPresenterIml = new CommentPresenter(this, this);
            commitBundle = bundle;
        }
        // performClick goes through onClick's comment branch, including its login and
        // phone-binding checks.
        if (autoFocusInput) {
            comment_publish_layout1.performClick();
        }
        if (readApp.isDarkMode) {
            // The cast requires the comment bar's background to be a GradientDrawable. In dark
            // mode it is recoloured with the dark card colour.
            GradientDrawable drawable = (GradientDrawable) comment_publish_layout1.getBackground();
            drawable.setColor(getResources().getColor(R.color.card_bg_color_dark));
        }
    }

    @OnClick({R.id.dianzan_iv,R.id.share_tv, R.id.comment_publish_layout1, R.id.img_right_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_right_share:
            case R.id.share_tv:
                if (shareHelper == null) {
                    shareHelper = new SocialHelper();
                }

                // Builds the share data. The topic is the post text and the title is the author's
                // nickname plus a suffix. The image is the first picture when attachmentType is
                // "1", otherwise the video cover, and stays "" if neither exists.
                String topic = dynamicBean!=null? dynamicBean.content :"";
                String title =dynamicBean!=null? dynamicBean.userInfo.nickName+"的动态":"";
                String img ="";
                if(dynamicBean!=null && dynamicBean.status.equals("1")){
                    if(dynamicBean!=null && dynamicBean.attachements!=null && (dynamicBean.attachements.images!=null|| dynamicBean.attachements.videoInfo!=null)){
                        if(dynamicBean.attachmentType.equals("1")) {
                            if(dynamicBean.attachements.images!=null && dynamicBean.attachements.images.size()>0){ img = dynamicBean.attachements.images.get(0).url;}
                        }else{
                            if(dynamicBean.attachements.videoInfo!=null) {img = dynamicBean.attachements.videoInfo.cover;}
                        }
                    }

                    shareHelper.sharePostDetail(context,title,img,newsId,"",topic);
                }else{
                    ToastUtils.show("未通过审核的动态不能分享");
                }
                break;
            case R.id.comment_publish_layout1:
                // The comment action runs only when ByteUtils.isIntervalElapsed() returns true.
                if (ByteUtils.isIntervalElapsed()) {
                    // A logged-out user, when guest commenting is off in config, is sent to
                    // one-key login. pendingLogin is set so the page reloads after returning.
                    if (!LoginState.isLogin && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                        pendingLogin = true;
                        OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(SocialDynamicActivity.this, context, null);
                    } else {
                        //手机绑定
                        Bundle BingmobileBundle = new Bundle();
                        // A logged-in account with uType above 0 and no mobile number must bind a
                        // phone first, if config requires it. Otherwise the comment dialog opens.
                        if (getAccountInfo() != null && getAccountInfo().getuType() > 0
                                && StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                            BingmobileBundle.putBoolean("isBingPhone", true);
                            BingmobileBundle.putBoolean("isChangePhone", false);
                            OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(SocialDynamicActivity.this, context, BingmobileBundle, true);
                            pendingLogin = true;
                        } else {
                            showCommentComit(false);
                            if (mMyBottomSheetDialog != null) {
                                mMyBottomSheetDialog.showDialog();
                            }
                        }
                    }
                }
                break;
            case R.id.dianzan_iv:
                if(dynamicBean!=null) {
                    // A like is sent only if the post is not already marked liked, so a second tap
                    // only shows a toast.
                    if(!"1".equals(dynamicBean.isPraise)){
                        NewsEventSender.getInstance().sendNewsEvent(newsId, "11", "2", "0", new RequestCallback<EventResponse>() {
                            @Override
                            public void onSuccess(EventResponse result) {
                                if (result != null) {
                                    // Runs only on a non-null response. It updates the icon, marks
                                    // the bean liked, and broadcasts the post id over EventBus. It
                                    // also saves the like locally so later loads show it while
                                    // logged out. Failures change nothing.
                                    praised = true;
                                    dianzan_iv.setColorFilter(ReaderApplication.getInstace().dialogColor);
                                    ToastUtils.show("点赞成功");
                                    dynamicBean.isPraise = "1";
                                    dianzan_iv.setImageDrawable(context.getResources().getDrawable(R.drawable.new_small_dianzan_sel_icon));
                                    EventBus.getDefault().post(new EventMessages.ItemIdEvent(dynamicBean.id));
                                    PriseModel.getInstance().savePrise(context, dynamicBean.id);
                                }
                            }

                            @Override
                            public void onFail(EventResponse result) {

                            }

                            @Override
                            public void onStart() {

                            }
                        });
                    }else{
                        ToastUtils.show("您已经赞过了");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // Called directly and from onResume after login. It clears refreshing so the reload
        // redraws the page.
        refreshing = false;
        loadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After a like, the back key goes through closeActivity. In every other case the base
        // class handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK && praised) {
            closeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private void closeActivity() {
        if (praised) {
            finish();
        } else {
            SocialDynamicActivity.this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pendingLogin is consumed only once login has actually happened. Returning still logged
        // out keeps it set for the next resume.
        if (pendingLogin && LoginState.isLogin) {
            pendingLogin = false;
            onRefresh();
        }
    }

}
