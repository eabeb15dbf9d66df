/*
 * Supplies list rows for ask-bar entries and sends each row's taps to the follow callback, the
 * login flow or a detail screen. getView reuses or inflates a row and fills it from the entry at
 * that position: author, title, tag, counts, author and cover images, a live status worked out
 * from begin, end and current time, and a follow button. Entries with askbar type 0 get the
 * counts, the follow button and the detail activity, and all others go through NavigationHelper.
 * The gray-mode flag and the accent color come from inherited fields and are read again on every
 * bind, and setListEntities swaps the whole backing list.
 */
package com.galvovex.fangcheng.askbarPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.LoginState;
import cn.eltetor.Logger3;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.askbarPlus.ui.AskBarPlusDetailActivity;
import com.galvovex.fangcheng.base.BaseThemeAdapter;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.home.model.AskBarListResponse;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.view.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 问吧Plus适配器
 */
public class AskBarPlusAdapter extends BaseThemeAdapter {
    /**
     * Used only to start the phone-binding flow from the follow button.
     */
    private Activity activity;
    /**
     * Used to inflate rows, read resources, load images and start screens. The not-logged-in
     * branch casts it to Activity, so it must be an Activity for that path to work.
     */
    private Context context;
    /**
     * The constructor and setListEntities replace this reference with the caller's list, so
     * changes the caller makes to that list show up at the next bind.
     */
    private ArrayList<AskBarListResponse.ListEntity> listEntities = new ArrayList<>();
    private FollowListener followListener;
    /**
     * Read by getLoginAccount under the key "login".
     */
    public CacheManager cache = CacheManager.get(ReaderApplication.applicationContext);//缓存
    /**
     * Loaded again on every getView call and shared by the cover-image placeholder and the
     * empty-cover case.
     */
    private Drawable placeholderDrawable;
    /**
     * Passed unchanged to the detail screen as "columnFullName".
     */
    private String columnName;

    public AskBarPlusAdapter(Activity activity, Context context, FollowListener askBarFollowListener, ArrayList<AskBarListResponse.ListEntity> listEntityList, String columName) {
        this.activity = activity;
        this.context = context;
        this.followListener = askBarFollowListener;
        this.listEntities = listEntityList;
        this.columnName = columName;
    }



    //获取登录账号信息
    public Account getLoginAccount() {
        // Returns null when nothing is cached under "login" or the cached text is only whitespace.
        // Otherwise it parses the cached text on every call.
        Account account = null;
        String jData = cache.getAsString("login");
        if (jData != null && !jData.trim().equals("")) {
            account = Account.objectFromData(jData);
        }
        return account;
    }

    public void setListEntities(ArrayList<AskBarListResponse.ListEntity> listEntityList) {
        this.listEntities = listEntityList;
        // Tells the list that the old data is no longer valid, so every row is rebound from the
        // new list.
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        // Dereferences the list directly, so a null list passed in fails here.
        return listEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return listEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so ids move when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A recycled row already carries its holder in its tag, so inflating and view lookup
        // happen only for new rows.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.askbar_column_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field below is set or reset for each bind, because a recycled row still shows the
        // previous entry's state.
        final AskBarListResponse.ListEntity item = listEntities.get(position);
        holder.tvAskbarAuthorName.setText(item.getAuthorName());//作者名
        holder.tvAskbarJob.setText(item.getAuthorTitle());//作者头衔
        holder.tvAskbarTitle.setText(item.getTitle());
        if (!StringUtils.isEmpty(item.getTag())) {
            holder.tvAskbarTag.setVisibility(View.VISIBLE);
            holder.tvAskbarTag.setText(item.getTag());
        } else
            holder.tvAskbarTag.setVisibility(View.GONE);
        // Type 0 shows the follow and ask counts. Any other type hides them.
        if (item.getAskbarType() == 0) {
            holder.tvAskbarFollowCount.setVisibility(View.VISIBLE);
            holder.tvAskbarAskCount.setVisibility(View.VISIBLE);
            holder.tvAskbarFollowCount.setText(String.format(context.getResources().getString(R.string.askbar_follow_count), item.getInterestCount() + ""));
            holder.tvAskbarAskCount.setText(String.format(context.getResources().getString(R.string.askbar_ask_count), item.getAskCount() + ""));
        } else {
            holder.tvAskbarFollowCount.setVisibility(View.GONE);
            holder.tvAskbarAskCount.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(item.getAuthorFace())) {//作者头像
            // Adds an image-processing query that crops to 480x480. GIF URLs, whether they end in
            // ".gif" or ".GIF", leave out the webp conversion that other URLs ask for.
            Glide.with(context)
                    .load(item.getAuthorFace() + (!StringUtils.isEmpty(item.getAuthorFace()) && (item.getAuthorFace().endsWith(".gif") || item.getAuthorFace().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.sub_normal_icon11)
                    .into(holder.loginHeadLeft);
            // In gray mode the avatar is made grayscale after the load starts.
            if (isOneKeyGray) {
                GrayscaleUtils.setGray(holder.loginHeadLeft);
            }
        } else {
            // Clearing first cancels any load still pending from the row's earlier entry, so that
            // image cannot replace the default icon afterwards.
            Glide.with(context).clear(holder.loginHeadLeft);
            holder.loginHeadLeft.setImageResource(R.drawable.sub_normal_icon11);
        }


        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_31);
        if (!StringUtils.isEmpty(item.getImgUrl())) {//封面图
            // The cover uses a 480x160 crop with the same GIF rule as the avatar.
            Glide.with(context)
                    .load(item.getImgUrl() + (!StringUtils.isEmpty(item.getImgUrl()) && (item.getImgUrl().endsWith(".gif") || item.getImgUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,1/format,webp"))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(placeholderDrawable)
                    .into(holder.imgAskbarImage);
            if (isOneKeyGray) {
                GrayscaleUtils.setGray(holder.imgAskbarImage);
            }
        } else {
            Glide.with(context).clear(holder.imgAskbarImage);
            holder.imgAskbarImage.setImageDrawable(placeholderDrawable);
        }

        String color = "#FFFFFF";//状态 TextView 颜色
        Drawable drawableBegin = null;//设置直播图标
        // Both texts start empty because only some branches below fill them. The hidden time text
        // is read later by the row click handler.
        holder.tvAskbarTime.setText("");
        holder.tvAskbarStatus.setText("");
        // Publish status 3 shows the end text without looking at any dates.
        if (item.getPublishStatus() == 3) {
            holder.tvAskbarStatus.setVisibility(View.VISIBLE);
            holder.tvAskbarTime.setVisibility(View.GONE);
            holder.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_end));
        } else {
            // Current time and both entry times are parsed with the same pattern so they can be
            // compared.
            Date curDate = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");
            Date beginDate = DateUtils.parseDate(item.getBeginTime(), "yyyy-MM-dd HH:mm:ss");
            Date endDate = DateUtils.parseDate(item.getEndTime(), "yyyy-MM-dd HH:mm:ss");
            String timeDifferential;//时差
            // If either entry time fails to parse, the status view is hidden.
            if (beginDate != null && endDate != null) {
                holder.tvAskbarStatus.setVisibility(View.VISIBLE);
                // When the end is not after the begin, the status stays visible but empty and has
                // no icon.
                if (endDate.after(beginDate)) {//直播开始时间和结束时间
                    // Example: begin 10:00, end 11:00, now 09:30 gives the pre-start text, color
                    // #04CCD0 and the begin icon, and the hidden time text gets the gap to 10:00.
                    if (curDate.before(beginDate)) {//即将开始
                        timeDifferential = DateUtils.getTimeDifference(curDate, beginDate);
                        holder.tvAskbarTime.setText(String.format(context.getResources().getString(R.string.askbar_start_time), timeDifferential));
                        holder.tvAskbarTime.setVisibility(View.GONE);
                        holder.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_pre_start));
                        color = "#04CCD0";
                        drawableBegin = context.getResources().getDrawable(R.drawable.live_begin_icon);//设置直播图标

                    } else if (curDate.after(beginDate) && curDate.before(endDate)) {//直播中
                        timeDifferential = DateUtils.getTimeDifference(curDate, endDate);
                        holder.tvAskbarTime.setText(String.format(context.getResources().getString(R.string.askbar_end_time), timeDifferential));
                        holder.tvAskbarTime.setVisibility(View.GONE);
                        holder.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_starting) + "    " + String.format(context.getResources().getString(R.string.askbar_end_time), timeDifferential));
                        color = "#2A98FF";
                        drawableBegin = context.getResources().getDrawable(R.drawable.live_ing_icon);//设置直播图标
                    } else if (curDate.after(endDate)) {//已结束
                        timeDifferential = DateUtils.getTimeDifference(curDate, endDate);
                        holder.tvAskbarTime.setVisibility(View.GONE);
                        holder.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_end));
                    }
                }
            } else {
                holder.tvAskbarStatus.setVisibility(View.GONE);
            }
        }

        // Compound drawables need explicit bounds, so the icon is sized to its minimum width and
        // height.
        if (drawableBegin != null) {
            drawableBegin.setBounds(0, 0, drawableBegin.getMinimumWidth(), drawableBegin.getMinimumHeight());
            if (isOneKeyGray) {
                // In gray mode the text turns white, but only when an icon is shown.
                color = "#FFFFFF";
            }
            // The icon is tinted with the inherited accent color in every mode.
            drawableBegin.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
        }
        // The color, icon, background and padding are set again on every bind, so no style carries
        // over from a recycled row.
        holder.tvAskbarStatus.setTextColor(Color.parseColor(color));
        holder.tvAskbarStatus.setCompoundDrawables(drawableBegin, null, null, null);
        holder.tvAskbarStatus.setBackground(context.getResources().getDrawable(R.drawable.live_tag_round_black_bg));
        holder.tvAskbarStatus.setPadding(DensityUtils.dp2px(context, 6), DensityUtils.dp2px(context, 2.5f), DensityUtils.dp2px(context, 6), DensityUtils.dp2px(context, 2.5f));

        Logger3.e("AskBarPlusAdapter", "AskBarPlusAdapter-" + "getIsFollow-" + item.getIsFollow());
        // The follow button exists only for type 0 entries.
        if (item.getAskbarType() == 0) {
            holder.tvAskbarAskFollow.setVisibility(View.VISIBLE);
            // Only a follow flag of 1 shows the followed label. Any other value shows the follow
            // label.
            holder.tvAskbarAskFollow.setText(item.getIsFollow() == 1 ? context.getResources().getString(R.string.askbar_followed) : context.getResources().getString(R.string.askbar_follow));
            GradientDrawable followDra;
            int themeColor;
            // Not followed uses the accent color. Followed uses a muted color that depends on dark
            // mode.
            if (item.getIsFollow() == 0) themeColor = dialogColor;
            else {
                if (ReaderApplication.getInstace().isDarkMode) {
                    themeColor = context.getResources().getColor(R.color.item_bg_color_dark);

                } else {
                    themeColor = Color.parseColor("#ededed");
                }
            }
            // The same color is used for the text and for the rounded background drawable built
            // here.
            followDra = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 30), themeColor, false, DensityUtils.dp2px(context, 1));
            holder.tvAskbarAskFollow.setTextColor(themeColor);
            holder.tvAskbarAskFollow.setBackground(followDra);
        } else {
            holder.tvAskbarAskFollow.setVisibility(View.GONE);
        }

        holder.tvAskbarTag.setTextColor(dialogColor);

        final ViewHolder finalHolder = holder;
        // The listener is set again on each bind so that it captures this position's item and not
        // the one the row showed before.
        holder.tvAskbarAskFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginState.isLogin) {
                    // A logged-in account with a user type above zero, no mobile number and the
                    // phone-binding setting turned on is sent to the binding flow, and the follow
                    // change is skipped.
                    if (getLoginAccount() != null && getLoginAccount().getuType() > 0 && StringUtils.isEmpty(getLoginAccount().getMobile())
                            && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone){//是否强制绑定手机号
                        Bundle extras = new Bundle();
                        extras.putBoolean("isBingPhone", true);
                        extras.putBoolean("isChangePhone", false);
                        new OneKeyLoginHelper(activity, context, extras, true);
                        return;
                    }
                    // The callback gets type 1 to follow and 0 to unfollow. The item's follow flag
                    // is not changed here, so the label stays as it is until the row is bound
                    // again.
                    if (item.getIsFollow() == 0) {
                        com.hjq.toast.ToastUtils.show(context.getResources().getString(R.string.askbar_follow));
                        followListener.onFollowChanged(item.getAid(), item.getAuthorID(), 1);
                    } else {
                        followListener.onFollowChanged(item.getAid(), item.getAuthorID(), 0);
                        com.hjq.toast.ToastUtils.show(context.getResources().getString(R.string.askbar_un_follow));
                    }

                } else {
                    // A user who is not logged in goes to the login flow flagged for ask-bar
                    // login, and no follow change is sent.
                    Bundle extras = new Bundle();
                    extras.putBoolean("isAskBarLogin", true);
                    new OneKeyLoginHelper((Activity) context, context, extras);
                }
            }
        });

        // Type 0 entries open the detail activity with prepared extras. Other types go to the ask
        // detail through NavigationHelper.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getAskbarType() == 0) {
                    Intent intent = new Intent(context, AskBarPlusDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("news_title", item.getTitle());
                    bundle.putInt("isAskPlus", 1);
                    bundle.putInt("news_id", item.getAid());
                    bundle.putString("article_type", String.valueOf(102));
                    bundle.putString("columnFullName", columnName);
                    // Passes the hidden time text filled during binding. It is empty when the
                    // status is ended, blank or hidden.
                    bundle.putString("askbar_time", finalHolder.tvAskbarTime.getText().toString());//直播时差
                    bundle.putString("share_pic", item.getSharePic());//分享图片
                    // The image URLs are rebuilt with the same processing queries used for
                    // display, so the detail screen asks for the same sizes.
                    bundle.putString("imageTopPathUrl", item.getImgUrl() + (item != null && !StringUtils.isEmpty(item.getImgUrl()) && (item.getImgUrl().endsWith(".gif") || item.getImgUrl().endsWith(".GIF")) ?
                            "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,1/format,webp"));
                    bundle.putString("imageAuthorPathUrl", item.getAuthorFace() + (item != null && !StringUtils.isEmpty(item.getAuthorFace()) && (item.getAuthorFace().endsWith(".gif") || item.getAuthorFace().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));
                    intent.putExtras(bundle);
                    if (DeviceUtils.isLollipopOrAbove()) {
                        context.startActivity(intent);
                    } else {
                        context.startActivity(intent);
                    }
                } else {
                    // Every value goes through String.valueOf, so a null title or abstract arrives
                    // as the text "null".
                    HashMap<String, String> map = new HashMap<>();
                    map.put("fileID", String.valueOf(item.getAid()));
                    map.put("title", String.valueOf(item.getTitle()));
                    map.put("abstract", String.valueOf(item.getAbstractStr()));
                    map.put("countDiscuss", String.valueOf(item.getCountDiscuss()));
                    map.put("discussClosed", String.valueOf(item.getDiscussClosed()));
                    map.put("countPraise", String.valueOf(item.getCountPraise()));
                    Logger3.e("getAskBarColumnListDataBefore", "-getAskBarColumnListDataBefore-" + map);
                    NavigationHelper.openAskDetail(context, map);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds one row's widgets so that recycled rows skip the view lookup. Its fields are filled by
     * the generated ViewBinding class when the constructor runs.
     */
    static class ViewHolder {
        @BindView(R.id.tv_askbar_author_name)
        TextView tvAskbarAuthorName;
        @BindView(R.id.tv_askbar_job)
        TextView tvAskbarJob;
        @BindView(R.id.tv_askbar_time)
        TextView tvAskbarTime;
        @BindView(R.id.img_askbar_image)
        ImageView imgAskbarImage;
        @BindView(R.id.tv_askbar_status)
        TextView tvAskbarStatus;
        @BindView(R.id.login_head_left)
        CircleImageView loginHeadLeft;
        @BindView(R.id.tv_askbar_title)
        TextView tvAskbarTitle;
        @BindView(R.id.tv_askbar_tag)
        TextView tvAskbarTag;
        @BindView(R.id.tv_askbar_follow_count)
        TextView tvAskbarFollowCount;
        @BindView(R.id.tv_askbar_ask_count)
        TextView tvAskbarAskCount;
        @BindView(R.id.tv_askbar_ask_follow)
        TextView tvAskbarAskFollow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    //关注/取关消息通知
    public interface FollowListener {
        /**
         * @param type 关注/取关：1/0
         */
        void onFollowChanged(int askBarId, int followId, int type);
    }

}
