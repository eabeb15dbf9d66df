/*
 * Shows how one item of personal data is collected, such as the avatar, phone number, nickname,
 * sex, address, location or pictures and videos. The item is chosen by the type key and title sent
 * by the list page. During initViews it reads the current account and picks the item's current
 * value and its purpose and scenario texts. It then writes them into the bound views and sets the
 * page title. Nothing is filled in when no account is available.
 */
package com.galvovex.fangcheng.memberCenter.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;

public class PersonPrivacyDetailActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.src)
    ImageView src;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.goal_content)
    TextView goal_content;
    @BindView(R.id.goal_scene)
    TextView goal_scene;
    /**
     * One of "header", "phone", "nickname", "sex", "address", "location" or "pic_video"; it
     * selects the branch in bindPrivacyInfo.
     */
    private String type;
    private String itemTitle;

    @Override
    protected void parseArguments(Bundle bundle) {
        // When an extra is missing, both fall back to the avatar item.
        type = bundle.getString("type", "header"); // 头像
        itemTitle = bundle.getString("title", "头像"); // 头像
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.person_privacy_detail_activity_layout;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getPageTitle2() {
        return "";
    }

    @Override
    protected void initViews() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        applyStatusBarStyle();

        // Depends on type and itemTitle already being set by parseArguments and on the views
        // already being bound.
        bindPrivacyInfo();

    }

    private void bindPrivacyInfo(){
        // For example, itemTitle "手机号" gives "「手机号」收集情况".
        String title = "「"+itemTitle+"」收集情况";
        // Branches that do not assign a text keep these defaults: nickname keeps the default
        // scenario, while sex and address keep both default goal texts.
        String content = "";
        String goal_content = "用户自行完善设置";
        String goal_scene = "修改个人资料时";

        Account ac = getAccountInfo();
        // With no account, nothing below runs, and the page keeps the title and texts that come
        // from the layout.
        if (ac != null){
            switch (type){
                case "header": // 头像
                    content = "";
                    this.src.setVisibility(View.VISIBLE);
                    this.content.setVisibility(View.GONE);
                    // The avatar is shown as an image loaded with Glide, and the text view is
                    // hidden. Because content stays empty, the hidden view still gets "未设置" as its
                    // text.
                    Glide.with(context).load(ac.getFaceUrl()).into(this.src);
                    goal_content = "用于完成应用注册及互动内容显示等功能";
                    goal_scene = "修改个人资料时";
                    break;
                case "phone": // 手机号
                    this.src.setVisibility(View.GONE);
                    this.content.setVisibility(View.VISIBLE);
                    // The phone number is shown masked, never in full.
                    content = StringUtils.maskMobile(ac.getMobile());
                    goal_content = "用于完成应用注册";
                    goal_scene = "修改应用绑定关系等安全设置时";
                    break;
                case "nickname": // 昵称
                    this.src.setVisibility(View.GONE);
                    this.content.setVisibility(View.VISIBLE);
                    content = ac.getNickName();
                    goal_content = "用于完成应用注册及互动内容显示等功能";
                    break;
                case "sex": // 性别
                    this.src.setVisibility(View.GONE);
                    this.content.setVisibility(View.VISIBLE);
                    // A code of 0 gives an empty value, which becomes "未设置" below. A code of 1
                    // gives "男". Any other value, 2 or -1 included, gives "女".
                    switch (ac.getSex()){
                        case 0:
                            content = "";
                            break;
                        case 1:
                            content = "男";
                            break;
                        default:
                            content = "女";
                            break;
                    }
                    break;
                case "address": // 地址
                    this.src.setVisibility(View.GONE);
                    this.content.setVisibility(View.VISIBLE);
                    content = ac.getAddress();
                    break;
                case "location": // 位置
                    this.src.setVisibility(View.GONE);
                    this.content.setVisibility(View.VISIBLE);
                    content = "获取你的授权后，在你主动使用本地定位栏目、地方栏目、运动中心扫码打卡功能时，应用会收集你的位置作为信息的一部分";
                    goal_content = "为用户提供基于位置信息的功能或服务";
                    goal_scene = "使用本地定位栏目、地方栏目、运动中心扫码打卡功能时";
                    break;
                case "pic_video": // 图片和视频
                    this.src.setVisibility(View.GONE);
                    this.content.setVisibility(View.VISIBLE);
                    content = "获取你的授权后，在你主动使用社圈、报料、话题等功能发送图片和视频时，应用会收集你的图片和视频作为信息的一部分";
                    goal_content = "丰富用户的体验，如在社圈、报料、话题中发布图片及视频";
                    goal_scene = "使用社圈、报料、话题功能时";
                    break;
                // An unknown type leaves the visibility of the image and text as set in the
                // layout, and it blanks both goal texts.
                default:
                    goal_content = "";
                    goal_scene = "";
                    break;
            }

            // An empty value, such as an unset nickname or a sex code of 0, is shown as "未设置"
            // instead of a blank line.
            if (StringUtils.isEmpty(content)) content = "未设置";

            // The built title goes to the page title through setTitle; the bound title TextView is
            // not written here.
            setTitle(title);
            this.content.setText(content);
            this.goal_content.setText(goal_content);
            this.goal_scene.setText(goal_scene);
        }
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * This page makes no network calls, so connectivity changes are ignored.
     */
    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    protected int getLightThemeId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeDark;
    }
}
