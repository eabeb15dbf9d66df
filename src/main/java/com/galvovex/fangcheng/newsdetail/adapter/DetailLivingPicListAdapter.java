/*
 * Shows live-feed entries in a list widget, choosing one of four row layouts by how many pictures
 * an entry carries: none, one, two, or more than two laid out in a grid. getItemViewType picks the
 * layout. getView reuses or inflates the row, takes the holder from the row's tag, and fills the
 * name, time, text, avatar, pictures and an optional video cover. It also wires taps to open a
 * gallery screen or a video screen. Images load through Glide with resize query strings, fall back
 * to placeholders when the theme reports no WiFi, and are greyed when the theme's grey flag is 1.
 * setEntities swaps the backing list and triggers a redraw.
 */
package com.galvovex.fangcheng.newsdetail.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.AppLogger;
import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.activity.VideoBraviZoViewActivity;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.newsdetail.ImageGalleryActivity;
import com.galvovex.fangcheng.newsdetail.bean.LivingResponse;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.multiplechoicealbun.ui.NoScrollGridView;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;
import com.galvovex.fangcheng.widget.autoLinkTextView.AutoLinkTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;

/**
 * The entries list is kept by reference, not copied, and is read on every getCount,
 * getItemViewType and getView call.
 */
public class DetailLivingPicListAdapter extends BaseAdapter {
    private Context context;
    private CacheManager imageCache;
    private ArrayList<LivingResponse.MainEntity> entities;
    /**
     * The application object cast to ThemeData. Its placeholderImg, themeGray, themeColor and
     * isWiFi fields steer every bind and are read again on each getView call, so theme changes
     * take effect on the next rows bound.
     */
    private ThemeData theme;

    /**
     * These are fields rather than locals, but each is reassigned on every row or cell bind, so
     * they carry no state between rows. placeholder169 serves video covers and the single picture
     * on a no-WiFi connection; placeholder43 serves the two-picture slots and a blank single
     * picture; gridPlaceholder serves grid cells.
     */
    private Drawable placeholder169;
    private Drawable placeholder43;
    private Drawable gridPlaceholder;

    /**
     * Scratch value written by getItemViewType and returned at once; no other shown code reads it,
     * so its value between calls has no meaning.
     */
    private int picLayoutType = 0;
    /**
     * The four type ids must stay distinct and within 0 to 3, because the list widget requires
     * each getItemViewType result to be below getViewTypeCount and keeps one recycle pool per
     * type.
     */
    final int viewTypeCount = 4;
    final int typeNoPic = 0;
    final int typeOnePic = 1;
    final int typeTwoPics = 2;
    final int typeGrid = 3;

    @Override
    public int getViewTypeCount() {
        // Telling the widget there are four types is what lets it hand getView a recycled row of
        // the same layout as the one requested.
        return viewTypeCount;
    }


    /**
     * The context passed in is the one used for inflating rows, for Glide requests and for
     * starting the gallery and video screens.
     */
    public DetailLivingPicListAdapter(Context context, ArrayList<LivingResponse.MainEntity> entities) {
        imageCache = CacheManager.getInstance(ReaderApplication.applicationContext);
        // The application class must be a ThemeData, or this cast throws ClassCastException when
        // the adapter is created.
        this.theme = (ThemeData) ReaderApplication.applicationContext;
        this.context = context;
        this.entities = entities;
    }

    /**
     * Copies the entry's picture URLs into a new list, logging each one. Missing attachments or a
     * missing picture list give an empty list, which the tap handlers test before opening the
     * gallery.
     */
    public ArrayList<String> getPicUrls(int position) {
        ArrayList<String> attUrls = new ArrayList<String>();
        LivingResponse.MainEntity.AttachmentsEntity attachments = entities.get(position).getAttachments();
        if (attachments != null && attachments.getPics() != null) {
            for (int i = 0; i < attachments.getPics().size(); i++) {

                String urlVal = attachments.getPics().get(i);
                AppLogger.d("getAttachmentsUrl", "-getAttachmentsUrl-url-" + urlVal);
                // Adding at index i when the list already holds i items appends, so the copy keeps
                // the original order.
                attUrls.add(i, urlVal);
            }
        }
        return attUrls;
    }

    /**
     * Like getPicUrls, but each URL gets ".2" appended, e.g. "a.jpg" becomes "a.jpg.2".
     */
    public ArrayList<String> getThumbPicUrls(int position) {
        ArrayList<String> attUrls = new ArrayList<String>();
        for (int i = 0; i < entities.get(position).getAttachments().getPics().size(); i++) {

            String urlVal = entities.get(position).getAttachments().getPics().get(i) + ".2";
            attUrls.add(i, urlVal);
        }
        return attUrls;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows.
        if (entities == null) return 0;
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the MainEntity itself, or null when no list has been set.
        return entities == null? null:entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they follow the row slot, not the entry shown in it.
        return position;
    }
    @Override
    public int getItemViewType(int position) {

        // The picture count decides the layout: 1 gives typeOnePic, 2 gives typeTwoPics, 3 or more
        // gives typeGrid, and 0 pictures or a missing attachments object or picture list gives
        // typeNoPic. For example, an entry with 5 pictures maps to 3. getView relies on this
        // mapping to read the first and second picture without a size check.
        LivingResponse.MainEntity.AttachmentsEntity attachments = entities.get(position).getAttachments();

        if (attachments != null && attachments.getPics() != null) {
            int picCount = attachments.getPics().size();

            if (picCount == 1) {
                picLayoutType = typeOnePic;
            } else if (picCount == 2) {
                picLayoutType = typeTwoPics;
            } else if (picCount > 2) {
                picLayoutType = typeGrid;
            } else {
                picLayoutType = typeNoPic;
            }

        } else {
            picLayoutType = typeNoPic;
        }

        return picLayoutType;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only the holder that matches type gets set; the other three stay null, and the fill
        // switch below touches only the matching one.
        View view;
        ViewNoPicHolder noPicHolder = null;
        ViewOnePicHolder onePicHolder = null;
        ViewTwoPicsHolder twoPicsHolder = null;
        ViewGridHolder gridHolder = null;

        // type is computed once and used both to pick the holder and to choose the fill branch, so
        // both choices agree with the tag stored on a reused row.
        int type = getItemViewType(position);
        // A recycled row is reused only if it carries a tag. The widget hands back rows of the
        // same view type, which makes the tag cast below match type.
        if (convertView != null && convertView.getTag() != null) {
            view = convertView;
            switch (type) {
                case typeNoPic:
                    noPicHolder = (ViewNoPicHolder) view.getTag();
                    break;
                case typeOnePic:
                    onePicHolder = (ViewOnePicHolder) view.getTag();
                    break;
                case typeTwoPics:
                    twoPicsHolder = (ViewTwoPicsHolder) view
                            .getTag();
                    break;
                case typeGrid:
                    gridHolder = (ViewGridHolder) view.getTag();
                    break;
            }
        } else {
            switch (type) {
                case typeNoPic:
                    // New rows are inflated without a parent and get their holder as tag, so later
                    // binds of the same type skip the view lookups.
                    view = View.inflate(context,
                            R.layout.living_list_item_no_picpic, null);
                    noPicHolder = new ViewNoPicHolder(view);
                    view.setTag(noPicHolder);
                    break;
                case typeOnePic:
                    view = View.inflate(context,R.layout.living_list_item_pic1pic, null);
                    onePicHolder = new ViewOnePicHolder(view);
                    view.setTag(onePicHolder);
                    break;
                case typeTwoPics:
                    view = View.inflate(context,R.layout.living_list_item_pic2pics, null);
                    twoPicsHolder = new ViewTwoPicsHolder(view);
                    view.setTag(twoPicsHolder);
                    break;
                case typeGrid:
                    view = View.inflate(context,R.layout.living_list_item_picgrid, null);
                    gridHolder = new ViewGridHolder(view);
                    view.setTag(gridHolder);
                    break;
                default:
                    view = convertView;
            }
        }

        // entity and picUrls are final so the click listeners created below can capture them. Each
        // bind creates new listeners, so a recycled row opens the entry it currently shows, not
        // the one it showed before.
        final LivingResponse.MainEntity entity = entities.get(position);

        final ArrayList<String> picUrls = getPicUrls(position);
        LivingResponse.MainEntity.AttachmentsEntity attachments = entity.getAttachments();

        // A custom placeholder from the storage root is used only when the theme names one
        // (placeholderImg not blank) and the file exists; otherwise the bundled drawable is used.
        // The file check and the decode run on every getView call.
        if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(StoragePaths.rootDir + "/bitmap_md169.png").exists()) {
            placeholder169 =  new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.rootDir + "/bitmap_md169.png"));
        } else {
            placeholder169 = context.getResources().getDrawable(R.drawable.holder_big_169);
        }

        if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(StoragePaths.rootDir + "/bitmap_md43.png").exists()) {
            placeholder43 =  new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.rootDir + "/bitmap_md43.png"));
        } else {
            placeholder43 = context.getResources().getDrawable(R.drawable.holder_big_43);
        }

        // Each branch repeats the same steps for its own holder: name colour and text, time,
        // content, avatar, then pictures and the video cover, with tap handlers set last.
        switch (type) {
            case typeNoPic:
                //字体颜色
                if (theme.themeGray == 1) {
                    // In grey mode (themeGray 1) the name uses a fixed grey. Otherwise themeColor
                    // is parsed, and Color.parseColor throws IllegalArgumentException if it is not
                    // a colour string such as "#RRGGBB".
                    noPicHolder.livingListItemName.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    noPicHolder.livingListItemName.setTextColor(Color.parseColor(theme.themeColor));
                }

                // For a user type outside 0–2 the label is empty, so only the name is shown.
                noPicHolder.livingListItemName.setText(getUserTypeLabel(entity.getUserType()) + entity.getUserName());
                noPicHolder.livingListItemTime.setText(DateUtils.format(entity.getPublishTime()));
                noPicHolder.livingListItemContent.setText(entity.getContent());

                // A blank faceUrl shows the bundled default head. Otherwise Glide loads the avatar
                // with that default as placeholder and caches the decoded, cropped resource on
                // disk rather than the original download.
                if (!StringUtils.isBlank(entity.faceUrl)) {
                    Glide.with(context)
                            .load(entity.faceUrl)
                            .centerCrop()
                            .placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(noPicHolder.livingListItemHead);

                    // GrayscaleUtils.setGray is called on the avatar view only in grey mode, right
                    // after the load request is queued.
                    if (theme.themeGray == 1) {
                        GrayscaleUtils.setGray(noPicHolder.livingListItemHead);
                    }
                } else {
                    noPicHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }

                // 视频
                if (attachments != null && attachments.getVideos() != null && attachments.getVideos().size() > 0) {
                    // The video frame becomes visible only when the entry has at least one video
                    // and at least one cover URL. If either list is missing or empty, the frame is
                    // set to GONE, so a recycled row does not keep showing a previous entry's
                    // cover.
                    if (attachments.getVideoPics() != null && attachments.getVideoPics().size() > 0) {
                        noPicHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                        AppLogger.d("videopic", "videopic:" + attachments.getVideoPics());
                        // A blank first cover URL, or a connection the theme marks as not WiFi,
                        // shows placeholder169 without loading. On WiFi, the query string asks the
                        // image server for a 480 by 270 fill resize converted to webp.
                        if (!StringUtils.isBlank(attachments.getVideoPics().get(0))) {
                            if (!theme.isWiFi) {
                                noPicHolder.livingListItemVideo.setImageDrawable(placeholder169);
                            } else {
                                Glide.with(context)
                                        .load(attachments.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1/format,webp")
                                        .centerCrop()
                                        .placeholder(placeholder169)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .into(noPicHolder.livingListItemVideo);

                                if (theme.themeGray == 1) {
                                    GrayscaleUtils.setGray(noPicHolder.livingListItemVideo);
                                }

                            }
                        } else {
                            noPicHolder.livingListItemVideo.setImageDrawable(placeholder169);
                        }
                    } else {
                        noPicHolder.flLivingListItemVideo.setVisibility(View.GONE);
                    }
                } else {
                    noPicHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }
                noPicHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {

                        // The entity is read again at tap time, and its first video URL is passed
                        // to the player screen as the "url" extra.
                        String videoUrl = entity.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoBraviZoViewActivity.class);
                        intent.putExtra("url", videoUrl);
                        context.startActivity(intent);
                        // Tracking runs after the launch, so every tap on this view reaches
                        // trackViewOnClick.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            case typeOnePic:
                //字体颜色
                if (theme.themeGray == 1) {
                    // Same colour rule as the no-picture row: fixed grey in grey mode, otherwise
                    // the parsed themeColor.
                    onePicHolder.livingListItemName.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    onePicHolder.livingListItemName.setTextColor(Color.parseColor(theme.themeColor));
                }
                onePicHolder.livingListItemName.setText(getUserTypeLabel(entity.getUserType()) + entity.getUserName());
                onePicHolder.livingListItemTime.setText(DateUtils.format(entity.getPublishTime()));
                onePicHolder.livingListItemContent.setText(entity.getContent());

                if (!StringUtils.isBlank(entity.faceUrl)) {
                    Glide.with(context)
                            .load(entity.faceUrl)
                            .centerCrop()
                            .placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(onePicHolder.livingListItemHead);

                    if (theme.themeGray == 1) {
                        GrayscaleUtils.setGray(onePicHolder.livingListItemHead);
                    }
                } else {
                    onePicHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                //pic1
                String picUrl = entity.getAttachments().getPics().get(0);
                // Reading the first picture is fine here because this branch runs only when the
                // entry has exactly one picture. With no WiFi the slot shows placeholder169, a
                // blank URL shows placeholder43, and on WiFi it loads a 480 by 270 webp resize.
                if (!StringUtils.isBlank(picUrl)) {
                    if (!theme.isWiFi) {
                        onePicHolder.livingListItemPic1.setImageDrawable(placeholder169);
                    } else {
                        Glide.with(context)
                                .load(picUrl + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1/format,webp")
                                .centerCrop()
                                .placeholder(placeholder169)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(onePicHolder.livingListItemPic1);
                        if (theme.themeGray == 1) {
                            GrayscaleUtils.setGray(onePicHolder.livingListItemPic1);
                        }
                    }
                } else {
                    onePicHolder.livingListItemPic1.setImageDrawable(placeholder43);
                }
                // Tapping the picture opens the gallery at index 0 with the whole picUrls list. An
                // empty list skips the launch, but the tap is still passed to trackViewOnClick.
                onePicHolder.livingListItemPic1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (picUrls != null && picUrls.size() > 0) {
                            Intent intent = new Intent(context, ImageGalleryActivity.class);
                            intent.putStringArrayListExtra("urls", picUrls);// 需要显示的网络图片URL
                            AppLogger.i("log", picUrls.size() + "");
                            intent.putExtra("position", 0);
                            context.startActivity(intent);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                // 视频
                if (attachments != null && attachments.getVideos() != null && attachments.getVideos().size() > 0) {
                    // The cover rules match the no-picture row: the frame stays hidden unless both
                    // the video list and the cover list are non-empty.
                    if (attachments.getVideoPics() != null && attachments.getVideoPics().size() > 0) {
                        onePicHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                        if (!StringUtils.isBlank(attachments.getVideoPics().get(0))) {
                            if (!theme.isWiFi) {
                                onePicHolder.livingListItemVideo.setImageDrawable(placeholder169);
                            } else {
                                Glide.with(context)
                                        .load(attachments.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1/format,webp")
                                        .centerCrop()
                                        .placeholder(placeholder169)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .into(onePicHolder.livingListItemVideo);

                                if (theme.themeGray == 1) {
                                    GrayscaleUtils.setGray(onePicHolder.livingListItemVideo);
                                }

                            }
                        } else {
                            onePicHolder.livingListItemVideo.setImageDrawable(placeholder169);
                        }
                    } else {
                        onePicHolder.flLivingListItemVideo.setVisibility(View.GONE);
                    }
                } else {
                    onePicHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }

                // Each bind replaces the video listener, so the player opens the current entry's
                // first video.
                onePicHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {

                        String videoUrl = entity.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoBraviZoViewActivity.class);
                        intent.putExtra("url", videoUrl);
                        context.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            case typeTwoPics:
                //字体颜色
                if (theme.themeGray == 1) {
                    // Same colour rule as the other row types.
                    twoPicsHolder.livingListItemName.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    twoPicsHolder.livingListItemName.setTextColor(Color.parseColor(theme.themeColor));
                }
                twoPicsHolder.livingListItemName.setText(getUserTypeLabel(entity.getUserType()) + entity.getUserName());
                twoPicsHolder.livingListItemTime.setText(DateUtils.format(entity.getPublishTime()));
                twoPicsHolder.livingListItemContent.setText(entity.getContent());
                if (!StringUtils.isBlank(entity.faceUrl)) {
                    Glide.with(context)
                            .load(entity.faceUrl)
                            .centerCrop()
                            .placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(twoPicsHolder.livingListItemHead);

                    if (theme.themeGray == 1) {
                        GrayscaleUtils.setGray(twoPicsHolder.livingListItemHead);
                    }
                } else {
                    twoPicsHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                //pic1
                String picUrl1 = entity.getAttachments().getPics().get(0);
                // Reading the first and second pictures relies on this type meaning exactly two
                // URLs. Off WiFi both slots show placeholder43, and a blank URL shows the bundled
                // content_view_bg_h drawable instead.
                if (!StringUtils.isBlank(picUrl1)) {
                    if (!theme.isWiFi) {
                        twoPicsHolder.livingListItemPic1.setImageDrawable(placeholder43);
                    } else {
                        // URLs ending in ".gif" or ".GIF" get the 240 by 180 fill resize without
                        // webp conversion; others get both. For "x.gif" the request is "x.gif"
                        // plus the resize query ending in "auto-orient,1"; for "x.jpg" the same
                        // query gains "/format,webp".
                        Glide.with(context)
                                .load(picUrl1 + ((picUrl1 != null && (picUrl1.endsWith(".gif") || picUrl1.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp"))
                                .centerCrop()
                                .placeholder(placeholder43)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(twoPicsHolder.livingListItemPic1);
                        if (theme.themeGray == 1) {
                            GrayscaleUtils.setGray(twoPicsHolder.livingListItemPic1);
                        }
                    }
                } else {
                    twoPicsHolder.livingListItemPic1.setImageResource(R.drawable.content_view_bg_h);
                }
                //pic2
                String picUrl2 = entity.getAttachments().getPics().get(1);
                // The second slot follows the first slot's rules, using the second URL.
                if (!StringUtils.isBlank(picUrl2)) {
                    if (!theme.isWiFi) {
                        twoPicsHolder.livingListItemPic2.setImageDrawable(placeholder43);
                    } else {
                        Glide.with(context)
                                .load(picUrl2 + ((picUrl2 != null && (picUrl2.endsWith(".gif") || picUrl2.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp"))
                                .centerCrop()
                                .placeholder(placeholder43)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(twoPicsHolder.livingListItemPic2);
                        if (theme.themeGray == 1) {
                            GrayscaleUtils.setGray(twoPicsHolder.livingListItemPic2);
                        }
                    }
                } else {
                    twoPicsHolder.livingListItemPic2.setImageResource(R.drawable.content_view_bg_h);
                }
                // Each picture opens the gallery over the whole picUrls list at its own index, 0
                // for the first slot and 1 for the second.
                twoPicsHolder.livingListItemPic1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (picUrls != null && picUrls.size() > 0) {
                            Intent intent = new Intent(context, ImageGalleryActivity.class);
                            intent.putStringArrayListExtra("urls", picUrls);// 需要显示的网络图片URL
                            AppLogger.i("log", picUrls.size() + "");
                            intent.putExtra("position", 0);
                            context.startActivity(intent);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                twoPicsHolder.livingListItemPic2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (picUrls != null && picUrls.size() > 0) {
                            Intent intent = new Intent(context, ImageGalleryActivity.class);
                            intent.putStringArrayListExtra("urls", picUrls);// 需要显示的网络图片URL
                            AppLogger.i("log", picUrls.size() + "");
                            intent.putExtra("position", 1);
                            context.startActivity(intent);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                // 视频
                if (attachments != null && attachments.getVideos() != null && attachments.getVideos().size() > 0) {
                    // The video cover logic is the same as in the other branches.
                    if (attachments.getVideoPics() != null && attachments.getVideoPics().size() > 0) {
                        twoPicsHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                        if (!StringUtils.isBlank(attachments.getVideoPics().get(0))) {
                            if (!theme.isWiFi) {
                                twoPicsHolder.livingListItemVideo.setImageDrawable(placeholder169);
                            } else {
                                Glide.with(context)
                                        .load(attachments.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1/format,webp")
                                        .centerCrop()
                                        .placeholder(placeholder169)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .into(twoPicsHolder.livingListItemVideo);

                                if (theme.themeGray == 1) {
                                    GrayscaleUtils.setGray(twoPicsHolder.livingListItemVideo);
                                }
                            }
                        } else {
                            twoPicsHolder.livingListItemVideo.setImageDrawable(placeholder169);
                        }
                    } else {
                        twoPicsHolder.flLivingListItemVideo.setVisibility(View.GONE);
                    }
                } else {
                    twoPicsHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }

                twoPicsHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {

                        String videoUrl = entity.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoBraviZoViewActivity.class);
                        intent.putExtra("url", videoUrl);
                        context.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            case typeGrid:
                //字体颜色
                if (theme.themeGray == 1) {
                    // Same colour rule as the other row types.
                    gridHolder.livingListItemName.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    gridHolder.livingListItemName.setTextColor(Color.parseColor(theme.themeColor));
                }
                gridHolder.livingListItemName.setText(getUserTypeLabel(entity.getUserType()) + entity.getUserName());
                gridHolder.livingListItemTime.setText(DateUtils.format(entity.getPublishTime()));
                gridHolder.livingListItemContent.setText(entity.getContent());
                if (!StringUtils.isBlank(entity.faceUrl)) {
                    Glide.with(context)
                            .load(entity.faceUrl)
                            .centerCrop()
                            .placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(gridHolder.livingListItemHead);

                    if (theme.themeGray == 1) {
                        GrayscaleUtils.setGray(gridHolder.livingListItemHead);
                    }
                } else {
                    gridHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                // A new grid adapter is built on every bind from a fresh getPicUrls copy, so a
                // recycled row never shows the previous entry's cells.
                gridHolder.livingListItemCommentGridview.setAdapter(new LivingGridImageAdapter(context, getPicUrls(position)));
                // Inside this handler, position is the tapped grid cell and shadows the row
                // position. It indexes picUrls directly because the grid adapter was built from
                // the same URL list in the same order; tapping the third cell opens the gallery at
                // 2.
                gridHolder.livingListItemCommentGridview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                    @Override
                    @SensorsDataInstrumented
                    public  void  onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        if(picUrls !=null && picUrls.size() > 0){
                            Intent intent = new Intent(
                                    context,
                                    ImageGalleryActivity.class);
                            intent.putStringArrayListExtra("urls",
                                    picUrls);// 需要显示的网络图片URL
                            AppLogger.i("log", picUrls.size() + "");
                            intent.putExtra("position", position);
                            context.startActivity(intent);
                        }
                        // Grid taps are reported through trackListView with the grid, the cell
                        // view and the cell index, rather than the single-view call used by the
                        // other branches.
                        SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
                    }
                });

                // 视频
                if (attachments != null && attachments.getVideos() != null && attachments.getVideos().size() > 0) {
                    // The cover rules are again the same as in the other row types.
                    if (attachments.getVideoPics() != null && attachments.getVideoPics().size() > 0) {
                        gridHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                        if (!StringUtils.isBlank(attachments.getVideoPics().get(0))) {
                            if (!theme.isWiFi) {
                                gridHolder.livingListItemVideo.setImageDrawable(placeholder169);
                            } else {
                                Glide.with(context)
                                        .load(attachments.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1/format,webp")
                                        .centerCrop()
                                        .placeholder(placeholder169)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .into(gridHolder.livingListItemVideo);

                                if (theme.themeGray == 1) {
                                    GrayscaleUtils.setGray(gridHolder.livingListItemVideo);
                                }

                            }
                        } else {
                            gridHolder.livingListItemVideo.setImageDrawable(placeholder169);
                        }
                    } else {
                        gridHolder.flLivingListItemVideo.setVisibility(View.GONE);
                    }
                } else {
                    gridHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }

                gridHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {

                        String videoUrl = entity.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoBraviZoViewActivity.class);
                        intent.putExtra("url", videoUrl);
                        context.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            default:
                break;
        }

        // Returns the reused or newly inflated row; for the four known types this is the view
        // whose holder was just filled.
        return view;
    }


    static class ViewNoPicHolder {
        @BindView(R.id.living_list_item_head)   CircleImageView livingListItemHead;
        @BindView(R.id.living_list_item_name)  TypefaceTextViewInCircle livingListItemName;
        @BindView(R.id.living_list_item_time) TypefaceTextViewInCircle livingListItemTime;
        @BindView(R.id.living_list_item_content) AutoLinkTextView livingListItemContent;
        @BindView(R.id.fl_living_list_item_video) FrameLayout flLivingListItemVideo;
        @BindView(R.id.living_list_item_video)   ImageView livingListItemVideo;

        ViewNoPicHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adds the single picture view to the six shared fields.
     */
    static class ViewOnePicHolder {
        @BindView(R.id.living_list_item_head)   CircleImageView livingListItemHead;
        @BindView(R.id.living_list_item_name)  TypefaceTextViewInCircle livingListItemName;
        @BindView(R.id.living_list_item_time) TypefaceTextViewInCircle livingListItemTime;
        @BindView(R.id.living_list_item_content) AutoLinkTextView livingListItemContent;
        @BindView(R.id.fl_living_list_item_video) FrameLayout flLivingListItemVideo;
        @BindView(R.id.living_list_item_video)   ImageView livingListItemVideo;
        //pic1
        @BindView(R.id.living_list_item_pic1)   ImageView livingListItemPic1;

        ViewOnePicHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adds two picture views, filled from the first and second URLs.
     */
    static class ViewTwoPicsHolder {
        @BindView(R.id.living_list_item_head)   CircleImageView livingListItemHead;
        @BindView(R.id.living_list_item_name)  TypefaceTextViewInCircle livingListItemName;
        @BindView(R.id.living_list_item_time) TypefaceTextViewInCircle livingListItemTime;
        @BindView(R.id.living_list_item_content) AutoLinkTextView livingListItemContent;
        @BindView(R.id.fl_living_list_item_video) FrameLayout flLivingListItemVideo;
        @BindView(R.id.living_list_item_video)   ImageView livingListItemVideo;
        //pic1
        @BindView(R.id.living_list_item_pic1)   ImageView livingListItemPic1;
        //pic2
        @BindView(R.id.living_list_item_pic2)   ImageView livingListItemPic2;

        ViewTwoPicsHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adds the grid that shows one cell per picture when an entry has more than two.
     */
    static class ViewGridHolder {
        @BindView(R.id.living_list_item_head)   CircleImageView livingListItemHead;
        @BindView(R.id.living_list_item_name)  TypefaceTextViewInCircle livingListItemName;
        @BindView(R.id.living_list_item_time) TypefaceTextViewInCircle livingListItemTime;
        @BindView(R.id.living_list_item_content) AutoLinkTextView livingListItemContent;
        @BindView(R.id.fl_living_list_item_video) FrameLayout flLivingListItemVideo;
        @BindView(R.id.living_list_item_video)   ImageView livingListItemVideo;
        @BindView(R.id.living_list_item_comment_gridview) NoScrollGridView livingListItemCommentGridview;

        ViewGridHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * A non-static inner class, so it can read the outer adapter's theme and write its
     * gridPlaceholder field. It shows one cell per URL and expects a non-null list, since getCount
     * and getItem use the list directly; getPicUrls, its only caller here, never returns null.
     */
    public class LivingGridImageAdapter extends BaseAdapter {
        private Context context;
        public ArrayList<String> urls;

        public LivingGridImageAdapter(Context mContext,ArrayList<String> dataList){
            this.context = mContext;
            this.urls = dataList;

        }



        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public Object getItem(int position) {
            return urls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;
            if ( convertView == null) {
                // New cells are inflated with the parent only for layout params and are not
                // attached; the holder is stored as tag so recycled cells skip the lookup.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_img ,parent, false );
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final String picUrl = urls.get(position);
            // The grid placeholder follows the same rule as the row placeholders with its own file
            // name, and it is rebuilt for every cell bound.
            if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(StoragePaths.rootDir + "/bitmap_md11.png").exists()) {
                gridPlaceholder =  new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.rootDir + "/bitmap_md11.png"));
            } else {
                gridPlaceholder = context.getResources().getDrawable(R.drawable.holder_big_11);
            }

            // A blank URL, or a connection marked as not WiFi, shows the placeholder. On WiFi, a
            // 480 by 480 fill resize loads, and GIFs are kept out of the webp conversion as in the
            // two-picture row. Unlike the row images, no centerCrop is requested here.
            if (!StringUtils.isBlank(picUrl)) {
                if (!theme.isWiFi) {
                    holder.rowGridviewImageview.setImageDrawable(gridPlaceholder);
                } else {
                    Glide.with(context)
                            .load(picUrl + ((picUrl != null && (picUrl.endsWith(".gif") || picUrl.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(gridPlaceholder)
                            .into(holder.rowGridviewImageview);

                    // Greying applies to each cell only in grey mode, after its load is queued.
                    if (theme.themeGray == 1) {
                        GrayscaleUtils.setGray(holder.rowGridviewImageview);
                    }
                }
            } else {
                holder.rowGridviewImageview.setImageDrawable(gridPlaceholder);
            }


            return convertView;
        }

        /**
         * Cell holder bound through ButterKnife, with the image view and a second view taken from
         * the cell layout.
         */
        class ViewHolder {
            @BindView(R.id.row_gridview_imageview)  ImageView rowGridviewImageview;
            @BindView(R.id.row_video)  ImageView rowVideo;

            ViewHolder(View containerView) {
                ButterKnife.bind(this, containerView);
            }
        }

    }


    /**
     * Replaces the list by reference and calls notifyDataSetChanged, so the widget asks for
     * getCount again and rebinds the visible rows. A null list shows as empty through getCount.
     */
    public void setEntities(ArrayList<LivingResponse.MainEntity> entities) {

        this.entities = entities;
        notifyDataSetChanged();
    }

    /**
     * Maps user types 0, 1 and 2 to fixed labels ending in a colon, which getView places in front
     * of the user name. For example, type 1 with name "A" shows the type-1 label immediately
     * followed by "A".
     */
    private String getUserTypeLabel(int type) {
        switch (type) {
            case 0:
                return "嘉宾:";
            case 1:
                return "主持人:";
            case 2:
                return "网友:";
            default:
                // Callers concatenate this result, so an empty label leaves only the name.
                return "";
        }
    }

}
