/*
 * Shows a user's profile page: a blurred cover header, avatar, name, activity counts, a follow or
 * edit-profile button, and two tabs that switch between a posts list and a creations list.
 * initViews sizes the header for the transparent status bar and calls loadUserInfo. The success
 * callback of loadUserInfo fills accountInfo, relateType and isSelf, picks the first tab and sets
 * the button state. Click handlers and onResume rely on those fields being set. Both tab fragments
 * are created on first use, then hidden and shown inside frame_layout so each one keeps its state.
 */
package com.galvovex.fangcheng.socialHub;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.GrayscaleUtils;
import cn.eltetor.LoginState;
import cn.eltetor.RequestCallback;
import cn.eltetor.SignUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.ShareDialogFunctionBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.UserInfoManager;
import com.galvovex.fangcheng.creation.fragment.CreationListFragment;
import com.galvovex.fangcheng.memberCenter.beans.AccountBaseInfo;
import com.galvovex.fangcheng.memberCenter.ui.PersonalInfoActivity;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.socialHub.presenter.SocialConfigPresenterIml;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.widget.BlurTransformation;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;

import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.util.HashMap;

/**
 * Every clickable view is wired through one ButterKnife handler, and the layout differs by theme
 * and by older-layout mode.
 */
public class SocialUserActivity extends BaseActivity {

    private String originUid;//当前作者ID
    private int listType;//列表类型
    @BindView(R.id.top_layout)
    public RelativeLayout top_layout;
    @BindView(R.id.top_bg_img)
    public ImageView top_bg_img;
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.share)
    public ImageView share;
    @BindView(R.id.user_layout)
    public RelativeLayout user_layout;
    @BindView(R.id.block_iv)
    public ImageView block_iv;
    @BindView(R.id.header_img)
    public ImageView header_img;
    @BindView(R.id.user_name)
    public TextView user_name;
    @BindView(R.id.dynamic_count)
    public TextView dynamic_count;
    @BindView(R.id.fans_layout)
    public LinearLayout fans_layout;
    @BindView(R.id.fans_count)
    public TextView fans_count;
    @BindView(R.id.follow_layout)
    public LinearLayout follow_layout;
    @BindView(R.id.follow_count)
    public TextView follow_count;
    @BindView(R.id.creation_count)
    public TextView creation_count;
    @BindView(R.id.edit_layout)
    public RelativeLayout edit_layout;
    @BindView(R.id.edit_tv)
    public TextView edit_tv;

    @BindView(R.id.block_layout)
    public RelativeLayout block_layout;

    @BindView(R.id.my_list_error_layout)
    public LinearLayout my_list_error_layout;
    @BindView(R.id.block_tv)
    public TextView block_tv;
    @BindView(R.id.my_list_error_icon)
    public ImageView my_list_error_icon;
    @BindView(R.id.my_list_error_tv)
    public TextView my_list_error_tv;
    @BindView(R.id.dynamic_layout)
    public LinearLayout dynamic_layout;
    @BindView(R.id.dynamic_line)
    public View dynamic_line;
    @BindView(R.id.creation_layout)
    public LinearLayout creation_layout;
    @BindView(R.id.creation_line)
    public View creation_line;
    @BindView(R.id.frame_layout)
    public FrameLayout frame_layout;
    private boolean isSelf = false;//是否是当前用户
    private SocialConfigPresenterIml presenter;
    private String relateType;//关注关系
    private boolean mutualFollow;//是否是互相关注
    @BindView(R.id.auditing_head_icon)
    public View auditing_head_icon;

    @BindView(R.id.name_right_tag)
    public ImageView name_right_tag;

    @BindView(R.id.right_layout)
    public LinearLayout right_layout;

    @BindView(R.id.parent_layout)
    public LinearLayout parent_layout;

    /**
     * Answers whether originUid is the logged-in user and supplies that user's uid for the profile
     * and follow requests; it is created in initViews before any request is sent.
     */
    private SocialHelper socialHubHelper;
    /**
     * Holds the profile from the last successful load and stays null until then, so the share and
     * follow actions do nothing or show a toast while it is missing.
     */
    private AccountBaseInfo accountInfo;
    private SocialHubListFragment socialHubFragment;//动态列表
    private CreationListFragment creationFragment;// 作品列表
    /**
     * Lets onResume skip the first resume, because initViews has already started a load at that
     * point.
     */
    private boolean isFirstResume = true;


    @Override
    protected int getContentLayoutId() {
        return R.layout.social_user_activity_layout;
    }

    @Override
    protected int getOlderLayoutId() {
        return R.layout.social_user_activity_layout_older;
    }

    /**
     * Filled from "autoCheckToIndex" and 0 when that extra is absent; any value other than 1 opens
     * the creations tab, unless the config hides creations.
     */
    private int autoCheckIndex;//默认显示的tab，1为动态列表

    @Override
    protected void parseArguments(Bundle bundle) {
        // A null bundle leaves originUid null and both ints at 0, so the page then loads with a
        // null uid.
        if (bundle != null) {
            originUid = bundle.getString("originUid");
            listType = bundle.getInt("listType");
            autoCheckIndex = bundle.getInt("autoCheckToIndex", 0);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        ScreenUtils.setTransparentStatusBar(this);
        if (readApp.isDarkMode) {
            parent_layout.setBackgroundColor(context.getResources().getColor(R.color.item_bg_color_dark));
        }

        ViewGroup.LayoutParams layoutParams = top_layout.getLayoutParams();
        // The header is made taller by exactly the status bar height, because the transparent
        // status bar lets content draw underneath it; with 140dp at density 3 and a 72px bar this
        // gives 420 + 72 = 492px.
        layoutParams.height = DensityUtils.dp2px(context, 140.0F) + readApp.staBarHeight;
        top_layout.setLayoutParams(layoutParams);

        ViewGroup.MarginLayoutParams user_layout_params = (ViewGroup.MarginLayoutParams) back.getLayoutParams();
        // The back button, share button and user block are pushed down by the same status bar
        // height so they stay below the system icons.
        user_layout_params.topMargin = readApp.staBarHeight;
        back.setLayoutParams(user_layout_params);

        ViewGroup.MarginLayoutParams share_layout_params = (ViewGroup.MarginLayoutParams) share.getLayoutParams();
        share_layout_params.topMargin = readApp.staBarHeight;
        share.setLayoutParams(share_layout_params);

        ViewGroup.MarginLayoutParams user_layout_relative = (ViewGroup.MarginLayoutParams) user_layout.getLayoutParams();
        user_layout_relative.topMargin = readApp.staBarHeight;
        user_layout.setLayoutParams(user_layout_relative);

        top_layout.setBackgroundColor(dialogColor);
        socialHubHelper = new SocialHelper();

        // In gray mode both tab underlines take dialogColor here; selectTab later sets the
        // selected line to that colour as well.
        if (readApp.isOneKeyGray) {
            creation_line.setBackgroundColor(dialogColor);
            dynamic_line.setBackgroundColor(dialogColor);
        }
        // This is the first profile load; onResume does not load again on the first resume.
        loadUserInfo();
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only on later resumes, for example when returning from the edit-profile screen or
        // from a follow list.
        if (!isFirstResume) {
            if (getAccountInfo() != null) {
                // For the user's own page, the header is refreshed from the locally held account
                // info rather than by a network call, so edits show up immediately.
                if (socialHubHelper.isCurrentUser(originUid)) {//进行数据的刷新
                    String cover = getAccountInfo().getUserCover();
                    String username = getAccountInfo().getNickName();
                    String icon = getAccountInfo().getFaceUrl();
                    if (!StringUtils.isEmpty(icon)) {
                        Glide.with(context)
                                .load(icon)
                                .error(getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .placeholder(getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .into(header_img);
                    }
                    user_name.setText(username);
                    loadTopBackground(cover);
                } else if (needReload) {
                    needReload = false;
                    loadUserInfo();
                }

            }
        }
        isFirstResume = false;
    }

    /**
     * Cleared on first use in onResume and never set again, so at most one extra reload happens.
     */
    private boolean needReload = true;// 是否需要重新加载数据

    private void loadUserInfo() {
        // The request carries both the viewer's uid and the profile uid, and the response includes
        // the relation between them (relateType and blockType).
        UserInfoManager.getInstance().fetchUserInfo(socialHubHelper.getCurrentUid(), originUid, new RequestCallback<AccountBaseInfo>() {
            @Override
            public void onFail(AccountBaseInfo result) {
                // A failed load is shown as a cancelled account: the name, button, lists and
                // right-side counts are hidden, share becomes invisible, and the error layout
                // appears.
                edit_tv.setVisibility(View.GONE);
                user_name.setVisibility(View.GONE);
                frame_layout.setVisibility(View.GONE);
                right_layout.setVisibility(View.INVISIBLE);
                my_list_error_layout.setVisibility(View.VISIBLE);
                share.setVisibility(View.INVISIBLE);
                my_list_error_icon.setImageDrawable(getResources().getDrawable(R.drawable.user_signout_icon));
                my_list_error_tv.setText("用户已注销");
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(AccountBaseInfo result) {
                accountInfo = result;
                // The tab is chosen only when a profile came back; a null result still runs the
                // code below, which reads result directly.
                if (accountInfo != null) {
                    loadTopBackground(accountInfo.getUserCover());
                    //判断是否能够展示作品入口
                    if (readApp.configresponse != null && readApp.configresponse.userContribute == 0) {
                        creation_layout.setVisibility(View.GONE);
                        selectTab(dynamic_count, dynamic_line);
                        showSocialHubTab();
                    } else {
                        if (autoCheckIndex == 1) {
                            showSocialHubTab();
                            selectTab(dynamic_count, dynamic_line);
                        } else {
                            showCreationTab();
                            selectTab(creation_count, creation_line);
                        }
                    }
                }

                // On the user's own page the button becomes "编辑资料" in style 1, and audit markers
                // appear next to the avatar and name while those are under review.
                if (socialHubHelper.isCurrentUser(originUid)) {
                    if (LoginState.getInstance().isFaceAuditing) {
                        auditing_head_icon.setVisibility(View.VISIBLE);
                    }
                    if (LoginState.getInstance().isNickNameAuditing) {
                        name_right_tag.setVisibility(View.VISIBLE);
                    }
                    isSelf = true;
                    edit_tv.setText("编辑资料");
                    updateFollowButton(1);
                } else {
                    relateType = result.getRelateType();
                    // A relation of "2" or "3" is remembered as mutual, so a later follow from
                    // state "2" ends up as "3".
                    mutualFollow = "2".equals(relateType) || "3".equals(relateType);
                    // Codes "3" and "1" are shown as followed with the outline style 1, while "2"
                    // and "0" are shown as "关注" with style 2; any other code leaves the button
                    // text unchanged.
                    if ("3".equals(relateType)) {//互相关注
                        edit_tv.setText("已关注");
                        updateFollowButton(1);
                    } else if ("2".equals(relateType) || "0".equals(relateType)) {
                        edit_tv.setText("关注");
                        updateFollowButton(2);
                    } else if ("1".equals(relateType)) {
                        edit_tv.setText("已关注");
                        updateFollowButton(1);
                    }

                    String blockType = result.getBlockType();
                    if (readApp.isOneKeyGray) {
                        GrayscaleUtils.setGray(block_iv);
                    }
                    // Block types "1" and "2" hide share and the follow button and show a block
                    // notice; the empty click listener makes the notice take clicks without doing
                    // anything.
                    if ("1".equals(blockType)) {
                        share.setVisibility(View.INVISIBLE);
                        edit_layout.setVisibility(View.GONE);
                        block_layout.setVisibility(View.VISIBLE);
                        block_tv.setText("用户已经被拉黑，不能查看他的主页");
                        block_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    } else if ("2".equals(blockType)) {
                        share.setVisibility(View.INVISIBLE);
                        edit_layout.setVisibility(View.GONE);
                        block_layout.setVisibility(View.VISIBLE);
                        block_tv.setText("您已被拉黑，不能查看他的主页");
                        block_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                }

                String username = result.getNickName();
                user_name.setText(username);
                AccountBaseInfo.relateTotalNumBean relateTotalNumBean = result.getRelateTotalNum();
                // Each count string is parsed as a float and passed to StringUtils.formatCount,
                // then a Chinese label is appended, for example the fans count followed by "粉丝".
                if (relateTotalNumBean != null) {
                    float dynamic_number = Float.valueOf(relateTotalNumBean.postNum).floatValue();
                    float fans_number = Float.valueOf(relateTotalNumBean.fansNum).floatValue();
                    float follow_number = Float.valueOf(relateTotalNumBean.followNum).floatValue();
                    float creation_number = Float.valueOf(relateTotalNumBean.contributeNum).floatValue();
                    String dynamicStr = StringUtils.formatCount(dynamic_number);
                    String fansStr = StringUtils.formatCount(fans_number);
                    String followStr = StringUtils.formatCount(follow_number);
                    String creationStr = StringUtils.formatCount(creation_number);
                    dynamic_count.setText(dynamicStr + "动态");
                    fans_count.setText(fansStr + "粉丝");
                    follow_count.setText(followStr + "关注");
                    creation_count.setText(creationStr + "创作");
                }

                String icon = result.getFaceUrl();
                if (!StringUtils.isEmpty(icon)) {
                    Glide.with(context)
                            .load(icon)
                            .error(getResources().getDrawable(R.drawable.sub_normal_icon11))
                            .placeholder(getResources().getDrawable(R.drawable.sub_normal_icon11))
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(header_img);
                }
                // Gray mode is applied after the Glide request is set up, so it also covers the
                // avatar image once it loads.
                if (readApp.isOneKeyGray) {
                    GrayscaleUtils.setGray(header_img);
                }
            }
        });
    }


    @OnClick({R.id.back, R.id.share, R.id.dynamic_layout, R.id.fans_layout, R.id.follow_layout, R.id.creation_layout, R.id.edit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                // Sharing needs a loaded profile; without one the click is ignored.
                if (accountInfo != null)
                    try {
                        HashMap<String, String> paramMap = ApiUrls.buildCommonParams();
                        // The link token is the request's sid and the profile uid joined by an
                        // underscore, encrypted with SignUtil and then URL-encoded so it can sit
                        // in a path segment.
                        String encodeStr = SignUtil.encrypt("YOUR_ENCRYPTION_KEY", paramMap.get("sid") + "_" + accountInfo.getUid());
                        encodeStr = URLEncoder.encode(encodeStr);
                        String apiAddress = "https://h5.portal.example/api/";
                        // The page host is the API address with its trailing "api/" removed, and
                        // the link becomes host + "userHomePage/" + sid + "/" + token.
                        String domainPrefix = apiAddress.replace("api/", "");
                        String msg_url = domainPrefix + "userHomePage/" + paramMap.get("sid") + "/" + encodeStr;
                        NewShareAlertDialogRecyclerview newShareAlertDialogRecyclerview = new NewShareAlertDialogRecyclerview(context, accountInfo.getNickName() + "的个人主页", 0, "", "      ", "11", "11", accountInfo.getFaceUrl(), msg_url, accountInfo.getUid() + "", accountInfo.getUid() + "", null, null);
                        newShareAlertDialogRecyclerview.setToUid(accountInfo.getUid() + "");
                        newShareAlertDialogRecyclerview.initShareDialog(this, true, 10);
                        newShareAlertDialogRecyclerview.removePosterRoute();
                        // The user's own page has no report entry; for anyone else the report
                        // target is originUid with type "0", and a "拉黑" (block) entry is inserted
                        // at position 2.
                        if (socialHubHelper.isCurrentUser(originUid)) {
                            newShareAlertDialogRecyclerview.removeReportFunction();
                        } else {
                            newShareAlertDialogRecyclerview.setReportTargetType("0");
                            newShareAlertDialogRecyclerview.setCustomReportTarget(originUid);
                            newShareAlertDialogRecyclerview.addShareFunction(new ShareDialogFunctionBean(R.drawable.block_user_icon, "拉黑", "拉黑"), 2);
                        }
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }
                break;
            case R.id.fans_layout:
                // The fans and follow lists open only on the user's own page; on other profiles
                // these taps do nothing.
                if (socialHubHelper.isCurrentUser(originUid)) {
                    Intent intent_fans = new Intent(context, MoreSocialActivity.class);
                    intent_fans.putExtra("title", "粉丝");
                    intent_fans.putExtra("listDataType", "fans");
                    startActivity(intent_fans);
                }
                break;
            case R.id.follow_layout:
                if (socialHubHelper.isCurrentUser(originUid)) {
                    Intent intent_follow = new Intent(context, FollowViewPagerListActivity.class);
                    intent_follow.putExtra("isMyFollow", 1);
                    intent_follow.putExtra("ReporterPageType", 1);
                    startActivity(intent_follow);
                }
                break;
            case R.id.creation_layout:
                selectTab(creation_count, creation_line);
                showCreationTab();
                break;
            case R.id.dynamic_layout:
                selectTab(dynamic_count, dynamic_line);
                showSocialHubTab();
                break;
            case R.id.edit_tv:
                if (isSelf) {//编辑资料
                    Intent intent = new Intent();
                    intent.setClass(context, PersonalInfoActivity.class);
                    startActivity(intent);
                } else {//关注
                    // A logged-out viewer is sent to one-key login and the follow request is not
                    // sent.
                    if (!LoginState.isLogin) {
                        new OneKeyLoginHelper(this, context, null);
                        return;
                    }
                    // The presenter is created on the first follow tap and reused after that.
                    if (presenter == null) {
                        presenter = new SocialConfigPresenterIml(context);
                    }

                    // Relations "3" and "1" mean the viewer already follows this user, so the tap
                    // unfollows; "0", "2" or any other code sends a follow.
                    String followType = "3".equals(relateType) || "1".equals(relateType) ? "unfollow" : "follow";
                    if (accountInfo != null) {
                        presenter.followUser(socialHubHelper.getCurrentUid(), accountInfo.getUid() + "", followType, new RequestCallback<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String status) {
                                // After a follow, the new relation is "3" when the user already
                                // followed back (the old relation was "3" or mutualFollow was set)
                                // and "1" otherwise; for example, "2" followed becomes "3", and
                                // "0" followed becomes "1". Any other status resets the relation
                                // to "0".
                                if ("follow".equals(status)) {//关注
                                    relateType = "3".equals(relateType) || mutualFollow ? "3" : "1";
                                } else {
                                    relateType = "0";
                                }

                                //展示关注的状态
                                if ("3".equals(relateType)) {//互相关注
                                    edit_tv.setText("互相关注");
                                    updateFollowButton(1);
                                } else if ("2".equals(relateType) || "0".equals(relateType)) {
                                    edit_tv.setText("关注");
                                    updateFollowButton(2);
                                } else if ("1".equals(relateType)) {
                                    edit_tv.setText("已关注");
                                    updateFollowButton(1);
                                }
                            }

                            @Override
                            public void onFail(String string) {
                            }
                        });

                    } else {
                        com.hjq.toast.ToastUtils.show("设置失败，请检查登录状态");
                    }

                }
                break;

        }
    }

    //创建取消关注的素材
    private void updateFollowButton(int relateType) {
        int whiteColor = Color.WHITE;
        if (readApp.isDarkMode) {
            whiteColor = getResources().getColor(R.color.white_dark);
        } else {
            whiteColor = Color.WHITE;
        }
        // The icon is shrunk by 7dp in both width and height, using its own minimum size as the
        // starting point.
        Drawable leftDrawable = getResources().getDrawable(R.drawable.custom_column);
        int delWidth = DensityUtils.dp2px(context, 7.0F);
        // setCompoundDrawables only shows a drawable whose bounds are set, which is why the bounds
        // are set here first.
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth() - delWidth, leftDrawable.getMinimumHeight() - delWidth);

        if (relateType == 0) {
            edit_tv.setCompoundDrawables(leftDrawable, null, null, null);
            // Styles 0 and 1 build the rounded 20dp background with false as the third argument
            // and use white text.
            GradientDrawable btnDrawable = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 20), whiteColor,
                    false, DensityUtils.dp2px(context, 1.0F));
            edit_layout.setBackground(btnDrawable);
            edit_tv.setTextColor(whiteColor);
        } else if (relateType == 1) {
            edit_tv.setCompoundDrawables(null, null, null, null);
            GradientDrawable btnDrawable = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 20), whiteColor,
                    false, DensityUtils.dp2px(context, 1.0F));
            edit_layout.setBackground(btnDrawable);
            edit_tv.setTextColor(whiteColor);
        } else {
            //关注状态展示
            leftDrawable.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
            edit_tv.setCompoundDrawables(leftDrawable, null, null, null);
            GradientDrawable btnDrawable = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 20), whiteColor,
                    true, DensityUtils.dp2px(context, 1.0F));
            edit_layout.setBackground(btnDrawable);
            edit_tv.setTextColor(dialogColor);
        }

    }

    @Override
    protected String getPageTitle2() {
        return "";
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    private void loadTopBackground(String coverUrl) {
        // An empty cover URL clears the header image, so a cover from an earlier load does not
        // stay on screen.
        if (!StringUtils.isEmpty(coverUrl)) {
            Glide.with(context)
                    .load(coverUrl)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(ReaderApplication.getInstace(),
                            0, 10, 3))).into(top_bg_img);
            if (readApp.isOneKeyGray) {
                GrayscaleUtils.setGray(top_bg_img);
            }
        } else {
            top_bg_img.setImageDrawable(null);
        }
    }

    /***
     * 展示动态列表
     */
    private void showSocialHubTab() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The creations fragment is hidden rather than removed, so it keeps its state when the
        // user switches back.
        if (creationFragment != null) {
            transaction.hide(creationFragment);
        }
        if (socialHubFragment != null) {
            transaction.show(socialHubFragment);
        } else {
            // The posts fragment is created only once, with the profile uid, a user-detail flag
            // and the listType from the intent.
            socialHubFragment = new SocialHubListFragment();
            Bundle args = new Bundle();
            args.putString("originUid", originUid);
            args.putBoolean("isUserDetai", true);
            args.putInt("listType", listType);
            socialHubFragment.setArguments(args);

            transaction.add(R.id.frame_layout, socialHubFragment);
        }
        // commitAllowingStateLoss lets the switch go through even if it runs from the network
        // callback after the activity state has been saved.
        transaction.commitAllowingStateLoss();
        // The 20dp top padding is used only when the posts fragment reports that its data has
        // loaded; the creations tab always clears the padding.
        frame_layout.setPadding(0,socialHubFragment.hasLoadedData?DensityUtils.dp2px(context,20.0F):0,0,0);

    }

    //展示作品列表
    private void showCreationTab() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (socialHubFragment != null) {
            transaction.hide(socialHubFragment);
        }
        if (creationFragment != null) {
            transaction.show(creationFragment);
        } else {
            creationFragment = new CreationListFragment();
            Bundle args = new Bundle();
            args.putString("originUid", originUid);
            args.putString("page_type", "0");
            // The subscription list is turned on only when all of these hold: config subscription
            // is enabled, the account has a subscription object, the viewer is logged in, and that
            // subscription's status is 1.
            boolean isSubList = readApp.configresponse != null && readApp.configresponse.getUserSubscribeEnable() == 1 && getAccountInfo() != null && getAccountInfo().getUserSubscribe() != null&&LoginState.isLogin&& getAccountInfo().getUserSubscribe().status == 1;
            args.putBoolean("isSubList", isSubList);

            //自己的创作列表记录
            args.putString("status", StringUtils.isBlank(originUid) ? "-1" : "1");
            creationFragment.setArguments(args);
            transaction.add(R.id.frame_layout, creationFragment);
        }
        transaction.commitAllowingStateLoss();
        frame_layout.setPadding(0, 0, 0, 0);
    }

    /**
     * Both tabs are first reset to the normal title colour with hidden underlines, then only the
     * chosen tab gets dialogColor and a visible line, so exactly one tab stays highlighted.
     */
    private void selectTab(TextView selectView, View lineView) {
        int textColor = getResources().getColor(readApp.isDarkMode ? R.color.title_text_color_dark : R.color.title_text_color_light);
        creation_count.setTextColor(textColor);
        dynamic_count.setTextColor(textColor);
        creation_line.setVisibility(View.INVISIBLE);
        dynamic_line.setVisibility(View.INVISIBLE);
        lineView.setVisibility(View.VISIBLE);
        selectView.setTextColor(dialogColor);
        lineView.setBackgroundColor(dialogColor);
    }
}
