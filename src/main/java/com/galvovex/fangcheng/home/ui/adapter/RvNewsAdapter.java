/*
 * Binds a column's article maps to rows. getItemViewType picks a row type for each item,
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it, while itemAt
 * turns an adapter position into a data index through startIndex and the sub-column row. Playback
 * is driven from outside through playAtPosition, autoPlay, onLooperScrollEnd and the pause, resume
 * and release calls. play builds a fresh player inside the chosen big row, and releasePlayer puts
 * that row back to its cover. playingHolder and playingPosition record which row owns the player,
 * and each bind checks them so a recycled row does not keep another row's video.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.content.res.ColorStateList;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import cn.eltetor.ClickUtil;
import cn.eltetor.GrayscaleUtils;

import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.fangcheng.subscribe.adapter.SubDetailAdapter;
import com.galvovex.fangcheng.subscribe.ui.SubNewsVerticalList;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.RoundAngleFrameLayout;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.widget.MarqueeView;
import com.galvovex.fangcheng.widget.MyGridView;
import com.galvovex.fangcheng.widget.RippleView;
import com.galvovex.fangcheng.widget.SmallVideoRecHorizotalList;
import com.galvovex.fangcheng.widget.TypefaceButton;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;
import com.galvovex.fangcheng.widget.TypefaceTextViewNoPadding;
import com.galvovex.fangcheng.widget.ViewPagerGridView;
import com.galvovex.fangcheng.widget.XMarqueeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * RecyclerView list of a column's articles, typed as NewsAdapter types them (articleItemType): big
 * pictures, activities / votes / asks, videos and every row in video-player mode use the big row
 * with an inline player; an advert (8) its picture row; a countdown (18), a small-video row (19) and the rankings (112, 113) theirs; the rest use the
 * title-and-images row. One AliyunVodPlayerView plays at a
 * time, in the row at playingPosition. The column's sub-columns, when it has any, lead the list as row 0 (16), a paged
 * grid; every position here counts that row.
 */
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row types returned by getItemViewType and matched in onCreateViewHolder. 8, 18 and 19 are
     * the shared typing's own numbers, 11 stands for the whole range the big row takes, and 27 and
     * 28 are this adapter's own for the two rank rows.
     */
    private static final int TYPE_BIG = 11;
    private static final int TYPE_AD = 8;
    private static final int TYPE_MARK_RANKING = 27;
    private static final int TYPE_NEWS_RANKING = 28;
    private static final int TYPE_SUB_COLUMN = 16;

    /**
     * Null when the context given is not an Activity. The sub-column grid, the rank lists and
     * column navigation then receive null for it.
     */
    public Activity activity;
    public Context context;
    /**
     * Read by openArticle only when no Column was given to the constructor.
     */
    public int currentColumnId;
    public int parentColumnId;
    /**
     * Set from outside. When non-empty it adds the leading grid row and shifts every article
     * position by one, so the adapter must be notified after it changes.
     */
    public List<NewColumn> subColumns;
    /** Height of the first visible row and the part of a row outside its video, used by the list to decide which row plays. */
    public int firstItemHeight;
    public int itemExtraHeight;
    /**
     * Taken from the application's dialogColor at construction. It tints the countdown, the rank
     * tags, the see-list border and the player.
     */
    public int themeColor;

    /**
     * Held by reference. setData swaps it without notifying, so the caller must call a notify
     * method afterwards.
     */
    private ArrayList<HashMap<String, String>> dataList;
    private final Column column;
    private String columnFullName;
    /**
     * When true, every article row is typed as the big row with a player, whatever the item's own
     * type.
     */
    private final boolean videoPlayerMode;
    /**
     * Needed to find the on-screen holder for a position. With the short constructor it is null,
     * so playAtPosition never finds a row to play.
     */
    private final XRecyclerView recyclerView;
    /**
     * The application context is cast to ThemeData to read isWiFi and themeGray on each bind.
     */
    private final ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Number of leading dataList entries skipped. For example, 10 entries with startIndex 3 and
     * sub-columns give 7 + 1 = 8 rows.
     */
    private int startIndex;
    /**
     * Gates autoPlay and onLooperScrollEnd together with visible. A tap on the play icon ignores
     * it.
     */
    private boolean autoPlay;
    /**
     * Only read by isSmallWindowPlaying; the adapter itself never changes it.
     */
    private boolean fullScreen;
    /**
     * Turned off by onInvisible and on by onVisible, so auto play does not start while the list is
     * hidden.
     */
    private boolean visible = true;
    /**
     * The single player and the row hosting it. playingPosition is -1 when nothing plays, and
     * releasePlayer resets all three together.
     */
    private AliyunVodPlayerView playerView;
    private ViewHolderBig playingHolder;
    private int playingPosition = -1;

    /**
     * Builds an adapter without video player mode and without a RecyclerView. Auto play through
     * playAtPosition then finds no holder, though tapping a row's play icon still plays it,
     * because that path passes the holder directly.
     */
    public RvNewsAdapter(Context context, ArrayList<HashMap<String, String>> dataList, int topCount, Column column, String columnFullName,
                         NewsColumnRvListFragment fragment, String parentColumnName) {
        this(context, dataList, topCount, column, columnFullName, Boolean.FALSE, null, fragment, parentColumnName);
    }

    public RvNewsAdapter(Context context, ArrayList<HashMap<String, String>> dataList, int topCount, Column column, String columnFullName,
                         Boolean videoPlayerMode, XRecyclerView recyclerView, NewsColumnRvListFragment fragment, String parentColumnName) {
        this.context = context;
        // A non-Activity context leaves activity null instead of failing the cast.
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.dataList = dataList;
        this.column = column;
        this.columnFullName = columnFullName;
        // Boolean.TRUE.equals treats a null Boolean as false.
        this.videoPlayerMode = Boolean.TRUE.equals(videoPlayerMode);
        this.recyclerView = recyclerView;
        this.themeColor = ReaderApplication.getInstace().dialogColor;
        this.itemExtraHeight = 0;
    }

    /**
     * Replaces the list and name without notifying; the caller must notify. startIndex keeps its
     * old value and applies to the new list.
     */
    public void setData(ArrayList<HashMap<String, String>> dataList, String columnFullName) {
        this.dataList = dataList;
        this.columnFullName = columnFullName;
    }

    /**
     * Shifts every data index at once. A value at or above the list size leaves zero article rows,
     * because getItemCount clamps the difference at 0.
     */
    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows even when there are sub-columns, so the grid row only appears
        // alongside a list. For example, 5 entries, startIndex 2 and sub-columns give max(0, 3) +
        // 1 = 4 rows.
        return dataList == null ? 0 : Math.max(0, dataList.size() - startIndex) + subColumnRows();
    }

    /** 1 when the column's sub-columns lead the list as row 0 (its articles then start at row 1), else 0. */
    private int subColumnRows() {
        return subColumns != null && !subColumns.isEmpty() ? 1 : 0;
    }

    private HashMap<String, String> itemAt(int position) {
        // Position 1 with startIndex 2 and a sub-column row reads index 1 + 2 - 1 = 2. Callers
        // keep position 0 away from here while the grid row exists, since it would read index
        // startIndex - 1.
        return dataList.get(position + startIndex - subColumnRows());
    }

    @Override
    public int getItemViewType(int position) {
        // Each item by its own bigPic (a RecyclerView asks for types in any order); a video (3) plays in the big row.
        if (position < subColumnRows()) return TYPE_SUB_COLUMN;
        HashMap<String, String> item = itemAt(position);
        // The rank rows (112 the subscription columns' rank, 113 the articles' rank), which the shared typing has no case for.
        String articleType = MapUtils.getString(item, "articleType");
        if ("112".equals(articleType) || "113".equals(articleType)) return "112".equals(articleType) ? TYPE_MARK_RANKING : TYPE_NEWS_RANKING;
        int type = NewsAdapter.articleItemType(item, StringUtils.toInt(MapUtils.getString(item, "bigPic")));
        // Types 3, 7 and 9 through 15 all share the one big layout. For example, a type 12 item
        // and a type 3 video both return 11, while types such as 8, 18 or 19 keep their own
        // number.
        return videoPlayerMode || type == 3 || type == 7 || (type >= 9 && type <= 15) ? TYPE_BIG : type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_BIG) {
            return new ViewHolderBig(inflater.inflate(R.layout.rv_news_item_big, parent, false));
        }
        if (viewType == TYPE_AD) {
            return new ViewHolderAd(inflater.inflate(R.layout.sub_detail_item_ad, parent, false));
        }
        if (viewType == TYPE_MARK_RANKING) {
            return new ViewHolderSubMarkRanking(inflater.inflate(R.layout.sub_detail_item_mark_ranking, parent, false));
        }
        if (viewType == TYPE_NEWS_RANKING) {
            return new ViewHolderSubNewsRanking(inflater.inflate(R.layout.sub_detail_item_news_ranking, parent, false));
        }
        if (viewType == 18) {
            return new ViewHolderCountDown(inflater.inflate(R.layout.sub_detail_item_count_down, parent, false));
        }
        if (viewType == 19) {
            return new ViewHolderSmallVideoSpecial(inflater.inflate(R.layout.sub_detail_item_small_video, parent, false));
        }
        if (viewType == TYPE_SUB_COLUMN) {
            return new ViewHolderSubColumn(inflater.inflate(R.layout.sub_detail_item_sub_column, parent, false));
        }
        // Any type not matched above, including shared types with no row of their own here, falls
        // back to the title-and-images row.
        return new ViewHolderImageNomal(inflater.inflate(R.layout.rv_news_item_images, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderSubColumn) {
            ViewHolderSubColumn sub = (ViewHolderSubColumn) holder;
            // The grid is rebuilt on each bind. The old views are removed first so they do not
            // pile up, and the new ViewPagerGridView gets its own copy of subColumns, so later
            // changes to the list show only after a rebind.
            sub.layoutGallery.removeAllViews();
            sub.layoutGallery.addView(new ViewPagerGridView(activity, context, new ArrayList<>(subColumns), 4, 2));
            // Returns before itemAt, so row 0 never reads article data and gets no article click
            // listener.
            return;
        }
        final HashMap<String, String> item = itemAt(position);
        // Rank rows return early, so they skip the whole-row click at the end; their taps come
        // only from the views bindRanking wires.
        if (holder instanceof ViewHolderSubNewsRanking || holder instanceof ViewHolderSubMarkRanking) {
            bindRanking(holder, item);
            return;
        }
        String title = MapUtils.getString(item, "title");
        if (holder instanceof ViewHolderBig) {
            final ViewHolderBig big = (ViewHolderBig) holder;
            // Stored on the holder so the play icon and findBigHolder use the row's current
            // position at tap time, not a position captured when a listener was made.
            big.dataPosition = position;
            big.tvNewsItemTitle.setText(title);
            big.videoplayer_title.setText(title);
            big.tvNewsItemPublishTime.setText(MapUtils.getString(item, "publishTime"));
            big.tvReadCount.setText(MapUtils.getString(item, "countClick"));
            big.tvCommentCount.setText(MapUtils.getString(item, "countDiscuss"));
            String tag = MapUtils.getString(item, "tag");
            big.tvNewsItemTag.setText(tag);
            big.tvNewsItemTag.setVisibility(StringUtils.isEmpty(tag) ? View.GONE : View.VISIBLE);
            // The play icon shows only for items with a videoUrl; play returns without one anyway.
            boolean isVideo = !StringUtils.isEmpty(MapUtils.getString(item, "videoUrl"));
            big.center_play_icon.setVisibility(isVideo ? View.VISIBLE : View.GONE);
            String pic = MapUtils.getString(item, "pic1");
            if (StringUtils.isEmpty(pic)) {
                big.imgNewsItemBigImageRou.setImageResource(R.drawable.holder_big_169);
            } else {
                loadImage(pic, big.imgNewsItemBigImageRou);
            }
            // Releases the player in two cases. The first is when this holder hosted it but is now
            // bound to another position: holder A playing position 4 and rebound to 9 releases.
            // The second is when a different holder is bound to the playing position: holder B
            // bound to 4 while A played it also releases, since B has no player inside.
            if (big == playingHolder ? position != playingPosition : position == playingPosition) {
                releasePlayer();
            }
            // Each row that is not the playing one is reset to its cover, undoing any player
            // layout the holder kept from an earlier video.
            if (position != playingPosition) {
                big.player_layout.setVisibility(View.GONE);
                big.small_player_layout.setVisibility(View.VISIBLE);
                big.video_top_layout.setVisibility(View.VISIBLE);
            }
            // Replaced on each bind. Reading big.dataPosition at click time plays whatever item
            // the holder shows now.
            big.center_play_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play(big, big.dataPosition);
                }
            });
        } else if (holder instanceof ViewHolderAd) {
            ViewHolderAd ad = (ViewHolderAd) holder;
            ad.tvNewsItemTitle.setText(title);
            // Advert rows take their picture from imgUrl, not pic1, and show the 16:9 placeholder
            // when it is empty.
            String pic = MapUtils.getString(item, "imgUrl");
            if (StringUtils.isEmpty(pic)) {
                ad.imgNewsItemImage.setImageResource(R.drawable.holder_big_169);
            } else {
                loadImage(pic, ad.imgNewsItemImage);
            }
        } else if (holder instanceof ViewHolderCountDown) {
            // As SubDetailAdapter's countdown row: the count between its words over a theme-tinted bar sized to the count.
            ViewHolderCountDown countDown = (ViewHolderCountDown) holder;
            // The countdown drawable stands in while the image loads. RESOURCE caches the decoded
            // image on disk rather than the original data.
            Glide.with(context).load(item.get("subRecImage")).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.countdown).into(countDown.countDownImg);
            // With the app's grey theme (themeGray 1) the image is drawn in greyscale.
            if (themeData.themeGray == 1) GrayscaleUtils.setGray(countDown.countDownImg);
            countDown.countDownTextLeft.setText(item.get("recName"));
            countDown.countDownTextCount.setText("" + item.get("subCountDownCount"));
            countDown.countDownTextRight.setText("" + item.get("subCountDownUnitName"));
            TextPaint p = new TextPaint();
            // The count is measured at 22sp. With scaledDensity 3 the paint size is 66 px, and a
            // count 100 px wide makes the bar 100 px plus 20dp and the count view 100 px plus
            // 10dp, so the bar runs 10dp past the number and stays 5dp tall.
            p.setTextSize(context.getResources().getDisplayMetrics().scaledDensity * 22);
            float textLength = p.measureText("" + item.get("subCountDownCount"));
            countDown.countDownbgImg.getLayoutParams().width = BannerUtils.dp2px(20) + (int) textLength;
            countDown.countDownbgImg.getLayoutParams().height = BannerUtils.dp2px(5);
            countDown.countDownTextCount.getLayoutParams().width = (int) textLength + BannerUtils.dp2px(10);
            countDown.countDownTextCount.setTextColor(themeColor);
            // The bar drawable is tinted with themeColor so it follows the current theme.
            countDown.countDownbgImg.setBackground(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.countdownbg), ColorStateList.valueOf(themeColor)));
            // Countdown rows return here, so they get no whole-row click.
            return;
        } else if (holder instanceof ViewHolderSmallVideoSpecial) {
            // As SubDetailAdapter's small-video row: the item's recommended videos in a horizontal list, a tap playing them.
            LinearLayout gallery = ((ViewHolderSmallVideoSpecial) holder).layoutGallery;
            // The old list is removed before a new one is added, so each bind shows exactly one
            // horizontal list for the item.
            gallery.removeAllViews();
            gallery.addView(new SmallVideoRecHorizotalList(context, item.get("recName"), MapUtils.getString(item, "recType"), item.get("parentID"),
                    RecSubColumn.RecArticlesBean.arrayRecSubsBeanFromData(item.get("recArticles")), 0, RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(item.get("recSubs")),
                    autoPlay, item.get("recTag"), "直播开始时间", "活动开始时间", item, "活动结束时间", true, true, 2));
            // Small-video rows return here; taps are handled inside the horizontal list, not by
            // the row.
            return;
        } else {
            // Every holder left is a ViewHolderImageNomal, since onCreateViewHolder creates no
            // other type.
            ViewHolderImageNomal normal = (ViewHolderImageNomal) holder;
            normal.tvNewsItemTitle.setText(title);
            // Both title views get the same text, so whichever one the layout shows is filled.
            normal.tv_news_item_title2.setText(title);
            normal.tvNewsItemPublishTime.setText(MapUtils.getString(item, "publishTime"));
            normal.tvReadCount.setText(MapUtils.getString(item, "countClick"));
            normal.tvCommentCount.setText(MapUtils.getString(item, "countDiscuss"));
            String tag = MapUtils.getString(item, "tag");
            normal.tvNewsItemTag.setText(tag);
            normal.tvNewsItemTag.setVisibility(StringUtils.isEmpty(tag) ? View.GONE : View.VISIBLE);
            String pic2 = MapUtils.getString(item, "pic2");
            String pic3 = MapUtils.getString(item, "pic3");
            // The side pictures show only when both pic2 and pic3 are present. With one missing,
            // both hide and the row keeps a single picture.
            boolean three = !StringUtils.isEmpty(pic2) && !StringUtils.isEmpty(pic3);
            normal.saImgNewsImageRou2.setVisibility(three ? View.VISIBLE : View.GONE);
            normal.saImgNewsImageRou3.setVisibility(three ? View.VISIBLE : View.GONE);
            // loadImage hides the first picture when pic1 is empty and shows it again when a later
            // item has one.
            loadImage(MapUtils.getString(item, "pic1"), normal.saImgNewsImageRou1);
            if (three) {
                loadImage(pic2, normal.saImgNewsImageRou2);
                loadImage(pic3, normal.saImgNewsImageRou3);
            }
        }
        // Set last, so only big, advert and picture rows open the article on a tap; each earlier
        // return skips this.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openArticle(item);
            }
        });
    }

    /**
     * A rank row as SubDetailAdapter binds it: its name on the tinted tag; the articles' rank (113) its ranked articles,
     * each opening its page; the columns' rank (112) its top three columns, each opening the column; 查看榜单 opening
     * the rank's page (phaseInfo's rankID) of the row's column.
     */
    private void bindRanking(RecyclerView.ViewHolder holder, final HashMap<String, String> item) {
        // May be null. The see-list tap then does nothing, because the click handler checks it.
        final RecSubColumn.RecSubsPhaseInfoBean phaseInfo = SubDetailAdapter.parseRankPhaseInfo(item);
        final boolean newsRank = holder instanceof ViewHolderSubNewsRanking;
        TypefaceButton title;
        TypefaceTextView seeList;
        RelativeLayout seeLayout;
        if (newsRank) {
            ViewHolderSubNewsRanking rank = (ViewHolderSubNewsRanking) holder;
            title = rank.title;
            seeList = rank.see_ranking_list;
            seeLayout = rank.see_ranking_layout;
            rank.list_layout.refresh(activity, context, item.get("fileID"), SubDetailAdapter.getRecArticles(item));
            rank.list_layout.setSubNewsItemClickCallBack(new SubNewsVerticalList.OnSubNewsItemClickListener() {
                @Override
                public void onItemClick(HashMap<String, String> values) {
                    openArticle(values);
                }
            });
        } else {
            ViewHolderSubMarkRanking rank = (ViewHolderSubMarkRanking) holder;
            title = rank.title;
            seeList = rank.see_ranking_list;
            seeLayout = rank.see_ranking_layout;
            List<RecSubColumn.RecSubsBean> subs = SubDetailAdapter.parseRecSubs(item);
            RelativeLayout[] slots = {rank.lv1_parent_layout, rank.lv2_parent_layout, rank.lv3_parent_layout};
            CircleImageView[] images = {rank.lv1_img, rank.lv2_img, rank.lv3_img};
            TypefaceTextView[] names = {rank.lv1_name, rank.lv2_name, rank.lv3_name};
            TypefaceTextView[] heats = {rank.lv1_hot_tv, rank.lv2_hot_tv, rank.lv3_hot_tv};
            for (int i = 0; i < slots.length; i++) {
                // A slot without a column keeps its place, so the others stay at their ranks.
                slots[i].setVisibility(subs != null && subs.size() > i ? View.VISIBLE : View.INVISIBLE);
                if (subs == null || subs.size() <= i) continue;
                final RecSubColumn.RecSubsBean sub = subs.get(i);
                final CircleImageView image = images[i];
                names[i].setText(sub.getColumnName());
                heats[i].setText(StringUtils.formatHotCount(sub.getSubDegree()));
                // Column images load only on Wi-Fi. Otherwise, or when a column has no image url,
                // the default icon shows, which also clears an image left from an earlier bind.
                if (themeData.isWiFi && !StringUtils.isEmpty(sub.getImgUrl())) {
                    Glide.with(context).load(sub.getImgUrl()).placeholder(R.drawable.sub_normal_icon11).error(R.drawable.sub_normal_icon11).into(image);
                } else {
                    image.setImageResource(R.drawable.sub_normal_icon11);
                }
                slots[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps for which ClickUtil.isFastClick returns true are ignored.
                        if (!ClickUtil.isFastClick()) {
                            NavigationHelper.openSubscribeDetail(activity, context, "" + sub.getColumnID(), sub.getColumnName(), sub.getImgUrl(), image, "");
                        }
                    }
                });
            }
        }
        title.setText(MapUtils.getString(item, "recName"));
        // mutate gives this drawable its own state, so the colour filter does not spread to other
        // users of the same resource.
        Drawable tag = context.getResources().getDrawable(R.drawable.sub_ranking_title_bg).mutate();
        tag.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
        title.setBackground(tag);
        // The normal and pressed backgrounds differ only in their gray fill; both keep the
        // themeColor border.
        GradientDrawable border = ViewStyleUtil.getBorderRoundDrawable(10, 0, themeColor, 1);
        GradientDrawable pressed = ViewStyleUtil.getBorderRoundDrawable(10, context.getResources().getColor(R.color.gray_ededed), themeColor, 1);
        seeList.setBackgroundDrawable(BitmapUtils.createStateListDrawable(context, border, pressed, pressed, border));
        seeList.setTextColor(themeColor);
        View.OnClickListener seeRanking = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time. The rank page opens only with a columnID and a phaseInfo
                // present.
                String columnID = MapUtils.getString(item, "columnID");
                if (!ClickUtil.isFastClick() && !StringUtils.isEmpty(columnID) && phaseInfo != null) {
                    // Articles' ranks open the news list and columns' ranks open the link details,
                    // both with the row's rankID.
                    if (newsRank) {
                        NavigationHelper.openSubRankingNewsList(context, columnID, MapUtils.getString(item, "recName"), "" + phaseInfo.getRankID());
                    } else {
                        NavigationHelper.openSubRankingLinkDetails(context, columnID, MapUtils.getString(item, "recName"), "" + phaseInfo.getRankID());
                    }
                }
            }
        };
        seeList.setOnClickListener(seeRanking);
        seeLayout.setOnClickListener(seeRanking);
    }

    /**
     * An empty url hides the view. Otherwise the view is made visible again, so a recycled view
     * hidden for an earlier item comes back. The picture loads only on Wi-Fi or when loading
     * pictures off Wi-Fi was agreed; otherwise the placeholder shows.
     */
    private void loadImage(String url, ImageView imageView) {
        if (StringUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        if (themeData.isWiFi || ReaderApplication.getInstace().isAgreeWifiLoadPic) {
            Glide.with(context).load(url).placeholder(R.drawable.holder_big_169).centerCrop().into(imageView);
        } else {
            imageView.setImageResource(R.drawable.holder_big_169);
        }
    }

    /**
     * Routes by articleType. 2 goes to openVideoOrNewsDetail, 1 to openImageDetail, 3 to
     * openSpecialDetail, 4 and 8 to openLink, and 6 to openLiveDetail. Any other value, including
     * a missing one, goes to openNewsDetailFromMap.
     */
    private void openArticle(HashMap<String, String> item) {
        String articleType = MapUtils.getString(item, "articleType");
        // The given Column's ID wins; currentColumnId is used only when the adapter was built
        // without one.
        int columnId = column != null ? column.getColumnId() : currentColumnId;
        if ("2".equals(articleType)) {
            NavigationHelper.openVideoOrNewsDetail(context, item, column);
        } else if ("1".equals(articleType)) {
            NavigationHelper.openImageDetail(context, item, columnId);
        } else if ("3".equals(articleType)) {
            NavigationHelper.openSpecialDetail(context, item);
        } else if ("4".equals(articleType) || "8".equals(articleType)) {
            NavigationHelper.openLink(context, item, articleType, column);
        } else if ("6".equals(articleType)) {
            NavigationHelper.openLiveDetail(context, item, column);
        } else {
            NavigationHelper.openNewsDetailFromMap(context, item, columnId);
        }
    }

    /**
     * Looks only at attached children, so a row scrolled off screen returns null and is not
     * played. dataPosition is an adapter position, so it already counts the sub-column row.
     */
    private ViewHolderBig findBigHolder(int dataPosition) {
        if (recyclerView == null) return null;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (vh instanceof ViewHolderBig && ((ViewHolderBig) vh).dataPosition == dataPosition) {
                return (ViewHolderBig) vh;
            }
        }
        return null;
    }

    /** Plays the video of the row at position; looperFlag is passed on by list auto play and not used for the choice. */
    public void playAtPosition(int position, int looperFlag) {
        if (position == 0) position = subColumnRows(); // a sub-column row 0 holds no video: the first article plays
        // Out-of-range positions are ignored. A null holder or an item without a videoUrl also
        // makes play return without changing anything.
        if (position < 0 || position >= getItemCount()) return;
        play(findBigHolder(position), position);
    }

    /**
     * Asking for the row that is already playing resumes it. Any other request releases the old
     * player first, so at most one player exists.
     */
    private void play(ViewHolderBig holder, int position) {
        String url = MapUtils.getString(itemAt(position), "videoUrl");
        if (holder == null || StringUtils.isEmpty(url)) return;
        if (position == playingPosition && playerView != null) {
            resumePlay();
            return;
        }
        releasePlayer();
        // A new player is built for each new row rather than moved, with the theme colour and the
        // grey flag passed in.
        playerView = new AliyunVodPlayerView(context, activity, themeColor, themeData.themeGray == 1, "");
        playerView.setAutoPlay(true);
        playerView.setOpenGesture(false);
        holder.player_layout.removeAllViews();
        holder.player_layout.addView(playerView);
        // Shows the player and hides the cover and its top bar; releasePlayer and the bind reset
        // do the reverse.
        holder.player_layout.setVisibility(View.VISIBLE);
        holder.small_player_layout.setVisibility(View.GONE);
        holder.video_top_layout.setVisibility(View.GONE);
        // Recorded before the source starts, so a rebind during loading already treats this row as
        // the playing one.
        playingHolder = holder;
        playingPosition = position;
        UrlSource source = new UrlSource();
        source.setUri(url);
        source.setTitle(MapUtils.getString(itemAt(position), "title"));
        PlayerConfig playerConfig = playerView.getPlayerConfig();
        if (playerConfig != null) {
            // 30 * 1000 sets a 30000 ms network timeout, with 5 retries and the WebView user
            // agent. These are applied only when the player returns a config.
            playerConfig.mNetworkTimeout = 30 * 1000;
            playerConfig.mNetworkRetryCount = 5;
            playerConfig.mUserAgent = WebViewUtils.getUserAgent();
            playerView.setPlayerConfig(playerConfig);
        }
        playerView.playSource(source, false);
    }

    /** Continues the current video from the given position in milliseconds. */
    public void resumeFromPosition(Long position) {
        // Does nothing without a player. A null position resumes from where it stopped without
        // seeking.
        if (playerView == null) return;
        if (position != null) playerView.seekTo(position.intValue());
        resumePlay();
    }

    public void autoPlay(int position) {
        // Auto play needs both the setting and a visible list; a tap on the play icon skips this
        // check.
        if (autoPlay && visible) playAtPosition(position, 0);
    }

    public void onLooperScrollEnd(int looperFlag) {
        // Starts the first article only when nothing plays; with a sub-column row, playAtPosition
        // turns position 0 into 1.
        if (autoPlay && visible && playingPosition < 0) playAtPosition(0, looperFlag);
    }

    public void startPlay() {
        // Replays the playing row, or row 0 when playingPosition is -1; the same row with a live
        // player just resumes.
        autoPlay(Math.max(playingPosition, 0));
    }

    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    /**
     * Takes back a player that was used elsewhere. When a row is still marked as playing, it
     * removes the player from its current parent first, since a view can have only one parent, and
     * adds it to that row. Without a playing row it only stores the player.
     */
    public void restorePlayer(AliyunVodPlayerView playerView) {
        this.playerView = playerView;
        if (playingHolder != null && playerView != null) {
            if (playerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) playerView.getParent()).removeView(playerView);
            }
            playingHolder.player_layout.removeAllViews();
            playingHolder.player_layout.addView(playerView);
        }
    }

    public int getPlayingPosition() {
        return playingPosition;
    }

    public boolean isPlaying() {
        return playerView != null && playerView.isPlaying();
    }

    /** True when a row is playing in the list, not full screen. */
    public boolean isSmallWindowPlaying() {
        // fullScreen comes only from setFullScreen, so callers must keep it in step.
        return isPlaying() && !fullScreen;
    }

    public void pausePlay() {
        if (playerView != null) playerView.pausePlay();
    }

    public void resumePlay() {
        if (playerView != null) playerView.resumeOrCheckNetwork();
    }

    public void pauseAll() {
        // Same as pausePlay; the single player is the only thing to pause.
        pausePlay();
    }

    public void stopPlay() {
        releasePlayer();
    }

    /**
     * Puts the row back to its cover before releasing the player. With nothing playing it only
     * sets playingPosition to -1.
     */
    public void releasePlayer() {
        if (playingHolder != null) {
            playingHolder.player_layout.removeAllViews();
            playingHolder.player_layout.setVisibility(View.GONE);
            playingHolder.small_player_layout.setVisibility(View.VISIBLE);
            playingHolder.video_top_layout.setVisibility(View.VISIBLE);
            playingHolder = null;
        }
        if (playerView != null) {
            playerView.release();
            playerView = null;
        }
        playingPosition = -1;
    }

    public void onVisible() {
        // Resumes playback only when a player exists; it does not start a new one.
        visible = true;
        resumePlay();
    }

    public void onInvisible() {
        // Pauses without releasing, so onVisible can continue the same video.
        visible = false;
        pausePlay();
    }

    public static class ViewHolderAd extends RecyclerView.ViewHolder {
        View vNewsItem;
        TextView tvNewsItemTitle;
        TextView tv_news_item_title_ad;
        ImageView imgNewsItemImage;
        ImageView imgNewsItemImageRou;
        RatioFrameLayout layoutAdRatio;
        View vNeworold;
        LinearLayout ad_title_parent_layout;
        TextView hide_title_left_tag;
        LinearLayout news_list_ad_par_lay;

        ViewHolderAd(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Big row. player_layout hosts the player while small_player_layout and video_top_layout show
     * the cover, and the adapter always toggles them in opposite ways.
     */
    public static class ViewHolderBig extends RecyclerView.ViewHolder {
        LinearLayout layNewsBigTitle;
        LinearLayout news_list_big_par_lay;
        View newsItemBigTopView;
        View title_bottom_splite_view;
        LinearLayout layNewsItemBigLay;
        RatioFrameLayout rflNewsItemBigImage;
        ImageView imgNewsItemBigImageRou;
        TextView tvNewsItemTitle;
        ImageView imgNewsItemTag;
        TextView tvNewsItemTag;
        ImageView imgCommentCountIco;
        TextView tvCommentCount;
        ImageView imgReadCountIco;
        TextView tvReadCount;
        ImageView imgNewsItemTimeIcon;
        TextView tvNewsItemPublishTime;
        ImageView tvNewsItemType;
        TextView tvNewsItemLivingTime;
        TextView tvNewsLivingReminder;
        TextView tvNewsItemCopyright;
        TypefaceTextView news_style_angle;
        RelativeLayout bottom_tag_layout;
        ImageView bottom_shape;
        TypefaceTextViewInCircle tv_news_item_type_angle;
        TypefaceTextViewInCircle tv_news_item_living_time_angle;
        View hide_title_View;
        ImageView center_play_icon;
        RelativeLayout small_player_layout;
        RelativeLayout player_layout;
        RelativeLayout video_top_layout;
        ImageButton controller_stop_play2;
        View nor_top_shadow2;
        TextView videoplayer_title;
        SeekBar bottom_progress_bar2;
        TypefaceTextView right_bottom_time;
        FrameLayout old_style_images_layout;
        TypefaceTextViewInCircle tv_news_item_type_left;
        /**
         * -1 until the holder is bound as a big row; findBigHolder and the play icon compare
         * against it.
         */
        int dataPosition = -1;

        ViewHolderBig(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ViewHolderCountDown extends RecyclerView.ViewHolder {
        ImageView countDownImg;
        ImageView countDownbgImg;
        TextView countDownTextLeft;
        TextView countDownTextRight;
        TextView countDownTextCount;

        ViewHolderCountDown(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ViewHolderImageNomal extends RecyclerView.ViewHolder {
        LinearLayout layNewsNomalTitle;
        View title_bottom_splite_view;
        TextView tvNewsItemTitle;
        TextView imagelistCount;
        ImageView saImgNewsImageRou1;
        ImageView saImgNewsImageRou2;
        ImageView saImgNewsImageRou3;
        TextView tvNewsItemTag;
        LinearLayout imageStation;
        ImageView imgCommentCount;
        TextView tvCommentCount;
        ImageView imgReadCount;
        TextView tvReadCount;
        ImageView imgTimeIco;
        TextView tvNewsItemPublishTime;
        View newsListNomalImgView;
        TextView tvNewsItemCopyright;
        LinearLayout news_list_nomal_img_par_lay;
        LinearLayout old_style_images_layout;
        TextView tv_news_item_title2;
        RelativeLayout top_title_layout;

        ViewHolderImageNomal(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ViewHolderMoreSpecial extends RecyclerView.ViewHolder {
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ViewHolderOneSubRec extends RecyclerView.ViewHolder {
        LinearLayout newsListItemOneSubscribeRecommendLayout;
        CircleImageView subColItemIv;
        TypefaceTextView subColItemNameIv;
        TypefaceTextView tvNewsItemPublishTime;
        TypefaceTextView subColItemDesIv;
        LinearLayout subColItemClick;
        RippleView subColItemDyRv;
        TypefaceTextView subColItemDyIv;
        LinearLayout newsListItemOneSubscribeRecommendArticle;
        TypefaceTextView tvNewsItemTitle;
        ImageView saImgNewsRoundImage1;
        RoundAngleFrameLayout saImgNewsRaf1;
        ImageView saImgNewsRoundImage2;
        RoundAngleFrameLayout saImgNewsRaf2;
        ImageView saImgNewsRoundImage3;
        RoundAngleFrameLayout saImgNewsRaf3;
        LinearLayout includeNewsListItemIncludeNomalThreeImages;
        ImageView flNewsListNomalLeftRoundImage;
        RoundAngleFrameLayout saImgNewsRaf;
        RelativeLayout includeNewsListItemIncludeNomal;
        ImageView imgNewsListItemBigRivImage;
        RatioFrameLayout includeNewsListItemIncludeBigImage;

        ViewHolderOneSubRec(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ViewHolderQuick extends RecyclerView.ViewHolder {
        View vQuickTop;
        View vQuickTitle;
        TextView tvQuickTitle;
        LinearLayout layQuickMore;
        LinearLayout layQuickItem1;
        LinearLayout layQuickItem2;
        LinearLayout layQuickItem3;
        TextView tvQuickItem1;
        TextView tvQuickItem2;
        TextView tvQuickItem3;
        TextView tvQuickTag1;
        TextView tvQuickTag2;
        TextView tvQuickTag3;
        ImageView imgQuickMarquee;
        RelativeLayout imgQuickParent;
        MarqueeView quickMarquee;
        RelativeLayout newsListQuickMarqueeItem;
        LinearLayout newsListQuickNormalItem;
        RelativeLayout txtMoreQuick;
        TypefaceTextView txt_more;
        LinearLayout quickLayout;
        Banner banner;
        ImageView hot_icon1;
        ImageView hot_icon2;
        ImageView hot_icon3;
        TextView quickColumnName;
        RelativeLayout topLine;
        ImageView banner_right_hot_tag;
        View v1_view;
        View v2_view;
        View v3_view;
        LinearLayout blendView;
        RecyclerView recyclerview;
        XMarqueeView xmarqueeView;

        ViewHolderQuick(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ViewHolderRecComments extends RecyclerView.ViewHolder {
        TypefaceTextView rec_comments_title;
        LinearLayout linearlayout_1;
        ViewFlipper rec_comments_flipper_1;
        LinearLayout rec_comments_parent_layout;
        LinearLayout click_layout;

        ViewHolderRecComments(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ViewHolderRecSub extends RecyclerView.ViewHolder {
        LinearLayout layoutGallery;
        RecyclerView columnGallery;
        View spliteColumnLine;

        ViewHolderRecSub(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ViewHolderRec extends RecyclerView.ViewHolder {
        LinearLayout layRecTitle;
        TextView tvRecTitle;
        LinearLayout layRecItem1;
        LinearLayout layRecItem2;
        LinearLayout layRecItem3;
        LinearLayout layRecItem4;
        ImageView ivRecItem1;
        ImageView ivRecItem2;
        ImageView ivRecItem3;
        ImageView ivRecItem4;
        TextView tvRecItem1;
        TextView tvRecItem2;
        TextView tvRecItem3;
        TextView tvRecItem4;
        GridView subRecommendGv;
        TextView subRecommendTv;
        LinearLayout itemSubHomeRecLogins;
        LinearLayout itemSubHomeRecLogouts;
        TypefaceTextView item_sub_home_rec_name;
        TypefaceTextViewNoPadding item_sub_rec_left_splite;
        MyGridView item_sub_home_rec_new_gridview;
        LinearLayout item_sub_home_rec_old_layout;

        ViewHolderRec(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ViewHolderSingleSpecial extends RecyclerView.ViewHolder {
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ViewHolderSingleSub extends RecyclerView.ViewHolder {
        ImageView itemSingleSubTitleCiv;
        TypefaceTextView singleSubTv;
        RelativeLayout singleSubMore;

        ViewHolderSingleSub(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Its layoutGallery receives a new SmallVideoRecHorizotalList on each bind.
     */
    public static class ViewHolderSmallVideoSpecial extends RecyclerView.ViewHolder {
        LinearLayout layoutGallery;

        ViewHolderSmallVideoSpecial(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ViewHolderSpecial extends RecyclerView.ViewHolder {
        TextView tvSpecialNum;
        TextView tvSpecialTitle;
        TextView tvSpecialMore;
        ImageView imgBj;

        ViewHolderSpecial(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Its layoutGallery receives a new ViewPagerGridView on each bind of row 0.
     */
    public static class ViewHolderSubColumn extends RecyclerView.ViewHolder {
        LinearLayout layoutGallery;

        ViewHolderSubColumn(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The lv1, lv2 and lv3 views fill bindRanking's slot arrays in that order, so the first column
     * of the list lands in lv1.
     */
    public static class ViewHolderSubMarkRanking extends RecyclerView.ViewHolder {
        TypefaceButton title;
        RelativeLayout see_ranking_layout;
        TypefaceTextView see_ranking_list;
        RelativeLayout lv1_parent_layout;
        CircleImageView lv1_img;
        TypefaceTextView lv1_name;
        TypefaceTextView lv1_hot_tv;
        RelativeLayout lv2_parent_layout;
        CircleImageView lv2_img;
        TypefaceTextView lv2_name;
        TypefaceTextView lv2_hot_tv;
        RelativeLayout lv3_parent_layout;
        CircleImageView lv3_img;
        TypefaceTextView lv3_name;
        TypefaceTextView lv3_hot_tv;
        View viewNomalLine;
        RelativeLayout subRankParentLayout;
        ImageView v1_icon;
        ImageView v2_icon;
        ImageView v3_icon;
        ImageView fire1_icon;
        ImageView fire2_icon;
        ImageView fire3_icon;

        ViewHolderSubMarkRanking(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * list_layout is refreshed with the row's ranked articles on each bind.
     */
    public static class ViewHolderSubNewsRanking extends RecyclerView.ViewHolder {
        TypefaceButton title;
        SubNewsVerticalList list_layout;
        RelativeLayout see_ranking_layout;
        TypefaceTextView see_ranking_list;
        View viewNomalLine;

        ViewHolderSubNewsRanking(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
