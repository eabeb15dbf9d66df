/*
 * Feeds a ranked list of subscription-column articles to a list widget and opens the matching
 * screen when a row is tapped. getView reuses a tagged ViewHolder bound by ButterKnife. It fills
 * in the name, title and heat count, marks the first three ranks, and loads the column avatar and
 * article picture with Glide. A remote list setting picks the left or right picture slot. The
 * application-wide themeGray flag swaps rank colors for a grey resource and greys images. Avatar
 * and name taps open the column page, and row taps go to RankingClickListener, which dispatches on
 * articleType.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.ClickUtil;
import cn.eltetor.EventLogger;
import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.audio.ui.AudioDialogActivity;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.jifenMall.CreditActivity;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.widget.RoundImageView;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.TypefaceTextViewNoPadding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;

public class SubNewsRankingListAdatper extends BaseAdapter {
    private Activity activity;
    private Context context;
    /**
     * Held by reference: setDataList swaps it, while addData and clearData change it in place.
     * getCount, getView and addData need it non-null; only clearData checks for null.
     */
    private ArrayList<RecSubColumn.RecSubsArticlesBean> dataList;
    /**
     * 是否黑白渲染
     */
    private ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);


    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);

    public SubNewsRankingListAdatper(Activity activity, Context context, ArrayList<RecSubColumn.RecSubsArticlesBean> listEntityList) {
        this.activity = activity;
        this.context = context;
        this.dataList = listEntityList;
    }

    /**
     * Empties the list without calling notifyDataSetChanged, so the widget shows old rows until
     * the caller triggers a refresh.
     */
    public void clearData(){
        if(dataList != null){
            dataList.clear();
        }
    }

    public ArrayList<RecSubColumn.RecSubsArticlesBean> getDataList() {
        return dataList;
    }

    /**
     * The new list must be non-null, because getCount reads its size right after
     * notifyDataSetChanged.
     */
    public void setDataList(ArrayList<RecSubColumn.RecSubsArticlesBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list in place, so any other holder of that list sees the new items
     * too.
     */
    public void addData(ArrayList<RecSubColumn.RecSubsArticlesBean> dataList){
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecSubColumn.RecSubsArticlesBean listBean = dataList.get(position);
        ViewHolder holder;
        // A recycled row carries its ViewHolder as its tag. Otherwise a new row is inflated with
        // parent's layout params but not attached, then bound and tagged.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.sub_news_ranking_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        String name = listBean.getColumnName();
        // Names longer than six characters are cut to their first six plus "...". For example, an
        // eight-character name loses its last two characters. getColumnName must not return null
        // here.
        if(listBean.getColumnName().length()>6){
            name = listBean.getColumnName().substring(0,6)+"...";
        }
        holder.name.setText(name);
        holder.title.setText(listBean.getTitle());
        // The heat value goes through Float.valueOf and StringUtils.formatCount before the fixed
        // suffix is appended.
        holder.hot_count.setText(StringUtils.formatCount(Float.valueOf(listBean.getSubDegree()).floatValue())+"热度");
        // Only positions 0 to 2 show a rank label, "01/", "02/" and "03/". Both branches set
        // visibility because a recycled row may have come from a top-three position.
        if(position<3){
            holder.lv_number.setText("0"+(position+1)+"/");
            holder.lv_number.setVisibility(View.VISIBLE);
            if(position == 0){
                // Each of the top three ranks has its own fixed color, except when themeGray is 1,
                // which gives all three the one_key_grey resource.
                holder.lv_number.setTextColor(themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) :  Color.parseColor("#F45E23"));
            }else if(position == 1){
                holder.lv_number.setTextColor(themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) :  Color.parseColor("#13B7F6"));
            }else if(position == 2){
                holder.lv_number.setTextColor(themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) :  Color.parseColor("#05AF61"));
            }
        }else{
            holder.lv_number.setVisibility(View.GONE);
        }
        holder.header_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.left_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.right_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if(themeData.themeGray == 1){
            GrayscaleUtils.setGray(holder.fire_icon);
        }

        // With a column image URL, Glide loads it over the sub_normal_icon11 placeholder. Without
        // one, the same drawable is set directly, which also replaces a recycled row's previous
        // avatar.
        if(!StringUtils.isEmpty(listBean.getColumnImgUrl())){
            Glide.with(context).load(listBean.getColumnImgUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(context.getResources().getDrawable(R.drawable.sub_normal_icon11)).into(holder.header_img);
            if(themeData.themeGray == 1){
                GrayscaleUtils.setGray(holder.header_img);
            }

        }else{
            holder.header_img.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_normal_icon11));
        }


        // A newListImageIsLeft of "0", in any case, puts the picture in the left frame; any other
        // value uses the right frame. The unused frame is GONE so it takes no space. configBean
        // and its NewsListSetting must be non-null.
        if ("0".equalsIgnoreCase(ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft)) {
            holder.layoutAdRatioLeft.setVisibility(View.VISIBLE);
            holder.layoutAdRatioRight.setVisibility(View.GONE);
            Glide.with(context).load(listBean.getPic1()).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(context.getResources().getDrawable(R.drawable.holder_big_43)).into(holder.left_img);
            if(themeData.themeGray == 1){
                GrayscaleUtils.setGray(holder.left_img);
            }
        } else {
            holder.layoutAdRatioLeft.setVisibility(View.GONE);
            holder.layoutAdRatioRight.setVisibility(View.VISIBLE);
            Glide.with(context).load(listBean.getPic1()).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(context.getResources().getDrawable(R.drawable.holder_big_43)).into(holder.right_img);
            if(themeData.themeGray == 1){
                GrayscaleUtils.setGray(holder.right_img);
            }
        }

        // Logs an event, then opens the column's page unless ClickUtil reports a fast repeat
        // click. The avatar view is passed to NavigationHelper.
        holder.header_img.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                EventLogger.log("ranklist", "进入该订阅号稿件所属的订阅号首页");
                if (!ClickUtil.isFastClick()) {
                    NavigationHelper.openSubscribeDetail(activity, context, listBean.getColumnID() + "", listBean.getColumnName(), listBean.getColumnImgUrl(), holder.header_img, "");
                }
                // Click tracking runs after the handler body, even when a fast repeat click was
                // ignored.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Same action as the avatar listener, and it also passes header_img rather than the name
        // view.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                EventLogger.log("ranklist", "进入该订阅号稿件所属的订阅号首页");
                if (!ClickUtil.isFastClick()) {
                    NavigationHelper.openSubscribeDetail(activity, context, listBean.getColumnID() + "", listBean.getColumnName(), listBean.getColumnImgUrl(), holder.header_img, "");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Each bind creates a new listener holding this row's bean, so a recycled row never opens
        // the article it showed before.
        convertView.setOnClickListener(new RankingClickListener(listBean));
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * ButterKnife.bind fills every annotated field through the generated ViewHolder_ViewBinding.
     * The returned Unbinder is discarded, so these bindings are never unbound.
     */
    static class ViewHolder {
        @BindView(R.id.lv_number)
        TypefaceTextView lv_number;
        @BindView(R.id.name)
        TypefaceTextView name;
        @BindView(R.id.header_img)
        CircleImageView header_img;
        @BindView(R.id.left_img)
        RoundImageView left_img;
        @BindView(R.id.right_img)
        RoundImageView right_img;
        @BindView(R.id.title)
        TypefaceTextViewNoPadding title;
        @BindView(R.id.hot_count)
        TypefaceTextView hot_count;
        @BindView(R.id.item_layout)
        RelativeLayout item_layout;
        @BindView(R.id.fire_icon)
        ImageView fire_icon;

        @BindView(R.id.layoutAdRatioLeft)
        RatioFrameLayout layoutAdRatioLeft;
        @BindView(R.id.layoutAdRatioRight)
        RatioFrameLayout layoutAdRatioRight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Handles taps on a whole row for one bean. It converts the bean with MapUtils.toMap, adds
     * columnFullColumn, and picks a destination by articleType. If toMap returns null, it opens
     * the audio news detail using the bean's own getters.
     */
    public  class RankingClickListener implements View.OnClickListener{
            RecSubColumn.RecSubsArticlesBean bean;
            public RankingClickListener(RecSubColumn.RecSubsArticlesBean listBean){
                this.bean = listBean;
            }
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                EventLogger.log("ranklist", "订阅号稿件的稿件详情页");
                if (!ClickUtil.isFastClick()) {
                    HashMap<String, String> map = MapUtils.toMap(bean);
                    if (map != null) {
                        map.put("columnFullColumn", bean.columnName);
                        String articleType = MapUtils.getString(map, "articleType");
                        String openPayArticleStartTime = map.get("提问开始时间");
                        //先判断是否是问答稿件
                        if (articleType.equalsIgnoreCase("4") && openPayArticleStartTime != null && !"null".equalsIgnoreCase(openPayArticleStartTime) && openPayArticleStartTime.length() > 0) {
                            // Type 4 is tested first: if the time value read above is non-empty
                            // and not the text "null", the Q&A detail opens. A type-4 article
                            // without that value reaches openLink further down.
                            NavigationHelper.openAskDetail(context, map);
                        } else if ("22".equalsIgnoreCase(articleType)) {  //如果是22 音频
                            // Type 22 starts AudioDialogActivity from the activity. It uses
                            // originColumnID when the map has that key and columnID otherwise.
                            Intent intent = new Intent(activity, AudioDialogActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isLinkInto", true);
                            if (map.containsKey("originColumnID")) {
                                bundle.putString("columnID", "" + map.get("originColumnID"));
                            } else {
                                bundle.putString("columnID", "" + map.get("columnID"));
                            }
                            // fileID must parse as an int. Otherwise parseInt throws
                            // NumberFormatException, which leaves the handler before click
                            // tracking runs.
                            bundle.putInt("playingID", Integer.parseInt(map.get("fileID")));
                            bundle.putBoolean("showLoading", true);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                        } else {
                            // Each remaining type maps to one NavigationHelper call. A type not
                            // listed does nothing beyond the log call and click tracking.
                            if (articleType.equalsIgnoreCase("0")) {
                                NavigationHelper.openAudioListNewsDetail(context, map, Integer.parseInt(map.get("fileID")), false, null, null);

                            } else if (articleType.equalsIgnoreCase("2")) {
                                NavigationHelper.openVideoOrNewsDetail(context, map, null);

                            } else if (articleType.equalsIgnoreCase("1")) {
                                // columnID must parse as an int here, as it must for types 7 and
                                // 16.
                                NavigationHelper.openImageDetail(context, map, Integer.parseInt(map.get("columnID")));

                            } else if (articleType.equalsIgnoreCase("3")) {
                                NavigationHelper.openSpecialDetail(context, map);
                            } else if (articleType.equalsIgnoreCase("4")) {
                                NavigationHelper.openLink(context, map, articleType, null);
                            } else if (articleType.equalsIgnoreCase("6")) {
                                NavigationHelper.openLiveDetail(context, map, null);
                            } else if (articleType.equals("7")) {
                                NavigationHelper.openNewsDetailFromMap(context, map, Integer.parseInt(map.get("columnID")));
                            } else if (articleType.equals("8")) {//广告稿件
                                //广告点击
                                //点击广告，跳转的链接类型，
                                int adType = MapUtils.getInt(map, "adLinkType");
                                // Link type 1 opens contentUrl and does nothing when it is empty.
                                // A URL whose lowercase form contains the fixed marker goes to
                                // CreditActivity, with "&uid=" plus the account uid appended when
                                // an account exists. Any other URL goes through openLink.
                                if (adType == 1) {//独立广告稿件的链接稿件
                                    if (!StringUtils.isEmpty(map.get("contentUrl"))) {
                                        String urlad = map.get("contentUrl");
                                        //兑吧积分
                                        if (urlad.toLowerCase().contains("duiba")) {
                                            // Casting activity to BaseActivity means this branch,
                                            // and link type 2, need the adapter built with a
                                            // BaseActivity.
                                            Account account = ((BaseActivity) activity).getAccountInfo();
                                            String creditUrl = map.get("contentUrl");
                                            if (account != null) {
                                                creditUrl += "&uid=" + account.getUid();
                                            }
                                            Intent intents = new Intent(context, CreditActivity.class);
                                            intents.putExtra("url", creditUrl);
                                            context.startActivity(intents);
                                        } else {
                                            NavigationHelper.openLink(context, map, articleType, null);
                                        }
                                    }
                                } else if (adType == 2) {// 内部稿件id广告的取出内部稿件id
                                    int internalType = MapUtils.getInt(map, "adArticleType");
                                    int linkid = MapUtils.getInt(map, "articleLinkID");
                                    int adid = MapUtils.getInt(map, "articleID");
                                    String title = MapUtils.getString(map, "title");
                                    String link = MapUtils.getString(map, "contentUrl");
                                    Bundle b = new Bundle();
                                    // id is linkid for internal types 6 and 3 and adid otherwise,
                                    // while aid is linkid only for type 20. For example,
                                    // internalType 20 gives id = adid and aid = linkid.
                                    b.putInt("id", (internalType == 6 || internalType == 3) ? linkid : adid);
                                    b.putInt("aid", internalType == 20 ? linkid : adid);
                                    b.putString("ti", title);
                                    b.putInt("ty", internalType);
                                    b.putString("link", link);
                                    // BaseActivity chooses the target screen from the bundle. A
                                    // null intent means no screen is started.
                                    Intent intent = ((BaseActivity) activity).getActivityFromLinkType(b);
                                    if (intent != null) {
                                        context.startActivity(intent);
                                    }
                                }

                            } else if (articleType.equals("21")) {
                                NavigationHelper.openColumnSpecialDetail(context, map, null);
                            } else if (articleType.equals("16")) {
                                // discussClosed becomes 0 when empty. fileID and columnID must be
                                // numeric, or the Integer conversions throw.
                                NavigationHelper.openPoliticalDetail(context, MapUtils.getString(map, "sharePic"),
                                        Integer.valueOf(MapUtils.getString(map, "fileID")), StringUtils.isEmpty(MapUtils.getString(map, "discussClosed")) ? 0 : Integer.valueOf(MapUtils.getString(map, "discussClosed")),
                                        MapUtils.getString(map, "title"), MapUtils.getString(map, "content"), Integer.parseInt(map.get("columnID")), false);
                            } else if (articleType.equals("20")) { //进入活动的详情
                                // The activity id comes from activityFileID, or from linkID when
                                // that is empty. listType defaults to "0" so that Integer.valueOf
                                // receives a number.
                                String url = map.get("activityFileID");
                                if (StringUtils.isEmpty(url))
                                    url = map.get("linkID");
                                String discussClosed = map.get("activeDiscussClosed");
                                String tumbsClosed = map.get("activeTumbsClosed");
                                String shareClosed = map.get("activeShareClosed");
                                String isEnter = map.get("activeIsEnter");
                                String listType = map.get("activeListType");
                                if (StringUtils.isEmpty(listType))
                                    listType = "0";
                                String adress = map.get("activeAdress");
                                String luckDraw = map.get("activeluckDraw");
                                String activeType = map.get("activeType");
                                String sharePic = map.get("sharePic");
                                String activeTitle = map.get("title");
                                String activeFileID = map.get("fileID");
                                NavigationHelper.openActivityDetail(context, activeFileID, Integer.valueOf(listType), url, "0", map.get("columnName"), map.get("sharePic"), null);
                            }


                        }
                    } else {
                        // Used when toMap returns null. It builds the call from the bean, turning
                        // the numeric id and version values into strings by concatenation with "".
                        NavigationHelper.openAudioNewsDetail(context, bean.getColumnName(), "" + bean.getFileID(), "" + bean.getColumnID(), bean.getSharePic(), bean.getContentUrl(), "" + bean.getVersion(), false, 1, false);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }
}
