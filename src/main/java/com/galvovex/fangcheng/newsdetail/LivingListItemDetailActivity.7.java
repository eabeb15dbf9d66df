package com.galvovex.fangcheng.newsdetail;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import cn.eltetor.DetailArticleView;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.LivingView;
import androidx.annotation.NonNull;
import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.CommentBaseActivity;
import com.galvovex.fangcheng.newsdetail.fragments.IntroductionFragment;
import com.galvovex.fangcheng.pay.PayCommentBean;
import java.util.HashMap;

/**
 * @Description 直播栏目详情
 */
public class LivingListItemDetailActivity extends CommentBaseActivity
        implements View.OnClickListener, ViewPager.i, DetailArticleView, LivingView {

    @BindView(R.id.see_list_item_detail_comment)
    TextView seeListItemDetailComment;
    @BindView(R.id.viewpager_detail_fragment_content)
    ViewPager viewpagerDetailFragmentContent;
    private int discussClosed;
    @BindView(R.id.see_list_item_detail_footer)
    LinearLayout seeListItemDetailFooter;
    @BindView(R.id.see_list_item_detail_share)
    ImageView seeListItemDetailShare;
    private int closeTheStory;
    private String shareContent2;
    int lineCount;
    @BindView(R.id.see_list_item_detail_lay_user)
    LinearLayout seeListItemDetailLayUser;
    @BindView(R.id.see_list_item_detail_iv_user)
    ImageView seeListItemDetailIvUser;
    @BindView(R.id.img_refresh_bg)
    ImageView imgRefreshBg;
    private LivingPagerAdapter pagerAdapter;
    IntroductionFragment introductionFragment;
    private String abstractText = "";
    private String faceUrl = "";

    private int liveShowOrder = 0;

    @Override
    public void getArticle(@NonNull HashMap returnArticleMap) {
        if (returnArticleMap.get("shareClosed") != null) {
            // lineCount holds the shareClosed flag, and 1 hides the share button. Absent keys keep
            // their earlier values, and text that is not an integer makes Integer.valueOf throw.
            lineCount = Integer.valueOf(returnArticleMap.get("shareClosed").toString());
        }
        if (returnArticleMap.get("liveShowOrder") != null) {
            liveShowOrder = Integer.valueOf(returnArticleMap.get("liveShowOrder").toString());
        }
        if (returnArticleMap.get("closeTheStory") != null) {
            closeTheStory = Integer.valueOf(returnArticleMap.get("closeTheStory").toString());
        }
        if (returnArticleMap.get("discussClosed") != null) {
            discussClosed = Integer.valueOf(returnArticleMap.get("discussClosed").toString());
        }
        if (returnArticleMap.get("sharePic") != null) {
            shareContent2 = returnArticleMap.get("sharePic").toString();
        }
        // This only ever hides the button, so a later call with 0 does not show it again.
        if (lineCount == 1) {
            seeListItemDetailShare.setVisibility(View.GONE);
        }

        // A global comment shutdown overrides the article's own flag, and it must be applied
        // before the footer check below so that check sees it.
        if (checkCloseAllComment()) {
            discussClosed = 1;
        }
        // INVISIBLE keeps the comment box's space in the footer, unlike GONE.
        seeListItemDetailComment.setVisibility(discussClosed == 1 ? View.INVISIBLE : View.VISIBLE);
        if (readApp.isDarkMode) {
            ((GradientDrawable) seeListItemDetailComment.getBackground()).setColor(getResources().getColor(R.color.card_bg_color_dark));
        }
        // 评论和分享都关闭时隐藏底栏
        if (discussClosed == 1 && lineCount == 1) {
            // The footer is hidden only when both the comment flag and the share flag are 1.
            seeListItemDetailFooter.setVisibility(View.GONE);
        }

        // The adapter is built once on the first article. Later calls only refresh it, and the
        // page limit of 2 keeps two pages alive on each side.
        if (pagerAdapter == null) {
            viewpagerDetailFragmentContent.setOffscreenPageLimit(2);
            viewpagerDetailFragmentContent.c(this);
            pagerAdapter = new LivingPagerAdapter(getSupportFragmentManager());
            viewpagerDetailFragmentContent.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        // This is skipped while the introduction page has not been created yet.
        if (introductionFragment != null) {
            introductionFragment.loadArticleHtml(abstractText);
        }

    }

    /**
     * The avatar row shows only for a non-null, successful response with at least one entry, and
     * it uses the first entry's face.
     */
    @Override
    public void getArticalPayUserListView(PayCommentBean returnArticleMap) {
        if (returnArticleMap != null) {
            if (returnArticleMap.getList() != null && returnArticleMap.getList().size() > 0 && returnArticleMap.isSuccess()) {
                seeListItemDetailLayUser.setVisibility(View.VISIBLE);
                faceUrl = returnArticleMap.getList().get(0).getFaceUrl();
                Glide.with(context).load(faceUrl).i().w0(R.drawable.sub_normal_icon11).q(com.bumptech.glide.load.engine.h.a).into(seeListItemDetailIvUser);
                if (themeData.themeGray == 1) {
                    GrayscaleUtils.setGray(imgRefreshBg);
                }
            } else {
                seeListItemDetailLayUser.setVisibility(View.GONE);
            }
        } else {
            seeListItemDetailLayUser.setVisibility(View.GONE);
        }
    }

    /**
     * The pages come straight from fragmentList, so the count and positions follow that list.
     */
    private class LivingPagerAdapter extends FragmentStatePagerAdapter {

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
