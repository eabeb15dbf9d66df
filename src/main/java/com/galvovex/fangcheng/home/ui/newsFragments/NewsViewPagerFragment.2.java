package com.galvovex.fangcheng.home.ui.newsFragments;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.eltetor.ColumnListView;
import cn.eltetor.NetworkListener;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsPageListener;

import com.dm.mdstream.utils.StreamPageUtils;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.activites.ActivitesViewPagerFragment;
import com.galvovex.fangcheng.activites.ui.SportDetailFragment;
import com.galvovex.fangcheng.adv.bean.ColumenAdvBean;
import com.galvovex.fangcheng.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.galvovex.fangcheng.askbarPlus.ui.AskBarPlusDetailFragment;
import com.galvovex.fangcheng.audio.ui.AudioListFragment;
import com.galvovex.fangcheng.baoliao.ui.BaoliaoListFragment;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.bean.ExchangeColumnBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.bookcase.ui.HomeServiceBookCaseFragment;
import com.galvovex.fangcheng.creation.fragment.CreationListFragment;
import com.galvovex.fangcheng.digital.epaper.ui.EpaperFragment;
import com.galvovex.fangcheng.digital.epaper.ui.EpaperFragment2;
import com.galvovex.fangcheng.flyCard.FlyCardPlayerHelper;
import com.galvovex.fangcheng.home.ui.BlankFragment;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.home.ui.HomeBaoliaoFragment;
import com.galvovex.fangcheng.home.ui.HomeScoreMallFragment;
import com.galvovex.fangcheng.home.ui.HomeWebViewFragment;
import com.galvovex.fangcheng.home.ui.XiaoETongWebViewFragment;
import com.galvovex.fangcheng.home.ui.adapter.ColumnAboveAdapter;
import com.galvovex.fangcheng.home.ui.political.HomePoliticalTabFragment;
import com.galvovex.fangcheng.home.ui.UserCenterFragment;
import com.galvovex.fangcheng.home.ui.service.HomeServiceFragment;
import com.galvovex.fangcheng.home.ui.service.ServiceCategoryFragment;
import com.galvovex.fangcheng.home.ui.UserCenterNewFragment;
import com.galvovex.fangcheng.home.ui.trade.TradeViewPagerFragment;
import com.galvovex.fangcheng.newsdetail.fragments.NewSpecialColumnFragemnt;
import com.galvovex.fangcheng.political.ui.AskPoliticalListFragment;
import com.galvovex.fangcheng.political.ui.AskPoliticalParentFragment;
import com.galvovex.fangcheng.smallVideo.fragment.SmallVideoFragment;
import com.galvovex.fangcheng.socialHub.SocialHubPagerFragment;
import com.galvovex.fangcheng.subscribe.ui.SubscribeFragment;
import com.galvovex.fangcheng.topicPlus.fragment.TopicDiscussDetailFragment;
import com.galvovex.fangcheng.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.galvovex.fangcheng.topicPlus.ui.TopicPlusColumnListFragment;
import com.galvovex.fangcheng.tvcast.ui.TvCastBannerFragment;
import com.galvovex.fangcheng.tvcast.ui.TvCastParentFragment;
import com.galvovex.fangcheng.tvcast.ui.TvCastVideoDetailsFragment;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.videoPlayer.ui.VideoPlayerHelper;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.galvovex.fangcheng.widget.TwoLineColumnRecyclerView;
import java.util.ArrayList;
import org.json.JSONObject;

/**
 * Home tab page with one child fragment per column. createFragments picks each child from the
 * column's columnStyle, keyword and linkUrl, and fills that child's arguments Bundle.
 */
public class NewsViewPagerFragment extends HomeTabFragment implements
        NewsPageListener,
        ViewPager.i,
        ColumnAboveAdapter.ColumnClickListener,
        ColumnListView,
        NetworkListener {
    /**
     * Static, so every instance shares it for the life of the process. The first 新闻-type or 本地
     * list column built anywhere consumes it, and every later one, in this or any other instance,
     * gets searchbar false.
     */
    private static boolean columnsLoaded = false;
    private String currentColumnIdText;
    int currentIndex8;
    ColumenAdvBean.ListBean advBean;
    private NewColumn currentColumn3;

    /**
     * After createFragments this holds the default column's index if one was found. Otherwise it
     * holds the index of the last column examined.
     */
    public int previousPosition;
    /**
     * Sent to children as "paentcolumnID" in string form, so an unset id arrives as "0".
     */
    public int columnId = 0;
    private String parentColumnName = "";
    private int currentPosition = 0;
    /**
     * Set once a default column is found and never cleared in createFragments. A later call
     * therefore keeps the first default and does not search again.
     */
    private boolean hasDefaultPosition = false;
    public int defaultSwitchIndex = 0;
    /**
     * Passed as is to 本地 columns as "childColumn". It stays an empty Column unless something
     * assigns it.
     */
    private Column childColumn = new Column();
    /**
     * Set by 社圈, 活动 and 电视/广播 columns and never reset in createFragments.
     */
    private boolean hasScrollFragment = false;
    /**
     * 自定义栏目名称
     */
    public String customColumnName = "";

    FrameLayout frameLayout;
    LinearLayout bottomLayout, bottomLayout2;
    Toolbar toolbar;
    View emptyView,bottomView,loadingView;

    /**
     * 根据栏目样式创建对应的fragment
     *
     * @param columns
     * @return
     */
    private ArrayList<Fragment> createFragments(ArrayList<NewColumn> columns) {
        // Besides returning the list, this updates the default-position fields, the static
        // columnsLoaded flag, application.followBannerScrollIndex and the activity's top image
        // alpha. For topicColumn links it also rewrites the keyword of the caller's column object.
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Returns before detachChildFragments, so existing children stay attached when this
        // fragment is detached or has no context.
        if (isDetached() || context == null) {
            return new ArrayList<>();
        }

        // Null or empty input also leaves the current children attached and returns an empty list.
        if (columns == null || columns.size() <= 0) {
            return fragments;
        }
        detachChildFragments();

        for (int i = 0, len = columns.size(); i < len; i++) {
            NewColumn column = columns.get(i);

            // The edit entry gets no fragment. Every index put into the bundles below is the
            // position in columns, so it matches the returned list only when no skipped entry
            // comes before it. A null columnName throws here.
            if (column.columnName.equals(TwoLineColumnRecyclerView.columnEditName)) {
                continue;
            }
            // The size counts skipped entries too, so one real column plus the edit entry does not
            // set customColumnName.
            if (columns.size() == 1) {
                customColumnName = column.columnName;
            }

            //取默认的栏目位置
            if (!hasDefaultPosition) {
                // Runs for every column until a default is found. previousPosition therefore ends
                // at the default index, or at the last index checked when none is flagged.
                previousPosition = i;
                // Only defaultSwitchPostion 1 marks a default. A fly-card style is passed over
                // even when flagged, and a later flagged column can then win.
                if (column.defaultSwitchPostion == 1) {
                    /*设置默认打开的栏目*/
                    if (!FlyCardPlayerHelper.isFlyCardStyle(column.columnStyle)) {
                        currentPosition = i;
                        hasDefaultPosition = true;
                        defaultSwitchIndex = i;
                    }
                }
            }

            /*第一个栏目不是带置顶的新闻或新闻icon时，显示顶部主色背景*/
            if (i == 0 && currentIndex8 == 0) {
                // The top image is set opaque unless the first column is 新闻 with topCount above 0,
                // or is 新闻icon. Top style 3, or a top image that has not loaded, leaves the alpha
                // alone.
                if (!((column.topCount > 0 && "新闻".equalsIgnoreCase(column.columnStyle)) || "新闻icon".equalsIgnoreCase(column.columnStyle))) {
                    if (activity instanceof HomeActivityNew) {
                        int top_style_type = application.configBean.TopNewSetting.top_style_type;
                        boolean topBgLoaded = ((HomeActivityNew) activity).TopBgisLoadSuccess;
                        if (top_style_type != 3 && topBgLoaded) {
                            ((HomeActivityNew) activity).setTopRedImgAlpha(1f, true);
                        }
                    }
                }
            }

            Bundle bundle = new Bundle();
            // Both keys hold the source position i.
            bundle.putInt("currentViewpagerIndex", i);
            bundle.putInt("fragmentIndex", i);
            Fragment fragment = null;
            int enableTransactionColumn = 0;
            try {
                // Any parse failure leaves enableTransactionColumn at 0. optInt also yields 0 for
                // a non-numeric tradeColumn, so only an explicit 1 enables the trade page.
                if (!StringUtils.isNull(column.keyword)) {
                    JSONObject keywordObject = new JSONObject(column.keyword);
                    if (keywordObject.has("tradeColumn")) {
                        //交易中心栏目 0不是 1是
                        enableTransactionColumn = keywordObject.optInt("tradeColumn");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //交易中心 1
            String columnStyle = column.columnStyle;
            // Checked before columnStyle, so a trade column overrides whatever style it declares.
            // It needs both the config switch and tradeColumn 1.
            if (application.configBean.FenceSetting.jrnshSetting.open_jrnsh_config && enableTransactionColumn == 1) {
                fragment = new TradeViewPagerFragment();
                bundle.putInt("currentIndex", i);
                bundle.putInt("thisParentColumnId", columnId); //父栏目id
                bundle.putSerializable("column", column); //子栏目
                fragment.setArguments(bundle);
                // currentColumn3 ends as the last trade, news-type or 本地 column in the list, since
                // each of those branches overwrites it.
                currentColumn3 = column;
            } else {

                if ("会员投稿".equalsIgnoreCase(columnStyle)) {
                    fragment = new CreationListFragment();
                    bundle.putString("page_type", "2");
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("cid", column.columnID);
                    bundle.putSerializable("NewColumn", column);
                    fragment.setArguments(bundle);
                } else if ("社圈".equalsIgnoreCase(columnStyle)) {
                    // Most branches repeat this condition. The constructor that takes the toolbar,
                    // bottom layouts and loading, bottom and empty views is used only when
                    // scrolling is on, currentIndex8 is 0 and isShowToolsBarHeader is "1".
                    // Otherwise the no-argument constructor is used. A null isShowToolsBarHeader
                    // throws once the first two parts hold.
                    if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new SocialHubPagerFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                    } else {
                        fragment = new SocialHubPagerFragment();
                    }
                    bundle.putBoolean("isFloatAdv", advBean == null);
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", column.columnID);
                    bundle.putSerializable("column", column);
                    bundle.putString("theParentColumnName", column.columnName);
                    bundle.putString("isShowIcon", currentColumnIdText);
                    if (getActivity() instanceof HomeActivityNew) {
                        bundle.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                    }
                    bundle.putBoolean("isNewsViewPager", true);
                    fragment.setArguments(bundle);
                    hasScrollFragment = true;
                } else if ("活动".equalsIgnoreCase(columnStyle)) {
                    if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new ActivitesViewPagerFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                    } else {
                        fragment = new ActivitesViewPagerFragment();
                    }
                    bundle.putBoolean("isFloatAdv", advBean == null);
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", column.columnID);
                    bundle.putSerializable("column", column);
                    bundle.putString("theParentColumnName", column.columnName);
                    bundle.putString("activites_ismine", "0");
                    bundle.putString("isShowIcon", currentColumnIdText);
                    if (getActivity() instanceof HomeActivityNew) {
                        bundle.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                    }
                    bundle.putBoolean("isNewsViewPager", true);
                    fragment.setArguments(bundle);
                    hasScrollFragment = true;
                } else if ("音频".equalsIgnoreCase(columnStyle)) {
                    if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new AudioListFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                    } else {
                        fragment = new AudioListFragment();
                    }
                    bundle.putBoolean("isFloatAdv", advBean == null);
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putString("columnID", column.columnID + "");
                    bundle.putSerializable("column", column);
                    bundle.putString("paentcolumnID", columnId + "");
                    fragment.setArguments(bundle);

                } else if ("电视".equalsIgnoreCase(columnStyle) || "广播".equalsIgnoreCase(columnStyle)) {
                    // Show style 3 uses the banner page. That page always takes the no-argument
                    // constructor and also gets its own position and the activity's current index.
                    if (column.columnShowStyle == 3) {
                        fragment = new TvCastBannerFragment();
                        bundle.putInt("currentIndexFragment", i); //fragment在上层viewpager中的条目位置
                        if (getActivity() instanceof HomeActivityNew) {
                            bundle.putInt("currentIndexActivity", ((HomeActivityNew) getActivity()).currentIndex); //上层viewpager的currentItem
                        }
                    } else {
                        if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new TvCastParentFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                        } else {
                            fragment = new TvCastParentFragment();
                        }
                    }
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", column.columnID);
                    bundle.putString("theParentColumnName", column.columnName);
                    bundle.putString("isShowIcon", currentColumnIdText);
                    if (getActivity() instanceof HomeActivityNew) {
                        bundle.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                    }
                    bundle.putBoolean("isNewsViewPager", true);
                    bundle.putSerializable("column", column);
                    fragment.setArguments(bundle);
                    hasScrollFragment = true;
                } else if ("新闻".equalsIgnoreCase(columnStyle) || "新闻icon".equalsIgnoreCase(columnStyle) || "推荐".equalsIgnoreCase(columnStyle)) {
                    // Any failure parsing keyword leaves isWenzheng false, and the column is built
                    // as a news list. This includes a missing keyword or a non-integer wenzheng.
                    boolean isWenzheng = false;
                    try {
                        String keyword = column.keyword;
                        JSONObject jsonObject = new JSONObject(keyword);
                        if (jsonObject.has("wenzheng")) {
                            int wz = jsonObject.getInt("wenzheng");
                            if (wz == 1) {
                                isWenzheng = true;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    if (isWenzheng) {
                        if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new AskPoliticalParentFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                        } else {
                            fragment = new AskPoliticalParentFragment();
                        }
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("thisAttID", column.columnID);
                        bundle.putString("columnName", column.columnName);
                        bundle.putString("isShowIcon", currentColumnIdText);
                        // Unlike most branches, currentIndex here is currentIndex8 rather than the
                        // activity's currentIndex.
                        bundle.putInt("currentIndex", currentIndex8);
                        bundle.putBoolean("isMyPolitical", false);
                        bundle.putBoolean("parentColumnIsNews", true);
                        bundle.putSerializable("column", column);
                        fragment.setArguments(bundle);
                    } else {
                        if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            // Only this news list constructor also receives frameLayout. The 本地
                            // and default branches do not pass it.
                            fragment = new NewsColumnListFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView, frameLayout);
                        } else {
                            fragment = new NewsColumnListFragment();
                        }
                        // followBannerScrollIndex -1 means not yet set, and top style 3 never sets
                        // it. The value lives on the application, so the first column that sets it
                        // wins for later columns and later calls. It is set only after a default
                        // column has been found at or before this position.
                        if (application.configBean.TopNewSetting.top_style_type != 3 && application.followBannerScrollIndex == -1) {
                            if (hasDefaultPosition) {
                                // Inside this check the stored value is currentPosition, the
                                // default column's index. If the tab strip exists it receives the
                                // color position directly. Otherwise the activity keeps it in
                                // customFollowColumnColorIndex.
                                application.followBannerScrollIndex = hasDefaultPosition ? currentPosition : i;
                                if (activity instanceof HomeActivityNew) {
                                    if (((HomeActivityNew) activity).getCurrentTabSlideLayout() != null) {
                                        ((HomeActivityNew) activity).getCurrentTabSlideLayout().selectedColumnColorPosition = application.followBannerScrollIndex;
                                    } else {
                                        ((HomeActivityNew) activity).customFollowColumnColorIndex = application.followBannerScrollIndex;
                                    }
                                }
                                bundle.putBoolean("news_top_banner_bg", true);
                            }
                        }
                        // The first news-type or 本地 column consumes the flag wherever it sits.
                        // With columns [视频, 新闻], the 新闻 list at i 1 consumes it with searchbar
                        // false, so no list gets the pull search bar for the rest of the process.
                        if (!columnsLoaded) {
                            columnsLoaded = true;
                            if ("1".equals(ReaderApplication.getInstace().configBean.NewsListSetting.isShowPullSearchBar) && i == 0) {
                                bundle.putBoolean("searchbar", true);
                            } else {
                                bundle.putBoolean("searchbar", false);
                            }
                        } else {
                            bundle.putBoolean("searchbar", false);
                        }
                        bundle.putString("paentcolumnID", columnId + "");
                        bundle.putBoolean("isFloatAdv", advBean == null);
                        bundle.putBoolean("isHomeScroll", true);
                        // The news list gets the converted column, while 社圈, 活动, 电视 and others
                        // pass the NewColumn itself. The value's type under "column" therefore
                        // depends on which fragment receives it.
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        fragment.setArguments(bundle);
                    }

                    currentColumn3 = column;
                } else if ("视频".equalsIgnoreCase(columnStyle)) {
                    // A video type the player supports opens the details page with the column
                    // turned into a ColumnBean. Any other type gets the list page with the
                    // converted column.
                    if (VideoPlayerHelper.getInstance().isSupportVideoType(column.videoType)) {
                        fragment = new TvCastVideoDetailsFragment();
                        bundle.putSerializable("column", ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column));
                    } else {
                        if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new NewsColumnRvListFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                        } else {
                            fragment = new NewsColumnRvListFragment();
                        }
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    }
                    bundle.putString("thisParentColumnName", parentColumnName);
                    bundle.putString("paentcolumnID", columnId + "");
                    bundle.putBoolean("isFloatAdv", advBean == null);
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putBoolean("videoPlayer", true);
                    bundle.putInt("TopCount", 0);
                    bundle.putInt("fragmentIndex", i);
                    fragment.setArguments(bundle);
                } else if ("小视频".equalsIgnoreCase(columnStyle)) {
                    if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new SmallVideoFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                    } else {
                        fragment = new SmallVideoFragment();
                    }
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    bundle.putBoolean("videoPlayer", true);
                    bundle.putInt("TopCount", 0);
                    fragment.setArguments(bundle);
                } else if ("报料".equalsIgnoreCase(columnStyle)) {
                    // Tip-off types 1 and 3 use the home tip-off page with the raw column. Any
                    // other type uses the list page with the converted column.
                    if (column.getTipOffType() == 1 || column.getTipOffType() == 3) {
                        if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new HomeBaoliaoFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                        } else {
                            fragment = new HomeBaoliaoFragment();
                        }
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("thisAttID", column.columnID);
                        bundle.putString("theParentColumnName", column.columnName);
                        bundle.putSerializable("column", column);
                        fragment.setArguments(bundle);
                    } else {
                        if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new BaoliaoListFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                        } else {
                            fragment = new BaoliaoListFragment();
                        }
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("thisAttID", column.columnID);
                        bundle.putString("theParentColumnName", column.columnName);
                        fragment.setArguments(bundle);
                    }
                } else if ("政情".equalsIgnoreCase(columnStyle)) {
                    fragment = new HomePoliticalTabFragment();
                    bundle.putInt("thisAttID", column.columnID);
                    bundle.putString("theParentColumnName", column.columnName);
                    fragment.setArguments(bundle);
                } else if ("问政".equalsIgnoreCase(columnStyle)) {
                    // Type 0 builds the parent page. Any other type builds the list page with the
                    // type as text, so 2 becomes "2", and only type 1 shows the ask button.
                    int politicsType = column.politicsType;
                    if (politicsType == 0) {
                        if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new AskPoliticalParentFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                        } else {
                            fragment = new AskPoliticalParentFragment();
                        }
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("thisAttID", column.columnID);
                        bundle.putString("columnName", column.columnName);
                        bundle.putString("isShowIcon", currentColumnIdText);
                        bundle.putInt("currentIndex", currentIndex8);
                        bundle.putBoolean("isMyPolitical", false);
                        bundle.putSerializable("column", column);
                        fragment.setArguments(bundle);
                    } else {
                        boolean isShowAskPoliticalButton = false;
                        String politicsTypeText = politicsType + "";
                        if (politicsType == 1) {
                            isShowAskPoliticalButton = true;
                        } else if (politicsType == 0) {
                            isShowAskPoliticalButton = false;
                            politicsTypeText = "";
                        }
                        if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new AskPoliticalListFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                        } else {
                            fragment = new AskPoliticalListFragment();
                        }
                        // The list page gets a fresh NewColumn carrying only the id and name, with
                        // every other field at its default. columnId is sent as an empty string.
                        NewColumn newColumn = new NewColumn();
                        newColumn.columnID = column.columnID;
                        newColumn.columnName = column.columnName;
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putSerializable("column", newColumn);
                        bundle.putString("columnId", "");
                        bundle.putString("politicsType", politicsTypeText);
                        bundle.putBoolean("isMyPolitical", false); //不是我的问政
                        bundle.putBoolean("isShowAskPoliticalButton", isShowAskPoliticalButton);
                        fragment.setArguments(bundle);
                    }
                } else if ("读报".equalsIgnoreCase(columnStyle)) {
                    // Only epaper_style 1 uses EpaperFragment2. The other page receives no column
                    // object.
                    if (application.configBean.EpaperSetting.epaper_style == 1) {
                        if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new EpaperFragment2(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                        } else {
                            fragment = new EpaperFragment2();
                        }
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("epaper", 1);
                        bundle.putInt("from_state", 1);
                        bundle.putString("columnId", column.columnID + "");
                        bundle.putSerializable("column", column);
                        if (getActivity() instanceof HomeActivityNew) {
                            bundle.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                        } else {
                            // Reached only outside HomeActivityNew: "2" when currentIndex8 is 0,
                            // otherwise "1".
                            bundle.putString("ColumnLvPosition", currentIndex8 == 0 ? "2" : "1");
                        }
                        fragment.setArguments(bundle);
                    } else {
                        if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new EpaperFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                        } else {
                            fragment = new EpaperFragment();
                        }
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("epaper", 1);
                        bundle.putInt("from_state", 1);
                        bundle.putString("columnId", column.columnID + "");
                        fragment.setArguments(bundle);
                    }
                } else if ("书架".equalsIgnoreCase(columnStyle)) {
                    if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new HomeServiceBookCaseFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                    } else {
                        fragment = new HomeServiceBookCaseFragment();
                    }
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", column.columnID);
                    bundle.putSerializable("NewColumn", column);
                    fragment.setArguments(bundle);
                } else if ("服务".equalsIgnoreCase(columnStyle)) {
                    if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new HomeServiceFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                    } else {
                        fragment = new HomeServiceFragment();
                    }
                    bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(column));
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", column.columnID);
                    fragment.setArguments(bundle);
                } else if ("服务分类".equalsIgnoreCase(columnStyle)) {
                    if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new ServiceCategoryFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                    } else {
                        fragment = new ServiceCategoryFragment();
                    }
                    bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(column));
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", column.columnID);
                    fragment.setArguments(bundle);
                } else if ("外链".equalsIgnoreCase(columnStyle)) {
                    // Link checks run in this order and the first match wins: askPlusColumn,
                    // topicColumn, 小E通, home web, sport, then a plain web page. A null linkUrl
                    // throws here, outside the try blocks.
                    if (column.linkUrl.contains("askPlusColumn")) {
                        try {
                            // Example: "askPlusColumn?newsid=1001_aaaa_bbbb?version=3" becomes
                            // "askPlusColumn?newsid=1001_aaaa_bbbb". Then it becomes
                            // "newsid=1001_aaaa_bbbb", then "1001_aaaa_bbbb", and finally "1001".
                            String litID = column.linkUrl;
                            if (litID.contains("?version")) {
                                litID = litID.split("\\?version")[0];
                            }

                            // A link containing "askPlusColumn" but not "askPlusColumn?" has no
                            // element 1 here. It throws and drops to the web page in the catch.
                            litID = litID.split("askPlusColumn\\?")[1];
                            litID = litID.replace("newsid=", "");
                            String[] splitLitIds = litID.split("_");
                            litID = splitLitIds[0];            //如果newsid为1001_aaaa_bbbb这样的，过滤aaaa，bbbb，只取1001的值

                            if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                fragment = new AskBarPlusDetailFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                            } else {
                                fragment = new AskBarPlusDetailFragment();
                            }

                            bundle.putBoolean("isHomeScroll", true);
                            bundle.putBoolean("isHome", true);
                            bundle.putSerializable("column", column);
                            if (getActivity() instanceof HomeActivityNew) {
                                bundle.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                            }
                            // parseInt runs after the fragment and several keys are already set.
                            // On a non-numeric id the catch builds a web page but reuses this
                            // bundle, so isHome and currentIndex are still in it.
                            bundle.putInt("news_id", Integer.parseInt(litID));
                            bundle.putString("news_title", column.columnName);
                            fragment.setArguments(bundle);

                        } catch (Exception e) {
                            e.printStackTrace();

                            // The column still gets a web page rather than being dropped, so later
                            // positions in the returned list do not shift.
                            if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                fragment = new NewsWebViewFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                            } else {
                                fragment = new NewsWebViewFragment();
                            }
                            bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(column));
                            bundle.putBoolean("isHomeScroll", true);
                            bundle.putInt("theParentColumnID", column.columnID);
                            bundle.putString("theParentColumnName", column.columnName);
                            bundle.putInt("fragmentIndex", i);
                            bundle.putString("URL", column.linkUrl);
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                            fragment.setArguments(bundle);
                        }
                    } else if (column.linkUrl.contains("topicColumn")) {

                        try {
                            int topicDetailType = 2;

                            // Example: "topicColumn/0/26/2414?topicDetailType=1&version=5" gives
                            // topicDetailType 1 and segments ["0", "26", "2414"]. The keyword
                            // becomes "{topicDetailID:26,discussID:2414}" and the discussion page
                            // opens. "topicColumn/0/26" gives "{topicDetailID:26}" and the detail
                            // page. Segment 0 is never used.
                            String litID = column.linkUrl;
                            if (litID.contains("?version")) {
                                litID = litID.split("\\?version")[0];
                            }
                            String topicType = "";
                            // A missing or empty topicDetailType keeps 2. A non-numeric one throws
                            // and drops to the web page.
                            if (litID.contains("?topicDetailType")) {
                                String[] split = litID.split("\\?topicDetailType=");
                                litID = split[0];
                                topicType = split[1];
                                if (topicType.contains("&version")) {
                                    String[] splitTopicType = topicType.split("&version");
                                    topicDetailType = Integer.parseInt(splitTopicType[0]);
                                } else if (StringUtils.isNull(topicType)) {
                                    topicDetailType = 2;
                                } else {
                                    topicDetailType = Integer.parseInt(topicType);
                                }
                            }

                            // A link with no "topicColumn/" left after stripping throws here and
                            // drops to the web page.
                            String[] splitUTLString = litID.split("topicColumn/");
                            String splitString = splitUTLString[1].replace("topicColumn/", "");
                            String[] splitTopicIDs = splitString.split("/");

                            // The parseInt calls only validate the ids, and a non-numeric id
                            // throws before keyword is stored. With fewer than two segments,
                            // keyword stays "{".
                            String keyword = "{";
                            if (splitTopicIDs.length >= 3) {
                                for (int x = 0; x < splitTopicIDs.length; x++) {
                                    if (x == 1) {
                                        //topicDetailID:26
                                        Integer.parseInt(splitTopicIDs[1]); //不转换报错
                                        keyword += "topicDetailID:" + splitTopicIDs[1];
                                    } else if (x == 2) {
                                        //topicDetailID:26,discussID:2414
                                        Integer.parseInt(splitTopicIDs[2]); //不转换报错
                                        keyword += ",discussID:" + splitTopicIDs[2] + "}";
                                    }
                                }
                            } else {
                                for (int x = 0; x < splitTopicIDs.length; x++) {
                                    if (x == 1) {
                                        //topicDetailID:26
                                        Integer.parseInt(splitTopicIDs[1]); //不转换报错
                                        keyword += "topicDetailID:" + splitTopicIDs[1] + "}";
                                    }
                                }
                            }
                            // Rewrites the keyword on the caller's column object, so the list
                            // passed in keeps the new value after this call.
                            column.keyword = keyword;


                            // Three or more segments mean a discussion id is present. Segments
                            // after the third are ignored.
                            if (splitTopicIDs.length >= 3) {
                                if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                    fragment = new TopicDiscussDetailFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                                } else {
                                    fragment = new TopicDiscussDetailFragment();
                                }
                            } else {
                                if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                    fragment = new TopicPlusColumnDetailRvFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                                } else {
                                    fragment = new TopicPlusColumnDetailRvFragment();
                                }
                            }
                            bundle.putInt("topicDetailType", topicDetailType);
                            bundle.putBoolean("isHomeScroll", true);
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                            bundle.putBoolean("isHome", true);
                            bundle.putBoolean("isWebLink", true);
                            bundle.putString("topicTitle", column.fullColumn);
                            fragment.setArguments(bundle);
                        } catch (Exception e) {
                            e.printStackTrace();

                            if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                fragment = new NewsWebViewFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                            } else {
                                fragment = new NewsWebViewFragment();
                            }
                            bundle.putBoolean("isHomeScroll", true);
                            bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(column));
                            bundle.putInt("theParentColumnID", column.columnID);
                            bundle.putString("theParentColumnName", column.columnName);
                            bundle.putString("URL", column.linkUrl);
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                            fragment.setArguments(bundle);
                        }
                    } else if (StringUtils.isXiaoETongUrl(column.linkUrl, context, false)) {
                        //小E通
                        fragment = new XiaoETongWebViewFragment();
                        bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(column));
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("theParentColumnID", column.columnID);
                        bundle.putString("theParentColumnName", column.columnName);
                        bundle.putString("url", column.linkUrl);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        fragment.setArguments(bundle);
                    } else if (StringUtils.isHomeWebUrl(column.linkUrl)) {
                        if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new HomeWebViewFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                        } else {
                            fragment = new HomeWebViewFragment();
                        }
                        bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(column));
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("theParentColumnID", column.columnID);
                        bundle.putInt("currentIndex", currentIndex8);
                        bundle.putString("theParentColumnName", column.columnName);
                        bundle.putString("url", column.linkUrl);
                        fragment.setArguments(bundle);
                    } else if (StringUtils.isSportUrl(column.linkUrl)) {
                        fragment = new SportDetailFragment();
                        bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(column));
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("theParentColumnID", column.columnID);
                        bundle.putString("theParentColumnName", column.columnName);
                        bundle.putString("url", column.linkUrl);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        fragment.setArguments(bundle);
                    } else {
                        if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new NewsWebViewFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                        } else {
                            fragment = new NewsWebViewFragment();
                        }
                        bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(column));
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("theParentColumnID", column.columnID);
                        bundle.putString("theParentColumnName", column.columnName);
                        bundle.putString("URL", column.linkUrl);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        fragment.setArguments(bundle);
                    }
                } else if ("个人中心".equalsIgnoreCase(columnStyle)) {
                    // Style 0 keeps UserCenterFragment. Any other value uses
                    // UserCenterNewFragment.
                    if (application.configBean.TopNewSetting.bottom_user_center_style == 0) {
                        fragment = new UserCenterFragment();
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        fragment.setArguments(bundle);
                    } else {
                        fragment = new UserCenterNewFragment();
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        fragment.setArguments(bundle);
                    }

                } else if (("专栏").equalsIgnoreCase(columnStyle)) {

                    fragment = new NewSpecialColumnFragemnt();
                    // This local shadows the field columnId. Here it is this column's own id,
                    // while other branches send the field as "paentcolumnID".
                    String columnId = column.getColumnID() + "";
                    String fileID = column.getLiveAddress();
                    String titleImageUrl = column.getImgUrl();
                    bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(column));
                    bundle.putString("specialTitle", "");
                    bundle.putString("abstract", "");
                    bundle.putString("linkID", columnId);
                    bundle.putString("fileID", fileID);
                    bundle.putString("switchStyle", column.switchStyle);
                    bundle.putInt("columnID", column.getColumnID());

                    bundle.putString("titleImageUrl", titleImageUrl);
                    bundle.putString("columnFullName", column.getColumnName());
                    bundle.putString("share_pic", column.getImgUrl());
                    fragment.setArguments(bundle);
                } else if ("订阅".equalsIgnoreCase(columnStyle)) {
                    if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new SubscribeFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                    } else {
                        fragment = new SubscribeFragment();
                    }
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    fragment.setArguments(bundle);
                } else if ("积分商城".equalsIgnoreCase(columnStyle)) {

                    if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new HomeScoreMallFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                    } else {
                        fragment = new HomeScoreMallFragment();
                    }

                    bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(column));
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putString("columnName", column.columnName);
                    bundle.putInt("thisAttID", column.columnID);
                    bundle.putString("url", column.linkUrl);
                    fragment.setArguments(bundle);
                } else if ("本地".equalsIgnoreCase(columnStyle)) {

                    if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new NewsColumnListFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                    } else {
                        fragment = new NewsColumnListFragment();
                    }

                    // Same rule as the news branch: whichever list column comes first consumes the
                    // static flag.
                    if (!columnsLoaded) {
                        columnsLoaded = true;
                        if ("1".equals(ReaderApplication.getInstace().configBean.NewsListSetting.isShowPullSearchBar) && i == 0) {
                            bundle.putBoolean("searchbar", true);
                        } else {
                            bundle.putBoolean("searchbar", false);
                        }
                        //如果TopOld主题应用了，下拉搜索就不在设置了
                        if ("1".equalsIgnoreCase(application.configBean.TopOldSetting.TopOldSettingList.isShowSearchIcon)) {
                            // Overrides the search bar decision, but the flag above is already
                            // consumed.
                            bundle.putBoolean("searchbar", false);
                        }
                    } else {
                        bundle.putBoolean("searchbar", false);
                    }

                    bundle.putString("paentcolumnID", columnId + "");
                    bundle.putString("localColumnParentColumnID", column.columnID + "");
                    bundle.putBoolean("isFloatAdv", advBean == null);
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    // The only branch that passes childColumn and sets "localColumnParentColumnID"
                    // to this column's id.
                    bundle.putSerializable("childColumn", childColumn);
                    bundle.putString("clickFrom", "top_tab");
                    fragment.setArguments(bundle);

                    currentColumn3 = column;
                } else if ("问答+".equalsIgnoreCase(columnStyle)) {

                    if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new AskBarPlusColumnListFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                    } else {
                        fragment = new AskBarPlusColumnListFragment();
                    }

                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    fragment.setArguments(bundle);
                } else if ("话题+".equalsIgnoreCase(columnStyle)) {

                    if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new TopicPlusColumnListFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                    } else {
                        fragment = new TopicPlusColumnListFragment();
                    }

                    bundle.putBoolean("isHomeScroll", true);
                    // -1 means unset and maps to type 2, the same default used for topicColumn
                    // links.
                    if (column.getTopicDetailType() == -1) {
                        bundle.putInt("topicDetailType", 2);
                    } else {
                        bundle.putInt("topicDetailType", column.getTopicDetailType());
                    }

                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    fragment.setArguments(bundle);
                } else if ("话题详情".equalsIgnoreCase(columnStyle)) {

                    if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new TopicPlusColumnDetailRvFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                    } else {
                        fragment = new TopicPlusColumnDetailRvFragment();
                    }

                    bundle.putBoolean("isHomeScroll", true);
                    if (column.getTopicDetailType() == -1) {
                        bundle.putInt("topicDetailType", 2);
                    } else {
                        bundle.putInt("topicDetailType", column.getTopicDetailType());
                    }

                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    fragment.setArguments(bundle);
                } else if ("人民日报推荐".equalsIgnoreCase(columnStyle)) {
                    ConfigBean.ManaSDKBean manaSDKBean = application.configBean.OverallSetting.ManaSDK;
                    // Needs both the SDK switch and the user's privacy agreement. Otherwise a
                    // BlankFragment keeps the slot so later positions stay aligned. Neither
                    // fragment gets the bundle.
                    boolean init_info_success = manaSDKBean.mana_init_switch_flag && application.isAgreePrivacy;
                    if (init_info_success) {
                        fragment = StreamPageUtils.createStreamListFragment(manaSDKBean.mana_recommend_key);
                    } else {
                        fragment = new BlankFragment();
                    }
                } else {
                    // Any style not matched above, 快讯公告 included, gets the news list. This branch
                    // never sets searchbar.
                    if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new NewsColumnListFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                    } else {
                        fragment = new NewsColumnListFragment();
                    }
                    // 快讯公告 never shows the floating ad, even when advBean is null.
                    if ("快讯公告".equalsIgnoreCase(columnStyle)) {
                        bundle.putBoolean("isFloatAdv", false);
                    } else {
                        bundle.putBoolean("isFloatAdv", advBean == null);
                    }
                    bundle.putString("paentcolumnID", columnId + "");
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    if (application.configBean.TopNewSetting.top_style_type != 3 && application.followBannerScrollIndex == -1) {
                        if (hasDefaultPosition) {
                            application.followBannerScrollIndex = hasDefaultPosition ? currentPosition : i;
                            if (activity instanceof HomeActivityNew) {
                                if (((HomeActivityNew) activity).getCurrentTabSlideLayout() != null) {
                                    ((HomeActivityNew) activity).getCurrentTabSlideLayout().selectedColumnColorPosition = application.followBannerScrollIndex;
                                } else {
                                    ((HomeActivityNew) activity).customFollowColumnColorIndex = application.followBannerScrollIndex;
                                }
                            }
                            bundle.putBoolean("news_top_banner_bg", true);
                        }
                    }
                    fragment.setArguments(bundle);
                }
            }
            // Every branch above creates a fragment, so only a null from the stream SDK factory
            // can be dropped here. That would shift later positions.
            if (fragment != null) {
                fragments.add(fragment);
            }
        }
        return fragments;
    }

}
