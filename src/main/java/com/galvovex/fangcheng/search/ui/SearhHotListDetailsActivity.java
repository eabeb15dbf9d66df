/*
 * Shows one ranked list passed in through the launching intent's extras: hot search words, topics,
 * or articles, chosen by the int "hotOrTopicDetails". parseArguments stores the type and the
 * matching list, and initViews uses both to pick the adapter, the header image and the padding.
 * Tapping a hot word sends it back to the caller as the "keyword" result and closes the screen.
 * Tapping an article opens it through initLinkTyIntent and keeps its title, which the back button
 * or back key later returns as the result. No click handler is set on topic items here.
 */
package com.galvovex.fangcheng.search.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.eltetor.GrayscaleUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.audio.bean.AudioArticleBean;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.search.adapter.AudioRankAdapter;
import com.galvovex.fangcheng.search.adapter.SearchHotAdapter;
import com.galvovex.fangcheng.search.bean.SearchHotBean;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class SearhHotListDetailsActivity extends BaseActivity {

    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;
    @BindView(R.id.hot_recyclerview)
    RecyclerView hot_recyclerview;
    /**
     * Values other than 0 and 3 fall into the topic branch in both parseArguments and initViews.
     */
    private int hotOrTopicType = 0;//0是热搜详情页，1是专题详情页，3是文章榜单详情页
    private String title;
    private ArrayList<SearchHotBean.WordListBean> wordList;
    private ArrayList<SearchHotBean.TopicListBean> topicList;
    private ArrayList<AudioArticleBean> articleList;
    private SearchHotAdapter hotAdapter;
    private AudioRankAdapter articleAdapter;
    /**
     * Casts the application context, so the app class must implement ThemeData or this field's
     * initialisation throws ClassCastException.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    @BindView(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;
    @BindView(R.id.header_bg)
    ImageView header_bg;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.center_bg)
    ImageView center_bg;

    /**
     * Title of the last article tapped; when it is not blank, leaving the screen returns it as the
     * "keyword" result.
     */
    private String keyword;

    @Override
    protected String getPageTitle2() {
        return title;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.search_hot_list_details_layout;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected void parseArguments(Bundle extras) {
        // Any failure is printed and swallowed; with null extras, getInt throws first, leaving the
        // type 0 and every list null.
        try {
            hotOrTopicType = extras.getInt("hotOrTopicDetails", 0);
            title = extras.getString("title");
            // Only the list for the chosen type is filled; the other two stay null.
            if (hotOrTopicType == 0) {
                wordList = (ArrayList<SearchHotBean.WordListBean>) extras.getSerializable("list");
            } else if (hotOrTopicType == 3) {
                articleList = (ArrayList<AudioArticleBean>) extras.getSerializable("list");
            } else {
                topicList = (ArrayList<SearchHotBean.TopicListBean>) extras.getSerializable("list");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews() {

        ScreenUtils.setTransparentStatusBar(this);

        toorbar_back_lay.setVisibility(View.GONE);

        if(hotOrTopicType!=3) {
            // For word and topic lists, light mode pulls the list up under the header by a 15 dp
            // negative top padding, roughly -30 px at density 2, and dark mode uses 0; the bottom
            // padding is 10 dp in both.
            hot_recyclerview.setPadding(0, -DensityUtils.dp2px(context, readApp.isDarkMode ? 0.0F : 15.0F), 0, DensityUtils.dp2px(context, 10.0F));
        }

        hot_recyclerview.setVisibility(View.VISIBLE);
        hot_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        if (hotOrTopicType == 3) {
            articleAdapter = new AudioRankAdapter(articleList, context,readApp.isOneKeyGray, true);
            hot_recyclerview.setAdapter(articleAdapter);
            articleAdapter.setItemClickListener(new AudioRankAdapter.OnAudioItemClickListener() {
                @Override
                public void onItemClick(int position, AudioArticleBean bean, boolean clickLike) {
                    // Opens the tapped article first; the title is stored only afterwards, for the
                    // result handed back when this screen closes.
                    searchHintDetail("", bean);
                    keyword = bean.getTitle();
                }
            });
            // The article list swaps in its own header image, hides the centre image and tints the
            // back arrow white.
            header_bg.setImageDrawable(getResources().getDrawable(R.drawable.search_ranking_article_bg));
            center_bg.setVisibility(View.GONE);
            back.setColorFilter(Color.parseColor("#FFFFFF"));
        } else {
            if (hotOrTopicType == 0) {
                hotAdapter = new SearchHotAdapter(wordList, this, true, themeData.themeGray==1);
                hotAdapter.setOnHotWordClickListener(new SearchHotAdapter.OnHotWordClickListener() {
                    @Override
                    public void onWordClick(int position, SearchHotBean.WordListBean wordListBean, boolean isClickLike) {
                        // Hands the tapped word back to the caller in the result extras and closes
                        // this screen at once.
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("keyword", wordListBean.getTitle());
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            } else {
                center_bg.setImageDrawable(getResources().getDrawable(R.drawable.search_ranking_topic_bg));
                // The topic list shows its own centre image; its adapter gets no click listener
                // here.
                hotAdapter = new SearchHotAdapter(topicList, this, themeData.isOneKeyGray);
            }
            hot_recyclerview.setAdapter(hotAdapter);
        }

        // In one-key gray mode, both header images are turned gray regardless of list type.
        if (themeData.isOneKeyGray) {
            GrayscaleUtils.setGray(header_bg);
            GrayscaleUtils.setGray(center_bg);
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // A result is set only after an article tap; otherwise the activity finishes with
                // Android's default cancelled result.
                if(!StringUtils.isBlank(keyword)) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("keyword", keyword);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                }

                finish();
                // Reports the click to Sensors Data analytics after finish has been requested.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
    @Override
    protected int getDarkThemeId() {
        return R.style.LivingThemeDark;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.LivingTheme;
    }

    /**
     * Nothing to load, since every list arrives through the extras.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: with a stored keyword it goes through the back button
        // so that the result gets set, otherwise through onBackPressed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if(!StringUtils.isBlank(keyword)) {
                back.performClick();
            }else {
                onBackPressed();// 返回键
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the bundle for initLinkTyIntent from the tapped article. id and aid default to the
     * file ID; types 3 and 6 switch id to the link ID, and type 20 uses the link ID for both. With
     * linkID 55 and fileID 7, type 20 gives id "55" and aid "55", while type 3 gives id "55" and
     * aid "7".
     */
    public void searchHintDetail(String searchWord, AudioArticleBean clickHintDetailBean) {
        Bundle bundle = new Bundle();
        // Concatenating with an empty string turns the type into text, for example 220 into "220",
        // so every branch below compares strings.
        String articleType = clickHintDetailBean.getArticleType()+"";

        if("220".equalsIgnoreCase(articleType)) {
            bundle.putString("colLifeBg", "");
            bundle.putString("countClick", clickHintDetailBean.getCountClick()+"");
            bundle.putString("description",clickHintDetailBean.getPraiseDescription());
            bundle.putString("total",clickHintDetailBean.getTotal());
        }else if("221".equalsIgnoreCase(articleType)) {
            bundle.putString("pic", clickHintDetailBean.getPic1());
            bundle.putString("editor", clickHintDetailBean.getEditor());
            bundle.putString("reporter",clickHintDetailBean.getReporter());
            bundle.putString("audioTime",clickHintDetailBean.getAudioTime());
        }
        String aidStr = clickHintDetailBean.getFileID()+"";
        String idStr = clickHintDetailBean.getFileID()+"";

        if ("3".equals(articleType)) {
            idStr  = clickHintDetailBean.getLinkID()+"";
            aidStr = clickHintDetailBean.getFileID()+"";
        }else if ("6".equals(articleType)) {
            idStr  = clickHintDetailBean.getLinkID()+"";
            aidStr = clickHintDetailBean.getFileID()+"";
        }else if ("20".equals(articleType)) {
            idStr  = clickHintDetailBean.getLinkID()+"";
            aidStr = clickHintDetailBean.getLinkID()+"";
        }

        bundle.putString("id",idStr);
        bundle.putString("aid",aidStr);
        bundle.putString("ty", articleType);
        bundle.putString("ti", clickHintDetailBean.getTitle());
        // link and inviteCode are always empty, and topicDetailType is always "1" for rank-list
        // clicks.
        bundle.putString("link", "");
        bundle.putString("inviteCode", "");
        bundle.putString("topicDetailType", "1");

        initLinkTyIntent(bundle);
    }
}
