/*
 * Renders a user's collected entries in a ListView, one string map per row: title, publish time,
 * an optional video or audio marker and a thumbnail on the left or right. getView reuses rows
 * through a ViewHolder stored as the view's tag. It decides whether a row is an article (it has
 * "title") or a column entry (it falls back to "theTitle" and "datatype"), then sets the title,
 * time, icon and image in that order, with later steps overwriting earlier ones. The image side is
 * fixed once in the constructor from the app config, while the Wi-Fi and gray-theme flags are read
 * from the shared application object on every bind. Click and long-click report the position, map
 * and column flag to an OnItemActionListener.
 */
package com.galvovex.fangcheng.memberCenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.AdapterCommon;
import com.galvovex.fangcheng.widget.IconImageSpan;
import com.galvovex.fangcheng.widget.RoundImageView;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;

public class CollectAdapter extends BaseAdapter{
    private Activity activity;
    private Context context;

    /**
     * The constructor replaces this list with the caller's list, not a copy, so a null list makes
     * getCount throw.
     */
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String , String >>(); // adapter绑定的数据源
    private OnItemActionListener onItemActionListener; // 点击和长按监听器
    private String tag = "CollectAdapterV1";

    private boolean isImageLeft = true;
    /**
     * The application context is cast to ThemeData, and its isWiFi and themeGray flags are read
     * again on every getView.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private AdapterCommon adapterCommon;

    public CollectAdapter(Activity activity, ArrayList<HashMap<String, String>> data) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.dataList = data;

        // A config value of "0" puts images on the left, and any other value puts them on the
        // right. A null value here throws during construction.
        isImageLeft = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0") ? true : false;
        adapterCommon = new AdapterCommon(context);
    }

    /**
     * An absent key yields "", but a key that is present and mapped to null still yields null.
     */
    public String getOrEmpty(HashMap<String, String> map, String key) {
        return map.containsKey(key) ? map.get(key) : "";
    }

    /**
     * Only the reference is swapped, with no notify, so the caller has to call
     * notifyDataSetChanged for the list to redraw.
     */
    public void setDataList(ArrayList<HashMap<String, String>> dataList) {
        this.dataList = dataList;
    }

    /**
     * The title_the argument is true for column entries (rows without "title") and false for
     * articles.
     */
    public interface OnItemActionListener {

        void onItemLongClick(int pos, HashMap<String, String> map, boolean title_the);

        void onItemClick(int pos, HashMap<String, String> map, boolean title_the);
    }

    public void setOnItemActionListener(OnItemActionListener onItemActionListener) {
        this.onItemActionListener = onItemActionListener;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int location) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        // A recycled view without a tag is treated as unusable, and a fresh row is inflated and
        // tagged instead.
        if (convertView != null && convertView.getTag()!=null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(activity)
                    .inflate(R.layout.mycollent_listview_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        HashMap<String,String> map = dataList.get(position);
        // The listeners capture the position and look up dataList.get(pos) only when clicked, so
        // they see whatever map sits at that index at click time.
        final int pos = position;
        String  title = "";
        //判断是专栏还是文章
        final boolean title_the;
        String datatype = "";

        // Example: {"theTitle":"X","datatype":"21"} has no "title", so title becomes "X", datatype
        // "21" and title_the true. Article rows keep datatype "", so none of the datatype checks
        // below match them.
        title = MapUtils.getString(map, "title");
        if (StringUtils.isEmpty(title)){
            title = MapUtils.getString(map, "theTitle");
            datatype = MapUtils.getString(map, "datatype");
            title_the = true;
        }else{
            title_the = false;
        }

        adapterCommon.applyTitleTextSize(viewHolder.tvMycollentItemTitle);
        adapterCommon.applySmallTitleLines(viewHolder.tvMycollentItemTitle);
        String articleType = MapUtils.getString(map, "articleType");

        if(!title_the) {//文章显示写法
            // Article videos (articleType "21") show the small video icon and get five leading
            // spaces in the title while it is visible.
            if ("21".equals(articleType)) {
                viewHolder.small_video_icon.setVisibility(View.VISIBLE);
                // The title is set only when it is non-empty and not the literal "null". Otherwise
                // the title is cleared.
                if(!StringUtils.isEmpty(title) && !"".equals(title) && title != null && !"null".equalsIgnoreCase(title))
                    viewHolder.tvMycollentItemTitle.setText("     " +title);
                else
                    viewHolder.tvMycollentItemTitle.setText("");
            } else {
                viewHolder.small_video_icon.setVisibility(View.GONE);
                if(!StringUtils.isEmpty(title) && !"".equals(title) && title != null && !"null".equalsIgnoreCase(title))
                    viewHolder.tvMycollentItemTitle.setText(title);
                else
                    viewHolder.tvMycollentItemTitle.setText("");
            }

            // These settings are read from the global config on every bind, so a config change
            // affects rows as they are redrawn.
            boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
            String unifyPatternFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;

            String publishTime = map.get("publishTime");
            String time = map.get("time");
            // "time" stands in for an empty "publishTime". A value containing "T" and ending with
            // "Z" is formatted by formatDate with the configured pattern, and any other value by
            // formatTime.
            if (StringUtils.isEmpty(publishTime) && !StringUtils.isEmpty(time))
                publishTime = time;
            if (publishTime == null || publishTime.equals(""))
                publishTime = "";
            else {
                if (isUnifyPublishTimeFormat) {
                    //统一时间格式，使用后台的配置信息
                    //GMT时间格式转换
                    if (publishTime.contains("T") && publishTime.endsWith("Z")) {
                        publishTime = DateUtils.formatDate(publishTime, unifyPatternFormat);
                    } else {
                        publishTime = DateUtils.formatTime(publishTime, unifyPatternFormat);
                    }

                } else {
                    publishTime = DateUtils.formatPublishTime(publishTime);
                }
            }
            viewHolder.tv_news_item_publish_time.setText(publishTime);
        }else{//专栏显示写法
            // Column videos (datatype "21") get their time from the column-specific pattern in the
            // try block. Other column rows get it only from the common block below.
            if(datatype.equals("21")) {
                viewHolder.small_video_icon.setVisibility(View.VISIBLE);
                if(!StringUtils.isEmpty(title) && !"".equals(title) && title != null && !"null".equalsIgnoreCase(title))
                    viewHolder.tvMycollentItemTitle.setText("     " +title);

                // Any failure while formatting is caught and printed. The time view is then left
                // empty.
                viewHolder.tv_news_item_publish_time.setText("");
                try {
                    String str = MapUtils.getString(map, "time");
                    if(!str.equals("")) {
                        // 返回值未使用，长度不足时会抛出异常
                        str.substring(0, str.length() - 3);

                        // The raw time is first parsed and reformatted with the default pattern,
                        // and that string then goes through the collect-specific pattern,
                        // unifyCollectPatternFormat, not the list pattern.
                        str = DateUtils.formatDate(DateUtils.parseDate(str));

                        String unifyCollectPatternFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyCollectPatternFormat;
                        String theTime;
                        //统一时间格式，使用后台的配置信息
                        //GMT时间格式转换
                        if (str == null || str.equals(""))
                            theTime = "";
                        else {
                            if (str.contains("T") && str.endsWith("Z")) {
                                theTime = DateUtils.formatDate(str, unifyCollectPatternFormat);
                            } else {
                                theTime = DateUtils.formatTime(str, unifyCollectPatternFormat);
                            }
                        }
                        viewHolder.tv_news_item_publish_time.setText(theTime);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                viewHolder.small_video_icon.setVisibility(View.GONE);
                if(!StringUtils.isEmpty(title) && !"".equals(title) && title != null && !"null".equalsIgnoreCase(title))
                    viewHolder.tvMycollentItemTitle.setText(title);
            }
        }

        //时间配置
        boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
        String unifyPatternFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;

        // This block runs for every row after the branch above. Its result replaces the time text
        // set there, except the column-specific format of column video entries.
        String publishTime = map.get("publishTime");
        String time = map.get("time");
        if (StringUtils.isEmpty(publishTime) && !StringUtils.isEmpty(time))
            publishTime = time;
        if (publishTime == null || publishTime.equals("")) {
            publishTime = "";
        } else {
            if (isUnifyPublishTimeFormat) {
                //统一时间格式，使用后台的配置信息
                //GMT时间格式转换
                if (publishTime.contains("T") && publishTime.endsWith("Z")) {
                    publishTime = DateUtils.formatDate(publishTime, unifyPatternFormat);
                } else {
                    publishTime = DateUtils.formatTime(publishTime, unifyPatternFormat);
                }

            } else {
                publishTime = DateUtils.formatPublishTime(publishTime);
            }
        }
        // Only datatype is checked, so article rows, whose datatype is "", always get this result,
        // even when articleType is "21".
        if (!"21".equals(datatype))
            viewHolder.tv_news_item_publish_time.setText(publishTime);

        // "pic1" is used first, and "theIcon" is used when it is empty.
        String theIcon = MapUtils.getString(map, "pic1");

        if(StringUtils.isEmpty(theIcon)){
            theIcon = MapUtils.getString(map, "theIcon");
        }

        // Audio rows (articleType "22" or column datatype "72") become "_   " plus the title, and
        // an audio icon span over index 0 to 1 covers the underscore. For example, "Abc" becomes
        // "_   Abc" with the icon in place of "_". Video rows fall into the empty branch and keep
        // the title set above.
        if("22".equalsIgnoreCase(articleType)||"72".equalsIgnoreCase(datatype)){
            String str1 = "_   "+title;
            SpannableStringBuilder builder = new SpannableStringBuilder(str1);
            IconImageSpan span = new IconImageSpan(context, R.drawable.audio_small_icon);
            int i = 0;
            int length = 1;
            builder.setSpan(span, i, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tvMycollentItemTitle.setText(builder);
        }else if("21".equals(articleType) || "21".equals(datatype)){
        }else{
            if(!StringUtils.isEmpty(title) && !"".equals(title) && title != null && !"null".equalsIgnoreCase(title))
                viewHolder.tvMycollentItemTitle.setText(title);
        }


        // The image frame shows only when an icon exists and the row is not audio and not an
        // article video. Column videos (datatype "21") with an icon still show it.
        if(!StringUtils.isEmpty(theIcon) && !"22".equalsIgnoreCase(articleType) && !"72".equalsIgnoreCase(datatype) && !"21".equalsIgnoreCase(articleType)){
            if(isImageLeft){
                viewHolder.fl_news_list_nomal_left_image.setVisibility(View.VISIBLE);
                viewHolder.fl_news_list_nomal_right_image.setVisibility(View.GONE);
            } else {
                viewHolder.fl_news_list_nomal_left_image.setVisibility(View.GONE);
                viewHolder.fl_news_list_nomal_right_image.setVisibility(View.VISIBLE);
            }
        }else{
            viewHolder.fl_news_list_nomal_left_image.setVisibility(View.GONE);
            viewHolder.fl_news_list_nomal_right_image.setVisibility(View.GONE);
        }
            // The load or placeholder targets the configured side even when both frames were just
            // hidden. Without Wi-Fi, only the placeholder drawable is set and nothing is fetched.
            if(themeData.isWiFi){
                Glide.with(context)
                        .load(theIcon)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(context.getResources().getDrawable(R.drawable.holder_43))
                        .into((isImageLeft?viewHolder.sa_img_news_image_left_rou: viewHolder.sa_img_news_image_right_rou));
            } else {
                if (isImageLeft){
                    viewHolder.sa_img_news_image_left_rou.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_43));
                } else {
                    viewHolder.sa_img_news_image_right_rou.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_43));
                }
            }

        // Gray is applied only when themeGray equals 1, and only to the image on the configured
        // side.
        if (themeData.themeGray==1) {
            if (isImageLeft){
                GrayscaleUtils.setGray(viewHolder.sa_img_news_image_left_rou);
            } else {
                GrayscaleUtils.setGray(viewHolder.sa_img_news_image_right_rou);
            }
        }
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemActionListener != null) {
                    onItemActionListener.onItemLongClick(pos, dataList.get(pos), title_the);
                }
                // Returning true consumes the long press, so the click listener does not also fire
                // for it.
                return true;
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (onItemActionListener != null) {
                    onItemActionListener.onItemClick(pos, dataList.get(pos), title_the);
                }
                // The click is reported to Sensors analytics after the listener runs, and also
                // when no listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    /**
     * The fields are package-level so the generated binding can assign them, and the constructor
     * binds them at once from the inflated row view.
     */
    public class ViewHolder {
        @BindView(R.id.img_mycollent_item_icon)
        RoundImageView sa_img_news_image_left_rou;
        @BindView(R.id.sa_img_news_image_right_rou)
        RoundImageView sa_img_news_image_right_rou;
        @BindView(R.id.tv_mycollent_item_title)
        TextView tvMycollentItemTitle;
        @BindView(R.id.tv_news_item_publish_time)
        TypefaceTextViewInCircle tv_news_item_publish_time;
        @BindView(R.id.fl_news_list_nomal_left_image)
        FrameLayout fl_news_list_nomal_left_image;
        @BindView(R.id.fl_news_list_nomal_right_image)
        FrameLayout fl_news_list_nomal_right_image;
        @BindView(R.id.small_video_icon)
        ImageView small_video_icon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
