/*
 * Turns a tapped item (a list row's string map, a related-content bean, a column bean, an ad entry
 * or plain IDs) into an Intent with a Bundle of extras and starts the matching screen. Most
 * methods first send a "news_page_click" event through a lazily created, shared
 * ReportPresenterImpl when the MaidianSDK isOpenForce switch in the application config is on. They
 * then copy fields into extras under the key names the target screens read. The column dispatchers
 * (openColumn, openRecSubColumn, requestAndOpenColumn, openNewColumn) branch on the columnStyle
 * string. openLink and openRelatedLink parse contentUrl paths to choose ask-bar, topic or social
 * screens, and fall back to the generic link detail screen. Static fields hold the shared
 * presenter, a cache handle, and the last map, column ID and audio-list flag given to
 * openCachedNewsDetail, which loadNewsTemplate reads afterwards.
 */
package com.galvovex.fangcheng.common;

import cn.eltetor.ServerConfig;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.eltetor.ClickUtil;
import cn.eltetor.CommentPermissionChecker;
import cn.eltetor.DeviceUtils;
import cn.eltetor.LoginState;
import cn.eltetor.ConfigManager;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;
import cn.eltetor.ShareHelper;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.activites.ui.ActivitesDetailsActivity;
import com.galvovex.fangcheng.adv.bean.ColumenAdvBean;
import com.galvovex.fangcheng.askbarPlus.ui.AskBarPlusColumnListActivity;
import com.galvovex.fangcheng.askbarPlus.ui.AskBarPlusDetailActivity;
import com.galvovex.fangcheng.audio.bean.AudioColumnsBean;
import com.galvovex.fangcheng.audio.ui.AudioContentActivity;
import com.galvovex.fangcheng.audio.ui.AudioDialogActivity;
import com.galvovex.fangcheng.audio.ui.AudioListActivity;
import com.galvovex.fangcheng.baoliao.bean.MySourceReplyListResponse;
import com.galvovex.fangcheng.baoliao.ui.BaoLiaoActivity;
import com.galvovex.fangcheng.baoliao.ui.BaoliaoListActivity;
import com.galvovex.fangcheng.baoliao.ui.LinkBaoliaoDetailActivity;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.BaseWebview;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.ExchangeColumnBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.creation.views.CreationUserActivity;
import com.galvovex.fangcheng.creation.views.TopicSelectListActivity;
import com.galvovex.fangcheng.digital.epaper.presenter.EpaperCommon;
import com.galvovex.fangcheng.digital.epaper.ui.EpaperNewsDetailService;
import com.galvovex.fangcheng.home.model.TipOffListBean;
import com.galvovex.fangcheng.home.ui.ActivityViewCaseActivity;
import com.galvovex.fangcheng.home.ui.HomeInviteCodeWebViewActivity;
import com.galvovex.fangcheng.home.ui.HomePoliticalActivity;
import com.galvovex.fangcheng.home.ui.HomeServiceActivity;
import com.galvovex.fangcheng.home.ui.HomeServiceBookCaseActivity;
import com.galvovex.fangcheng.home.ui.LocalLocationNewsListActivity;
import com.galvovex.fangcheng.home.ui.NewsAgentActivity;
import com.galvovex.fangcheng.home.ui.NewsListActivity;
import com.galvovex.fangcheng.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.galvovex.fangcheng.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.fangcheng.jifenMall.CreditActivity;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.ImageViewActivity;
import com.galvovex.fangcheng.newsdetail.LinkAndAdvDetailService;
import com.galvovex.fangcheng.newsdetail.LivingListItemDetailActivity;
import com.galvovex.fangcheng.newsdetail.LivingPortDetailActivity;
import com.galvovex.fangcheng.newsdetail.NewSpecialColumnActivity;
import com.galvovex.fangcheng.newsdetail.NewsDetailService;
import com.galvovex.fangcheng.newsdetail.NewsSpecialActivity;
import com.galvovex.fangcheng.newsdetail.bean.SeeLiving;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.political.ui.LinkPoliticalDetailActivity;
import com.galvovex.fangcheng.political.ui.MyPoliticalListActivity;
import com.galvovex.fangcheng.smallVideo.SmallVideoActivity;
import com.galvovex.fangcheng.smallVideo.SmallVideoListPlayerActivity;
import com.galvovex.fangcheng.smallVideo.bean.SmallRelatedVideoBean;
import com.galvovex.fangcheng.socialHub.SocialHelper;
import com.galvovex.fangcheng.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.fangcheng.subscribe.ui.SubDetailActivityK;
import com.galvovex.fangcheng.subscribe.ui.SubHomeMoreActivityK;
import com.galvovex.fangcheng.subscribe.ui.SubListActivityK;
import com.galvovex.fangcheng.subscribe.ui.SubMoreActivity;
import com.galvovex.fangcheng.subscribe.ui.SubRanKingNewsListActivity;
import com.galvovex.fangcheng.subscribe.ui.SubRankingLinkDetailsActivity;
import com.galvovex.fangcheng.systemMsg.UserBlockActivity;
import com.galvovex.fangcheng.topicPlus.ui.TopicDetailActivity;
import com.galvovex.fangcheng.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.galvovex.fangcheng.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.galvovex.fangcheng.topicPlus.ui.TopicPlusColumnListActivity;
import com.galvovex.fangcheng.tvcast.ui.CastDialogActivity;
import com.galvovex.fangcheng.tvcast.ui.TvCastDetailsActivity;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.fangcheng.videoPlayer.ui.VideoListFragmentActivity;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.galvovex.fangcheng.welcome.beans.ColumnsResponse;
import com.galvovex.fangcheng.welcome.beans.ConfigResponse;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.galvovex.fangcheng.wxapi.PayUtils;
import com.galvovex.fangcheng.common.reminder.ProgressNotifier;
import com.galvovex.fangcheng.core.cache.CacheManager;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state: every method and field is static. Anything one call stores in a field,
 * such as the cached news map or the presenter, is seen by later calls from any screen.
 */
public class NavigationHelper {

    /**
     * Shared event reporter, created by whichever method reports first and reused by all later
     * calls. The null check and the assignment are not synchronized.
     */
    static ReportPresenterImpl statPresenter;
    /**
     * Captured once, when the class is first loaded, by casting the application context to
     * ThemeData. applicationContext must therefore already be set and be a ThemeData by then, or
     * class initialization fails. loadNewsTemplate reads themeColor, themeGray and placeVoice from
     * it.
     */
    private static ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * 外链详情页
     */
    public static void openRelatedLinkDetail(Context mContext, SmallRelatedVideoBean nCol) {
        // Reporting runs only when the config's MaidianSDK.isOpenForce flag is true. In that case
        // the presenter is created on first use and then shared with every other method in this
        // class.
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            // The payload is a JSON string built by concatenation. For example, relId 42 in column
            // "Local" gives {"news_id":"42","category_column_source":"Local","section_source":...}
            // with the fixed list-section label.
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + nCol.getRelId() + "\",\"category_column_source\":\"" + nCol.getColumnName() + "\",\"section_source\":\"新闻图文列表栏\"}");
        }

        Intent intent = new Intent();
        Bundle b = new Bundle();

        b.putString("news_title", nCol.getTitle());
        b.putString("news_abstract", "");
        b.putString("article_type", "" + nCol.getArticleType());
        b.putString("columnFullName", nCol.getColumnName());
        // Article type 4 also passes relUrl as newsLink. Both branches store the same relId as
        // news_id, so only newsLink differs.
        if (4 == nCol.getArticleType()) {
            b.putInt("news_id", nCol.getRelId());
            b.putString("newsLink", nCol.getRelUrl());
        } else {
            b.putInt("news_id", nCol.getRelId());
        }
        b.putString("leftImageUrl", nCol.getPic1());
        b.putInt("column_id", nCol.getColumnID());
        intent.putExtras(b);

        // The target is picked from relUrl. A URL containing "duiba" goes to CreditActivity with
        // the user ID appended. Any other non-empty URL goes to the link detail screen, which uses
        // the extras already set. A null or empty URL makes the link screen load a server page
        // built from relId.
        String columnUrl = nCol.getRelUrl();
        if (columnUrl != null && columnUrl.toLowerCase() != null && columnUrl.contains("duiba")) {
            Account account = ReaderApplication.getInstace().getAccountInfo();
            if (account != null) {
                // The uid is joined with "&", so the URL is expected to carry a query already:
                // "...?a=1" becomes "...?a=1&uid=7". With no account (signed out), the URL is
                // passed unchanged.
                columnUrl += "&uid=" + account.getUid();
            }
            intent.putExtra("url", columnUrl);
            Logger3.d("duiba url", columnUrl);
            intent.setClass(mContext, CreditActivity.class);
            mContext.startActivity(intent);
        } else if (columnUrl != null && !columnUrl.equals("")) {
            intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            mContext.startActivity(intent);
        } else {
            // Worked example: base URL B, relId 42 and device ID D give
            // "B/link_detail?newsid=42_xkycs&xky_deviceid=D". The device ID is read from the
            // common request parameters.
            String weburl = ServerConfig.getInstance().getBaseUrl() + "/" + "link_detail?newsid=" + nCol.getRelId() + "_xkycs&xky_deviceid=" + ApiUrls.buildCommonParams().get("deviceID");
            intent.putExtra("url", weburl);
            intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            mContext.startActivity(intent);
        }
    }


    /**
     * 外链、广告详情页
     */
    public static void openLinkDetail(Context mContext, String linkUrl, HashMap<String, String> thisMap, String articleType, Column nCol) {
        // Reports the click with fileID as news_id and columnFullColumn as the source column.
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + MapUtils.getInt(thisMap, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(thisMap, "columnFullColumn") + "\",\"section_source\":\"新闻图文列表栏\"}");
        }

        Intent intent = new Intent();

        Bundle b = new Bundle();

        // Every extra is read from the row map through MapUtils. countDiscuss is passed on as
        // countComment. The Column bean is attached only when nCol is non-null.
        b.putString("news_title", MapUtils.getString(thisMap, "title"));
        b.putString("news_abstract", MapUtils.getString(thisMap, "abstract"));
        b.putString("article_type", articleType);
        b.putInt("countPraise", MapUtils.getInt(thisMap, "countPraise"));
        b.putInt("countComment", MapUtils.getInt(thisMap, "countDiscuss"));
        if (nCol != null) {
            b.putSerializable("Column", nCol);
        }
        b.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));
        // articleType must be a numeric string, because Integer.parseInt throws
        // NumberFormatException for null or non-digit text before any screen opens. Type 4 takes
        // its ID from fileID and its link from contentUrl; every other type takes the ID from
        // advID.
        if (4 == Integer.parseInt(articleType)) {//外链
            b.putInt("news_id", MapUtils.getInt(thisMap, "fileID"));//fileID
            b.putString("newsLink", MapUtils.getString(thisMap, "contentUrl"));//外链
            //隐藏底部按钮
            if (MapUtils.getString(thisMap, "contentUrl").contains("socialCircle/rank")) {
                // A link to a "socialCircle/rank" page asks the detail screen to hide all of its
                // bottom buttons.
                b.putBoolean("hideAllBottomButton", true);
            }
        } else {
            b.putInt("news_id", MapUtils.getInt(thisMap, "advID"));//advID
        }
        String imgUrl = MapUtils.getString(thisMap, "pic1");
        // Uses imgUrl when pic1 is null, empty, or the literal text "null" in any case. For
        // example, a row with pic1 "NULL" and imgUrl "a.jpg" sends "a.jpg".
        b.putString("leftImageUrl", imgUrl == null || "null".equalsIgnoreCase(imgUrl) || "".equalsIgnoreCase(imgUrl) ? MapUtils.getString(thisMap, "imgUrl") : imgUrl);
        b.putString("share_pic", MapUtils.getString(thisMap, "sharePic"));//sharePic
        b.putInt("discussClosed", MapUtils.getInt(thisMap, "discussClosed"));//允许评论标志
        // column_id is put only when the map has a columnID key. Otherwise the detail screen sees
        // no such extra at all, not a default value.
        if (thisMap.containsKey("columnID")) {
            b.putInt("column_id", MapUtils.getInt(thisMap, "columnID"));
        }
        intent.putExtras(b);

        String columnUrl = MapUtils.getString(thisMap, "contentUrl");
        // Routing order: a Maile points-mall URL is handed to StringUtils.openUrl. Otherwise
        // isXiaoETongUrl is asked, and when it returns true this method starts no screen itself.
        // Only when it returns false does the choice between the duiba, non-empty and empty cases
        // below run.
        if (StringUtils.isMaileJifenUrl(columnUrl)) {
            StringUtils.openUrl(columnUrl, mContext, true, null);
        } else if (!StringUtils.isXiaoETongUrl(columnUrl, mContext, true)) {
            // Same three-way choice as openRelatedLinkDetail. A "duiba" URL goes to CreditActivity
            // with the uid appended. A non-empty URL goes to the link detail screen. A null or
            // empty URL gets a server link_detail page built from fileID.
            if (columnUrl != null && columnUrl.toLowerCase() != null && columnUrl.contains("duiba")) {
                Account account = ReaderApplication.getInstace().getAccountInfo();
                if (account != null) {
                    columnUrl += "&uid=" + account.getUid();
                }
                intent.putExtra("url", columnUrl);
                Logger3.d("duiba url", columnUrl);
                intent.setClass(mContext, CreditActivity.class);
                mContext.startActivity(intent);
            } else if (columnUrl != null && !columnUrl.equals("")) {
                intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                mContext.startActivity(intent);
            } else {
                // Reads fileID as the raw map string. For example, fileID "1001" with base B and
                // device D gives "B/link_detail?newsid=1001_xkycs&xky_deviceid=D".
                String weburl = ServerConfig.getInstance().getBaseUrl() + "/" + "link_detail?newsid=" + thisMap.get("fileID") + "_xkycs&xky_deviceid=" + ApiUrls.buildCommonParams().get("deviceID");
                intent.putExtra("url", weburl);
                intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                mContext.startActivity(intent);
            }

        }
    }


    /**
     * 直播详情页
     */
    public static void openRelatedLiveDetail(Context mContext, SmallRelatedVideoBean nCol) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + nCol.getRelId() + "\",\"category_column_source\":\"" + nCol.getColumnName() + "\",\"section_source\":\"新闻图文列表栏\"}");
        }

        // Builds the live bean from the related item, turning its numeric IDs into strings by
        // concatenation with "". No live mode is set, so this method opens only
        // LivingListItemDetailActivity.
        SeeLiving liveBean = new SeeLiving();
        liveBean.fileId = "" + nCol.getRelId();
        liveBean.linkID = "" + nCol.getLinkID();
        liveBean.title = nCol.getTitle();

        Intent intent = new Intent(mContext, LivingListItemDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", liveBean);
        // Passes the column ID and column name as separate extras, because no Column object is
        // available for a related item.
        bundle.putInt("column_id", nCol.getColumnID());
        bundle.putString("columnFullName", nCol.getColumnName());
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * 直播详情页
     */
    public static void openLiveDetail(Context mContext, HashMap<String, String> thisMap, Column nCol) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + MapUtils.getString(thisMap, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(thisMap, "columnFullColumn") + "\",\"section_source\":\"新闻图文列表栏\"}");
        }

        SeeLiving liveBean = new SeeLiving();
        liveBean.fileId = MapUtils.getString(thisMap, "fileID");
        liveBean.linkID = MapUtils.getString(thisMap, "linkID");
        liveBean.title = MapUtils.getString(thisMap, "title");
        // The liveMode value read back after setLiveMode picks the screen. "1" opens
        // LivingPortDetailActivity; any other value, including null, opens
        // LivingListItemDetailActivity.
        liveBean.setLiveMode(MapUtils.getString(thisMap, "liveMode"));

        Intent intent;
        if ("1".equals(liveBean.liveMode)) {
            intent = new Intent(mContext, LivingPortDetailActivity.class);
        } else {
            intent = new Intent(mContext, LivingListItemDetailActivity.class);
        }
        Bundle bundle = new Bundle();
        // The Column is attached even when nCol is null, because Bundle.putSerializable accepts a
        // null value.
        bundle.putSerializable("Column", nCol);
        bundle.putSerializable("seeLiving", liveBean);
        // column_id and discussClosed are added only when their keys exist in the row map, so the
        // target screen can tell an absent value from 0.
        if (thisMap.containsKey("columnID")) {
            bundle.putInt("column_id", MapUtils.getInt(thisMap, "columnID"));
        }
        if (thisMap.containsKey("discussClosed")) {
            bundle.putInt("discussClosed", MapUtils.getInt(thisMap, "discussClosed"));
        }
        // Start and end times come from map keys written in Chinese and are passed as Serializable
        // strings. countClick is passed on as the participant count.
        bundle.putSerializable("liveStartTime", MapUtils.getString(thisMap, "直播开始时间"));
        bundle.putSerializable("liveEndTime", MapUtils.getString(thisMap, "直播结束时间"));
        //活动参加人数
        bundle.putSerializable("liveJoinCount", MapUtils.getString(thisMap, "countClick"));
        bundle.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));
        bundle.putString("share_pic", MapUtils.getString(thisMap, "sharePic"));
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }


    /**
     * 数字报详情页
     */
    public static void openEpaperNewsDetail(Context mContext, HashMap<String, String> thisMap) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + MapUtils.getInt(thisMap, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(thisMap, "columnFullColumn") + "\",\"section_source\":\"新闻图文列表栏\"}");
        }

        Intent intent = new Intent();

        Bundle b = new Bundle();
        // The digital-paper detail takes the article ID from fileID and also receives its
        // contentUrl, version, share picture and column name.
        b.putInt("news_id", MapUtils.getInt(thisMap, "fileID"));//fileid
        // The column ID is a fixed constant, not a value taken from the map.
        b.putInt("column_id", 999999999);
        b.putString("news_title", MapUtils.getString(thisMap, "title"));//title
        b.putString("column_url", MapUtils.getString(thisMap, "contentUrl"));
        b.putString("article_version", MapUtils.getString(thisMap, "version"));//version
        b.putString("news_abstract", "");
        b.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));
        b.putString("share_pic", MapUtils.getString(thisMap, "sharePic"));
        intent.putExtras(b);

        intent.setClass(mContext, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
        // application context. Without it, Android refuses to start an activity from outside an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }


    /**
     * 小视频播放页
     */
    public static void openSmallVideoPlayer(Context mContext, HashMap<String, String> thisMap, Column nCol) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + MapUtils.getInt(thisMap, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(thisMap, "columnFullColumn") + "\",\"section_source\":\"新闻图文列表栏\"}");
        }

        Intent intent = new Intent(mContext, SmallVideoListPlayerActivity.class);
        Bundle bundle = new Bundle();
        // The player expects a list and a start index. Here the list holds only this row, at index
        // 0, so the player starts on the tapped video.
        ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
        dataList.add(thisMap);
        bundle.putSerializable("dataMapList", dataList);
        bundle.putSerializable("Column", nCol);
        bundle.putInt("currentPostion", 0);
        // fileID and columnID are also passed as raw map strings under "aid" and "columnID", next
        // to the map list.
        bundle.putString("aid", thisMap.get("fileID"));
        bundle.putString("columnID", thisMap.get("columnID"));
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }


    /**
     * 专题详情页
     */
    public static void openRelatedSpecialDetail(Context mContext, SmallRelatedVideoBean nCol) {

        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + nCol.getRelId() + "\",\"category_column_source\":\"" + nCol.getColumnName() + "\",\"section_source\":\"新闻图文列表栏\"}");
        }

        // The related bean's numeric IDs become strings via "" concatenation. The abstract is sent
        // empty, because the bean offers none.
        String title = nCol.getTitle();
        String linkID = "" + nCol.getLinkID();
        String fileID = "" + nCol.getRelId();
        String titleImage = nCol.getPic1();
        int columnID = nCol.getColumnID();

        Intent intent = new Intent(mContext, NewsSpecialActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("specialTitle", title);
        bundle.putString("abstract", "");
        bundle.putString("linkID", linkID);
        bundle.putString("fileID", fileID);
        // The display rule is read straight from the bean's public field and passed unchanged.
        bundle.putInt("specialSubArticlsDisplayRule", nCol.specialSubArticlsDisplayRule);
        bundle.putInt("column_id", columnID);
        bundle.putString("titleImageUrl", titleImage);
        bundle.putString("columnFullName", nCol.getColumnName());
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }


    /**
     * 专题详情页
     */
    public static void openSpecialDetail(Context mContext, HashMap<String, String> thisMap) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + MapUtils.getString(thisMap, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(thisMap, "columnFullColumn") + "\",\"section_source\":\"新闻图文列表栏\"}");
        }

        String title = MapUtils.getString(thisMap, "title");
        String abstractStr = MapUtils.getString(thisMap, "abstract");
        String linkID = MapUtils.getString(thisMap, "linkID");
        String fileID = MapUtils.getString(thisMap, "fileID");
        String titleImage = MapUtils.getString(thisMap, "pic1");

        // columnID defaults to 0 when the map has no columnID key, so column_id is always present
        // for this screen.
        int columnID = 0;
        if (thisMap.containsKey("columnID")) {
            columnID = MapUtils.getInt(thisMap, "columnID");
        }
        Intent intent = new Intent(mContext, NewsSpecialActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("specialTitle", title);
        bundle.putString("abstract", abstractStr);
        bundle.putString("linkID", linkID);
        bundle.putString("fileID", fileID);
        // The sub-article display rule comes from the row map as an int.
        int specialSubArticlsDisplayRule = MapUtils.getInt(thisMap, "specialSubArticlsDisplayRule");
        bundle.putInt("specialSubArticlsDisplayRule", specialSubArticlsDisplayRule);
        bundle.putInt("column_id", columnID);
        bundle.putString("titleImageUrl", titleImage);
        bundle.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));
        bundle.putString("share_pic", MapUtils.getString(thisMap, "sharePic"));
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }


    /**
     * 专题详情页
     */
    public static void openColumnSpecialDetail(Context mContext, HashMap<String, String> thisMap, Column column) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + MapUtils.getString(thisMap, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(thisMap, "columnFullColumn") + "\",\"section_source\":\"新闻图文列表栏\"}");
        }

        String title = MapUtils.getString(thisMap, "title");
        String abstractStr = MapUtils.getString(thisMap, "abstract");
        String linkID = MapUtils.getString(thisMap, "linkID");
        String fileID = MapUtils.getString(thisMap, "fileID");
        String titleImage = MapUtils.getString(thisMap, "pic1");

        // Same fallback as openSpecialDetail: without a columnID key, column_id is 0.
        int columnID = 0;
        if (thisMap.containsKey("columnID")) {
            columnID = MapUtils.getInt(thisMap, "columnID");
        }
        Intent intent = new Intent(mContext, NewsSpecialActivity.class);
        Bundle bundle = new Bundle();
        // Adds the Column object, and its ID as a string under "columnID", to the
        // openSpecialDetail extras. column must be non-null, because getColumnId is called on it.
        bundle.putSerializable("Column", column);
        bundle.putString("specialTitle", title);
        bundle.putString("abstract", abstractStr);
        bundle.putString("linkID", linkID);
        bundle.putString("fileID", fileID);
        int specialSubArticlsDisplayRule = MapUtils.getInt(thisMap, "specialSubArticlsDisplayRule");
        bundle.putInt("specialSubArticlsDisplayRule", specialSubArticlsDisplayRule);
        bundle.putString("columnID", "" + column.getColumnId());
        bundle.putInt("column_id", columnID);
        bundle.putString("titleImageUrl", titleImage);
        bundle.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));
        bundle.putString("share_pic", MapUtils.getString(thisMap, "sharePic"));
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * 订阅号详情页
     */
    public static void openSubscribeDetail(Activity baseActivity, Context mContext, String fileID, String title, String titleImage, View view, String from) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            // Uses a fixed source label for the subscription home page, since the caller supplies
            // no column name.
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + fileID + "\",\"category_column_source\":\"订阅号首页\",\"section_source\":\"新闻图文列表栏\"}");
        }

        Intent intent = new Intent();
        // fileID is the subscription ID and goes under "cid". title is used both as news_title and
        // as columnFullName.
        intent.putExtra("cid", fileID);
        intent.putExtra("news_title", title);
        intent.putExtra("columnFullName", title);
        // Appends an image-processing query that resizes the logo to fill 480x480. "a.png" gets
        // the variant ending "/format,webp"; a URL ending ".gif" or ".GIF" gets the same resize
        // without the webp conversion. A null titleImage gives the text "null" followed by the
        // webp suffix, because the null check guards only the endsWith calls.
        intent.putExtra("logourl", titleImage + (titleImage != null && (titleImage.endsWith(".gif") || titleImage.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));
        // click_from is added only for a non-empty source tag.
        if (!StringUtils.isEmpty(from)) {
            intent.putExtra("click_from", from);
        }


        // A null context falls back to the application instance. That context is not an Activity,
        // so the new-task flag is required for the start to succeed.
        if (mContext == null) {
            mContext = ReaderApplication.getInstace();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Subscribe_style 0 selects SubDetailActivityK; any other value selects
        // NewSubDetailActivityK.
        if (ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style == 0) {
            intent.setClass(mContext, SubDetailActivityK.class);
        } else {
            intent.setClass(mContext, NewSubDetailActivityK.class);
        }
        if (view != null) {
            if (DeviceUtils.isLollipopOrAbove()) {
                mContext.startActivity(intent);
            } else {
                mContext.startActivity(intent);
            }
        } else {
            mContext.startActivity(intent);
        }
    }

    /**
     * 视频详情页
     */
    public static void openRelatedVideoDetail(Context mContext, SmallRelatedVideoBean nCol) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + nCol.getRelId() + "\",\"category_column_source\":\"" + nCol.getColumnName() + "\",\"section_source\":\"新闻图文列表栏\"}");
        }

        // The config flag isUseNewOriginalVideDetails chooses VideoDetailsActivity with a short
        // bundle. Otherwise the generic news detail screen opens with the full set of news extras.
        if (ReaderApplication.getInstace().configBean.DetailsSetting.isUseNewOriginalVideDetails) {

            Intent intent = new Intent();
            Bundle b = new Bundle();

            b.putInt("news_id", nCol.getRelId());
            //赞数用linkID存储
            b.putInt("countPraise", nCol.getLinkID());
            b.putInt("column_id", nCol.getColumnID());
            b.putString("article_type", "" + nCol.getArticleType());

            //封面地址
            b.putString("pic1", nCol.getPic1());
            intent.putExtras(b);

            // VideoDetailsActivity gets only the ID, praise value, column, article type and cover.
            intent.setClass(mContext, VideoDetailsActivity.class);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent();

            Bundle b = new Bundle();
            // The fallback path sends relUrl as column_url, so the news detail screen receives the
            // related link too.
            b.putInt("news_id", nCol.getRelId());
            b.putString("news_title", nCol.getTitle());//title
            b.putString("columnFullName", nCol.getColumnName());
            b.putString("leftImageUrl", nCol.getPic1());//封面图
            b.putString("column_url", nCol.getRelUrl());//外链地址
            b.putInt("column_id", nCol.getColumnID());//栏目ID

            //新闻详情页是否有直播
            String liveStartTime = nCol.getPublishTime();
            // A publish time that is non-null, non-empty and not the text "null" sets isactive to
            // 1. An empty value or "NULL" leaves isactive unset.
            if (liveStartTime != null && !"null".equalsIgnoreCase(liveStartTime) && liveStartTime.length() > 0) {
                b.putInt("isactive", 1);
            }

            intent.putExtras(b);
            intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * Chinese map key for an event start time. The news-detail methods and loadNewsTemplate read
     * it to decide whether isactive is set.
     */
    private static String liveStartTimeKey = "活动开始时间";
    private static String liveEndTimeKey = "活动结束时间";

    /**
     * 视频或新闻详情页
     */
    public static void openVideoOrNewsDetail(Context mContext, HashMap<String, String> thisMap, Column column) {


        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + MapUtils.getInt(thisMap, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(thisMap, "columnFullColumn") + "\",\"section_source\":\"新闻图文列表栏\"}");
        }

        // Same config switch as openRelatedVideoDetail, but here both paths take their values from
        // the row map.
        if (ReaderApplication.getInstace().configBean.DetailsSetting.isUseNewOriginalVideDetails) {
            Intent intent = new Intent();
            Bundle b = new Bundle();

            // The new video screen also gets the Column, the comment count, the title, the video
            // URL, the click count, the publish time, the share picture, the list position and the
            // read-count switch.
            b.putSerializable("Column", column);
            b.putInt("news_id", MapUtils.getInt(thisMap, "fileID"));
            b.putInt("countComment", MapUtils.getInt(thisMap, "countDiscuss"));
            //赞数用linkID存储
            b.putInt("countPraise", MapUtils.getInt(thisMap, "linkID"));
            b.putInt("column_id", MapUtils.getInt(thisMap, "columnID"));
            b.putString("article_type", MapUtils.getString(thisMap, "articleType"));
            b.putString("news_title", MapUtils.getString(thisMap, "title"));
            b.putString("liveVidoUrl", MapUtils.getString(thisMap, "videoUrl"));
            b.putString("countClick", MapUtils.getString(thisMap, "countClick"));
            b.putString("publishTime", MapUtils.getString(thisMap, "publishTime"));
            b.putString("countPraise", MapUtils.getString(thisMap, "countPraise"));
            //封面地址
            b.putString("pic1", MapUtils.getString(thisMap, "pic1"));
            b.putString("share_pic", MapUtils.getString(thisMap, "sharePic"));
            b.putString("currentPos", MapUtils.getString(thisMap, "currentPos"));
            b.putString("isShowReadCount", MapUtils.getString(thisMap, "isShowReadCount"));
            intent.putExtras(b);

            intent.setClass(mContext, VideoDetailsActivity.class);
            mContext.startActivity(intent);
        } else {
            // The fallback passes the full news-detail set: counts, ID, title, abstract, cover
            // with imgUrl fallback, share picture, link, comment switch, column, version, audio
            // file, subscription logo and the subscription flag.
            Intent intent = new Intent();

            Bundle b = new Bundle();
            b.putInt("countPraise", MapUtils.getInt(thisMap, "countPraise"));
            b.putInt("countComment", MapUtils.getInt(thisMap, "countDiscuss"));
            Logger3.d("dealItemClick", MapUtils.getInt(thisMap, "countDiscuss") + "");
            b.putInt("news_id", MapUtils.getInt(thisMap, "fileID"));
            b.putString("news_title", MapUtils.getString(thisMap, "title"));
            b.putString("news_abstract", MapUtils.getString(thisMap, "abstract"));//摘要
            b.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));
            String imgUrl = MapUtils.getString(thisMap, "pic1");
            // Same cover rule as elsewhere: pic1 unless it is null, empty or "null", in which case
            // imgUrl.
            b.putString("leftImageUrl", imgUrl == null || "null".equalsIgnoreCase(imgUrl) || "".equalsIgnoreCase(imgUrl) ? MapUtils.getString(thisMap, "imgUrl") : imgUrl);
            b.putString("share_pic", MapUtils.getString(thisMap, "sharePic"));//sharePic
            b.putString("column_url", MapUtils.getString(thisMap, "contentUrl"));//外链地址
            b.putInt("discussClosed", MapUtils.getInt(thisMap, "discussClosed"));//允许评论标志
            b.putInt("column_id", MapUtils.getInt(thisMap, "columnID"));
            //文章版本号
            b.putString("article_version", MapUtils.getString(thisMap, "version"));
            b.putString("article_audiourl", MapUtils.getString(thisMap, "音频文件"));//音频文件
            b.putString("logourl", MapUtils.getString(thisMap, "logourl"));//订阅号logo
            //有开始时间时显示直播状态
            String liveStartTime = MapUtils.getString(thisMap, liveStartTimeKey);
            // isactive is set to 1 only when the start-time key holds a real value, using the same
            // null, "null" and empty checks as openRelatedVideoDetail.
            if (liveStartTime != null && !"null".equalsIgnoreCase(liveStartTime) && liveStartTime.length() > 0) {
                b.putInt("isactive", 1);
            }
            b.putString("isUserSubscribe", MapUtils.getString(thisMap, "isUserSubscribe"));
            intent.putExtras(b);

            intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * Public static handle, reassigned on every loadNewsTemplate call to the shared CacheManager.
     * It looks up whether a given article version was already stored.
     */
    public static CacheManager cacheHelper;

    /**
     * 生成本地模板
     */
    public static void loadNewsTemplate(int columnID, int newsID, String contentUrl, String version) {

        // Fetches the cache through the application context, so this method needs no caller
        // context.
        cacheHelper = CacheManager.getInstance(ReaderApplication.applicationContext);
        // The cache key combines column, article and version. For example, column 12, article 345
        // and version "3" give "news_detail_12_345_3", so a new version gets a new key.
        String cacheName = "news_detail_" + columnID + "_" + newsID + "_" + version;
        String templateName = "";
        // The local-template branch below runs only when the app cache holds "true", in any case,
        // under "newsTemplateDown".
        String newsTemplateDown = ConfigManager.getInstance().appCache.getAsString("newsTemplateDown");
        // The config comes from the in-memory ThemeData first. When that is null, it is rebuilt
        // from the JSON cached under "cache_config"; if neither exists, data stays null.
        ConfigResponse data = ((ThemeData) ReaderApplication.applicationContext).configResponse;
        if (data == null) {
            String cacheConfig = ConfigManager.getInstance().appCache.getAsString("cache_config");
            if (cacheConfig != null) {
                data = ConfigResponse.objectFromData(cacheConfig);
            }
        }
        // The template name is the text after the last "/" of templateUrl; ".../tpl/news_v5.zip"
        // gives "news_v5.zip". A URL with no "/" is used whole, because lastIndexOf returns -1. A
        // null or one-character URL leaves the name empty.
        if (data != null && data.templateUrl != null && data.templateUrl.length() > 1) {
            String tempUrl = data.templateUrl;
            int start = tempUrl.lastIndexOf("/");
            templateName = (String) tempUrl.subSequence(start + 1, tempUrl.length());
        }
        ConfigManager.getInstance().isTemplateLatest(templateName);
        if ("true".equalsIgnoreCase(newsTemplateDown)) {//本地加载
            BaseWebview webView = new BaseWebview(ReaderApplication.getInstace());
            //生成模板文件
            String templeti = "file://" + ReaderApplication.getInstace().getApplicationContext().getFilesDir() + "/FounderReader/localClientTemplate/";
            // Holds "true" when this column, article and version combination was recorded under
            // cacheName.
            String hasDownThisVersion = cacheHelper.getAsString(cacheName);
            Logger3.d("=======getNewsJsonFromServer=hasDownThisVersion=", hasDownThisVersion + "");
            // Per-article script path inside the private "files" directory from getDir, which
            // Android names with an "app_" prefix: "<app_files>/12/article_345.js" for column 12
            // and article 345.
            String fileDir = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath() + "/" + columnID + "/" + "article_" + newsID + ".js";
            Logger3.d("=======getNewsJsonFromServer=fileDir=", fileDir);
            File contentFile = new File(fileDir);
            boolean isJsExits = contentFile.exists();
            //用户登录信息
            String loginParam = "";
            // For a signed-in account, the login part reads "&uid=7&uname=Name". A blank full name
            // is sent as an empty uname. Signed out, the part is empty.
            Account account = PayUtils.getLoginAccount();
            if (account != null) {
                String fulllName = StringUtils.isEmpty(account.getFullName()) ? "" : account.getFullName();
                loginParam = "&uid=" + account.getUid() + "&uname=" + fulllName;
            }
            //网络状态和当前的App主题颜色
            String isnetStatus = "no";
            // Only a Wi-Fi connection gives "WIFI"; any other state, mobile data included, gives
            // "no".
            if (NetworkUtils.isWifi(ReaderApplication.getInstace())) {
                isnetStatus = "WIFI";
            }
            String themeColor = themeData.themeColor;
            // Drops the first character of the theme color, so "#FF3300" becomes "FF3300". Null or
            // empty becomes "".
            if (null != themeColor && !themeColor.equals("")) {
                themeColor = themeColor.substring(1, themeColor.length());
            } else {
                themeColor = "";
            }
            String thirdType = "1" + "," + "1";
            // The live flag comes from the static cachedNewsMap, not from these parameters.
            // openCachedNewsDetail sets that map just before it calls here; for other callers it
            // holds whatever that method last stored.
            String liveStartTime = MapUtils.getString(cachedNewsMap, liveStartTimeKey);
            boolean showEndLivelayout = false;
            if (liveStartTime != null && !"null".equalsIgnoreCase(liveStartTime) && liveStartTime.length() > 0) {
                showEndLivelayout = true;
            }
            String baseUrl = ServerConfig.getInstance().getBaseUrl();
            String webBaseUrl = URLEncoder.encode(baseUrl);

            String templateUrl = templeti + "news_detail.html?" + "sid=YOUR_SITE_ID" + "&cid=" + columnID + "&isactive=" + (showEndLivelayout ? 1 : 0) + "&showvoice=" + ("1".equalsIgnoreCase(ReaderApplication.getInstace().configBean.OverallSetting.XunfeiSDK.isShowSpeechTSS) || "1".equalsIgnoreCase(ReaderApplication.getInstace().configBean.DetailsSetting.isShowSpeechTSS) ? 1 : 0) + "&netStatus=" + isnetStatus + loginParam + "&deviceID=" + ApiUrls.getDeviceId() + "&themeColor=" + themeColor + "&themeGray=" + themeData.themeGray + "&placeVoice=" + themeData.placeVoice + (StringUtils.isEmpty(ReaderApplication.getInstace().configBean.OverallSetting.font_name) ? "" : "&fontName=" + ReaderApplication.getInstace().configBean.OverallSetting.font_name) + "&thirdType=" + thirdType + "&baseUrl=" + webBaseUrl + "&aid=" + newsID;
            if ("true".equalsIgnoreCase(hasDownThisVersion) && isJsExits) {
                //使用本地清单文件
                StringBuilder path = new StringBuilder(String.valueOf(ReaderApplication.getInstace().getFilesDir()));
                File fileR = new File(path + File.separator + "FounderReader" + File.separator + "localClientTemplate" + "/" + "article_" + newsID + ".js");
                StoragePaths.writeFile(StoragePaths.readFile(new File(path + File.separator + "FounderReader" + File.separator + "localClientTemplate" + "/" + "article_" + newsID + ".js")), path + File.separator + "FounderReader" + File.separator + "localClientTemplate" + "/" + "article_" + newsID + ".js", true);
                boolean isHasFileR = fileR.exists();
            }
        }
    }


    /**
     * 打开H5通用跳转
     **/
    public static void openServiceWebView(Context mContext, Bundle bundle) {
        // Does nothing for a null context. A null bundle starts the web view with no extras.
        if (mContext != null) {
            Intent intent = new Intent();
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            intent.setClass(mContext, HomeServiceWebViewActivity.class);
            mContext.startActivity(intent);
        }
    }


    /**
     * 通用点击栏目方式
     */
    public static void openColumn(Context mContext, Column column, int themeColor) {
        // Dispatches on columnStyle; the first matching branch wins, and a style that matches none
        // opens nothing. columnStyle must be non-null, because the first test calls
        // equalsIgnoreCase on it.
        Intent intent = new Intent();
        Bundle b;
        // The broadcast and TV styles convert the column to a ColumnBean and delegate to
        // openTvCastDetail, which reports and opens TvCastDetailsActivity.
        if (column.columnStyle.equalsIgnoreCase("广播") || column.columnStyle.equalsIgnoreCase("电视")) {
            // 点击电台、电视列表项
            ColumnClassifyResponse.ColumnBean columnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column);
            openTvCastDetail(mContext, columnBean);

        } else if ("外链".equalsIgnoreCase(column.columnStyle)) {
            intent = new Intent();

            b = new Bundle();
            String columnUrl = column.linkUrl;
            // A "duiba" link goes to CreditActivity with "&uid=" appended when signed in. Every
            // other link is replaced by a server columnLink_detail page for this column.
            if (columnUrl != null && columnUrl.contains("duiba")) {
                Account account = PayUtils.getLoginAccount();
                if (account != null) {
                    columnUrl += "&uid=" + account.getUid();
                }

                intent.putExtra("url", columnUrl);
                Logger3.d("duiba url", columnUrl);
                intent.setClass(mContext, CreditActivity.class);
                mContext.startActivity(intent);
            } else {
                Account account = ReaderApplication.getInstace().getAccountInfo();
                String uid = "0";
                if (account != null) {
                    uid = account.getUid() + "";
                }
                // Worked example: column 55, device D and uid 7 give
                // "B/columnLink_detail?newsid=55_" plus the fixed site suffix, then
                // "&xky_deviceid=D&uid=7". Signed-out users get uid "0". The column's own linkUrl
                // is not used on this path.
                String new_url = ServerConfig.getInstance().getBaseUrl() + "/" + "columnLink_detail?newsid=" + column.getColumnId() + "_YOUR_SITE_ID" + "&xky_deviceid=" + ApiUrls.buildCommonParams().get("deviceID") + "&uid=" + uid;

                b.putSerializable("column", column);

                b.putString("url", new_url);
                b.putString("columnName", column.columnName);
                openServiceWebView(mContext, b);
            }


        } else if ("直播".equalsIgnoreCase(column.columnStyle) || "生活".equalsIgnoreCase(column.columnStyle) || (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)) && column.hasSubColumn == 0)) {
            intent = new Intent();

            b = new Bundle();
            b.putSerializable("column", column);
            intent.putExtras(b);
            intent.setClass(mContext, NewsListActivity.class);
            mContext.startActivity(intent);
        } else if ("读报".equalsIgnoreCase(column.columnStyle)) {
            // Opens the e-paper with index "0" and no preloaded paper list. openRecSubColumn
            // instead fetches the list first.
            EpaperCommon epaperCommon = new EpaperCommon(mContext);
            epaperCommon.openEpaper("0", null);//数字报纸activity打开

        } else if (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)) && column.hasSubColumn > 0) {
            intent = new Intent();

            b = new Bundle();
            b.putString("thisAttID", column.columnId + "");
            b.putString("columnName", column.columnName + "");
            b.putSerializable("column", ExchangeColumnBean.exchangeNewsColumn(column));
            intent.putExtras(b);
            intent.setClass(mContext, HomeServiceViewPagerNewsListActivity.class);
            mContext.startActivity(intent);

        } else if ("报料".equalsIgnoreCase(column.columnStyle)) {
            // For tip-off columns, an upload that ProgressNotifier still reports as active shows a
            // wait toast instead of opening a new submission.
            if (!ProgressNotifier.getInstance().isActive()) {

                // The permission check may answer later, through the callback. BaoLiaoActivity
                // opens only when it reports true, using the context captured here.
                CommentPermissionChecker.getInstance().checkPermission(mContext, new CommentPermissionChecker.CommentPermissionCallback() {
                    @Override
                    public void onResult(boolean isComment) {
                        if (isComment) {
                            Intent internet = new Intent();
                            Bundle bundle = new Bundle();

                            internet.setClass(mContext, BaoLiaoActivity.class);
                            internet.putExtra("isHomeLeft", true);
                            internet.putExtra("title", column.columnName);
                            internet.putExtras(bundle);
                            mContext.startActivity(internet);
                        }
                    }
                });


            } else {
                com.hjq.toast.ToastUtils.show(mContext.getResources().getString(R.string.baoliao_uploading_waiting));
            }


        } else if ("话题+".equals(column.columnStyle)) {//话题栏目推荐(通用组件)
            // Topic list columns ask the list screen to add a top image. Note that this test and
            // the ones after it use case-sensitive equals.
            intent = new Intent();

            b = new Bundle();

            intent.setClass(mContext, TopicPlusColumnListActivity.class);
            b.putBoolean("isAddTopImage", true);
            b.putSerializable("column", column);
            intent.putExtras(b);
            mContext.startActivity(intent);
        } else if ("话题详情".equals(column.columnStyle)) {//话题栏目推荐直接进入详情
            intent = new Intent();

            b = new Bundle();
            intent.setClass(mContext, TopicPlusColumnDetailActivity.class);

            // The topic detail screen takes the column ID, as a string, for its topicID.
            b.putString("topicID", column.columnId + "");
            b.putSerializable("column", column);
            intent.putExtras(b);
            mContext.startActivity(intent);

        } else if ("视频".equals(column.columnStyle)) {//视频栏目推荐(通用组件)
            intent = new Intent();

            b = new Bundle();

            // The video list screen gets the column, its style string, its ID as "thisAttID" and
            // its name.
            b.putSerializable("column", column);
            b.putString("style", column.columnStyle);
            b.putString("thisAttID", column.columnId + "");
            b.putString("columnName", column.columnName);
            intent.putExtras(b);
            intent.setClass(mContext, VideoListFragmentActivity.class);
            mContext.startActivity(intent);
        } else if ("问答+".equals(column.columnStyle)) {//问答栏目推荐(通用组件)
            intent = new Intent();

            b = new Bundle();

            // Ask-bar columns open the column list, with flags for the top image and for coming
            // from the ask-bar entry.
            intent.setClass(mContext, AskBarPlusColumnListActivity.class);
            b.putSerializable("column", column);
            b.putBoolean("isAddTopImage", true);
            b.putBoolean("isFromMyAskbar", true);
            intent.putExtras(b);
            mContext.startActivity(intent);
        } else if ("问政".equalsIgnoreCase(column.columnStyle)) {//问政推荐
            intent = new Intent();

            b = new Bundle();

            // Political columns open the public list (isMyPolitical false), not the user's own.
            b.putString("columnName", column.columnName);
            b.putBoolean("isMyPolitical", false);
            b.putSerializable("column", column);
            intent.putExtras(b);
            intent.setClass(mContext, MyPoliticalListActivity.class);
            mContext.startActivity(intent);
        } else if (column.columnStyle.equalsIgnoreCase("专栏")) {
            // Several keys are put twice, and a Bundle keeps the last value. specialTitle
            // therefore ends up "" and titleImageUrl ends up as imgUrl, not colLifeBg; linkID and
            // fileID get the same value both times.
            intent = new Intent(mContext, NewSpecialColumnActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("fileID", column.getFileID() + "");
            bundle.putString("specialTitle", column.columnName);
            bundle.putString("linkID", column.columnId + "");
            bundle.putString("titleImageUrl", column.colLifeBg);

            bundle.putSerializable("Column", column);//父栏目对象
            bundle.putString("specialTitle", "");//当前顶部title
            bundle.putString("abstract", "");//当前顶部描述
            bundle.putString("linkID", column.columnId + "");
            bundle.putString("fileID", column.getFileID() + "");//栏目的fileID
            bundle.putInt("columnID", column.columnId);
            bundle.putString("titleImageUrl", column.imgUrl);
            bundle.putString("columnFullName", column.getColumnName());
            bundle.putString("share_pic", column.getImgUrl());
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }


    /**
     * 订阅号推荐栏目模块跳转栏目列表及详情等
     **/
    public static void openRecSubColumn(Context mContext, RecSubColumn.RecSubsBean column, Activity thisActivity, int themeColor) {

        // The jump-to-app style with linkAppType 1 shows a mini-program dialog; any other type
        // shows an open-app dialog for the Android package. No return follows, but none of the
        // later style tests match this style.
        if ("跳转App".equals(column.columnStyle)) {
            if (column.linkAppType == 1) {
                ShareHelper.showWechatMiniProgramDialog(thisActivity, mContext, column.columnName, column.linkmpUserName, column.linkmpPath);
            } else {
                ShareHelper.showOpenAppDialog(mContext, column.linkappAndroidpkg, column.columnName);
            }
        }


        // Same style dispatch as openColumn, on the RecSubsBean's fields. columnStyle must be
        // non-null.
        if (column.columnStyle.equalsIgnoreCase("广播") || column.columnStyle.equalsIgnoreCase("电视")) {
            // 点击电台、电视列表项
            ColumnClassifyResponse.ColumnBean columnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column);
            openTvCastDetail(mContext, columnBean);

        } else if ("小视频".equals(column.columnStyle)) {
            // Copies the needed fields into a new NewColumn for the small-video screen. The Intent
            // is built from thisActivity but started through mContext.
            Intent intent = new Intent(thisActivity, SmallVideoActivity.class);
            Bundle b = new Bundle();
            NewColumn newColumn = new NewColumn();
            newColumn.columnID = column.columnID;
            newColumn.columnName = column.columnName;
            newColumn.parentID = column.parentID;
            newColumn.topCount = column.topCount;
            newColumn.keyword = column.keyword;
            newColumn.isHide = column.isHide;
            newColumn.imgUrl = column.imgUrl;
            newColumn.imgBigUrl = column.imgBigUrl;
            newColumn.imgUrlUncheck = column.imgUrlUncheck;
            b.putSerializable("column", newColumn);
            b.putString("columnName", column.columnName);
            intent.putExtras(b);
            mContext.startActivity(intent);
        } else if ("政情".equals(column.columnStyle)) {
            // The political-affairs home screen takes the column ID as an int extra and the name
            // as the parent column name.
            Intent intent = new Intent();
            intent.setClass(mContext, HomePoliticalActivity.class);
            Bundle b = new Bundle();
            b.putInt("thisAttID", column.columnID);
            b.putString("theParentColumnName", column.columnName);
            intent.putExtras(b);
            mContext.startActivity(intent);
        } else if ("外链".equalsIgnoreCase(column.columnStyle)) {
            Intent intent = new Intent();

            Bundle b = new Bundle();
            // Maile points-mall links go through StringUtils.openUrl. Its onStart records the URL
            // in preparLoadMaileJifenUrl on the application, and sets fromMaileJiFenLoginLoad when
            // the user is not logged in. The success and failure callbacks do nothing here.
            if (StringUtils.isMaileJifenUrl(column.linkUrl)) {
                StringUtils.openUrl(column.linkUrl, thisActivity, true, new RequestCallback<String>() {
                    @Override
                    public void onStart() {
                        if (!LoginState.isLogin) {
                            ReaderApplication.getInstace().fromMaileJiFenLoginLoad = true;
                        }
                        ReaderApplication.getInstace().preparLoadMaileJifenUrl = column.linkUrl;
                    }

                    @Override
                    public void onSuccess(String data) {

                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });
            } else if (!StringUtils.isXiaoETongUrl(column.linkUrl, mContext, true)) {
                String columnUrl = column.linkUrl;
                // A "duiba" link goes to CreditActivity with "&uid=" appended when signed in, the
                // same way openColumn does.
                if (columnUrl != null && columnUrl.contains("duiba")) {
                    Account account = PayUtils.getLoginAccount();
                    if (account != null) {
                        columnUrl += "&uid=" + account.getUid();
                    }

                    intent.putExtra("url", columnUrl);
                    Logger3.d("duiba url", columnUrl);
                    intent.setClass(mContext, CreditActivity.class);
                    mContext.startActivity(intent);
                } else {
                    Account account = ReaderApplication.getInstace().getAccountInfo();
                    String uid = "0";
                    if (account != null) {
                        uid = account.getUid() + "";
                    }
                    // Builds the same server columnLink_detail URL as openColumn, from this bean's
                    // column ID and the uid, or "0" when signed out.
                    String new_url = ServerConfig.getInstance().getBaseUrl() + "/" + "columnLink_detail?newsid=" + column.getColumnID() + "_YOUR_SITE_ID" + "&xky_deviceid=" + ApiUrls.buildCommonParams().get("deviceID") + "&uid=" + uid;
                    NewColumn nCol = RecSubColumn.RecSubsBean.recSubColumn2NewColumn(column);
                    // The e-book check looks at the converted column's linkUrl. When it matches,
                    // the server URL is also sent as newsLink and the link detail screen opens;
                    // otherwise HomeServiceWebViewActivity opens.
                    boolean isFxElecBookUrl = StringUtils.isFxElecBookUrl(nCol.linkUrl);
                    b.putSerializable("column", Column.NewColumn2ColumnBean(nCol));

                    b.putString("url", new_url);
                    b.putString("columnName", column.columnName);
                    if (isFxElecBookUrl) {
                        b.putBoolean("isFxElecBookUrl", true);
                        b.putString("newsLink", new_url);
                        intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    } else {
                        intent.setClass(mContext, HomeServiceWebViewActivity.class);
                    }
                    intent.putExtras(b);
                    mContext.startActivity(intent);
                }
            }
        } else if ("直播".equalsIgnoreCase(column.columnStyle) || "生活".equalsIgnoreCase(column.columnStyle) || (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)) && column.hasSubColumn == 0)) {
            Intent intent = new Intent();

            Bundle b = new Bundle();
            b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
            intent.putExtras(b);

            intent.setClass(mContext, NewsListActivity.class);
            mContext.startActivity(intent);
        } else if ("读报".equalsIgnoreCase(column.columnStyle)) {
            // The e-paper opens in every path. On success with a non-empty showPaper list, that
            // list is passed along. Otherwise, on failure, or on an exception thrown directly by
            // loadColumnsResponse, it opens with null. Exceptions thrown later inside the
            // callbacks are not caught here.
            try {
                ConfigManager.getInstance().loadColumnsResponse(thisActivity, false, column.columnID + "", new RequestCallback<ColumnsResponse>() {
                    @Override
                    public void onStart() {


                    }

                    @Override
                    public void onSuccess(ColumnsResponse result) {
                        // Each step of the chain from result to showPaper is null-checked, so a
                        // partial response still opens the e-paper without a list.
                        if (result != null && result.column != null && result.column.showPaper != null && result.column.showPaper.size() > 0) {
                            ArrayList<NewColumn.showPaperBean> epaperListCache = result.column.showPaper;
                            EpaperCommon epaperCommon = new EpaperCommon(mContext);
                            epaperCommon.openEpaper("0", epaperListCache);//数字报纸activity打开
                        } else {
                            EpaperCommon epaperCommon = new EpaperCommon(mContext);
                            epaperCommon.openEpaper("0", null);//数字报纸activity打开
                        }
                    }

                    @Override
                    public void onFail(ColumnsResponse data) {
                        EpaperCommon epaperCommon = new EpaperCommon(mContext);
                        epaperCommon.openEpaper("0", null);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                EpaperCommon epaperCommon = new EpaperCommon(mContext);
                epaperCommon.openEpaper("0", null);//数字报纸activity打开
            }

        } else if (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)) && column.hasSubColumn > 0) {
            Intent intent = new Intent();

            Bundle b = new Bundle();
            // News columns with subcolumns pass the ID and name as strings, plus a Column
            // converted from the RecSubsBean.
            b.putString("thisAttID", column.columnID + "");
            b.putString("columnName", column.columnName + "");
            b.putSerializable("column", ExchangeColumnBean.exchangeNewsColumn(column));
            intent.putExtras(b);

            intent.setClass(mContext, HomeServiceViewPagerNewsListActivity.class);
            mContext.startActivity(intent);

        } else if ("报料".equalsIgnoreCase(column.columnStyle)) {
            // Same tip-off flow as openColumn: a wait toast while an upload is active, otherwise a
            // permission check before BaoLiaoActivity.
            if (!ProgressNotifier.getInstance().isActive()) {

                CommentPermissionChecker.getInstance().checkPermission(mContext, new CommentPermissionChecker.CommentPermissionCallback() {
                    @Override
                    public void onResult(boolean isComment) {
                        if (isComment) {
                            Intent internet = new Intent();
                            Bundle bundle = new Bundle();

                            internet.setClass(mContext, BaoLiaoActivity.class);
                            internet.putExtra("isHomeLeft", true);
                            internet.putExtra("title", column.columnName);
                            internet.putExtras(bundle);
                            mContext.startActivity(internet);
                        }
                    }
                });


            } else {
                com.hjq.toast.ToastUtils.show(mContext.getResources().getString(R.string.baoliao_uploading_waiting));
            }


        } else if ("话题+".equals(column.columnStyle)) {//话题栏目推荐(通用组件)
            Intent intent = new Intent();

            Bundle b = new Bundle();

            intent.setClass(mContext, TopicPlusColumnListActivity.class);
            b.putBoolean("isAddTopImage", true);
            b.putSerializable("column", column);
            intent.putExtras(b);
            mContext.startActivity(intent);
        } else if ("话题详情".equals(column.columnStyle)) {//话题栏目推荐直接进入详情
            Intent intent = new Intent();

            Bundle b = new Bundle();
            intent.setClass(mContext, TopicPlusColumnDetailActivity.class);

            b.putString("topicID", column.columnID + "");
            b.putSerializable("column", column);
            intent.putExtras(b);
            mContext.startActivity(intent);

        } else if ("视频".equals(column.columnStyle)) {//视频栏目推荐(通用组件)
            Intent intent = new Intent();

            Bundle b = new Bundle();

            // The video list needs a Column, so the bean is converted in two steps: RecSubsBean to
            // NewColumn, then NewColumn to Column.
            b.putSerializable("column", Column.NewColumn2ColumnBean(RecSubColumn.RecSubsBean.recSubColumn2NewColumn(column)));
            b.putString("style", column.columnStyle);
            b.putString("thisAttID", column.columnID + "");
            b.putString("columnName", column.columnName);
            intent.putExtras(b);
            intent.setClass(mContext, VideoListFragmentActivity.class);
            mContext.startActivity(intent);
        } else if ("问答+".equals(column.columnStyle)) {//问答栏目推荐(通用组件)
            Intent intent = new Intent();

            Bundle b = new Bundle();

            intent.setClass(mContext, AskBarPlusColumnListActivity.class);
            b.putSerializable("column", column);
            b.putBoolean("isAddTopImage", true);
            b.putBoolean("isFromMyAskbar", true);
            intent.putExtras(b);
            mContext.startActivity(intent);
        } else if ("问政".equalsIgnoreCase(column.columnStyle)) {//问政推荐
            Intent intent = new Intent();

            Bundle b = new Bundle();

            b.putString("columnName", column.columnName);
            b.putBoolean("isMyPolitical", false);
            b.putSerializable("column", column);
            intent.putExtras(b);
            intent.setClass(mContext, MyPoliticalListActivity.class);
            mContext.startActivity(intent);
        } else if (column.columnStyle.equalsIgnoreCase("专栏")) {
            // As in openColumn, duplicate puts leave specialTitle empty and titleImageUrl set to
            // imgUrl. The parent column comes from exchangeNewColumn.
            Intent intent = new Intent(mContext, NewSpecialColumnActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("fileID", column.getFileID() + "");
            bundle.putString("specialTitle", column.columnName);
            bundle.putString("linkID", column.getColumnID() + "");
            bundle.putString("titleImageUrl", column.colLifeBg);

            bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(column));//父栏目对象
            bundle.putString("specialTitle", "");//当前顶部title
            bundle.putString("abstract", "");//当前顶部描述
            bundle.putString("linkID", column.getColumnID() + "");
            bundle.putString("fileID", column.getFileID() + "");//栏目的fileID
            bundle.putInt("columnID", column.getColumnID());
            bundle.putString("titleImageUrl", column.imgUrl);
            bundle.putString("columnFullName", column.getColumnName());
            bundle.putString("share_pic", column.getImgUrl());
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } else if ("服务".equals(column.columnStyle) || "服务分类".equals(column.columnStyle)) {//服务&服务分类
            Intent intent = new Intent();
            Bundle b = new Bundle();
            // Service and service-category columns build the Intent from, and start it with,
            // thisActivity rather than mContext. They pass ID, name and style as direct extras.
            intent.setClass(thisActivity, HomeServiceActivity.class);

            intent.putExtra("thisAttID", column.columnID);
            intent.putExtra("theParentColumnName", column.columnName);
            intent.putExtra("columnStyle", column.columnStyle);
            intent.putExtras(b);
            thisActivity.startActivity(intent);
        }


    }


    /**
     * 请求栏目并按栏目类型跳转
     */
    public static void requestAndOpenColumn(Activity thisActivity, int columnID, boolean isOpenColumn,
                                            RequestCallback<ColumnsResponse> requestCallback) {

        // Fetches the column by ID. Only a non-null, non-empty response is parsed into a
        // ColumnsResponse and handled. Failures, and empty data, start no screen and are not
        // reported to requestCallback.
        RequestManager.getInstance().requestColumns(String.valueOf(columnID), "", new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                if (data != null && data.length() > 0) {
                    ColumnsResponse result = ColumnsResponse.objectFromData(data);
                    if (requestCallback != null) {

                        // The callback gets the parsed result before any navigation. With
                        // isOpenColumn false, the method returns right after, so callers can fetch
                        // without opening.
                        requestCallback.onSuccess(result);
                    }
                    if (!isOpenColumn) return;
                    // result.column, and its columnStyle, must be non-null for the dispatch below.
                    NewColumn nCol = result.column;
                    String columnStyle = nCol.getColumnStyle();
                    // Broadcast and TV columns convert to ColumnBean and go to openTvCastDetail,
                    // as in the other dispatchers.
                    if (nCol.columnStyle.equalsIgnoreCase("广播") || nCol.columnStyle.equalsIgnoreCase("电视")) {
                        // 点击电台、电视列表项
                        ColumnClassifyResponse.ColumnBean nColumnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(nCol);

                        NavigationHelper.openTvCastDetail(thisActivity, nColumnBean);

                    } else if ("外链".equalsIgnoreCase(nCol.columnStyle)) {
                        Intent intent = new Intent();

                        Bundle b = new Bundle();
                        String columnUrl = nCol.linkUrl;
                        // A "duiba" link goes to CreditActivity with the uid. Any other link is
                        // opened as-is in the service web view, not rewritten to a server page as
                        // in openColumn.
                        if (columnUrl != null && columnUrl.contains("duiba")) {
                            Account account = PayUtils.getLoginAccount();
                            if (account != null) {
                                columnUrl += "&uid=" + account.getUid();
                            }

                            intent.putExtra("url", columnUrl);
                            Logger3.d("duiba url", columnUrl);
                            intent.setClass(thisActivity, CreditActivity.class);
                            thisActivity.startActivity(intent);
                        } else {
                            b.putString("url", nCol.linkUrl);
                            b.putString("columnName", nCol.columnName);
                            b.putSerializable("column", Column.NewColumn2ColumnBean(nCol));
                            openServiceWebView(thisActivity, b);
                        }
                    } else if ("小视频".equalsIgnoreCase(nCol.columnStyle)) {

                        // Small-video columns pass the fetched NewColumn itself, not a copy.
                        Intent intent = new Intent(thisActivity, SmallVideoActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("column", nCol);
                        b.putString("columnName", nCol.columnName);
                        intent.putExtras(b);
                        thisActivity.startActivity(intent);
                    } else if ("直播".equalsIgnoreCase(nCol.columnStyle) || "生活".equalsIgnoreCase(nCol.columnStyle)
                            || (("新闻".equalsIgnoreCase(nCol.columnStyle) || "新闻icon".equalsIgnoreCase(nCol.columnStyle)) && nCol.hasSubColumn == 0)) {
                        Intent intent = new Intent();

                        Bundle b = new Bundle();
                        // Plain news, live and life columns open NewsListActivity, with the column
                        // converted by exchangeNewColumn.
                        b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nCol));
                        intent.putExtras(b);

                        intent.setClass(thisActivity, NewsListActivity.class);
                        thisActivity.startActivity(intent);
                    } else if ("读报".equalsIgnoreCase(nCol.columnStyle)) {
                        EpaperCommon epaperCommon = new EpaperCommon(thisActivity);
                        epaperCommon.openEpaper("0", null);//数字报纸activity打开

                    } else if (("新闻".equalsIgnoreCase(nCol.columnStyle) || "新闻icon".equalsIgnoreCase(nCol.columnStyle)) && nCol.hasSubColumn > 0) {
                        Intent intent = new Intent();

                        Bundle b = new Bundle();
                        b.putString("thisAttID", nCol.columnID + "");
                        b.putString("columnName", nCol.columnName + "");
                        b.putSerializable("column", nCol);
                        intent.putExtras(b);

                        intent.setClass(thisActivity, HomeServiceViewPagerNewsListActivity.class);
                        thisActivity.startActivity(intent);
                    } else if ("报料".equalsIgnoreCase(nCol.columnStyle)) {
                        // Tip-off type 1 opens the permission-checked submission screen, with the
                        // same upload-in-progress toast. Any other type opens BaoliaoListActivity
                        // for this column ID.
                        if (nCol.getTipOffType() == 1) {
                            if (!ProgressNotifier.getInstance().isActive()) {
                                CommentPermissionChecker.getInstance().checkPermission(thisActivity, new CommentPermissionChecker.CommentPermissionCallback() {
                                    @Override
                                    public void onResult(boolean isComment) {
                                        if (isComment) {
                                            Intent internet = new Intent();
                                            Bundle bundle = new Bundle();

                                            internet.setClass(thisActivity, BaoLiaoActivity.class);
                                            internet.putExtra("isHomeLeft", true);
                                            internet.putExtra("title", nCol.columnName);
                                            internet.putExtras(bundle);
                                            thisActivity.startActivity(internet);
                                        }
                                    }
                                });
                            } else {
                                com.hjq.toast.ToastUtils.show(thisActivity.getResources().getString(R.string.baoliao_uploading_waiting));
                            }
                        } else {
                            Intent intent = new Intent();

                            Bundle b = new Bundle();

                            intent.setClass(thisActivity, BaoliaoListActivity.class);
                            intent.putExtra("thisAttID", nCol.columnID);
                            intent.putExtras(b);
                            thisActivity.startActivity(intent);
                        }
                    } else if ("话题+".equals(nCol.columnStyle)) {//话题栏目推荐(通用组件)
                        Intent intent = new Intent();

                        Bundle b = new Bundle();

                        intent.setClass(thisActivity, TopicPlusColumnListActivity.class);
                        b.putBoolean("isAddTopImage", true);
                        b.putSerializable("column", nCol);
                        intent.putExtras(b);
                        thisActivity.startActivity(intent);
                    } else if ("话题详情".equals(nCol.columnStyle)) {//话题详情
                        Intent intent = new Intent();
                        Bundle b = new Bundle();
                        int news_id = 0;
                        // The topic detail ID comes from the JSON keyword's "topicDetailID":
                        // {"topicDetailID":15} gives 15. A missing key or invalid JSON leaves it
                        // at 0.
                        try {
                            JSONObject json = new JSONObject(nCol.keyword);
                            if (json.has("topicDetailID")) {
                                news_id = json.getInt("topicDetailID");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        intent.setClass(thisActivity, TopicDetailActivity.class);
                        b.putInt("news_id", news_id);
                        // topicDetailType is copied from the column, and the column is converted
                        // to Column for the detail screen.
                        b.putInt("topicDetailType", nCol.topicDetailType);
                        b.putSerializable("column", Column.NewColumn2ColumnBean(nCol));
                        intent.putExtras(b);
                        thisActivity.startActivity(intent);
                    } else if ("视频".equals(nCol.columnStyle)) {//视频栏目推荐(通用组件)
                        Intent intent = new Intent();

                        Bundle b = new Bundle();

                        b.putSerializable("column", Column.NewColumn2ColumnBean(nCol));
                        b.putString("style", nCol.columnStyle);
                        b.putString("thisAttID", nCol.columnID + "");
                        b.putString("columnName", nCol.columnName);
                        intent.putExtras(b);
                        intent.setClass(thisActivity, VideoListFragmentActivity.class);
                        thisActivity.startActivity(intent);
                    } else if ("问答+".equals(nCol.columnStyle)) {//问答栏目推荐(通用组件)
                        Intent intent = new Intent();

                        Bundle b = new Bundle();

                        intent.setClass(thisActivity, AskBarPlusColumnListActivity.class);
                        b.putSerializable("column", nCol);
                        b.putBoolean("isAddTopImage", true);
                        b.putBoolean("isFromMyAskbar", true);
                        intent.putExtras(b);
                        thisActivity.startActivity(intent);
                    } else if ("问政".equalsIgnoreCase(nCol.columnStyle)) {//问政推荐
                        Intent intent = new Intent();

                        Bundle b = new Bundle();

                        b.putString("columnName", nCol.columnName);
                        b.putBoolean("isMyPolitical", false);
                        b.putSerializable("column", nCol);
                        intent.putExtras(b);
                        intent.setClass(thisActivity, MyPoliticalListActivity.class);
                        thisActivity.startActivity(intent);
                    } else if ("服务".equals(nCol.columnStyle) || "服务分类".equals(nCol.columnStyle)) {//服务&服务分类
                        Intent intent = new Intent();
                        Bundle b = new Bundle();
                        intent.setClass(thisActivity, HomeServiceActivity.class);

                        intent.putExtra("thisAttID", nCol.columnID);
                        intent.putExtra("theParentColumnName", nCol.columnName);
                        intent.putExtra("columnStyle", nCol.columnStyle);
                        intent.putExtras(b);
                        thisActivity.startActivity(intent);
                    } else if ("订阅".equals(nCol.columnStyle)) {
                        Intent intent = new Intent();
                        Bundle b = new Bundle();
                        intent.setClass(thisActivity, SubListActivityK.class);
                        Column nOldColumn = ColumnClassifyResponse.columnColumnsBean(nCol);
                        // The subscription list gets the old-style Column, with its ID replaced by
                        // colSubRelID. Integer.valueOf throws NumberFormatException inside this
                        // callback if that value is not numeric.
                        nOldColumn.columnId = Integer.valueOf(nCol.colSubRelID);
                        b.putSerializable("column", nOldColumn);
                        intent.putExtras(b);
                        thisActivity.startActivity(intent);
                    } else if ("人民日报推荐".equalsIgnoreCase(nCol.columnStyle)) {
                        Intent intent = new Intent();
                        Bundle b = new Bundle();
                        // This recommendation style opens NewsAgentActivity with ID, name and
                        // style as direct extras.
                        intent.setClass(thisActivity, NewsAgentActivity.class);
                        intent.putExtra("thisAttID", nCol.columnID);
                        intent.putExtra("theParentColumnName", nCol.columnName);
                        intent.putExtra("columnStyle", nCol.columnStyle);
                        intent.putExtras(b);
                        thisActivity.startActivity(intent);

                    } else if ("政情".equals(nCol.columnStyle)) {//政情推荐
                        Intent intent = new Intent();
                        intent.setClass(thisActivity, HomePoliticalActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("thisAttID", nCol.columnID);
                        bundle.putString("theParentColumnName", nCol.columnName);
                        // Marks the political-affairs screen as opened for a first-level column.
                        bundle.putBoolean("isLv1Column", true);
                        bundle.putSerializable("column", nCol);
                        intent.putExtras(bundle);
                        thisActivity.startActivity(intent);
                    } else if ("活动".equalsIgnoreCase(nCol.columnStyle)) {//活动
                        Intent intent = new Intent();
                        // Activity columns open the activity list showing all activities, inside
                        // the news view pager.
                        intent.setClass(thisActivity, ActivityViewCaseActivity.class);
                        Bundle b = new Bundle();
                        b.putInt("thisAttID", nCol.columnID);
                        b.putSerializable("column", nCol);
                        b.putString("theParentColumnName", nCol.columnName);//栏目名称
                        b.putString("activites_ismine", "0");//表示是全部活动
                        b.putBoolean("isNewsViewPager", true);
                        intent.putExtras(b);

                        thisActivity.startActivity(intent);
                    } else if ("书架".equals(nCol.columnStyle)) {//书架
                        Intent intent = new Intent();
                        Bundle b = new Bundle();
                        // Bookcase columns open HomeServiceBookCaseActivity, with ID and name as
                        // direct extras and the NewColumn in the bundle.
                        intent.setClass(thisActivity, HomeServiceBookCaseActivity.class);

                        intent.putExtra("thisAttID", nCol.columnID);
                        intent.putExtra("theParentColumnName", nCol.columnName);

                        b.putSerializable("column", nCol);
                        intent.putExtras(b);
                        thisActivity.startActivity(intent);
                    }
                }

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * 进入个人中心黑名单
     */
    public static void openBlockList(Activity thisActivity) {
        // Only a logged-in user with account info reaches the blacklist. Everyone else gets the
        // one-key login helper, built on this activity.
        if (LoginState.isLogin && ReaderApplication.getInstace().getAccountInfo() != null) {
            Bundle data = new Bundle();
            Intent intent = new Intent();
            data.putString("title", "黑名单");
            intent.putExtras(data);
            intent.setClass(thisActivity, UserBlockActivity.class);
            thisActivity.startActivity(intent);

            //统计个人中心--黑名单的点击
            ((BaseActivity) thisActivity).AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_block);
            return;
        }
        new OneKeyLoginHelper(thisActivity, thisActivity, null);
    }

    //进入话题列表
    public static void openTopicSelectList(Activity thisActivity, long topicID, boolean isClick, String title, int requestCode) {
        Bundle data = new Bundle();
        Intent intent = new Intent();
        // selectTopicID is sent only for a click selection; selectTopicList always carries the
        // isClick flag.
        if (isClick) {
            data.putLong("selectTopicID", topicID);
        }

        data.putBoolean("selectTopicList", isClick);
        data.putString("title", title);
        intent.putExtras(data);
        intent.setClass(thisActivity, TopicSelectListActivity.class);
        // A non-zero requestCode starts for a result, so the choice comes back to the caller's
        // onActivityResult with that code. 0 means a plain start.
        if (requestCode != 0) {
            thisActivity.startActivityForResult(intent, requestCode);
        } else {
            thisActivity.startActivity(intent);
        }
    }

    /**
     * 点击排行榜列表项
     */
    public static void openSubRankingNewsList(Context mContext, String linkID, String title, String fileID) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + fileID + "\",\"category_column_source\":\"订阅号\",\"section_source\":\"新闻图文列表栏\"}");
        }
        Intent intent = new Intent();

        Bundle b = new Bundle();
        // The ranking list takes linkID as "columnID", the title as "columnName" and fileID as
        // "rankID".
        b.putString("columnID", linkID);
        b.putString("columnName", title);
        b.putString("rankID", fileID);
        intent.putExtras(b);
        intent.setClass(mContext, SubRanKingNewsListActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 完整排行榜
     */
    public static void openSubRankingLinkDetails(Context mContext, String linkID, String title, String fileID) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + fileID + "\",\"category_column_source\":\"订阅号完整排行详情页\",\"section_source\":\"新闻图文列表栏\"}");
        }
        Intent intent = new Intent();

        Bundle b = new Bundle();
        // Same three extras as openSubRankingNewsList, but opens the full ranking detail screen.
        b.putString("columnID", linkID);
        b.putString("columnName", title);
        b.putString("rankID", fileID);
        intent.putExtras(b);
        intent.setClass(mContext, SubRankingLinkDetailsActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 点击圈子列表项
     */
    public static void reportCircleClick(Context mContext, String newsId, String title) {
        // Only reports the click; this method opens no screen.
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + newsId + "\",\"category_column_source\":\"圈子\",\"section_source\":\"新闻图文列表栏\"}");
        }
    }


    /**
     * Reports the click with the column's own ID as news_id. It then opens TvCastDetailsActivity
     * with the bean as the only extra; the column dispatchers call it for the broadcast and TV
     * styles.
     */
    public static void openTvCastDetail(Context mContext, ColumnClassifyResponse.ColumnBean nCol) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + nCol.getColumnID() + "\",\"category_column_source\":\"" + nCol.getColumnName() + "\",\"section_source\":\"新闻图文列表栏\"}");
        }
        Intent intent = new Intent();

        Bundle b = new Bundle();
        b.putSerializable("column", nCol);
        intent.putExtras(b);
        intent.setClass(mContext, TvCastDetailsActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 电视和电台详情页面跳转
     */
    public static void openTvCastListDetail(Context mContext, ColumnClassifyResponse.ColumnBean nCol, ArrayList<ColumnClassifyResponse.ColumnBean> sList, int parendId, int postion, boolean isPause) {
        // StatisticsTracker records the click whether or not MaidianSDK reporting is on, with the
        // parent ID as both of its IDs.
        StatisticsTracker.getInstance().trackArticleClickByType("" + parendId, "" + parendId, "视频", nCol.getColumnName(), "看电视");
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + nCol.getColumnID() + "\",\"category_column_source\":\"" + nCol.getColumnName() + "\",\"section_source\":\"新闻图文列表栏\"}");
        }
        Intent intent = new Intent();

        Bundle b = new Bundle();
        // The bean, the sibling list and the parent ID travel together, so the detail screen can
        // switch between channels.
        b.putSerializable("column", nCol);
        b.putSerializable("childList", sList);
        b.putInt("parentID", parendId);
        b.putInt("childPosition", postion);
        // The same position is stored under both "childPosition" and "currentPostion".
        b.putInt("currentPostion", postion);
        // True when the caller is itself TvCastDetailsActivity, so that screen can tell it is
        // being reopened from its own list. isPause is passed on as "isLive".
        b.putBoolean("fromTvCastDetailActivity", mContext != null && mContext instanceof TvCastDetailsActivity);
        b.putBoolean("isLive", isPause);
        intent.putExtras(b);
        intent.setClass(mContext, TvCastDetailsActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 电视和电台详情页面跳转
     */
    public static void openTvCastListItem(Context mContext, ColumnClassifyResponse.ColumnBean nCol, ArrayList<ColumnClassifyResponse.ColumnBean> sList, int parendId, int postion, boolean isPause, int size) {
        // Same extras as openTvCastListDetail, without the MaidianSDK report and without the
        // fromTvCastDetailActivity flag.
        StatisticsTracker.getInstance().trackArticleClickByType("" + parendId, "" + parendId, "视频", nCol.getColumnName(), "看电视");
        Intent intent = new Intent();

        Bundle b = new Bundle();
        b.putSerializable("column", nCol);
        b.putSerializable("childList", sList);
        b.putInt("parentID", parendId);
        b.putInt("childPosition", postion);
        b.putInt("currentPostion", postion);
        b.putBoolean("isLive", isPause);
        intent.putExtras(b);
        intent.setClass(mContext, TvCastDetailsActivity.class);
        mContext.startActivity(intent);
    }


    /**
     * 打开活动详情
     */
    public static void openActivityDetail(Context mContext, String reportFileID, int activeListType, String activitesFileID, String isMine, String columnName, String sharePic, Column column) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + activitesFileID + "\",\"category_column_source\":\"活动\",\"section_source\":\"新闻图文列表栏\"}");
        }
        Intent intent = new Intent();
        Bundle b = new Bundle();
        // When the report file ID equals the activity's own file ID, it is cleared: "88" and "88"
        // send article_fileid "". A blank or different ID is passed unchanged.
        if (!StringUtils.isBlank(reportFileID) && reportFileID.equals(activitesFileID)) {
            reportFileID = "";
        }
        b.putString("activites_fileid", activitesFileID);
        b.putString("article_fileid", reportFileID);
        b.putString("activites_ismine", isMine);
        b.putString("activites_sharePic", sharePic);
        b.putString("activites_columnName", columnName);
        b.putInt("activites_activeListType", activeListType);
        b.putSerializable("Column", column);
        intent.putExtras(b);
        intent.setClass(mContext, ActivitesDetailsActivity.class);
        mContext.startActivity(intent);
    }


    /**
     * 打开音频栏目
     */
    public static void openAudioColumn(Context mContext, int postion, String columnID, AudioColumnsBean.ColumnBean raColumnBean) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + columnID + "\",\"category_column_source\":\"音频\",\"section_source\":\"新闻图文列表栏\"}");
        }

        Intent intent = new Intent();
        intent.setClass(mContext, AudioContentActivity.class);
        Bundle bundle = new Bundle();
        // The list position is passed as "ratio". The header fields are copied only when
        // raColumnBean is non-null.
        bundle.putInt("ratio", postion);
        if (raColumnBean != null) {
            bundle.putString("topImgUrl", raColumnBean.getColLifeBg());
            bundle.putString("topTitle", raColumnBean.getColumnName());
            bundle.putString("clickCount", raColumnBean.getCountClick());
            bundle.putString("total", raColumnBean.getTotal());
            bundle.putString("columnName", raColumnBean.getColumnName());
            bundle.putString("description", raColumnBean.getDescription());
            bundle.putInt("allowShare", raColumnBean.getAllowShare());
            bundle.putInt("ShowColRead", raColumnBean.getShowColRead());
            bundle.putInt("ShowColPubTime", raColumnBean.getShowColPubTime());
        }
        bundle.putString("columnID", columnID);
        bundle.putString("parentColumnID", raColumnBean.getParentID() + "");
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * 打开音频详情页
     */
    public static void openAudioSubColumn(Context mContext, int postion, String columnID, AudioColumnsBean.ColumnsBean column, int parentShowColPubTime, int parentShowColRead, int parentColumnID) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            // Reports the audio detail click using columnID.
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + columnID + "\",\"category_column_source\":\"音频\",\"category_column_source\":\"音频详情\"}");
        }

        Intent intent = new Intent();
        intent.setClass(mContext, AudioContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("ratio", postion);
        if (column != null) {
            bundle.putString("topImgUrl", column.getColLifeBg());
            bundle.putString("topTitle", column.getColumnName());
            bundle.putString("clickCount", column.getCountClick());
            bundle.putString("total", column.getTotal());
            bundle.putString("columnName", column.getColumnName());
            bundle.putString("description", column.getDescription());
            bundle.putInt("allowShare", column.getAllowShare());

            // A parent flag of 1 forces 1; otherwise the child's own value is used. Parent 1 and
            // child 0 give 1, parent 0 and child 1 give 1, both 0 give 0.
            bundle.putInt("ShowColRead", parentShowColRead == 1 ? 1 : column.getShowColRead());
            bundle.putInt("ShowColPubTime", parentShowColPubTime == 1 ? 1 : column.getShowColPubTime());
        }
        bundle.putString("columnID", column.getColumnID() + "");
        // The parent ID comes from the parameter, not from the child bean.
        bundle.putString("parentColumnID", parentColumnID + "");
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * 打开音频悬浮切换的界面
     */
    public static void openAudioDialog(Context mContext, int postion) {
        Intent intent = new Intent();
        // Opens the floating audio switcher with no extras.
        intent.setClass(mContext, AudioDialogActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is set only when DeviceUtils.isLollipopOrAbove() returns true.
        if (DeviceUtils.isLollipopOrAbove()) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    /**
     * 打开音频列表
     */
    public static void openAudioList(Context mContext, String linkID, String title) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + linkID + "\",\"category_column_source\":\"音频\",\"section_source\":\"新闻图文列表栏\"}");
        }
        Intent intent = new Intent();

        Bundle b = new Bundle();
        // The audio list takes the link ID as "columnID", plus the title.
        b.putString("columnID", linkID);
        b.putString("title", title);
        intent.putExtras(b);
        intent.setClass(mContext, AudioListActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 打开悬浮切换窗口
     */
    public static void openCastDialog(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, CastDialogActivity.class);
        // Same rule as openAudioDialog: the new-task flag is set only when isLollipopOrAbove
        // returns true.
        if (DeviceUtils.isLollipopOrAbove()) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    /**
     * 广告关联跳转
     */
    public static void openAdvLink(Activity thisActivity, ColumenAdvBean.ListBean listBean) {

        Bundle b = new Bundle();
        // Branches on the ad link type: 1 is a web link, 3 a column by ID, 4 the creation user
        // page after login, 5 a topic discussion, 6 a social detail. Any other type with non-zero
        // article and link IDs is resolved by BaseActivity.getActivityFromLinkType.
        if (listBean.getAdLinkType() == 1) {

            b.putString("news_title", listBean.getTitle());
            b.putString("article_type", String.valueOf(8));
            b.putInt("news_id", listBean.getAdvID());
            b.putString("leftImageUrl", listBean.getImgUrl());
            b.putString("share_pic", "");
            b.putInt("discussClosed", 0);
            // An empty content URL returns here, after the extras are filled but before any screen
            // is chosen.
            if (StringUtils.isEmpty(listBean.getContentUrl())) {
                return;
            }

            Intent intent;

            // For a "duiba" URL with a signed-in account, the uid is appended and written back
            // into listBean with setContentUrl, so the caller's bean changes. Signed out, it is
            // left as is.
            if (!StringUtils.isEmpty(listBean.getContentUrl()) && listBean.getContentUrl().toLowerCase().contains("duiba")) {
                Account account = PayUtils.getLoginAccount();
                String columnUrl = listBean.getContentUrl();
                if (account != null) {
                    columnUrl += "&uid=" + account.getUid();
                    listBean.setContentUrl(columnUrl);
                }
                intent = new Intent(thisActivity, CreditActivity.class);

            } else {
                // Non-duiba links open the link detail screen with the URL as newsLink. E-book
                // URLs are flagged for it.
                if (StringUtils.isFxElecBookUrl(listBean.getContentUrl())) {
                    b.putBoolean("isFxElecBookUrl", true);
                }
                b.putString("newsLink", listBean.getContentUrl());
                intent = new Intent(thisActivity, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            }

            // Read after the setter, so in the duiba case "url" carries the uid-appended address.
            b.putString("url", listBean.getContentUrl());
            intent.putExtras(b);
            thisActivity.startActivity(intent);
        } else if (listBean.getAdLinkType() == 3) {
            // Type 3 fetches the column by article ID and opens it by style, with no callback.
            requestAndOpenColumn(thisActivity, listBean.getArticleID(), true, null);
        } else if (listBean.getAdLinkType() == 4) {
            // Type 4 needs a login; without one it starts the one-key login helper and stops.
            // ClickUtil.isFastClick then drops repeated taps.
            if (!LoginState.isLogin || ReaderApplication.getInstace().getAccountInfo() == null) {
                new OneKeyLoginHelper(thisActivity, thisActivity, null);
                return;
            }
            if (ClickUtil.isFastClick()) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(thisActivity, CreationUserActivity.class);
            intent.putExtras(b);
            thisActivity.startActivity(intent);

        } else if (listBean.getAdLinkType() == 6) {
            if (ClickUtil.isFastClick()) return;
            // The boxed ID is unboxed for the check. Only a positive ID opens the social detail.
            Integer id = listBean.getArticleID();
            if (id > 0) {
                new SocialHelper().openSocialDetail(thisActivity, id + "");
            }
        } else if (listBean.getAdLinkType() == 5) {
            if (ClickUtil.isFastClick()) return;
            String articleID = listBean.getArticleID() + "";
            String articleLinkID = listBean.getArticleLinkID() + "";
            b.putString("topicTitle", "话题");
            b.putString("topicID", articleID);
            // articleLinkID must be numeric text, or Integer.parseInt throws. Its value becomes
            // the discussion ID, and articleID becomes the topic ID.
            b.putInt("discussID", Integer.parseInt(articleLinkID));
            b.putString("newsTitle", "话题");
            b.putString("columnFullName", "话题");
            b.putBoolean("isFromTopicDetail", true);
            Intent intent = new Intent(thisActivity, TopicDiscussDetailFragmentActivity.class);
            intent.putExtras(b);
            thisActivity.startActivity(intent);
        } else if (listBean.getArticleID() != 0 && listBean.getArticleLinkID() != 0) {
            // For ad article types 6 and 3, "id" is the link ID, otherwise the article ID. "aid"
            // is the link ID only for type 20. For example, type 3 with article 10 and link 20
            // gives id 20 and aid 10; type 20 gives id 10 and aid 20.
            b.putInt("id", listBean.getAdArticleType() == 6 || listBean.getAdArticleType() == 3 ? listBean.getArticleLinkID() : listBean.getArticleID());
            b.putInt("aid", listBean.getAdArticleType() == 20 ? listBean.getArticleLinkID() : listBean.getArticleID());
            b.putString("ti", listBean.getTitle());
            b.putInt("ty", listBean.getAdArticleType());
            b.putString("link", listBean.getContentUrl());
            Intent intent = null;
            // Only a BaseActivity can map the bundle to an Intent. For any other activity, or a
            // null result, nothing starts.
            if (thisActivity instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) thisActivity;
                intent = activity.getActivityFromLinkType(b);
            }
            if (intent != null) {
                thisActivity.startActivity(intent);
            }
        }
    }


    /**
     * 栏目点击跳转
     */
    public static void openNewColumn(Activity thisActivity, Context mContext, NewColumn nCol) {

        // The click is reported before ClickUtil.isFastClick filters repeated taps, so a tap that
        // is then dropped is still reported.
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + nCol.getColumnID() + "\",\"category_column_source\":\"" + nCol.getColumnName() + "\",\"section_source\":\"新闻图文列表栏\"}");
        }

        if (ClickUtil.isFastClick()) return;

        if (nCol != null) {
            // A keyword JSON with both wxUserName and wxPath takes priority over columnStyle: it
            // shows the mini-program dialog, or the privacy prompt, and returns. Invalid JSON is
            // logged, and the code falls through to the style dispatch.
            String kewordContent = nCol.keyword;
            if (!StringUtils.isEmpty(kewordContent)) {
                try {
                    JSONObject obj = new JSONObject(kewordContent);
                    if (obj.has("wxUserName") && obj.has("wxPath")) {
                        String columnName = nCol.columnName;
                        String linkmpUserName = obj.getString("wxUserName");
                        String linkmpPath = obj.getString("wxPath");
                        // Before privacy consent, a BaseActivity shows the privacy dialog instead.
                        // Allowing it initializes the SDKs and checks phone-state permission, but
                        // this call does not then open the mini-program.
                        if (!ReaderApplication.getInstace().isAgreePrivacy) {
                            if (thisActivity instanceof BaseActivity) {
                                BaseActivity activity = (BaseActivity) thisActivity;
                                activity.showPrivacyDialog();
                                activity.setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
                                    @Override
                                    public void onPrivacyResult(boolean isAllow) {
                                        activity.materialPrivacyDialog = null;
                                        if (isAllow) {
                                            activity.initSDKMethod();
                                            activity.checkReadPhoneStatusPermissions();
                                        }
                                    }
                                });
                            }
                        } else {

                            ShareHelper.showWechatMiniProgramDialog(thisActivity, mContext, columnName, linkmpUserName, linkmpPath);
                        }
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The jump-to-app style follows the same privacy rule for the mini-program case. The
            // open-app dialog for a package is shown without that check.
            if ("跳转App".equals(nCol.columnStyle)) {
                if (nCol.linkAppType == 1) {
                    if (!ReaderApplication.getInstace().isAgreePrivacy) {
                        if (thisActivity instanceof BaseActivity) {
                            BaseActivity activity = (BaseActivity) thisActivity;
                            activity.showPrivacyDialog();
                            activity.setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
                                @Override
                                public void onPrivacyResult(boolean isAllow) {
                                    activity.materialPrivacyDialog = null;
                                    if (isAllow) {
                                        activity.initSDKMethod();
                                        activity.checkReadPhoneStatusPermissions();
                                    }
                                }
                            });
                        }
                    } else {
                        ShareHelper.showWechatMiniProgramDialog(thisActivity, mContext, nCol.columnName, nCol.linkmpUserName, nCol.linkmpPath);
                    }
                } else {

                    ShareHelper.showOpenAppDialog(mContext, nCol.linkappAndroidpkg, nCol.columnName);
                }
            } else if (nCol.columnStyle.equalsIgnoreCase("专栏")) {
                // The special column here sends fileID "", and specialTitle ends "" because of the
                // second put. It passes the name as columnFullName and the converted Column as the
                // parent.
                Intent intent = new Intent(mContext, NewSpecialColumnActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("fileID", "");
                bundle.putString("specialTitle", nCol.columnName);
                bundle.putString("linkID", nCol.columnID + "");
                bundle.putString("titleImageUrl", nCol.imgUrl);

                bundle.putSerializable("Column", Column.NewColumn2ColumnBean(nCol));//父栏目对象
                bundle.putString("specialTitle", "");//当前顶部title
                bundle.putString("abstract", "");//当前顶部描述
                bundle.putInt("columnID", nCol.columnID);
                bundle.putString("columnFullName", nCol.getColumnName());
                bundle.putString("share_pic", nCol.getImgUrl());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            } else if ("书架".equalsIgnoreCase(nCol.columnStyle)) {
                // Bookcase columns reuse NewsListActivity with isBookCase true, passing both the
                // converted Column and the original NewColumn.
                Intent intent = new Intent();
                Bundle b = new Bundle();

                b.putString("columnName", nCol.columnName);
                b.putBoolean("isBookCase", true);
                b.putSerializable("column", Column.NewColumn2ColumnBean(nCol));
                b.putSerializable("NewColumn", nCol);
                intent.putExtras(b);
                intent.setClass(mContext, NewsListActivity.class);
                mContext.startActivity(intent);
            } else if ("本地".equalsIgnoreCase(nCol.columnStyle)) {
                // Local columns go to openLocalNewsList, with the column converted by
                // exchangeNewColumn.
                openLocalNewsList(mContext, ExchangeColumnBean.exchangeNewColumn(nCol));
            } else if (nCol.columnStyle.equalsIgnoreCase("广播") || nCol.columnStyle.equalsIgnoreCase("电视")) {
                openTvCastDetail(mContext, ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(nCol));
            } else if ("外链".equalsIgnoreCase(nCol.columnStyle)) {
                // intent stays null on the Maile and XiaoETong paths, and then the final block
                // starts nothing. linkUrl must be non-null, because toLowerCase is called on it.
                Bundle b = new Bundle();
                Intent intent = null;
                b.putString("url", nCol.linkUrl);
                b.putString("columnName", nCol.columnName);
                // A "duiba" link goes to CreditActivity with the URL as given; this dispatcher
                // does not append a uid.
                if (nCol.linkUrl.toLowerCase().contains("duiba")) {
                    intent = new Intent();
                    intent.setClass(mContext, CreditActivity.class);
                } else {
                    if (StringUtils.isMaileJifenUrl(nCol.linkUrl)) {
                        StringUtils.openUrl(nCol.linkUrl, thisActivity, true, new RequestCallback<String>() {
                            @Override
                            public void onStart() {
                                if (!LoginState.isLogin) {
                                    ReaderApplication.getInstace().fromMaileJiFenLoginLoad = true;
                                }
                                ReaderApplication.getInstace().preparLoadMaileJifenUrl = nCol.linkUrl;
                            }

                            @Override
                            public void onSuccess(String data) {

                            }

                            @Override
                            public void onFail(String msg) {

                            }
                        });
                    } else if (!StringUtils.isXiaoETongUrl(nCol.linkUrl, mContext, true)) {
                        b.putSerializable("column", Column.NewColumn2ColumnBean(nCol));
                        intent = new Intent();
                        // E-book URLs go to the link detail screen with newsLink set. Other links
                        // go to the service web view, and both get the converted Column.
                        if (StringUtils.isFxElecBookUrl(nCol.linkUrl)) {
                            b.putBoolean("isFxElecBookUrl", true);
                            b.putString("newsLink", nCol.linkUrl);
                            intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                        } else {
                            intent.setClass(mContext, HomeServiceWebViewActivity.class);
                        }
                    }
                }
                if (intent != null) {
                    intent.putExtras(b);
                    mContext.startActivity(intent);
                }
            } else if ("音频".equalsIgnoreCase(nCol.columnStyle)) {
                // Audio columns open the audio list, with the column ID as the link ID.
                openAudioList(mContext, "" + nCol.columnID, nCol.columnName);
            } else if (("新闻".equalsIgnoreCase(nCol.columnStyle) || "新闻icon".equalsIgnoreCase(nCol.columnStyle)) && nCol.hasSubColumn == 0 || "生活".equalsIgnoreCase(nCol.columnStyle)) {
                Intent intent = new Intent();

                Bundle b = new Bundle();
                b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nCol));
                intent.putExtras(b);

                intent.setClass(mContext, NewsListActivity.class);
                mContext.startActivity(intent);
            } else if (("新闻".equalsIgnoreCase(nCol.columnStyle) || "新闻icon".equalsIgnoreCase(nCol.columnStyle)) && nCol.hasSubColumn > 0) {
                // News columns with subcolumns pass the NewColumn itself, unconverted, to the view
                // pager.
                Intent intent = new Intent();

                Bundle b = new Bundle();
                b.putString("thisAttID", nCol.columnID + "");
                b.putString("columnName", nCol.columnName + "");
                b.putSerializable("column", nCol);
                intent.putExtras(b);

                intent.setClass(mContext, HomeServiceViewPagerNewsListActivity.class);
                mContext.startActivity(intent);

            } else if ("报料".equalsIgnoreCase(nCol.columnStyle)) {
                // Same tip-off flow as the other dispatchers, using this column's name as the
                // title.
                if (!ProgressNotifier.getInstance().isActive()) {

                    CommentPermissionChecker.getInstance().checkPermission(mContext, new CommentPermissionChecker.CommentPermissionCallback() {
                        @Override
                        public void onResult(boolean isComment) {
                            if (isComment) {
                                Intent internet = new Intent();
                                Bundle bundle = new Bundle();

                                internet.setClass(mContext, BaoLiaoActivity.class);
                                internet.putExtra("isHomeLeft", true);
                                internet.putExtra("title", nCol.columnName);
                                internet.putExtras(bundle);
                                mContext.startActivity(internet);
                            }
                        }
                    });

                } else {
                    com.hjq.toast.ToastUtils.show(mContext.getResources().getString(R.string.baoliao_uploading_waiting));
                }
            } else if ("话题+".equals(nCol.columnStyle)) {//话题栏目推荐(通用组件)
                Intent intent = new Intent();

                Bundle b = new Bundle();

                intent.setClass(mContext, TopicPlusColumnListActivity.class);
                b.putBoolean("isAddTopImage", true);
                b.putSerializable("column", nCol);
                intent.putExtras(b);
                mContext.startActivity(intent);
            } else if ("话题详情".equals(nCol.columnStyle)) {//话题栏目推荐直接进入详情
                Intent intent = new Intent();
                Bundle b = new Bundle();

                // Same keyword rule as requestAndOpenColumn: "topicDetailID" from the JSON, else
                // 0.
                int news_id = 0;
                try {
                    JSONObject json = new JSONObject(nCol.keyword);
                    if (json.has("topicDetailID")) {
                        news_id = json.getInt("topicDetailID");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent.setClass(mContext, TopicDetailActivity.class);
                b.putInt("news_id", news_id);
                b.putInt("topicDetailType", nCol.topicDetailType);
                b.putSerializable("column", Column.NewColumn2ColumnBean(nCol));
                intent.putExtras(b);
                mContext.startActivity(intent);
            } else if ("视频".equals(nCol.columnStyle)) {//视频栏目推荐(通用组件)
                Intent intent = new Intent();

                Bundle b = new Bundle();

                b.putSerializable("column", Column.NewColumn2ColumnBean(nCol));
                b.putString("style", nCol.columnStyle);
                b.putString("thisAttID", nCol.columnID + "");
                b.putString("columnName", nCol.columnName);
                intent.putExtras(b);
                intent.setClass(mContext, VideoListFragmentActivity.class);
                mContext.startActivity(intent);
            } else if ("问答+".equals(nCol.columnStyle)) {//问答栏目推荐(通用组件)
                Intent intent = new Intent();

                Bundle b = new Bundle();

                intent.setClass(mContext, AskBarPlusColumnListActivity.class);
                b.putSerializable("column", nCol);
                b.putBoolean("isAddTopImage", true);
                b.putBoolean("isFromMyAskbar", true);
                intent.putExtras(b);
                mContext.startActivity(intent);
            } else if ("关联订阅".equalsIgnoreCase(nCol.columnStyle) && Integer.valueOf(nCol.getColSubRelID()) != 0) {
                Intent intent = new Intent();
                if (nCol.colSubType == 1) {
                    intent.setClass(mContext, SubListActivityK.class);
                    Bundle bundle = new Bundle();

                    Column column = ExchangeColumnBean.exchangeNewColumn(nCol);
                    // The copied Column takes colSubRelID as its ID, so the list loads that
                    // subscription.
                    column.columnId = Integer.valueOf(nCol.getColSubRelID());
                    bundle.putSerializable("column", column);
                    intent.putExtras(bundle);
                }
                if (nCol.colSubType == 2) {
                    intent.setClass(mContext, SubHomeMoreActivityK.class);
                    intent.putExtra("click_from", "service_h5");
                    intent.putExtra("columnName", nCol.columnName);
                    intent.putExtra("cid", nCol.getColSubRelID() + "");
                }
                if (nCol.colSubType == 3) {
                    intent.setClass(mContext, SubMoreActivity.class);
                    intent.putExtra("click_from", "service_h5");
                    intent.putExtra("column", nCol);
                    intent.putExtra("cid", nCol.getColSubRelID() + "");
                }
                if (nCol.colSubType == 4) {
                    if (ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style == 0) {
                        intent.setClass(mContext, SubDetailActivityK.class);
                    } else {
                        intent.setClass(mContext, NewSubDetailActivityK.class);
                    }
                    intent.putExtra("click_from", "service_h5");
                    intent.putExtra("cid", nCol.getColSubRelID() + "");
                    // Same logo suffix rule as openSubscribeDetail; imgUrl must be non-null,
                    // because toString is called on it.
                    intent.putExtra("logourl", nCol.imgUrl.toString() + (nCol.imgUrl.toString() != null && (nCol.imgUrl.toString().endsWith(".gif") || nCol.imgUrl.toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));
                }
                mContext.startActivity(intent);
            } else if ("问政".equalsIgnoreCase(nCol.columnStyle)) {//问政推荐
                Intent intent = new Intent();

                Bundle b = new Bundle();

                b.putString("columnName", nCol.columnName);
                b.putBoolean("isMyPolitical", false);
                b.putSerializable("column", nCol);
                intent.putExtras(b);
                intent.setClass(mContext, MyPoliticalListActivity.class);
                mContext.startActivity(intent);
            } else if ("读报".equalsIgnoreCase(nCol.columnStyle)) {
                EpaperCommon epaperCommon = new EpaperCommon(mContext);
                epaperCommon.openEpaper("0", null);//数字报纸activity打开
            } else if ("订阅分类".equalsIgnoreCase(nCol.columnStyle)) {
                // Subscription categories open SubMoreActivity with both IDs set to "0".
                Intent intent = new Intent();
                intent.setClass(mContext, SubMoreActivity.class);
                intent.putExtra("column", nCol);
                intent.putExtra("cid", "0");
                intent.putExtra("columnID", "0");
                mContext.startActivity(intent);
            } else if ("订阅".equals(nCol.columnStyle)) {
                Intent intent = new Intent();
                Bundle b = new Bundle();
                intent.setClass(mContext, SubListActivityK.class);
                Column nOldColumn = ColumnClassifyResponse.columnColumnsBean(nCol);
                // Same conversion as in requestAndOpenColumn: the column ID becomes colSubRelID,
                // which must be numeric.
                nOldColumn.columnId = Integer.valueOf(nCol.colSubRelID);
                b.putSerializable("column", nOldColumn);
                intent.putExtras(b);
                mContext.startActivity(intent);
            } else if ("小视频".equals(nCol.columnStyle)) {
                // Built from thisActivity but started through mContext, with the NewColumn passed
                // unchanged.
                Intent intent = new Intent(thisActivity, SmallVideoActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("column", nCol);
                b.putString("columnName", nCol.columnName);
                intent.putExtras(b);
                mContext.startActivity(intent);
            } else if ("服务".equals(nCol.columnStyle) || "服务分类".equals(nCol.columnStyle)) {//服务&服务分类
                Intent intent = new Intent();
                Bundle b = new Bundle();
                // Service styles start from thisActivity, which must be non-null on this path.
                intent.setClass(thisActivity, HomeServiceActivity.class);

                intent.putExtra("thisAttID", nCol.columnID);
                intent.putExtra("theParentColumnName", nCol.columnName);
                intent.putExtra("columnStyle", nCol.columnStyle);
                intent.putExtras(b);
                thisActivity.startActivity(intent);
            }
        }
    }


    /**
     * Opens the local news list for the given column, reporting the click under the fixed
     * local-news source label when reporting is on.
     */
    public static void openLocalNewsList(Context mContext, Column nCol) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + cachedColumnId + "\",\"category_column_source\":\"本地\",\"section_source\":\"新闻图文列表栏\"}");
        }

        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putSerializable("column", nCol);
        intent.putExtras(b);
        intent.setClass(mContext, LocalLocationNewsListActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Opens LinkPoliticalDetailActivity with the given ID, column, comment switch, title,
     * abstract, share picture and isMyPolitical flag, after reporting under the political-question
     * label.
     */
    public static void openPoliticalDetail(Context mContext, String sharePic, int news_id, int discussClosed, String newsTitle, String newsabstract, int news_columnID, boolean isMyPolitical) {

        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + news_id + "\",\"category_column_source\":\"问政\",\"section_source\":\"新闻图文列表栏\"}");
        }
        Intent intent = new Intent();

        Bundle b = new Bundle();
        b.putInt("news_id", news_id);
        b.putInt("column_id", news_columnID);
        b.putInt("discussClosed", discussClosed);
        b.putString("news_title", newsTitle);
        b.putString("news_abstract", newsabstract);

        b.putString("share_pic", sharePic);
        b.putBoolean("isMyPolitical", isMyPolitical);

        intent.putExtras(b);

        intent.setClass(mContext, LinkPoliticalDetailActivity.class);
        mContext.startActivity(intent);
    }


    /**
     * 点击相关新闻
     */
    public static void openRelatedLink(Context mContext, SmallRelatedVideoBean nCol) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + nCol.getRelId() + "\",\"category_column_source\":\"" + nCol.getColumnName() + "\",\"section_source\":\"新闻图文列表栏\"}");
        }
        String columnName = nCol.getColumnName();
        String url = nCol.getRelUrl();
        // relUrl must be non-null. The link is parsed in a try block, and any failure (missing
        // parts, non-numeric IDs) falls back to openRelatedLinkDetail.
        if (url.contains("askPlusColumn")) {
            try {
                if (url.contains("?version")) {
                    // Worked example: ".../askPlusColumn?newsid=123_abc?version=5" loses
                    // "?version=5". The part after "askPlusColumn?" is "newsid=123_abc"; removing
                    // "newsid=" leaves "123_abc", and the text before "_" gives 123.
                    url = url.split("\\?version")[0];
                }
                String duiba = url.split("askPlusColumn\\?")[1];
                String version = duiba.replace("newsid=", "");
                String newsId = version.split("_")[0];

                Intent intent = new Intent(mContext, AskBarPlusDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("news_id", Integer.parseInt(newsId));
                bundle.putString("news_title", columnName);
                intent.putExtras(bundle);

                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                openRelatedLinkDetail(mContext, nCol);
            }
        } else if (url.contains("topicColumn")) {
            String logMessage = "=====>" + url;
            try {
                String duiba;
                if (url.contains("?version")) {
                    duiba = url.split("\\?version")[0];

                } else {
                    duiba = url;
                }
                // Defaults to 2. Only "?topicDetailType=N&version..." sets N here; a type with no
                // "&version" after it keeps 2.
                int topicDetailType = 2;
                if (duiba.contains("?topicDetailType")) {
                    String[] topicDetails = duiba.split("\\?topicDetailType=");
                    duiba = topicDetails[0];
                    if (topicDetails[1].contains("&version")) {
                        String[] topicDetail = topicDetails[1].split("&version");
                        String typeMessage = "====>" + topicDetail[0];
                        topicDetailType = Integer.parseInt(topicDetail[0]);
                    }

                }

                // Worked example: ".../topicColumn/x/15/88" gives segments ["x","15","88"], so
                // topicID 15 and discussID 88. ".../topicColumn/x/15" gives ["x","15"], so topicID
                // 15. Segment 0 is skipped.
                String left = duiba.split("topicColumn/")[1];
                String topicPath = left.replace("topicColumn/", "");
                String[] topic = topicPath.split("/");
                String topicID = "";
                String discussID = "";
                String keyword = "{";

                if (topic.length >= 3) {//话题评论
                    for (int i = 0; i < topic.length; i++) {
                        String top = topic[i];
                        if (i == 1) {
                            // The parse result is discarded, because the call only checks the
                            // segment. A non-numeric ID throws, and the catch opens the link
                            // detail instead.
                            Integer.parseInt(topic[1]);
                            topicID = topic[1];
                            // Builds keyword text with unquoted keys:
                            // "{topicDetailID:15,discussID:88}", or "{topicDetailID:15}" for two
                            // segments.
                            keyword = keyword + "topicDetailID:" + topic[1];
                        } else if (i == 2) {
                            Integer.parseInt(topic[2]);
                            discussID = topic[2];
                            keyword = keyword + ",discussID:" + topic[2] + "}";
                        }
                    }
                } else {
                    for (int i = 0; i < topic.length; i++) {
                        String top = topic[i];
                        if (i == 1) {
                            Integer.parseInt(topic[1]);
                            topicID = topic[1];
                            keyword = keyword + "topicDetailID:" + topic[1] + "}";
                        }
                    }

                }

                // Writes the keyword back onto the caller's bean, so the passed object changes.
                nCol.keyword = keyword;//这是"{topicDetailID:15}"这种
                // Three or more segments open the discussion detail. Fewer open the topic detail
                // with the bean converted to Column; an empty topicID leaves news_id unset.
                if (topic.length >= 3) {//话题评论
                    Intent intent = new Intent(mContext, TopicDiscussDetailFragmentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("topicTitle", columnName);
                    bundle.putInt("topicDetailType", topicDetailType);
                    bundle.putString("topicID", topicID);
                    bundle.putInt("discussID", Integer.parseInt(discussID));
                    bundle.putString("newsTitle", columnName);
                    bundle.putString("columnFullName", columnName);
                    bundle.putBoolean("isFromTopicDetail", true);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, TopicDetailActivity.class);
                    Bundle bundle = new Bundle();
                    Column mColumn = ExchangeColumnBean.exchangeSmallRelatedNewColumn(nCol);
                    bundle.putSerializable("column", mColumn);
                    bundle.putString("topicTitle", "外链");
                    if (topicID != null && !topicID.equals("")) {
                        bundle.putInt("news_id", Integer.parseInt(topicID));
                    }
                    bundle.putInt("topicDetailType", topicDetailType);
                    bundle.putString("news_title", "外链");
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                openRelatedLinkDetail(mContext, nCol);
            }
        } else {
            openRelatedLinkDetail(mContext, nCol);
        }
    }

    /**
     * 列表跳详情区分
     */
    public static void openLink(Context mContext, HashMap<String, String> thisMap, String articleType, Column nCol) {

        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + MapUtils.getInt(thisMap, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(thisMap, "columnFullColumn") + "\",\"section_source\":\"新闻图文列表栏\"}");
        }

        // The topic title comes from the map's "columnName". contentUrl must be non-null for the
        // contains checks.
        String columnName = MapUtils.getString(thisMap, "columnName");
        String url = MapUtils.getString(thisMap, "contentUrl");
        if (url.contains("askPlusColumn")) {
            try {
                // Same extraction as openRelatedLink in one expression: drop "?version...", take
                // the part after "askPlusColumn?", remove "newsid=", and keep the text before "_".
                String duiba = (url.contains("?version") ? url.split("\\?version")[0] : url).split("askPlusColumn\\?")[1];
                String version = duiba.replace("newsid=", "");
                String newsId = version.split("_")[0];

                Intent intent = new Intent(mContext, AskBarPlusDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("news_id", Integer.parseInt(newsId));
                bundle.putString("news_title", columnName);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                // Any parse failure falls back to the generic link detail, with the same map and
                // type.
                openLinkDetail(mContext, url, thisMap, articleType, nCol);
            }
        } else if (url.contains("topicColumn")) {
            String logMessage = "=====>" + url;
            try {
                String duiba;
                if (url.contains("?version")) {
                    duiba = url.split("\\?version")[0];

                } else {
                    duiba = url;
                }
                int topicDetailType = 2;
                if (duiba.contains("?topicDetailType")) {
                    String[] topicDetails = duiba.split("\\?topicDetailType=");
                    duiba = topicDetails[0];
                    if (topicDetails[1].contains("&version")) {
                        String[] topicDetail = topicDetails[1].split("&version");
                        String typeMessage = "====>" + topicDetail[0];
                        topicDetailType = Integer.parseInt(topicDetail[0]);
                    } else if (!StringUtils.isEmpty(topicDetails[1])) {
                        topicDetailType = Integer.parseInt(topicDetails[1]);
                    }

                }

                String left = duiba.split("topicColumn/")[1];
                String topicPath = left.replace("topicColumn/", "");
                String[] topic = topicPath.split("/");
                String topicID = "";
                String discussID = "";
                String keyword = "{";
                if (topic.length >= 3) {//话题评论
                    for (int i = 0; i < topic.length; i++) {
                        String top = topic[i];
                        if (i == 1) {
                            // As in openRelatedLink, this parse only checks that the segment is
                            // numeric; a failure falls through to the catch.
                            Integer.parseInt(topic[1]);
                            topicID = topic[1];
                            keyword = keyword + "topicDetailID:" + topic[1];
                        } else if (i == 2) {
                            Integer.parseInt(topic[2]);
                            discussID = topic[2];
                            keyword = keyword + ",discussID:" + topic[2] + "}";
                        }
                    }
                } else {
                    for (int i = 0; i < topic.length; i++) {
                        String top = topic[i];
                        if (i == 1) {
                            Integer.parseInt(topic[1]);
                            topicID = topic[1];
                            keyword = keyword + "topicDetailID:" + topic[1] + "}";
                        }
                    }

                }
                // Stores the built keyword in the caller's row map, changing it for later readers.
                thisMap.put("keyword", keyword);//这是"{topicDetailID:15}"这种
                if (topic.length >= 3) {//话题评论
                    Intent intent = new Intent(mContext, TopicDiscussDetailFragmentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("topicDetailType", topicDetailType);
                    bundle.putString("topicTitle", columnName);
                    bundle.putString("topicID", topicID);
                    bundle.putInt("discussID", Integer.parseInt(discussID));
                    bundle.putString("newsTitle", columnName);
                    bundle.putString("columnFullName", columnName);
                    bundle.putBoolean("isFromTopicDetail", true);

                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, TopicDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // Passes the caller's Column under "Column" (capital C), where openRelatedLink
                    // uses "column" with a converted bean.
                    Column mColumn = nCol;
                    bundle.putSerializable("Column", mColumn);
                    bundle.putString("topicTitle", "外链");
                    if (topicID != null && !topicID.equals("")) {
                        bundle.putInt("news_id", Integer.parseInt(topicID));
                    }
                    bundle.putInt("topicDetailType", topicDetailType);
                    bundle.putString("news_title", "外链");

                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                openLinkDetail(mContext, url, thisMap, articleType, nCol);
            }
        } else if (url.contains("socialCircle/detail/")) {
            // Worked example: ".../socialCircle/detail/77_xyz" splits at "_" into
            // ".../socialCircle/detail/77"; the last path segment, "77", is the social post ID.
            // Without a "_", or with two or fewer path parts, nothing opens.
            String[] split = url.split("_");
            if (split.length >= 2) {
                String[] pathParts = split[0].split("/");
                if (pathParts.length > 2) {
                    int length = pathParts.length;
                    String pid = pathParts[length - 1];

                    new SocialHelper().openSocialDetail(mContext, pid);
                }
            }
        } else {
            openLinkDetail(mContext, url, thisMap, articleType, nCol);
        }


    }

    /**
     * Opens HomeInviteCodeWebViewActivity in ask mode (isAsk 1) with article type "4", the related
     * item's ID, title and cover, and a column name from a string resource.
     */
    public static void openRelatedAskDetail(Context mContext, SmallRelatedVideoBean nCol) {
        Logger3.e("dealAdItemClick", "dealAdItemClick-问吧");
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + nCol.getRelId() + "\",\"category_column_source\":\"" + nCol.getColumnName() + "\",\"section_source\":\"新闻图文列表栏\"}");
        }
        Intent intent = new Intent();

        Bundle b = new Bundle();
        b.putString("columnName", ReaderApplication.getInstace().getString(R.string.my_ask_1));
        b.putInt("news_id", nCol.getRelId());
        b.putString("news_title", nCol.getTitle());
        b.putString("article_type", "4");
        b.putString("leftImageUrl", nCol.getPic1());
        b.putInt("isAsk", 1);
        intent.putExtras(b);
        intent.setClass(mContext, HomeInviteCodeWebViewActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Ask-bar detail from a row map: like openRelatedAskDetail, plus the abstract, counts, comment
     * switch, share picture and the pic1-or-imgUrl cover rule.
     */
    public static void openAskDetail(Context mContext, HashMap<String, String> thisMap) {
        Logger3.e("dealAdItemClick", "dealAdItemClick-问吧");
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + MapUtils.getInt(thisMap, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(thisMap, "columnFullColumn") + "\",\"section_source\":\"新闻图文列表栏\"}");
        }
        Intent intent = new Intent();

        Bundle b = new Bundle();
        b.putString("columnName", ReaderApplication.getInstace().getString(R.string.my_ask_1));
        b.putInt("news_id", MapUtils.getInt(thisMap, "fileID"));//fileid
        b.putString("news_title", MapUtils.getString(thisMap, "title"));//title
        b.putString("article_type", "4");
        b.putString("news_abstract", MapUtils.getString(thisMap, "abstract"));//摘要
        b.putInt("countComment", MapUtils.getInt(thisMap, "countDiscuss"));
        b.putInt("discussClosed", MapUtils.getInt(thisMap, "discussClosed"));
        b.putInt("countPraise", MapUtils.getInt(thisMap, "countPraise"));
        String imgUrl = MapUtils.getString(thisMap, "pic1");
        b.putString("leftImageUrl", imgUrl == null || "null".equalsIgnoreCase(imgUrl) || "".equalsIgnoreCase(imgUrl) ? MapUtils.getString(thisMap, "imgUrl") : imgUrl);//封面图
        b.putString("share_pic", MapUtils.getString(thisMap, "sharePic"));//sharePic
        b.putInt("isAsk", 1);//标记是问吧跳转进来的
        intent.putExtras(b);
        intent.setClass(mContext, HomeInviteCodeWebViewActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 组图详情页
     */
    public static void openRelatedImageDetail(Context mContext, SmallRelatedVideoBean nCol) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + nCol.getRelId() + "\",\"category_column_source\":\"组图详情\"" + "\"section_source\":\"新闻图文列表栏\"}");
        }


        Intent intent = new Intent();

        Bundle b = new Bundle();

        b.putInt("news_id", nCol.getRelId());//fileid
        b.putString("news_title", nCol.getTitle());//title
        b.putInt("column_id", nCol.getColumnID());
        b.putString("columnFullName", nCol.getColumnName());
        // The cover picture travels under "COLLECT_ICON", the key the image viewer reads.
        b.putString("COLLECT_ICON", nCol.getPic1());

        intent.putExtras(b);
        intent.setClass(mContext, ImageViewActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 组图详情页
     */
    public static void openImageDetail(Context mContext, HashMap<String, String> thisMap, int setColumnID) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + MapUtils.getInt(thisMap, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(thisMap, "columnFullColumn") + "\",\"section_source\":\"新闻图文列表栏\"}");
        }

        Intent intent = new Intent();

        Bundle b = new Bundle();
        b.putInt("news_id", MapUtils.getInt(thisMap, "fileID"));//fileid
        b.putString("news_title", MapUtils.getString(thisMap, "title"));//title
        b.putString("news_abstract", MapUtils.getString(thisMap, "abstract"));//摘要
        b.putInt("countComment", MapUtils.getInt(thisMap, "countDiscuss"));
        b.putInt("countPraise", MapUtils.getInt(thisMap, "countPraise"));
        b.putInt("discussClosed", MapUtils.getInt(thisMap, "discussClosed"));//允许评论标志
        // The column ID comes from the setColumnID argument, not from the map.
        b.putInt("column_id", setColumnID);
        b.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));
        b.putString("COLLECT_ICON", MapUtils.getString(thisMap, "pic1"));
        b.putString("share_pic", MapUtils.getString(thisMap, "sharePic"));
        intent.putExtras(b);
        intent.setClass(mContext, ImageViewActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 组图详情页
     */
    public static void openColumnImageDetail(Context mContext, HashMap<String, String> thisMap, int setColumnID, Column nCol) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + MapUtils.getInt(thisMap, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(thisMap, "columnFullColumn") + "\",\"section_source\":\"新闻图文列表栏\"}");
        }

        Intent intent = new Intent();

        Bundle b = new Bundle();
        // Same extras as openImageDetail, plus the Column object.
        b.putSerializable("Column", nCol);
        b.putInt("news_id", MapUtils.getInt(thisMap, "fileID"));//fileid
        b.putString("news_title", MapUtils.getString(thisMap, "title"));//title
        b.putString("news_abstract", MapUtils.getString(thisMap, "abstract"));//摘要
        b.putInt("countComment", MapUtils.getInt(thisMap, "countDiscuss"));
        b.putInt("countPraise", MapUtils.getInt(thisMap, "countPraise"));
        b.putInt("discussClosed", MapUtils.getInt(thisMap, "discussClosed"));//允许评论标志
        b.putInt("column_id", setColumnID);
        b.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));
        b.putString("COLLECT_ICON", MapUtils.getString(thisMap, "pic1"));
        b.putString("share_pic", MapUtils.getString(thisMap, "sharePic"));
        intent.putExtras(b);
        intent.setClass(mContext, ImageViewActivity.class);
        mContext.startActivity(intent);
    }


    /**
     * 新闻详情页
     */
    public static void openRelatedNewsDetail(Context mContext, SmallRelatedVideoBean nCol) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + nCol.getRelId() + "\",\"category_column_source\":\"" + nCol.getColumnName() + "\",\"section_source\":\"新闻图文列表栏\"}");
        }
        Intent intent = new Intent();

        Bundle b = new Bundle();
        b.putInt("news_id", nCol.getRelId());//fileid
        b.putString("news_title", nCol.getTitle());//title
        b.putString("columnFullName", nCol.getColumnName());

        b.putString("leftImageUrl", nCol.getPic1());//封面图
        b.putString("column_url", nCol.getRelUrl());//外链地址
        b.putInt("column_id", nCol.getColumnID());//栏目ID
        //新闻详情页是否有直播
        String liveStartTime = nCol.getPublishTime();
        // Same live check as the other news-detail paths, but on the related item's publish time.
        if (liveStartTime != null && !"null".equalsIgnoreCase(liveStartTime) && liveStartTime.length() > 0) {
            b.putInt("isactive", 1);
        }


        intent.putExtras(b);
        intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
        mContext.startActivity(intent);
    }


    /**
     * 新闻详情页
     **/
    public static void openNewsDetail(Context mContext, String pUrl, String pFileID, String pColumnID, String sharePic) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + pFileID + "\",\"category_column_source\":\"图文\",\"section_source\":\"新闻图文列表栏\"}");
        }
        Intent intent = new Intent();

        Bundle b = new Bundle();
        // The pUrl argument is what the detail screen receives as its title.
        b.putString("news_title", pUrl);//title
        // pFileID and pColumnID must be numeric strings. Integer.valueOf throws
        // NumberFormatException before the screen starts, after the click has already been
        // reported.
        b.putInt("news_id", Integer.valueOf(pFileID));//fileid
        b.putInt("column_id", Integer.valueOf(pColumnID));//columnID
        b.putString("share_pic", sharePic);//sharePic
        intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);//新闻详情页
        intent.putExtras(b);
        mContext.startActivity(intent);
    }

    /**
     * 浏览音频栏目列表，播放跳转到详情
     **/
    public static void openAudioNewsDetail(Context mContext, String pUrl, String pFileID, String pColumnID, String sharePic, String link_url, String articleVersion, boolean isAudio, int audioRatio, boolean isAudioDetailsInto) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + pFileID + "\",\"category_column_source\":\"图文\",\"section_source\":\"新闻图文列表栏\"}");
        }
        Intent intent = new Intent();

        Bundle b = new Bundle();
        b.putString("news_title", pUrl);//title
        // Same numeric requirement as openNewsDetail. The audio flags, the link URL and the
        // article version are added so the detail screen can start in audio mode.
        b.putInt("news_id", Integer.valueOf(pFileID));//fileid
        b.putInt("column_id", Integer.valueOf(pColumnID));//columnID
        b.putString("share_pic", sharePic);//sharePic
        b.putBoolean("isAudio", isAudio);
        b.putInt("audioRatio", audioRatio);
        b.putString("column_url", link_url);//外链地址
        b.putString("article_version", articleVersion);
        b.putBoolean("isAudioDetailsInto", isAudioDetailsInto);

        intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
        intent.putExtras(b);
        mContext.startActivity(intent);
    }

    /**
     * 新闻详情页
     */
    public static void openNewsDetailFromMap(Context mContext, HashMap<String, String> thisMap, int setColumnID) {
        // Runs the template step synchronously, before reporting and navigation, with the article
        // ID, link and version from the map.
        loadNewsTemplate(setColumnID, MapUtils.getInt(thisMap, "fileID"), MapUtils.getString(thisMap, "contentUrl"), MapUtils.getString(thisMap, "version"));
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + MapUtils.getInt(thisMap, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(thisMap, "columnFullColumn") + "\",\"section_source\":\"新闻图文列表栏\"}");
        }

        Intent intent = new Intent();

        Bundle b = new Bundle();
        b.putInt("countPraise", MapUtils.getInt(thisMap, "countPraise"));
        b.putInt("countComment", MapUtils.getInt(thisMap, "countDiscuss"));
        Logger3.d("dealItemClick", MapUtils.getInt(thisMap, "countDiscuss") + "");
        b.putInt("news_id", MapUtils.getInt(thisMap, "fileID"));
        b.putString("news_title", MapUtils.getString(thisMap, "title"));
        b.putString("news_abstract", MapUtils.getString(thisMap, "abstract"));
        b.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));
        String imgUrl = MapUtils.getString(thisMap, "pic1");
        b.putString("leftImageUrl", imgUrl == null || "null".equalsIgnoreCase(imgUrl) || "".equalsIgnoreCase(imgUrl) ? MapUtils.getString(thisMap, "imgUrl") : imgUrl);
        b.putString("share_pic", MapUtils.getString(thisMap, "sharePic"));//sharePic
        b.putString("column_url", MapUtils.getString(thisMap, "contentUrl"));//外链地址
        b.putInt("discussClosed", MapUtils.getInt(thisMap, "discussClosed"));//允许评论标志
        // Uses the setColumnID argument as column_id, whatever columnID the map holds.
        b.putInt("column_id", setColumnID);
        //文章版本号
        b.putString("article_version", MapUtils.getString(thisMap, "version"));
        b.putString("article_audiourl", MapUtils.getString(thisMap, "音频文件"));//音频文件
        b.putString("logourl", MapUtils.getString(thisMap, "logourl"));//订阅号logo
        //有开始时间时显示直播状态
        String liveStartTime = MapUtils.getString(thisMap, liveStartTimeKey);
        if (liveStartTime != null && !"null".equalsIgnoreCase(liveStartTime) && liveStartTime.length() > 0) {
            b.putInt("isactive", 1);
        }
        b.putString("isUserSubscribe", MapUtils.getString(thisMap, "isUserSubscribe"));

        intent.putExtras(b);
        intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Same as openNewsDetailFromMap, plus the Column object; it also runs loadNewsTemplate first.
     */
    public static void openColumnNewsDetailFromMap(Context mContext, HashMap<String, String> thisMap, int setColumnID, Column nCol) {
        loadNewsTemplate(setColumnID, MapUtils.getInt(thisMap, "fileID"), MapUtils.getString(thisMap, "contentUrl"), MapUtils.getString(thisMap, "version"));
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + MapUtils.getInt(thisMap, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(thisMap, "columnFullColumn") + "\",\"section_source\":\"新闻图文列表栏\"}");
        }

        Intent intent = new Intent();

        Bundle b = new Bundle();
        b.putInt("countPraise", MapUtils.getInt(thisMap, "countPraise"));
        b.putInt("countComment", MapUtils.getInt(thisMap, "countDiscuss"));
        Logger3.d("dealItemClick", MapUtils.getInt(thisMap, "countDiscuss") + "");
        b.putInt("news_id", MapUtils.getInt(thisMap, "fileID"));
        b.putString("news_title", MapUtils.getString(thisMap, "title"));
        b.putString("news_abstract", MapUtils.getString(thisMap, "abstract"));
        b.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));
        String imgUrl = MapUtils.getString(thisMap, "pic1");
        if (imgUrl == null || "null".equalsIgnoreCase(imgUrl) || "".equalsIgnoreCase(imgUrl)) {
            imgUrl = MapUtils.getString(thisMap, "imgUrl");
        }
        b.putSerializable("Column", nCol);
        b.putString("leftImageUrl", imgUrl);
        b.putString("share_pic", MapUtils.getString(thisMap, "sharePic"));//sharePic
        b.putString("column_url", MapUtils.getString(thisMap, "contentUrl"));//外链地址
        b.putInt("discussClosed", MapUtils.getInt(thisMap, "discussClosed"));//允许评论标志
        b.putInt("column_id", setColumnID);
        //文章版本号
        b.putString("article_version", MapUtils.getString(thisMap, "version"));
        b.putString("article_audiourl", MapUtils.getString(thisMap, "音频文件"));//音频文件
        b.putString("logourl", MapUtils.getString(thisMap, "logourl"));//订阅号logo
        //有开始时间时显示直播状态
        String liveStartTime = MapUtils.getString(thisMap, liveStartTimeKey);
        if (liveStartTime != null && !"null".equalsIgnoreCase(liveStartTime) && liveStartTime.length() > 0) {
            b.putInt("isactive", 1);
        }
        b.putString("isUserSubscribe", MapUtils.getString(thisMap, "isUserSubscribe"));

        intent.putExtras(b);
        intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * The context given to the last openCachedNewsDetail call, which that method uses to start the
     * screen.
     */
    static Context appContext;
    /**
     * The row map given to the last openCachedNewsDetail call. loadNewsTemplate reads its
     * start-time key from here.
     */
    static HashMap<String, String> cachedNewsMap;
    /**
     * Column ID stored by openCachedNewsDetail and sent there as column_id; openLocalNewsList also
     * reads it for reporting.
     */
    static int cachedColumnId;
    /**
     * Audio-list state stored by openCachedNewsDetail and passed on as "audioListState".
     */
    static boolean cachedAudioListState;


    /**
     * 新闻详情页
     */
    public static void openAudioListNewsDetail(Context mContext, HashMap<String, String> thisMap, int setColumnID, boolean isAudioListSatate, ArrayList<HashMap<String, String>> dataList, Column nCol) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + MapUtils.getInt(thisMap, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(thisMap, "columnFullColumn") + "\",\"section_source\":\"新闻图文列表栏\"}");
        }

        Intent intent = new Intent();

        Bundle b = new Bundle();
        b.putInt("countPraise", MapUtils.getInt(thisMap, "countPraise"));
        b.putInt("countComment", MapUtils.getInt(thisMap, "countDiscuss"));
        Logger3.d("dealItemClick", MapUtils.getInt(thisMap, "countDiscuss") + "");
        b.putInt("news_id", MapUtils.getInt(thisMap, "fileID"));
        b.putString("news_title", MapUtils.getString(thisMap, "title"));
        b.putString("news_abstract", MapUtils.getString(thisMap, "abstract"));
        b.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));
        String imgUrl = MapUtils.getString(thisMap, "pic1");
        if (imgUrl == null || "null".equalsIgnoreCase(imgUrl) || "".equalsIgnoreCase(imgUrl)) {
            imgUrl = MapUtils.getString(thisMap, "imgUrl");
        }
        // Tells the detail screen whether it was opened from an audio list.
        b.putBoolean("audioListState", isAudioListSatate);
        b.putString("leftImageUrl", imgUrl);
        b.putString("share_pic", MapUtils.getString(thisMap, "sharePic"));//sharePic
        b.putString("column_url", MapUtils.getString(thisMap, "contentUrl"));//外链地址
        b.putInt("discussClosed", MapUtils.getInt(thisMap, "discussClosed"));//允许评论标志
        b.putInt("column_id", setColumnID);
        //文章版本号
        b.putString("article_version", MapUtils.getString(thisMap, "version"));
        b.putString("article_audiourl", MapUtils.getString(thisMap, "音频文件"));//音频文件
        b.putString("share_pic", MapUtils.getString(thisMap, "sharePic"));//分享图
        b.putString("logourl", MapUtils.getString(thisMap, "logourl"));//订阅号logo
        b.putSerializable("Column", nCol);
        //有开始时间时显示直播状态
        String liveStartTime = MapUtils.getString(thisMap, liveStartTimeKey);
        if (liveStartTime != null && !"null".equalsIgnoreCase(liveStartTime) && liveStartTime.length() > 0) {
            b.putInt("isactive", 1);
        }
        b.putString("isUserSubscribe", MapUtils.getString(thisMap, "isUserSubscribe"));
        intent.putExtras(b);
        intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
        mContext.startActivity(intent);
    }


    /**
     * Stores its arguments in the static fields before anything else, so the loadNewsTemplate call
     * below reads this call's map when it checks the start time. The screen is then started from
     * appContext, which equals mContext here.
     */
    public static void openCachedNewsDetail(Context mContext, HashMap<String, String> thisMap, int setColumnID, boolean isAudioListSatate) {
        appContext = mContext;
        cachedNewsMap = thisMap;
        cachedColumnId = setColumnID;
        cachedAudioListState = isAudioListSatate;

        loadNewsTemplate(setColumnID, MapUtils.getInt(thisMap, "fileID"), MapUtils.getString(cachedNewsMap, "contentUrl"), MapUtils.getString(cachedNewsMap, "version"));
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new ReportPresenterImpl();
            statPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + MapUtils.getInt(cachedNewsMap, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(cachedNewsMap, "columnFullColumn") + "\",\"section_source\":\"新闻图文列表栏\"}");
        }

        Intent intent = new Intent();
        Bundle b = new Bundle();
        // isDetail true is the one extra this variant adds over the other map-based news-detail
        // openers.
        b.putBoolean("isDetail", true);
        b.putInt("countPraise", MapUtils.getInt(cachedNewsMap, "countPraise"));
        b.putInt("countComment", MapUtils.getInt(cachedNewsMap, "countDiscuss"));
        Logger3.d("dealItemClick", MapUtils.getInt(cachedNewsMap, "countDiscuss") + "");
        b.putInt("news_id", MapUtils.getInt(cachedNewsMap, "fileID"));
        b.putString("news_title", MapUtils.getString(cachedNewsMap, "title"));
        b.putString("news_abstract", MapUtils.getString(cachedNewsMap, "abstract"));
        b.putString("columnFullName", MapUtils.getString(cachedNewsMap, "columnFullColumn"));
        String imgUrl = MapUtils.getString(cachedNewsMap, "pic1");
        if (imgUrl == null || "null".equalsIgnoreCase(imgUrl) || "".equalsIgnoreCase(imgUrl)) {
            imgUrl = MapUtils.getString(cachedNewsMap, "imgUrl");
        }
        b.putBoolean("audioListState", cachedAudioListState);
        b.putString("leftImageUrl", imgUrl);
        b.putString("column_url", MapUtils.getString(cachedNewsMap, "contentUrl"));//外链地址
        b.putInt("discussClosed", MapUtils.getInt(cachedNewsMap, "discussClosed"));//允许评论标志
        b.putInt("column_id", cachedColumnId);
        //文章版本号
        b.putString("article_version", MapUtils.getString(cachedNewsMap, "version"));
        b.putString("article_audiourl", MapUtils.getString(cachedNewsMap, "音频文件"));//音频文件
        b.putString("share_pic", MapUtils.getString(cachedNewsMap, "sharePic"));//分享图
        b.putString("logourl", MapUtils.getString(cachedNewsMap, "logourl"));//订阅号logo
        //有开始时间时显示直播状态
        String liveStartTime = MapUtils.getString(cachedNewsMap, liveStartTimeKey);
        if (liveStartTime != null && !"null".equalsIgnoreCase(liveStartTime) && liveStartTime.length() > 0) {
            b.putInt("isactive", 1);
        }
        // Read from thisMap, which is the same object as cachedNewsMap at this point.
        b.putString("isUserSubscribe", MapUtils.getString(thisMap, "isUserSubscribe"));
        intent.putExtras(b);
        intent.setClass(appContext, NewsDetailService.NewsDetailActivity.class);
        appContext.startActivity(intent);
    }


    /**
     * 打开详情
     */

    public static void openMyBaoliaoDetail(Context mContext, MySourceReplyListResponse replListBean, String type) {
        Intent intent = new Intent();
        Bundle b = new Bundle();

        intent = new Intent(mContext, LinkBaoliaoDetailActivity.class);
        // The tip-off ID is sent as both news_id and column_id.
        b.putInt("news_id", replListBean.getId());
        b.putInt("column_id", replListBean.getId());
        // Sharing is stopped for audit type 1 when the status is 1 or 2, and for audit type 0 only
        // when the status is 1. Audit type 0 with status 2, or any other audit type, leaves
        // stopShare unset.
        if (replListBean.getAuditType() == 1) {
            if (replListBean.getShStatus() == 1 || replListBean.getShStatus() == 2) {
                b.putInt("stopShare", 1);
            }
        } else if (replListBean.getAuditType() == 0) {
            if (replListBean.getShStatus() == 1) {
                b.putInt("stopShare", 1);
            }
        }
        b.putString("news_title", replListBean.getTopic());
        b.putString("news_abstract", replListBean.getContent());
        b.putBoolean("isMyPolitical", true);
        intent.putExtras(b);
        mContext.startActivity(intent);
    }


    /**
     * Same detail and share rules as openMyBaoliaoDetail, for a tip-off list item, with the Column
     * attached.
     */
    public static void openBaoliaoDetail(Context mContext, TipOffListBean.TipOffList replListBean, String type, Column column) {
        Intent intent = new Intent();
        Bundle b = new Bundle();

        intent = new Intent(mContext, LinkBaoliaoDetailActivity.class);
        b.putInt("news_id", replListBean.getId());
        b.putInt("column_id", replListBean.getId());
        b.putSerializable("Column", column);
        if (replListBean.getAuditType() == 1) {
            if (replListBean.getShStatus() == 1 || replListBean.getShStatus() == 2) {
                b.putInt("stopShare", 1);
            }
        } else if (replListBean.getAuditType() == 0) {
            if (replListBean.getShStatus() == 1) {
                b.putInt("stopShare", 1);
            }
        }
        b.putString("news_title", replListBean.getTopic());
        b.putString("news_abstract", replListBean.getContent());
        b.putBoolean("isMyPolitical", true);
        intent.putExtras(b);
        mContext.startActivity(intent);
    }

}
