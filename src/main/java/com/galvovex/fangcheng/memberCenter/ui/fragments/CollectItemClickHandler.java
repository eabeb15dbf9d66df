/*
 * Routes taps and long presses on rows of the favourites list. A tap reads the row's map with one
 * of two key sets, depending on whether the row came from the local store or from the server. It
 * then picks a detail screen from the article type string and either starts that screen with a
 * Bundle or hands the map to NavigationHelper. A long press shows a menu dialog, and
 * CollectMenuCallback handles the selection, reaching the owning fragment through this handler.
 * Every screen is launched through the fragment's context or activity, so the fragment must be
 * attached when a row is acted on.
 */
package com.galvovex.fangcheng.memberCenter.ui.fragments;

import android.content.Intent;
import android.os.Bundle;

import cn.eltetor.Logger3;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.audio.ui.AudioDialogActivity;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.digital.epaper.ui.EpaperNewsDetailService;
import com.galvovex.fangcheng.memberCenter.adapter.CollectAdapter;
import com.galvovex.fangcheng.newsdetail.ImageViewActivity;
import com.galvovex.fangcheng.newsdetail.LinkAndAdvDetailService;
import com.galvovex.fangcheng.newsdetail.NewsDetailService;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;

import java.util.HashMap;

class CollectItemClickHandler implements CollectAdapter.OnItemActionListener {
    @Override
    public void onItemLongClick(int position, HashMap<String, String> map, boolean isLocalItem) {
        // The dialog lists the mycollect_values array, and the title and the list use the
        // application's typeface. The position, map and local flag captured here go to
        // CollectMenuCallback, so a later removal acts on the row that was long-pressed.
        new MaterialDialog.Builder(fragment.context).title(fragment.getResources().getString(R.string.setting_collect))
                .items(R.array.mycollect_values).itemsCallback(new CollectMenuCallback(this, isLocalItem, map, position))
                .typeface(ReaderApplication.getInstace().getTypeface(),
                        ReaderApplication.getInstace().getTypeface())
                .show();
    }

    @Override
    public void onItemClick(int position, HashMap<String, String> map, boolean isLocalItem) {
        // Each field below is read from one of two key sets. Local rows, built by
        // MyCollectFragment.queryCollectList, use keys such as datatype and theNewsID; server rows
        // use articleType and fileID. Each variable starts as an empty string.
        String types = "";
        if (isLocalItem) {
            types = MapUtils.getString(map, "datatype");
        } else {
            types = MapUtils.getString(map, "articleType");
        }
        String newsid = "";
        if (isLocalItem) {
            newsid = MapUtils.getString(map, "theNewsID");
        } else {
            newsid = MapUtils.getString(map, "fileID");
        }

        // columnid feeds only the picture-gallery branch, and columnId feeds the special-topic and
        // video branches. For server rows both read columnID; for local rows they come from
        // different stored columns.
        String columnid = "";
        if (isLocalItem) {
            columnid = MapUtils.getString(map, "theParentColumnId");
        } else {
            columnid = MapUtils.getString(map, "columnID");
        }
        String title = "";
        if (isLocalItem) {
            title = MapUtils.getString(map, "theTitle");
        } else {
            title = MapUtils.getString(map, "title");
        }

        String url = "";
        if (isLocalItem) {
            url = MapUtils.getString(map, "theContentUrl");
        } else {
            url = MapUtils.getString(map, "contentUrl");
        }
        String columnId = "";
        if (isLocalItem) {
            columnId = MapUtils.getString(map, "columnId");
        } else {
            columnId = MapUtils.getString(map, "columnID");
        }
        //时政详情需要的摘要
        String abstracts = "";
        if (isLocalItem) {
            abstracts = MapUtils.getString(map, "content");
        } else {
            abstracts = MapUtils.getString(map, "abstract");
        }

        // The branches compare with equals on the literal, so a null or unmatched type falls
        // through to the plain news detail at the end.
        if ("1".equals(types)) {// 纯组图新闻
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            Logger3.e(fragment.logTag, "点击查看某一个图片");
            // An empty id is replaced by "0" before parsing, so the screen opens with id 0. A
            // non-numeric id makes Integer.parseInt throw NumberFormatException here and in the
            // other branches that parse it.
            bundle.putInt("news_id", Integer.parseInt(StringUtils.isEmpty(newsid) ? "0" : newsid));
            bundle.putInt("column_id", Integer.parseInt(StringUtils.isEmpty(columnid) ? "0" : columnid));
            intent.putExtras(bundle);
            intent.setClass(fragment.context, ImageViewActivity.class);
            fragment.activity.startActivity(intent);
        } else if ("8".equals(types) || "4".equals(types)) { // 链接稿件
            Intent intent = new Intent();

            Bundle bundle = new Bundle();
            bundle.putString("article_type", types);
            bundle.putString("news_title", title);
            bundle.putInt("news_id", Integer.parseInt(StringUtils.isEmpty(newsid) ? "0" : newsid));
            intent.putExtras(bundle);
            // Types 8 and 4 open the same link screen, and the type itself is passed on as
            // article_type.
            intent.setClass(fragment.context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            fragment.activity.startActivity(intent);
        } else if ("99".equals(types)) {// 单篇稿件专题
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("article_type", "99");
            bundle.putString("news_title", title);
            bundle.putString("column_url", url);
            // column_id is added only when columnId holds non-blank text. Otherwise the receiving
            // screen gets no such key, rather than 0.
            if (!StringUtils.isBlank(columnId)) {
                bundle.putInt("column_id", Integer.parseInt(columnId));
            }
            bundle.putInt("news_id",
                    Integer.parseInt(StringUtils.isEmpty(newsid) ? "0" : newsid));
            intent.putExtras(bundle);
            intent.setClass(fragment.context, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
            fragment.activity.startActivity(intent);

        } else if ("71".equals(types) || "2".equals(types)) {// 原视频新闻
            // Video rows go to VideoDetailsActivity only when the config flag is set. Otherwise
            // they open the plain news detail screen with title, id and content URL. currentPos is
            // passed as the string "0".
            if (fragment.application.configBean.DetailsSetting.isUseNewOriginalVideDetails) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("news_id",
                        Integer.parseInt(StringUtils.isEmpty(newsid) ? "0" : newsid));
                if (!StringUtils.isBlank(columnId)) {
                    bundle.putInt("column_id", Integer.valueOf(columnId));
                }
                bundle.putString("article_type", types);
                bundle.putString("news_title", title);
                bundle.putString("currentPos", "0");

                intent.putExtras(bundle);
                intent.setClass(fragment.context, VideoDetailsActivity.class);
                fragment.activity.startActivity(intent);

            } else {

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("news_title", title);
                bundle.putInt("news_id", Integer.parseInt(StringUtils.isEmpty(newsid) ? "0" : newsid));
                bundle.putString("column_url", url);
                intent.putExtras(bundle);
                intent.setClass(fragment.context, NewsDetailService.NewsDetailActivity.class);
                fragment.activity.startActivity(intent);
            }
        } else if ("16".equals(types)) { // 时政头条新闻

            // The political detail screen receives the id as an Integer, the share picture taken
            // straight from the map, the summary read above, and the fixed arguments -1 and false.
            Integer newsID = Integer.valueOf(StringUtils.isEmpty(newsid) ? "0" : newsid);
            String sharePic = MapUtils.getString(map, "sharePic");
            // The discuss flag inverts the static allowPoliticalDiscuss: a stored 1 passes 0, and
            // any other value passes 1.
            int isAllowDiscuss = (MyCollectFragment.allowPoliticalDiscuss == 1) ? 0 : 1;
            NavigationHelper.openPoliticalDetail(fragment.context
                    , sharePic
                    , newsID
                    , isAllowDiscuss
                    , title
                    , abstracts
                    , -1
                    , false);
        } else if ("3".equals(types)) {// 单篇图文稿件专题
            // Types 3, 6 and 21 pass the whole row map to NavigationHelper rather than single
            // fields.
            NavigationHelper.openSpecialDetail(fragment.context, map);
        } else if ("6".equals(types)) {// 直播新闻
            NavigationHelper.openLiveDetail(fragment.context, map, null);
        } else if ("20".equals(types)) {// 活动新闻
            // newsid is passed twice. A missing activeListType passes -1.
            String activeListType = MapUtils.getString(map, "activeListType");
            NavigationHelper.openActivityDetail(fragment.context, newsid, StringUtils.isEmpty(activeListType) ? -1 : Integer.valueOf(activeListType)
                    , newsid, "0", "", "",
                    null);
        } else if ("21".equals(types)) {// 小视频新闻
            NavigationHelper.openSmallVideoPlayer(fragment.context, map, null);
        } else if ("22".equalsIgnoreCase(types)) {// 音频详情页
            // The audio screen is built from the activity, not the context. columnID is formed by
            // string concatenation, so a missing originColumnID becomes the text "null".
            Intent intent = new Intent(fragment.activity, AudioDialogActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isLinkInto", true);
            bundle.putString("columnID", "" + map.get("originColumnID"));
            bundle.putInt("playingID", Integer.parseInt(StringUtils.isEmpty(newsid) ? "0" : newsid));
            bundle.putBoolean("showLoading", true);
            intent.putExtras(bundle);
            fragment.activity.startActivity(intent);
        } else if ("6".equals(types)) {// 直播新闻
            NavigationHelper.openLiveDetail(fragment.context, map, null);
        } else { // 普通新闻
            // Any type not matched above, including an empty one, opens the plain news detail with
            // title, id and content URL.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("news_title", title);
            bundle.putInt("news_id", Integer.parseInt(StringUtils.isEmpty(newsid) ? "0" : newsid));
            bundle.putString("column_url", url);
            intent.putExtras(bundle);
            intent.setClass(fragment.context, NewsDetailService.NewsDetailActivity.class);
            fragment.activity.startActivity(intent);
        }
    }

    /**
     * This is the owning fragment. The handler reads its context, activity, resources, log tag and
     * application config. CollectMenuCallback and CollectRemoveCallback reach the fragment's list,
     * adapter and views through this field.
     */
    final MyCollectFragment fragment;

    CollectItemClickHandler(final MyCollectFragment fragment) {
        this.fragment = fragment;
    }
}
