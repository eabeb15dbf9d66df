/*
 * Feeds a ListView with article rows held as string maps, plus an optional leading row of
 * sub-columns, and picks one of three row layouts for each position. getCount and getItem shift
 * positions by one when subColumns is non-empty. getItemViewType chooses between a group row (the
 * sub-column row, recommended subscriptions, rankings or a special section), a big-image row and a
 * normal row, and getView binds that row and sends its clicks to openNewsDetail, which dispatches
 * on articleType. A big row can host an inline player: playVideo records the row in playingHolder,
 * bindBig keeps that row's player visible while recycled rows revert to their cover, and
 * stopPlayingVideo or restorePlayerView end or move it. needRefresh decides whether loadImage
 * reloads an image whose url is unchanged.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aliyun.player.source.UrlSource;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.ReadStatusHelper;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.fangcheng.socialHub.bean.DynamicSocialListBean;
import com.galvovex.fangcheng.socialHub.presenter.SocialConfigPresenterIml;
import com.galvovex.fangcheng.subscribe.holder.ViewHolderBigClass;
import com.galvovex.fangcheng.subscribe.holder.ViewHolderNomalClass;
import com.galvovex.fangcheng.util.GsonUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.XMarqueeView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import butterknife.ButterKnife;
import cn.eltetor.Logger3;

/**
 * 订阅、栏目列表（ListView）的新闻适配器：子栏目/推荐订阅/专题分组行、大图（可在列表内播放视频）行和普通图文行。
 */
public class SubAdapter extends BaseAdapter {
    /**
     * The three values must stay in 0..2, because getViewTypeCount reports 3 and the ListView uses
     * the type as an index when it recycles rows.
     */
    private static final int TYPE_NOMAL = 0, TYPE_BIG = 1, TYPE_GALLERY = 2;
    public Context context;
    public Activity activity;
    /**
     * Field initializers run in text order, so application is set before themeColor reads
     * dialogColor from it below.
     */
    public ReaderApplication application = ReaderApplication.getInstace();
    public ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    public ArrayList<HashMap<String, String>> subColumnList = new ArrayList<>();
    public ArrayList<NewColumn> subColumns;
    public Column column;
    public int columnId, themeColor = application.dialogColor;
    public boolean showReadCount = true, showPublishTime = true, isShowTag = true, showTopBanner;
    public float maxWidth;
    public int lastScrollOffset, currentPlayPosition = -1;
    public HashMap<String, String> currentNewsData = new HashMap<>();
    public View currentBigTopView, currentBigTopView2;
    public XMarqueeView marqueeView;
    public SocialConfigPresenterIml socialConfigPresenter;
    private int topCount, pageIndex, listStyle, subShowStyle, specialCount, clickedPosition;
    /**
     * needRefresh starts true, so the first binding loads every image even if a view already
     * carries the same url tag.
     */
    private boolean isAudioList, specialStyle, needRefresh = true;
    private HashMap<String, String> specialValues, shareInfo = new HashMap<>();
    private AliyunVodPlayerView playerView;
    private ViewHolderBigClass.ViewHolderBig playingHolder;

    /** Only for opening articles (context or activity set by the caller). */
    public SubAdapter() {
    }

    /**
     * This is the base constructor: the other list constructor delegates here before overriding
     * activity.
     */
    public SubAdapter(Context context, NewsColumnListFragment fragment, ArrayList<HashMap<String, String>> dataList, int topCount,
                      Column column, int pageIndex, int listStyle, boolean isAudioList) {
        this.context = context;
        // The activity is the fragment's host when a fragment is given, otherwise the context if
        // it is an Activity, otherwise null; openNewsDetail then falls back to context.
        this.activity = fragment != null ? fragment.getActivity() : context instanceof Activity ? (Activity) context : null;
        this.dataList = dataList;
        this.topCount = topCount;
        this.column = column;
        this.pageIndex = pageIndex;
        this.listStyle = listStyle;
        this.isAudioList = isAudioList;
        if (column != null) columnId = column.getColumnId();
        // maxWidth is the full screen width in pixels, for example 1080 on a 1080-pixel-wide
        // portrait screen.
        maxWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 订阅列表：list 的首行可为推荐订阅栏目（articleType 109），栏目在 subColumnList 里。 */
    public SubAdapter(boolean isSub, Context context, Fragment fragment, ArrayList<HashMap<String, String>> list, int topCount,
                      String columnName, ArrayList<HashMap<String, String>> subColumnList, int subShowStyle, Column column) {
        // This passes pageIndex 0, listStyle 1 (so bindNomal shows images on the right, because
        // the left image needs listStyle 2) and isAudioList false. With a null fragment, the
        // activity is first derived from the context and then replaced by the fragment's host on
        // the next line.
        this(context, null, list, topCount, column, 0, 1, false);
        this.activity = fragment.getActivity();
        this.subColumnList = subColumnList;
        this.subShowStyle = subShowStyle;
        Logger3.d("SubAdapter", "subscribe list " + columnName + " isSub:" + isSub);
    }

    public void setDataList(ArrayList<HashMap<String, String>> list) {
        this.dataList = list;
    }

    public void setSpecialDataList(ArrayList<HashMap<String, String>> list, int sectionCount) {
        this.dataList = list;
        this.specialCount = sectionCount;
    }

    public void setSpecialValues(HashMap<String, String> values) {
        this.specialValues = values;
    }

    public void setSpecialStyle(boolean specialStyle) {
        this.specialStyle = specialStyle;
    }

    /**
     * Of the parameters, only isAudioList and subColumns are stored. A non-empty subColumns adds
     * the extra leading row counted by getCount.
     */
    public void setConfig(boolean isAudioList, boolean noticeIsTop, boolean hasTopNotice, boolean hasNotice,
                          ArrayList<NewColumn> subColumns, NewColumn subColumn) {
        this.isAudioList = isAudioList;
        this.subColumns = subColumns;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public void setHideReadCount(boolean hide) {
        this.showReadCount = !hide;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public void setSubShowStyle(int subShowStyle) {
        this.subShowStyle = subShowStyle;
    }

    public void setClickedArticleMap(HashMap<String, String> map) {
        this.currentNewsData = map;
    }

    public void setClickedPosition(int position) {
        this.clickedPosition = position;
    }

    /**
     * This sets needRefresh back to true before redrawing, so every visible image is loaded again
     * even when its url has not changed.
     */
    public void onDataLoaded() {
        needRefresh = true;
        notifyDataSetChanged();
    }

    /**
     * When this is true, position 0 is the sub-column row and every data row moves down by one.
     */
    private boolean hasColumnsRow() {
        return subColumns != null && subColumns.size() > 0;
    }

    @Override
    public int getCount() {
        // Example: 5 article maps plus a non-empty subColumns give a count of 6. A null dataList
        // counts as 0.
        return (dataList == null ? 0 : dataList.size()) + (hasColumnsRow() ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        // Position 0 with a sub-column row maps to index -1 and returns null. getItemViewType and
        // bindGallery treat that null as the sub-column row. An index outside dataList also gives
        // null.
        int index = hasColumnsRow() ? position - 1 : position;
        return index < 0 || dataList == null || index >= dataList.size() ? null : dataList.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Group rows are the null map (sub-column row), articleType 109, 112 and 113, and 1111
        // only when specialStyle is set or more than one section was given.
        HashMap<String, String> map = (HashMap<String, String>) getItem(position);
        String articleType = MapUtils.getString(map, "articleType");
        if (map == null || "109".equals(articleType) || "112".equals(articleType) || "113".equals(articleType)
                || (specialStyle || specialCount > 1) && "1111".equals(articleType)) return TYPE_GALLERY;
        // The first topCount data rows are big, counted without the sub-column row. Example:
        // topCount 2 with a sub-column row makes positions 1 and 2 big, and position 3 is normal
        // unless its bigPic is greater than 0.
        int index = hasColumnsRow() ? position - 1 : position;
        return index < topCount || MapUtils.getInt(map, "bigPic") > 0 ? TYPE_BIG : TYPE_NOMAL;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final HashMap<String, String> map = (HashMap<String, String>) getItem(position);
        int type = getItemViewType(position);
        if (type == TYPE_GALLERY) {
            ViewHolderSmallVideoSpecial holder;
            // The tag cast is valid because the ListView only hands back a recycled view that was
            // built for the same view type.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.sub_detail_item_small_video, parent, false);
                convertView.setTag(holder = new ViewHolderSmallVideoSpecial(convertView));
            } else {
                holder = (ViewHolderSmallVideoSpecial) convertView.getTag();
            }
            bindGallery(holder.layoutGallery, map);
            // Group rows return here, so they never get the row-wide click that opens an article.
            return convertView;
        }
        if (type == TYPE_BIG) {
            ViewHolderBigClass.ViewHolderBig holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.sub_detail_item_big, parent, false);
                convertView.setTag(holder = new ViewHolderBigClass.ViewHolderBig(convertView));
            } else {
                holder = (ViewHolderBigClass.ViewHolderBig) convertView.getTag();
            }
            bindBig(holder, position, map);
        } else {
            ViewHolderNomalClass.ViewHolderNomal holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.sub_detail_item_nomal, parent, false);
                convertView.setTag(holder = new ViewHolderNomalClass.ViewHolderNomal(convertView));
            } else {
                holder = (ViewHolderNomalClass.ViewHolderNomal) convertView.getTag();
            }
            bindNomal(holder, map);
        }
        // Big and normal layouts both contain this title view. It is passed to openNewsDetail,
        // which greys it out to mark the article as read.
        final TextView titleView = (TextView) convertView.findViewById(R.id.tv_news_item_title);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click records the position and sets the static isDemoMode flag on
                // NewsViewPagerFragment before opening the article.
                setClickedPosition(position);
                NewsViewPagerFragment.isDemoMode = true;
                openNewsDetail(titleView, map);
            }
        });
        return convertView;
    }

    /** 子栏目行、推荐订阅行（109）或专题分组标题行（1111）：每个栏目一个文字按钮。 */
    private void bindGallery(LinearLayout gallery, HashMap<String, String> map) {
        // Children are removed first because a recycled gallery still holds the buttons of the row
        // it showed before.
        gallery.removeAllViews();
        // subShowStyle 1 stacks the buttons vertically; any other value lays them out in a row.
        gallery.setOrientation(subShowStyle == 1 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        // A null map is the sub-column row. Each NewColumn becomes a button that opens that
        // column.
        if (map == null) {
            for (final NewColumn nCol : subColumns) {
                addGalleryItem(gallery, nCol.columnName).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationHelper.openNewColumn(activity, context, nCol);
                    }
                });
            }
        } else if ("109".equals(map.get("articleType"))) {
            // The recommendation name comes first, as a label with no click. Each entry of
            // subColumnList then becomes a button that passes its index to ColumnItemClickListener
            // as both position and id.
            addGalleryItem(gallery, map.get("recName"));
            final ColumnItemClickListener listener = new ColumnItemClickListener(this);
            for (int i = 0; i < subColumnList.size(); i++) {
                final int pos = i;
                addGalleryItem(gallery, subColumnList.get(i).get("columnName")).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(null, v, pos, pos);
                    }
                });
            }
        } else if (map.containsKey("rankPhaseInfor")) { // 排行榜行：榜名、前三名、查看榜单（112 订阅号榜单页，113 新闻排行）
            RecSubColumn.RecSubsPhaseInfoBean rank = RecSubColumn.RecSubsPhaseInfoBean.objectFromData(map.get("rankPhaseInfor"));
            addGalleryItem(gallery, map.get("recName"));
            ArrayList<RecSubColumn.RecSubsBean> top = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(map.get("recSubs"));
            for (int i = 0; "112".equals(map.get("articleType")) && i < top.size() && i < 3; i++) {
                addGalleryItem(gallery, (i + 1) + " " + top.get(i).getColumnName());
            }
            // The "see ranking" button uses ColumnSubscribeClickListener for type 113 and
            // RecSubRankClickListener for any other ranking row.
            addGalleryItem(gallery, context.getString(R.string.sub_see_ranking)).setOnClickListener("113".equals(map.get("articleType"))
                    ? new ColumnSubscribeClickListener(this, map, rank) : new RecSubRankClickListener(this, map, rank));
        } else {
            // Every remaining group row is a special section read from specialJson. If that parse
            // gives null, the row stays empty.
            NewsSpecialDataResponse.ColumnEntity entity = NewsSpecialDataResponse.ColumnEntity.objectFromData(map.get("specialJson"));
            if (entity != null) addGalleryItem(gallery, entity.getColumnName()).setOnClickListener(new SpecialColumnClickListener(this, entity));
        }
    }

    private TextView addGalleryItem(LinearLayout gallery, String text) {
        TextView tv = new TextView(context);
        // Padding is 10 dp converted to pixels, so a density of 3.0 gives 30 px on each side.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(text);
        gallery.addView(tv);
        return tv;
    }

    private void bindBig(final ViewHolderBigClass.ViewHolderBig holder, int position, final HashMap<String, String> map) {
        final String title = MapUtils.getString(map, "title");
        holder.tvNewsItemTitle.setText(title);
        bindInfo(holder.tvNewsItemTag, holder.tvNewsItemPublishTime, holder.tvReadCount, holder.tvNewsItemCopyright, map);
        // picBig is used when it is non-empty; otherwise the row falls back to pic1.
        loadImage(MapUtils.getString(map, StringUtils.isEmpty(MapUtils.getString(map, "picBig")) ? "pic1" : "picBig"), holder.imgNewsItemBigImageRou);
        String videoUrl = MapUtils.getString(map, "videoUrl");
        // A row counts as video when it has a videoUrl or when its articleType is 2, even if the
        // url is empty.
        boolean isVideo = !StringUtils.isEmpty(videoUrl) || "2".equals(MapUtils.getString(map, "articleType"));
        holder.center_play_icon.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        // A recycled holder that is not the playing one is reset to its cover, so a player never
        // shows on a row it no longer belongs to. The playing row keeps its player visible.
        if (holder != playingHolder) {
            holder.player_layout.setVisibility(View.GONE);
            holder.video_top_layout.setVisibility(View.VISIBLE);
        }
        if (isVideo) {
            // fileID goes to the listener once as an int and twice as a string.
            String newsID = MapUtils.getString(map, "fileID");
            final VideoPlayClickListener play = new VideoPlayClickListener(this, position, MapUtils.getInt(map, "fileID"), videoUrl,
                    MapUtils.getString(map, "contentUrl"), holder, title, newsID, newsID);
            holder.center_play_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // currentNewsData is set to this row before playback starts, because playVideo
                    // reads the abstract for sharing from currentNewsData.
                    currentNewsData = map;
                    play.onClick(v);
                }
            });
        }
    }

    private void bindNomal(ViewHolderNomalClass.ViewHolderNomal holder, HashMap<String, String> map) {
        holder.tvNewsItemTitle.setText(MapUtils.getString(map, "title"));
        bindInfo(holder.tvNewsItemTag, holder.tvNewsItemPublishTime, holder.tvReadCount, holder.tvNewsItemCopyright, map);
        String pic = MapUtils.getString(map, "pic1");
        // listStyle 2 puts the image on the left and every other style puts it on the right. When
        // pic1 is empty, both image frames are hidden and nothing is loaded.
        boolean left = listStyle == 2;
        holder.flNewsListNomalLeftImage.setVisibility(left && !StringUtils.isEmpty(pic) ? View.VISIBLE : View.GONE);
        holder.flNewsListNomalRightImage.setVisibility(!left && !StringUtils.isEmpty(pic) ? View.VISIBLE : View.GONE);
        if (!StringUtils.isEmpty(pic)) loadImage(pic, left ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou);
    }

    private void bindInfo(TextView tag, TextView time, TextView readCount, TextView copyright, HashMap<String, String> map) {
        String tagText = MapUtils.getString(map, "tag");
        tag.setText(tagText);
        tag.setVisibility(isShowTag && !StringUtils.isEmpty(tagText) ? View.VISIBLE : View.GONE);
        time.setText(MapUtils.getString(map, "publishTime"));
        time.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
        readCount.setText(MapUtils.getString(map, "readCount"));
        readCount.setVisibility(showReadCount && !StringUtils.isEmpty(MapUtils.getString(map, "readCount")) ? View.VISIBLE : View.GONE);
        copyright.setText(MapUtils.getString(map, "copyright"));
        copyright.setVisibility(StringUtils.isEmpty(MapUtils.getString(map, "copyright")) ? View.GONE : View.VISIBLE);
    }

    /** needRefresh false: an image already bound with the same url is not loaded again. */
    private void loadImage(String url, ImageView imageView) {
        // The url is stored under the R.id.image tag key. While needRefresh is false, a re-bound
        // view that already shows the same url skips Glide.
        if (!needRefresh && url.equals(imageView.getTag(R.id.image))) return;
        imageView.setTag(R.id.image, url);
        Glide.with(context).load(url).placeholder(R.drawable.holder_big_169).into(imageView);
    }

    public HashMap<String, String> getNewsMapFromJson(String json) {
        return GsonUtils.parseStringMap(json);
    }

    public Account getAccountInfo() {
        return application.getAccountInfo();
    }

    /** 按文章类型打开详情；view 为标题时标为已读的颜色。 */
    public void openNewsDetail(View view, HashMap<String, String> map) {
        // context is preferred over activity, so an adapter built with the no-argument constructor
        // works once either field is set. With neither field set, or with a null map, nothing
        // happens.
        Context ctx = context != null ? context : activity;
        if (ctx == null || map == null) return;
        if (view instanceof TextView) ((TextView) view).setTextColor(ctx.getResources().getColor(R.color.dark_gray));
        currentNewsData = map;
        String articleType = MapUtils.getString(map, "articleType");
        // The column id is column_id from the map when it is non-empty, otherwise the adapter's
        // column, otherwise pageIndex. Example: no column_id, a null column and pageIndex 5 give
        // 5.
        int cid = !StringUtils.isEmpty(map.get("column_id")) ? MapUtils.getInt(map, "column_id") : column != null ? column.getColumnId() : pageIndex;
        // The article is marked read before navigation, whatever its type.
        ReadStatusHelper.markNewsRead(ctx, MapUtils.getInt(map, "fileID"));
        switch (articleType) {
            case "0":
                NavigationHelper.openAudioListNewsDetail(ctx, map, cid, isAudioList, dataList, column);
                break;
            case "1":
                NavigationHelper.openImageDetail(ctx, map, cid);
                break;
            case "2":
                NavigationHelper.openVideoOrNewsDetail(ctx, map, column);
                break;
            case "3":
                NavigationHelper.openSpecialDetail(ctx, map);
                break;
            // Types 4 and 8 both open as links, and the type is passed on so the link handler can
            // tell them apart.
            case "4":
            case "8":
                NavigationHelper.openLink(ctx, map, articleType, column);
                break;
            case "6":
                NavigationHelper.openLiveDetail(ctx, map, column);
                break;
            case "16":
                NavigationHelper.openPoliticalDetail(ctx, MapUtils.getString(map, "sharePic"), MapUtils.getInt(map, "fileID"),
                        MapUtils.getInt(map, "discussClosed"), MapUtils.getString(map, "title"), MapUtils.getString(map, "content"), cid, false);
                break;
            // Any articleType not listed above opens as a plain article detail.
            default:
                NavigationHelper.openNewsDetailFromMap(ctx, map, cid);
        }
    }

    /** 用户卡片关注状态：按 userInfo 里的 isFollow 显示"关注"/"已关注"。 */
    public void updateFollowView(int position, ImageView header, TextView nickName, TextView publishTimeView, TextView followBtn,
                                 RelativeLayout followLayout, String publishTime, HashMap map) {
        // userInfo is a JSON string inside the map. When it parses to null, the views are left
        // exactly as they were.
        DynamicSocialListBean.userInfoBean user = DynamicSocialListBean.userInfoBean.objectFromData((String) map.get("userInfo"));
        if (user == null) return;
        nickName.setText(user.nickName);
        publishTimeView.setText(publishTime);
        // Only the string "1" counts as followed; any other value, null included, shows the follow
        // button.
        boolean followed = "1".equals(user.isFollow);
        followBtn.setText(followed ? R.string.topic_followed : R.string.social_follow_tv);
        followLayout.setSelected(followed);
        if (!StringUtils.isEmpty(user.avatar)) Glide.with(context).load(user.avatar).into(header);
        Logger3.d("SubAdapter", "follow state of row " + position + ": " + user.isFollow);
    }

    /**
     * shareInfo is one map shared by the adapter, so each call overwrites the previous video's
     * values.
     */
    public void setShareInfo(ViewHolderBigClass.ViewHolderBig holder, String title, String publishTime, String newsID,
                             String pic1, String sharePic, String abstractText) {
        holder.videoplayer_title.setText(title);
        shareInfo.put("title", title);
        shareInfo.put("publishTime", publishTime);
        shareInfo.put("fileID", newsID);
        // sharePic falls back to pic1 when it is empty.
        shareInfo.put("sharePic", StringUtils.isEmpty(sharePic) ? pic1 : sharePic);
        shareInfo.put("abstract", abstractText);
    }

    /** 在大图行内播放视频：播放器放进该行的 player_layout。 */
    public void playVideo(String url, String title, ViewHolderBigClass.ViewHolderBig holder, String publishTime, String newsID,
                          String pic1, String sharePic) {
        // Share data is filled before the player exists, using the abstract of currentNewsData,
        // which bindBig's play click sets to the tapped row.
        setShareInfo(holder, title, publishTime, newsID, pic1, sharePic, MapUtils.getString(currentNewsData, "abstract"));
        // Recording the holder lets bindBig keep this row's player visible and lets
        // stopPlayingVideo and restorePlayerView find it.
        playingHolder = holder;
        playerView = new AliyunVodPlayerView(context, activity, themeColor, application.isOneKeyGray, "");
        holder.video_top_layout.setVisibility(View.GONE);
        // The row's container is cleared first, so only the new player sits in it.
        holder.player_layout.removeAllViews();
        holder.player_layout.addView(playerView);
        holder.player_layout.setVisibility(View.VISIBLE);
        UrlSource source = new UrlSource();
        source.setUri(url);
        source.setTitle(title);
        playerView.playSource(source, true);
        EventBus.getDefault().post(new EventMessages.MessageEvent(true, ""));
    }

    /** 停止并销毁列表内的播放器，行恢复为封面。 */
    public void stopPlayingVideo() {
        // The row is reset to its cover before the player is released. Each step checks for null,
        // so a second call does nothing.
        if (playingHolder != null) {
            playingHolder.player_layout.removeAllViews();
            playingHolder.player_layout.setVisibility(View.GONE);
            playingHolder.video_top_layout.setVisibility(View.VISIBLE);
            playingHolder = null;
        }
        if (playerView != null) {
            playerView.release();
            playerView = null;
        }
    }

    /** 竖屏返回时把（全屏用过的）播放器放回正在播放的行。 */
    public void restorePlayerView(AliyunVodPlayerView view) {
        // The player is detached from its current parent first, because an Android view can have
        // only one parent and addView would throw otherwise.
        if (view == null || playingHolder == null) return;
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        playingHolder.player_layout.removeAllViews();
        playingHolder.player_layout.addView(view);
        playerView = view;
    }

    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    /**
     * This returns false while no player exists.
     */
    public boolean isPlaying() {
        return playerView != null && playerView.isPlaying();
    }

    /** 正在播放行的顶部视图（滑出屏幕上方时停止播放）。 */
    public View getPlayingView() {
        return currentBigTopView;
    }

    /** 正在播放行的底部视图（滑出屏幕下方时停止播放）。 */
    public View getVisibleView() {
        return currentBigTopView2;
    }

    public void resumePlayer() {
        if (playerView != null) playerView.resumePlay();
    }

    public void pausePlayer() {
        if (playerView != null) playerView.pausePlay();
    }

    static class ViewHolderSmallVideoSpecial {
        LinearLayout layoutGallery;

        ViewHolderSmallVideoSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
