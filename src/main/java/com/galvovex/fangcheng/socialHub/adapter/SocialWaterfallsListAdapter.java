/*
 * Feeds a RecyclerView waterfall of cards built from string maps, where each map is shown as one
 * of three kinds: a news item when it has a fileID, a think-tank user when it has a nickName, and
 * otherwise a social post whose attachments, circle and user info arrive as strings parsed into
 * beans. onBindViewHolder picks the kind, wires the row's click to open news detail, a user page
 * or the post detail, and starts a Glide load whose listener sizes the picture to half the screen
 * width at the image's aspect ratio. Likes go through praise, which posts an event and then
 * updates the shared map and, if the row still shows that map, its views.
 */
package com.galvovex.fangcheng.socialHub.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.Target;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.bean.EventResponse;
import com.galvovex.fangcheng.common.ReadStatusHelper;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.galvovex.fangcheng.socialHub.bean.DynamicSocialListBean;
import com.galvovex.fangcheng.socialHub.SocialHelper;
import com.galvovex.fangcheng.subscribe.adapter.SubAdapter;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.widget.RoundImageView4;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 瀑布流列表适配器
 */

public class SocialWaterfallsListAdapter extends RecyclerView.Adapter<SocialWaterfallsListAdapter.MyViewHolder> {
    /**
     * Used as the context for inflation, resource lookups, Glide loads and the screens opened on
     * click.
     */
    private Activity activity;

    /**
     * Optional; when set it is notified before the row's own navigation runs.
     */
    private OnItemClickListener itemClickListener = null;

    /**
     * Application context cast to ThemeData; the cast throws ClassCastException at construction if
     * the application does not implement it.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Held by reference: praise writes countPraise and isPraise straight into these maps, so the
     * caller's list sees the change too.
     */
    private ArrayList<HashMap<String, String>> dataList;
    private int themeColor;

    /**
     * Because socialHubHelper is an instance field that starts null, the check always passes here,
     * so each adapter creates its own helper and records in originFlag whether originUid is the
     * current user.
     */
    public SocialWaterfallsListAdapter(String originUid, ArrayList<HashMap<String, String>> dataList, int themeColor, Activity mContext) {
        if(socialHubHelper == null){
            socialHubHelper = new SocialHelper();
            this.originFlag = socialHubHelper.isCurrentUser(originUid);
        }
        this.dataList = dataList;
        this.themeColor = themeColor;
        this.activity = mContext;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return dataList == null ? 0 : dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the row view and the position the row was bound at, before the row opens its own
     * target screen.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    public interface OnItemActionListener {
        void onItemAction(View view, int postion);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // 4 dp in pixels, used for every rounded picture corner below.
        final int cornerRadius = DensityUtils.dp2px(activity, 4);

        final HashMap<String, String> item = dataList.get(position);
        if (item != null) {
            String fileID = item.get("fileID");//判断是否是新闻

            final int  itemType;
            String picUrl;
            final String uid;
            final String nickName = item.get("nickName");
            // Only social posts with text show the title, so it starts hidden.
            holder.title.setVisibility(View.GONE);
            // The tag marks which map the like views belong to; clearing it keeps a late praise
            // reply from writing into a row that now shows a news or think-tank card.
            holder.like_count.setTag(null);

            //新闻
            if (!StringUtils.isEmpty(fileID)) {
                // News cards use pic1 as cover and hide both the user row and the attachment
                // badge.
                itemType = 1;
                picUrl = item.get("pic1");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(itemClickListener!=null)
                            itemClickListener.onItemClick(v, position);
                        // A throwaway SubAdapter is created only to reuse its openNewsDetail,
                        // which needs the activity set first.
                        SubAdapter subAdapter=new SubAdapter();
                        subAdapter.activity=activity;
                        subAdapter.openNewsDetail(null,item);
                    }
                });
                holder.user_layout.setVisibility(View.GONE);
                holder.pic_icon_layout.setVisibility(View.GONE);
            }
            //智库
            else if(!StringUtils.isEmpty(nickName)){
                // Think-tank cards use recommendPic as cover and open the page of the captured uid
                // on click.
                itemType = 2;
                picUrl = item.get("recommendPic");
                uid = item.get("uid");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(itemClickListener!=null)
                            itemClickListener.onItemClick(v, position);
                        socialHubHelper.openUserPage(activity,uid,4,1);
                    }
                });
                holder.user_layout.setVisibility(View.GONE);
                holder.pic_icon_layout.setVisibility(View.GONE);
            }
            //动态
            else {
                // Social posts: the three nested fields are parsed once at bind time and the beans
                // are captured by the click listener below.
                itemType = 0;
                final DynamicSocialListBean.attachementsBean attachementsBean = DynamicSocialListBean.attachementsBean.objectFromData(item.get("attachements"));
                final DynamicSocialListBean.circleInfoBean circleInfoBean =  DynamicSocialListBean.circleInfoBean.objectFromData(item.get("circleInfo"));
                final DynamicSocialListBean.userInfoBean userInfoBean =  DynamicSocialListBean.userInfoBean.objectFromData(item.get("userInfo"));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(itemClickListener!=null)
                            itemClickListener.onItemClick(v, position);
                        // The other fields are read from the list at click time rather than from
                        // item, so they reflect changes praise made to the map, such as a new
                        // countPraise or isPraise.
                        HashMap<String, String> mapList = dataList.get(position);
                        DynamicSocialListBean socialListBean = new DynamicSocialListBean();
                        socialListBean.id = mapList.get("id");
                        socialListBean.content = mapList.get("content");
                        socialListBean.attachmentType = mapList.get("attachmentType");
                        socialListBean.status = mapList.get("status");
                        socialListBean.attachements = attachementsBean;
                        socialListBean.userInfo = userInfoBean;
                        socialListBean.circleInfo = circleInfoBean;
                        socialListBean.creatTime = mapList.get("creatTime");
                        socialListBean.modifyTime = mapList.get("modifyTime");
                        socialListBean.countPraise = mapList.get("countPraise");
                        socialListBean.countDiscuss = mapList.get("countDiscuss");
                        socialListBean.isPraise = mapList.get("isPraise");
                        socialListBean.isFollow = mapList.get("isFollow");
                        socialListBean.countClick = mapList.get("countClick");
                        socialListBean.countShare = mapList.get("countShare");
                        // Long.valueOf needs categoryID and areaID to be decimal integers; a null
                        // or non-numeric value throws NumberFormatException from this click
                        // handler.
                        socialListBean.categoryID = Long.valueOf(mapList.get("categoryID"));
                        socialListBean.areaID = Long.valueOf(mapList.get("areaID"));
                        socialListBean.areaName = mapList.get("areaName");
                        socialListBean.gpsPosition = mapList.get("gpsPosition");
                        socialListBean.takePhotoTime = mapList.get("takePhotoTime");
                        socialListBean.takePhotoPosition = mapList.get("takePhotoPosition");
                        socialHubHelper.openSocialDynamic(activity,socialListBean,false);
                    }
                });
                String content = item.get("content");
                if (!StringUtils.isEmpty(content)) {
                    // Line breaks become spaces so the post text shows as one continuous run in
                    // the title.
                    content = content.replaceAll("\n"," ").replaceAll("\r"," ");
                    holder.title.setText(content);
                    holder.title.setVisibility(View. VISIBLE);
                }else{
                    holder.title.setVisibility(View. GONE);
                }
                // Stays empty when there is no image list or video cover; the check further down
                // then gives the user row a plain rounded card background.
                picUrl ="";
                try{
                    if (attachementsBean != null) {
                        // Image posts use the first image as cover and show a badge with the image
                        // count, so three images show "3"; any other attachment type is treated as
                        // video, using the video cover and hiding the count.
                        if("image".equals(attachementsBean.type)){
                            if(attachementsBean.images != null && attachementsBean.images.size() > 0){
                                picUrl = attachementsBean.images.get(0).url;
                                holder.pic_icon_layout.setVisibility(View. VISIBLE);

                                holder.pic_icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.small_pic_icon_new2));
                                holder.pic_count.setText(""+attachementsBean.images.size());
                                holder.pic_count.setVisibility(View. VISIBLE);
                            }
                        }else{
                            if(attachementsBean.videoInfo != null){
                                picUrl = attachementsBean.videoInfo.cover;
                                holder.pic_icon_layout.setVisibility(View. VISIBLE);

                                holder.pic_icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.small_video_icon_new2));
                                holder.pic_count.setVisibility(View. GONE);
                            }
                        }

                    } else {
                        holder.pic_icon_layout.setVisibility(View. GONE);
                    }
                    if (userInfoBean != null) {
                        String nickName2 = userInfoBean.nickName;
                        holder.user_name.setText(nickName2);
                        String icon = userInfoBean.avatar;
                        // The placeholder shows while the avatar loads.
                        Glide.with(activity).load(icon).placeholder(R.drawable.sub_normal_icon11).into(holder.user_icon);

                        String countPraise = item.get("countPraise");
                        // The count is only set when the stored value is numeric; otherwise the
                        // view text is cleared.
                        if(StringUtils.isNumeric(countPraise))
                            holder.like_count.setText(""+StringUtils.formatCount(Float.valueOf(countPraise)));
                        else
                            holder.like_count.setText("");
                        // Tagging the like count with this exact map lets praise confirm, by
                        // identity, that the row still shows it when the reply arrives.
                        holder.like_count.setTag(item);

                        holder.user_icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String uid = userInfoBean.uid;
                                SocialHelper mSocialHubHelper = new SocialHelper();
                                mSocialHubHelper.openUserPage(activity,uid,4,1);
                            }
                        });

                        holder.user_name.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the name behaves exactly like tapping the avatar.
                                holder.user_icon.performClick();
                            }
                        });

                        // A liked post shows the app's dialog color on both icon and count;
                        // otherwise both are grey.
                        if("1".equals(item.get("isPraise"))){
                            holder.like_count.setTextColor(ReaderApplication.getInstace().dialogColor);
                            holder.like_icon.setColorFilter(ReaderApplication.getInstace().dialogColor);
                            holder.like_icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_small_dianzan_sel_icon));
                        }else{
                            holder.like_count.setTextColor(Color.parseColor("#999999"));
                            holder.like_icon.setColorFilter(Color.parseColor("#999999"));
                            holder.like_icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_small_dianzan_nor_icon));
                        }

                        // The count and the icon both start praise for this map and these views.
                        holder.like_count.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                praise(position, item,holder.like_icon,holder.like_count);
                            }
                        });
                        holder.like_icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                praise(position, item,holder.like_icon,holder.like_count);
                            }
                        });

                    } else {
                        // Without user info every listener is removed, so a recycled row does not
                        // keep opening the previous post's user or liking it.
                        holder.user_name.setText("");
                        Glide.with(activity).load(R.drawable.sub_normal_icon11).into(holder.user_icon);
                        holder.user_icon.setOnClickListener(null);
                        holder.user_name.setOnClickListener(null);
                        holder.like_count.setText("");
                        holder.like_count.setOnClickListener(null);
                        holder.like_icon.setOnClickListener(null);
                    }

                    holder.user_layout.setVisibility(View. VISIBLE);

                    // With a cover, the user row takes a bottom-rounded background in the dark or
                    // light variant, closing the card under the picture whose bottom corners stay
                    // square for posts.
                    Drawable pic_border = activity.getResources().getDrawable(ReaderApplication.getInstace().isDarkMode ? R.drawable.bottom_round_white_dark_bg : R.drawable.bottom_round_white_light_bg);
                    if (StringUtils.isEmpty(picUrl)) {//文字为背景颜色
                        // With no cover, a fully rounded 4 dp drawable in the card color is used
                        // instead, since the user row then stands alone.
                        pic_border = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(activity, 4), activity.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.card_bg_color_dark : R.color.white_light), true,0);
                    }
                    holder.user_layout.setBackground(pic_border);
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.pic_icon_layout.setVisibility(View. GONE);
                }
            }
            //封面图片

            final int type = itemType;
            int defaultId = R.drawable.icon_header_middle_new;
            Logger3.d("test55", "  position:"+position+"   图片地址："+picUrl);

            final Drawable defaultDrawable = activity.getResources().getDrawable(defaultId);
            // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the image is decoded at full
            // size and its own width and height give the aspect ratio used in onResourceReady.
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(picUrl).override(Integer.MIN_VALUE, Integer.MIN_VALUE).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            requestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException glideException, Object o, Target<Drawable> glideTarget, boolean b) {
                    holder.pic.setVisibility(View. GONE);
                    if(holder.user_layout.getVisibility() == View.VISIBLE) {
                        holder.holder_no_pic.setVisibility(View. GONE);
                    }else {
                        holder.holder_no_pic.setVisibility(View. VISIBLE);
                    }

                    holder.pic_icon_layout.setVisibility(View.GONE);

                    holder.pic.setLeftTopRadius(cornerRadius);
                    holder.pic.setRightTopRadius(cornerRadius);
                    holder.pic.setLeftBottomRadius(cornerRadius);
                    holder.pic.setRightBottomRadius(cornerRadius);
                    holder.pic.invalidate();
                    // Returning false lets Glide go on to notify the target as usual.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> glideTarget, DataSource dataSource, boolean b) {
                    holder.holder_no_pic.setVisibility(View. GONE);

                    // Aspect ratio width/height, taken from the decoded bitmap when one can be
                    // made, else from the drawable's intrinsic size.
                    float scaleFactor = 1;
                    Bitmap rawBitmap = BitmapUtils.drawableToBitmap(drawable);
                    if (rawBitmap != null) {
                        scaleFactor = rawBitmap.getWidth()*1.f/rawBitmap.getHeight();
                    }else{
                        scaleFactor = drawable.getIntrinsicWidth()*1.f/drawable.getIntrinsicHeight();
                    }

                    // A zero or negative ratio falls back to square.
                    if(scaleFactor <=0)
                        scaleFactor = 1;

                    // Column width is half the screen less 17 dp. On a 1080 px screen at 3x
                    // density that is 540 - 51 = 489 px; an 800x600 image has ratio 1.333, so the
                    // height becomes 489 / 1.333 = 366 px.
                    int w = ReaderApplication.getInstace().screenWidth/2-DensityUtils.dp2px(activity, 17);
                    ViewGroup.LayoutParams params = holder.pic.getLayoutParams();
                    params.width = w;
                    params.height = (int) (params.width / scaleFactor);  //设置高度=放大后的宽度/缩放因子
                    holder.pic.setLayoutParams(params);

                    // Social posts keep square bottom corners because the user row with its own
                    // rounded bottom sits under the picture; the other kinds hide that row and
                    // round all four corners.
                    if(type == 0){
                        holder.pic.setLeftBottomRadius(0);//设置圆角
                        holder.pic.setRightBottomRadius(0);//设置圆角
                    }else{
                        holder.pic.setLeftBottomRadius(cornerRadius);
                        holder.pic.setRightBottomRadius(cornerRadius);
                    }

                    holder.pic.setLeftTopRadius(cornerRadius);//设置圆角
                    holder.pic.setRightTopRadius(cornerRadius);//设置圆角
                    holder.pic.invalidate();

                    holder.pic.setVisibility(View. VISIBLE);
                    return false;
                }
            }).into(holder.pic);

        }
    }

    /**
     * True when originUid is the current user, as judged by SocialHelper in the constructor.
     */
    private boolean originFlag=false;
    /**
     * Package-private helper used by the think-tank and post click handlers.
     */
    SocialHelper socialHubHelper;

    /**
     * Likes the post in item once: a map already marked isPraise "1" only shows a toast. Otherwise
     * it sends the event and, on a non-null success reply, stores the new count in the map,
     * repaints the like views only if their tag is still item, marks the map praised and records
     * the post id as read. A failure or a null reply leaves the map and the views as they were.
     */
    private void praise(final int position, final HashMap<String, String> item, final ImageView likeIcon, final TextView likeCount) {
        //先判断有没有点赞
        if("1".equals(item.get("isPraise"))){
            //如果点过赞，直接返回提示
            ToastUtils.show("您已经赞过了");
            return;
        }
        // 点赞，赞+1
        NewsEventSender.getInstance().sendNewsEvent(item.get("id"), "11", "2", "0", new RequestCallback<EventResponse>() {
            @Override
            public void onSuccess(EventResponse response) {
                if (response != null) {
                    //更新数据
                    String count;
                    if (response.getCountPraise() <= 0) {
                        // When the server reports no positive count, the stored number is bumped
                        // locally, for example "7" becomes "8"; a non-numeric value becomes "1".
                        String number = item.get("countPraise");
                        if (StringUtils.isNumeric(number)) {
                            int num = Float.valueOf(number).intValue();
                            num += 1;
                            count = num + "";
                        } else {
                            count = "1";
                        }
                    } else {
                        count = response.getCountPraise() + "";
                    }
                    // Written to the shared map so the count survives rebinding and later reads of
                    // the list.
                    item.put("countPraise", count);
                    // Identity check: a recycled row now bound to another map, or to a news or
                    // think-tank card with a null tag, is left untouched.
                    if (likeCount.getTag() == item) {
                        likeCount.setText(count);
                        likeCount.setTextColor(ReaderApplication.getInstace().dialogColor);
                        likeIcon.setColorFilter(ReaderApplication.getInstace().dialogColor);
                        likeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_small_dianzan_sel_icon));
                    }

                    ToastUtils.show("点赞成功");
                    // Marks the post at position as praised; with an unchanged list this is the
                    // same map as item, so a second tap takes the early return above.
                    dataList.get(position).put("isPraise","1");
                    // Integer.valueOf needs the id to be a decimal integer in int range, otherwise
                    // it throws NumberFormatException inside this callback.
                    ReadStatusHelper.markNewsRead(activity, Integer.valueOf(item.get("id")));
                }
            }

            @Override
            public void onFailure(EventResponse response) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(R.layout.social_waterfall_layout, viewGroup, false);
        return new MyViewHolder(layout);
    }

    /**
     * Views of one card, injected by ButterKnife in the constructor through the generated binding.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pic)
        RoundImageView4 pic;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.holder_no_pic)
        FrameLayout holder_no_pic;
        @BindView(R.id.user_layout)
        LinearLayout user_layout;
        @BindView(R.id.user_icon)
        ImageView user_icon;
        @BindView(R.id.user_name)
        TextView user_name;
        @BindView(R.id.like_icon)
        ImageView like_icon;
        @BindView(R.id.like_count)
        TextView like_count;
        @BindView(R.id.pic_icon_layout)
        LinearLayout pic_icon_layout;
        @BindView(R.id.pic_icon)
        ImageView pic_icon;
        @BindView(R.id.pic_count)
        TextView pic_count;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
