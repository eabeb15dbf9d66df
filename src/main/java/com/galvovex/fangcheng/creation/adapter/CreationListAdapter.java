/*
 * Binds a list of contribution articles into one of three row layouts and runs the actions a row
 * offers: multi-select, the more menu, revoke, delete, edit, share, follow and opening a profile.
 * getItemViewType picks the layout from the article's big-picture and triple-picture flags,
 * onCreateViewHolder inflates the normal or older variant of it, and onBindViewHolder fills in the
 * title, time, status badge, counts, audit hint, images and, when pageType is "2", the author
 * header. Selection lives in selectedIds, keyed by file ID, and the owning fragment's select-all
 * and delete indicators are updated from it. The listener classes in this package read the
 * adapter's fields, and after their requests succeed they change the list or a bean and call
 * notifyDataSetChanged.
 */
package com.galvovex.fangcheng.creation.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.eltetor.CommentPermissionChecker;
import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.audio.bean.AudioArticleBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.creation.fragment.CreationListFragment;
import com.galvovex.fangcheng.creation.views.CreateBigItemHolder;
import com.galvovex.fangcheng.creation.views.CreateNormalItemHolder;
import com.galvovex.fangcheng.creation.views.CreatePic3ItemHolder;
import com.galvovex.fangcheng.creation.views.PublishCreationActivity;
import com.galvovex.fangcheng.creation.views.PublishCreationActivityOld;
import com.galvovex.fangcheng.socialHub.SocialHelper;
import com.galvovex.fangcheng.socialHub.bean.DynamicSocialListBean;
import com.galvovex.fangcheng.socialHub.presenter.SocialConfigPresenterIml;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class CreationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean selectionAllowed;

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private CreationListAdapter.OnItemClickListener itemClickListener = null;

    /**
     * Shared with the listener classes, which remove or update entries in place. getItemCount
     * treats null as an empty list.
     */
    public ArrayList<AudioArticleBean> articles;

    /**
     * File IDs of checked rows. Being a set, an ID is held once however often it is added, and
     * insertion order is kept. The select-all logic compares its size with articles.size(), so
     * equal sizes count as everything selected.
     */
    public LinkedHashSet<Integer> selectedIds = new LinkedHashSet<>();

    /**
     * True when the config's newListImageIsLeft is "0". It is read once when the adapter is
     * created, and it decides whether normal rows load their picture into the left or the right
     * image view.
     */
    public boolean imageOnLeft = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0");

    /**
     * Sent to the editor as a boolean (true only for "1") and to the news detail page as text.
     */
    public String userSubscribe;
    /**
     * For "2", big and triple rows always swap status, time and the more button for the author
     * header; normal rows do this only at status 1.
     */
    private String pageType;
    /**
     * List-level status, separate from each article's status; "0" hides the more button.
     * onBindViewHolder declares a local with the same name, so this field is not visible there.
     */
    private String status;
    /**
     * Read once in the constructor; true selects the _older layouts for all three row types.
     */
    private boolean isOlderVersion;
    private boolean isDarkMode;
    /**
     * Package-visible so CreationItemClickListener can read it. In the shown code it changes only
     * in toggleSelectMode, which rebinds every row.
     */
    boolean selectMode = false;

    Context context;
    CreationListFragment fragment;
    /**
     * Created by FollowClickListener on the first follow tap and reused after that.
     */
    SocialConfigPresenterIml socialPresenter;

    /**
     * The three hide flags stay false unless a fragment is given and it is not isSelf; the
     * constructor sets them.
     */
    private boolean hideReadCount;
    private boolean hideDiscussCount;
    private boolean hidePraiseCount;
    private int themeColor;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Created on the first avatar tap and reused for later ones.
     */
    private SocialHelper userProfileLauncher;

    public CreationListAdapter(CreationListFragment fragment, String userSubscribe, String pageType, String status, ArrayList<AudioArticleBean> articleBeans, int themeColor, Context mContext) {
        this.fragment = fragment;
        this.userSubscribe = userSubscribe;
        this.pageType = pageType;
        this.status = status;
        this.articles = articleBeans;
        this.themeColor = themeColor;
        this.context = mContext;
        this.isOlderVersion = ReaderApplication.getInstace().olderVersion; // 旧版
        this.isDarkMode = ReaderApplication.getInstace().isDarkMode; // 夜间
        // Each hide flag is true when the app-wide themeData string is "true". If not, the
        // fragment column's own flag decides, when a column exists. For the user's own list
        // (isSelf) or a null fragment, all three stay false and every count can show.
        if (fragment != null && !fragment.isSelf) {
            hideReadCount = "true".equals(themeData.isHideContributeReadCount);
            if (!hideReadCount && fragment.column != null) {
                hideReadCount = fragment.column.getIsHideContributeReadCount();
            }
            hideDiscussCount = "true".equals(themeData.isHideContributeDisucssCount);
            if (!hideDiscussCount && fragment.column != null) {
                hideDiscussCount = fragment.column.getIsHideContributeDisucssCount();
            }
            hidePraiseCount = "true".equals(themeData.isHideContributePraiseCount);
            if (!hidePraiseCount && fragment.column != null) {
                hidePraiseCount = fragment.column.getIsHideContributePraiseCount();
            }
        }
    }


    @Override
    public int getItemCount() {
        return articles == null ? 0 : articles.size();
    }

    /**
     * The big picture wins over the triple picture, so an article with both flags at 1 gets type
     * 1. Any other flag values give type 0.
     */
    @Override
    public int getItemViewType(int position) {
        int articleType = articles.get(position).getArticleType();
        boolean bigPic = articles.get(position).getBigPic() == 1;
        boolean isTriplePic = articles.get(position).getIsTripleGraph() == 1;
        if (bigPic) {
            return 1;
        } else if (isTriplePic) {
            return 2;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An unexpected type falls back to the normal holder, although getItemViewType only
        // returns 0, 1 or 2.
        if (viewType == 0) {
            return new CreateNormalItemHolder(LayoutInflater.from(context).inflate(isOlderVersion ? R.layout.creation_list_normal_item_layout_older : R.layout.creation_list_normal_item_layout
                    , null));
        } else if (viewType == 1) {
            return new CreateBigItemHolder(LayoutInflater.from(context).inflate(isOlderVersion ? R.layout.creation_list_big_item_layout_older : R.layout.creation_list_big_item_layout
                    , null));
        } else if (viewType == 2) {
            return new CreatePic3ItemHolder(LayoutInflater.from(context).inflate(isOlderVersion ? R.layout.creation_list_pic3_item_layout_older : R.layout.creation_list_pic3_item_layout
                    , null));
        } else {
            return new CreateNormalItemHolder(LayoutInflater.from(context).inflate(isOlderVersion ? R.layout.creation_list_normal_item_layout_older : R.layout.creation_list_normal_item_layout
                    , null));
        }
    }

    /**
     * 加载图片
     */
    private void loadImage(ImageView img, String url, int defaultDrawable) {
        // Glide shows the placeholder resource until the URL loads and crops the image to fill the
        // view. Callers may pass 0 as the placeholder when no ratio setting is configured. Under
        // the app-wide gray flag the view is grayed right after the request starts.
        Glide.with(context)
                .load(url)
                .placeholder(defaultDrawable)
                .centerCrop()
                .into(img);
        if (ReaderApplication.getInstace().isOneKeyGray) {
            GrayscaleUtils.setGray(img);
        }
    }

    /**
     * 显示稿件消息提醒
     */
    private void showAuditHint(TextView audit_hint, boolean isShowAuditRemind, String message) {
        // Visibility is set on both paths because holders are reused, so a hint left visible by an
        // earlier row would otherwise stay on screen.
        if (isShowAuditRemind) {
            audit_hint.setVisibility(View.VISIBLE);
            audit_hint.setText(message);
            audit_hint.setBackground(ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 2), Color.parseColor("#F6F6F6"), true, 0));
        } else {
            audit_hint.setVisibility(View.GONE);
        }
    }

    /**
     * 编辑状态绑定CheckBox事件
     */
    private void bindDraftCheckBox(CheckBox draft_button, int fileID) {
        CheckBox checkBox;
        checkBox = draft_button;
        // Outside select mode the box is only hidden, and its listener and checked state are left
        // as the last select-mode bind set them.
        checkBox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        if (selectMode) {
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                @SensorsDataInstrumented
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking shows the selected icon (the gray variant under the gray flag) and
                    // adds the ID; unchecking restores the normal icon and removes it.
                    if (isChecked) {
                        checkBox.setBackground(context.getResources().getDrawable(ReaderApplication.getInstace().isOneKeyGray ? R.drawable.checkbox_sel_new_icon_gray : R.drawable.checkbox_sel_new_icon));
                        selectedIds.add(fileID);
                    } else {
                        checkBox.setBackground(context.getResources().getDrawable(R.drawable.checkbox_normal_new_icon));
                        selectedIds.remove(new Integer(fileID));
                    }
                    if (fragment != null) {
                        // Everything counts as selected when the sizes match. For example, with 5
                        // articles and 5 IDs the select-all icon is on, and the delete text is
                        // highlighted while at least one ID is held.
                        fragment.setSelectAllIcon(selectedIds.size() == articles.size());
                        fragment.setDeleteTextColor(selectedIds.size() > 0);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                }
            });
            // The checked state comes from selectedIds, not from the box, so it survives
            // scrolling. It is set after this row's listener, so the change it fires updates this
            // article and not the one the holder showed before.
            if (selectedIds.contains(fileID)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }
    }

    /**
     * 更多按钮点击事件
     */
    private void bindMoreButton(ImageView more, int position) {
        // Each bind installs a new listener that captures this position; when the list status is
        // "0" the button is hidden and gets no listener.
        if ("0".equals(status)) {
            more.setVisibility(View.GONE);
        } else {
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    showMoreDialog(position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * 绑定状态视图样式
     */
    private void bindStatus(TextView status, String statusStr, int statusTvColor, Drawable drawable) {
        // Any text containing "草稿" hides the badge. An empty string, which any unmapped status
        // produces, still shows the badge with no text and the transparent background built for
        // it. statusStr must not be null; onBindViewHolder always passes at least an empty string.
        if (statusStr.contains("草稿")) {
            status.setVisibility(View.GONE);
        } else {
            status.setVisibility(View.VISIBLE);
            status.setText(statusStr);
            status.setTextColor(statusTvColor);
            status.setBackground(drawable);
        }
    }

    /**
     * 绑定用户头像、昵称与关注按钮
     */
    final void bindUserHeader(int i, ImageView user_header, TextView nick_name, TextView user_publish_time,
                              TextView follow_tv, RelativeLayout follow_layout, String publishTimeStr, DynamicSocialListBean.userInfoBean userInfo) {
        // Rows are rebound after a follow toggle, so every view state here is set from userInfo.
        loadImage(user_header, userInfo.avatar, R.drawable.sub_normal_icon11);
        user_header.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (userProfileLauncher == null)
                    userProfileLauncher = new SocialHelper();
                userProfileLauncher.openUserPage(context, userInfo.uid, 4, 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        nick_name.setText(StringUtils.isBlank(userInfo.nickName) ? "注销用户" : userInfo.nickName);
        user_publish_time.setText(publishTimeStr + "");
        // The viewer's uid comes from the shared request parameters. The viewer's own rows hide
        // the follow button but keep its space, since INVISIBLE still takes part in layout.
        String myUid = ApiUrls.buildCommonParams().get("uid");
        if (myUid.equals(userInfo.uid)) {
            follow_layout.setVisibility(View.INVISIBLE);
        } else {
            follow_layout.setVisibility(View.VISIBLE);
            String isFollow = userInfo.isFollow;
            // isFollow "0" means not followed, which gives the dialog color, the "关注" label and a
            // tinted icon. Any other value, including null, shows the followed state in gray with
            // no icon.
            int color = "0".equals(isFollow) ? ReaderApplication.getInstace().dialogColor : context.getResources().getColor(R.color.gray_999999);
            GradientDrawable drawable = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 20), color, false, DensityUtils.dp2px(context, 1));
            follow_tv.setTextColor(color);
            follow_tv.setText("0".equals(isFollow) ? "关注" : "已关注");
            follow_layout.setBackground(drawable);
            if ("0".equals(isFollow)) {
                // mutate gives this row its own drawable state, so the color filter does not tint
                // the same resource where it is used elsewhere.
                Drawable icon = context.getResources().getDrawable(R.drawable.custom_column).mutate();
                int padding = DensityUtils.dp2px(context, 10);
                if (DeviceUtils.isLollipopOrAbove() || DeviceUtils.isLollipopOrAbove()) {
                    padding = DensityUtils.dp2px(context, 12);
                }
                // The bounds shrink the icon by the padding. For example, a 48px minimum size with
                // 12dp padding at 2px per dp (24px) draws a 24x24 icon.
                icon.setBounds(0, 0, icon.getMinimumWidth() - padding, icon.getMinimumHeight() - padding);
                icon.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                follow_tv.setCompoundDrawables(icon, null, null, null);
            } else {
                follow_tv.setCompoundDrawables(null, null, null, null);
            }
            // The listener captures isFollow as bound. After a successful toggle, the rebind
            // installs a new listener with the flipped value.
            follow_layout.setOnClickListener(new FollowClickListener(this, myUid, userInfo, isFollow, i, user_header, nick_name, user_publish_time, follow_tv, follow_layout, publishTimeStr));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AudioArticleBean article = articles.get(position);
        // A null entry returns before any binding, so the reused holder keeps its previous content
        // and click listener.
        if (article == null) return;
        int viewType = getItemViewType(position);
        DynamicSocialListBean.userInfoBean userInfo = article.getUserInfo();
        boolean isUnify = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
        String strPattern = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
        String publishTime = article.getPublishTime(); // 发布时间
        // Null or empty times are shown as they are. With unified formatting on, a value
        // containing "T" and ending in "Z" goes to formatDate and any other value to formatTime,
        // both with the configured pattern. With it off, the time is shown relative.
        if (publishTime != null && !publishTime.equals("")) {
            if (isUnify) {
                if (publishTime.contains("T") && publishTime.endsWith("Z")) {
                    publishTime = DateUtils.formatDate(publishTime, strPattern);
                } else {
                    publishTime = DateUtils.formatTime(publishTime, strPattern);
                }
            } else {
                publishTime = DateUtils.formatRelativeTime(publishTime);
            }
        }
        // The ratio defaults to 1.3334. An empty setting gives placeholder 0 and "1.3334" gives
        // holder_43. Any other value is parsed as the ratio and uses holder_169; for example
        // "1.7778" yields ratio 1.7778. A non-numeric value makes Float.valueOf throw.
        Float imgRatio = 1.3334F;
        int imgHolderIndex;
        String leftImageShowNormalRatio = ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;
        if (StringUtils.isEmpty(leftImageShowNormalRatio)) {
            imgHolderIndex = 0;
        } else if (StringUtils.isEmpty(leftImageShowNormalRatio) || "1.3334".equals(leftImageShowNormalRatio)) {
            imgHolderIndex = R.drawable.holder_43;
        } else {
            imgRatio = Float.valueOf(leftImageShowNormalRatio);
            imgHolderIndex = R.drawable.holder_169;
        }

        String status = "";
        GradientDrawable drawable = null;
        int statusTvColor = 0;
        CheckBox finalCheckBox;
        // 0、审核中 1、已发布 5、审核不通过 10、草稿
        String auditResult = "审核提醒：" + article.getAuditResult();
        boolean isShowAuditRemind = !StringUtils.isEmpty(article.getAuditResult());
        int tvDrawable;
        // Status 0 gets an outlined gray badge, 1 a badge filled with the dialog color and light
        // text, and 5 a gray-filled badge with light text. Any other status gets a transparent
        // badge and colour 0, and only 10 gets text, which bindStatus then hides.
        if (article.getStatus() == 0) {
            statusTvColor = context.getResources().getColor(R.color.gray_999999);
            int strokeWidth = DensityUtils.dp2px(context, 1);
            drawable = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 2), statusTvColor, false, strokeWidth);
            status = "审核中";
        } else if (article.getStatus() == 1) {
            tvDrawable = ReaderApplication.getInstace().dialogColor;
            statusTvColor = context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.white_dark : R.color.white_light);
            drawable = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 2), tvDrawable, true, 0);
            status = "已发布";
        } else if (article.getStatus() == 5) {
            tvDrawable = context.getResources().getColor(R.color.gray_999999);
            statusTvColor = context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.white_dark : R.color.white_light);
            drawable = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 2), tvDrawable, true, 0);
            status = "未通过";
        } else {
            if (article.getStatus() == 10) {
                status = "草稿";
            }
            drawable = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 2), 0, false, 0);
        }
        // 阅读数
        String count_click = article.getCountClick() + "阅读";
        String count_discuss = article.getCountDiscuss() + "评论";
        String count_praise = article.getCountPraise() + "点赞";
        if (viewType == 0) {
            CreateNormalItemHolder normalHolder = (CreateNormalItemHolder) holder;
            normalHolder.title.setText(article.getTitle());
            normalHolder.time.setText(publishTime);
            normalHolder.like.setText(count_praise);
            bindStatus(normalHolder.status, status, statusTvColor, drawable);
            // Rows that are not published hide the counts and pull the more button up by dropping
            // its BELOW rule and setting a -2dp top margin. The published branch adds a rule back
            // (except for pageType "2"), which matters because holders are reused.
            if (article.getStatus() != 1) {
                normalHolder.count_layout.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) normalHolder.more.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.BELOW);
                layoutParams.topMargin = DensityUtils.dp2px(context, -2);
                normalHolder.more.setLayoutParams(layoutParams);
            } else {
                normalHolder.count_layout.setVisibility(View.VISIBLE);
                if (hideReadCount) {
                    normalHolder.readcount.setVisibility(View.GONE);
                } else {
                    normalHolder.readcount.setText(count_click);
                    normalHolder.readcount.setVisibility(View.VISIBLE);
                }
                if (hideDiscussCount) {
                    normalHolder.comment.setVisibility(View.GONE);
                } else {
                    normalHolder.comment.setText(count_discuss);
                    normalHolder.comment.setVisibility(View.VISIBLE);
                }
                if (hidePraiseCount) {
                    normalHolder.like.setVisibility(View.GONE);
                } else {
                    normalHolder.like.setText(count_praise);
                    normalHolder.like.setVisibility(View.VISIBLE);
                }
                if ("2".equals(pageType)) {
                    normalHolder.status.setVisibility(View.GONE);
                    normalHolder.time.setVisibility(View.GONE);
                    normalHolder.more.setVisibility(View.GONE);
                    normalHolder.user_header_layout.setVisibility(View.VISIBLE);
                    bindUserHeader(position, normalHolder.user_header, normalHolder.nick_name, normalHolder.user_publish_time, normalHolder.follow_tv, normalHolder.follow_layout, publishTime, userInfo);
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) normalHolder.more.getLayoutParams();
                    // With all three counts hidden, the count area collapses and the more button
                    // is anchored under the title instead of under the status.
                    if (hideReadCount && hidePraiseCount && hideDiscussCount) {
                        normalHolder.count_layout.setVisibility(View.GONE);
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.title);
                        layoutParams.topMargin = DensityUtils.dp2px(context, -2);
                    } else {
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.status);
                        layoutParams.topMargin = DensityUtils.dp2px(context, 0);
                    }
                    normalHolder.more.setLayoutParams(layoutParams);
                }
            }
            // * 编辑CheckBox事件
            bindDraftCheckBox(normalHolder.draft_button, article.getFileID());
            finalCheckBox = normalHolder.draft_button;

            showAuditHint(normalHolder.audit_hint, isShowAuditRemind, auditResult);
            // * 图片是在左边还是右边显示
            if (!imageOnLeft) {
                normalHolder.right_image.setVisibility(View.VISIBLE);
                normalHolder.left_image.setVisibility(View.GONE);
            }
            // The image width is taken as 120dp. For example, ratio 1.7778 with 120dp at 360px
            // gives a height of (int)(360 / 1.7778) = 202px. At the default ratio the layout
            // height is left as inflated.
            if (imgRatio.floatValue() != 1.3334F) {// (width=120dp)
                int imageViewHeight = (int) (DensityUtils.dp2px(context, 120) / imgRatio.floatValue());
                if (imageOnLeft) {
                    ViewGroup.LayoutParams layoutParams = normalHolder.left_image.getLayoutParams();
                    layoutParams.height = imageViewHeight;
                    normalHolder.left_image.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = normalHolder.right_image.getLayoutParams();
                    layoutParams.height = imageViewHeight;
                    normalHolder.right_image.setLayoutParams(layoutParams);
                }
            }
            // The picture loads into whichever side imageOnLeft selects, with the placeholder
            // chosen above.
            loadImage(imageOnLeft ? normalHolder.left_image : normalHolder.right_image, article.getPic1(), imgHolderIndex);
            bindMoreButton(normalHolder.more, position);
        } else if (viewType == 1) {
            CreateBigItemHolder bigHolder = (CreateBigItemHolder) holder;
            // Big rows always use the holder_big_169 placeholder, whatever the ratio setting is.
            loadImage(bigHolder.image, article.getPic1(), R.drawable.holder_big_169);
            bigHolder.title.setText(article.getTitle());
            bigHolder.time.setText(publishTime);
            bindStatus(bigHolder.status, status, statusTvColor, drawable);
            showAuditHint(bigHolder.audit_hint, isShowAuditRemind, auditResult);
            if (article.getStatus() != 1) {
                bigHolder.count_layout.setVisibility(View.GONE);
            } else {
                bigHolder.count_layout.setVisibility(View.VISIBLE);
                if (hideReadCount) {
                    bigHolder.readcount.setVisibility(View.GONE);
                } else {
                    bigHolder.readcount.setText(count_click);
                    bigHolder.readcount.setVisibility(View.VISIBLE);
                }
                if (hideDiscussCount) {
                    bigHolder.comment.setVisibility(View.GONE);
                } else {
                    bigHolder.comment.setText(count_discuss);
                    bigHolder.comment.setVisibility(View.VISIBLE);
                }
                if (hidePraiseCount) {
                    bigHolder.like.setVisibility(View.GONE);
                } else {
                    bigHolder.like.setText(count_praise);
                    bigHolder.like.setVisibility(View.VISIBLE);
                }
            }
            bindDraftCheckBox(bigHolder.draft_button, article.getFileID());
            bindMoreButton(bigHolder.more, position);
            finalCheckBox = bigHolder.draft_button;

            // Unlike the normal row, this applies whatever the status is.
            if ("2".equals(pageType)) {
                bigHolder.status.setVisibility(View.GONE);
                bigHolder.time.setVisibility(View.GONE);
                bigHolder.more.setVisibility(View.GONE);
                bigHolder.user_header_layout.setVisibility(View.VISIBLE);
                bindUserHeader(position, bigHolder.user_header, bigHolder.nick_name, bigHolder.user_publish_time, bigHolder.follow_tv, bigHolder.follow_layout, publishTime, userInfo);
            }
        } else if (viewType == 2) {
            CreatePic3ItemHolder pic3Holder = (CreatePic3ItemHolder) holder;
            // All three frames use the same ratio as the normal row's image.
            pic3Holder.pic_layout1.setRatioCusCode(imgRatio);
            pic3Holder.pic_layout2.setRatioCusCode(imgRatio);
            pic3Holder.pic_layout3.setRatioCusCode(imgRatio);
            loadImage(pic3Holder.pic1, article.getPic1(), imgHolderIndex);
            loadImage(pic3Holder.pic2, article.getPic2(), imgHolderIndex);
            loadImage(pic3Holder.pic3, article.getPic3(), imgHolderIndex);
            pic3Holder.title.setText(article.getTitle());
            pic3Holder.time.setText(publishTime);
            pic3Holder.status.setText(status);
            bindDraftCheckBox(pic3Holder.draft_button, article.getFileID());
            bindMoreButton(pic3Holder.more, position);
            finalCheckBox = pic3Holder.draft_button;
            bindStatus(pic3Holder.status, status, statusTvColor, drawable);
            showAuditHint(pic3Holder.audit_hint, isShowAuditRemind, auditResult);
            if (article.getStatus() != 1) {
                pic3Holder.count_layout.setVisibility(View.GONE);
            } else {
                pic3Holder.count_layout.setVisibility(View.VISIBLE);
                if (hideReadCount) {
                    pic3Holder.readcount.setVisibility(View.GONE);
                } else {
                    pic3Holder.readcount.setText(count_click);
                    pic3Holder.readcount.setVisibility(View.VISIBLE);
                }
                if (hideDiscussCount) {
                    pic3Holder.comment.setVisibility(View.GONE);
                } else {
                    pic3Holder.comment.setText(count_discuss);
                    pic3Holder.comment.setVisibility(View.VISIBLE);
                }
                if (hidePraiseCount) {
                    pic3Holder.like.setVisibility(View.GONE);
                } else {
                    pic3Holder.like.setText(count_praise);
                    pic3Holder.like.setVisibility(View.VISIBLE);
                }
            }

            if ("2".equals(pageType)) {
                pic3Holder.status.setVisibility(View.GONE);
                pic3Holder.time.setVisibility(View.GONE);
                pic3Holder.more.setVisibility(View.GONE);
                pic3Holder.user_header_layout.setVisibility(View.VISIBLE);
                bindUserHeader(position, pic3Holder.user_header, pic3Holder.nick_name, pic3Holder.user_publish_time, pic3Holder.follow_tv, pic3Holder.follow_layout, publishTime, userInfo);
            }
        } else {
            // 没有类型
            finalCheckBox = null;
        }
        // A new row listener is installed on every bind, so it carries this position and article.
        holder.itemView.setOnClickListener(new CreationItemClickListener(this, finalCheckBox, article, position));
    }

    public void setOnItemClickListener(CreationListAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * 撤回弹窗
     */
    public void showRevokeDialog(AudioArticleBean article, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View layout = LayoutInflater.from(context).inflate(R.layout.block_dialog_custom_view, null);
        builder.setView(layout);
        final AlertDialog dialog = builder.create();
        // Not cancelable, so only cancel or ok close it; the ok listener sends the revoke request
        // and then dismisses.
        dialog.setCancelable(false);
        LinearLayout parent_layout;
        parent_layout = (LinearLayout) layout.findViewById(R.id.parent_layout);
        TextView title = (TextView) layout.findViewById(R.id.title);
        TextView ok = (TextView) layout.findViewById(R.id.ok);
        TextView content = (TextView) layout.findViewById(R.id.content);
        TextView cancle = (TextView) layout.findViewById(R.id.cancle);
        View line2 = layout.findViewById(R.id.view2);
        ok.setTextColor(ReaderApplication.getInstace().dialogColor);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        cancle.setVisibility(View.VISIBLE);
        line2.setVisibility(View.VISIBLE);
        title.setText("确定撤回当前稿件么？");
        content.setText("撤回后将不会在已发布列表中显示。");
        ok.setOnClickListener(new RevokeClickListener(this, article, position, dialog));

        dialog.show();
        // The width is applied after show(), at 80% of the stored screen width; for example 1080
        // gives 864px.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (ReaderApplication.getInstace().screenWidth * 0.80);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(ReaderApplication.getInstace().isDarkMode ? R.drawable.live_circle_bg_dark : R.drawable.live_circle_bg);
    }

    /**
     * 全选与取消全选
     */
    public void toggleSelectAll() {
        // A null list does nothing. If every row is already selected (by count), the set is
        // cleared; otherwise it is replaced with all file IDs, so a partial selection becomes
        // full. In select mode the rebind sets each box from the set, and any box that changes
        // state fires its listener, which updates the fragment's indicators.
        if (articles != null) {
            if (selectedIds.size() == articles.size()) {
                selectedIds.clear();
            } else {
                selectedIds.clear();
                for (int i = 0; i < articles.size(); i++) {
                    selectedIds.add(articles.get(i).getFileID());
                }
            }
            notifyDataSetChanged();
        }
    }

    public void toggleSelectMode() {
        // selectedIds is kept across mode switches, and the rebind shows or hides every row's box.
        selectMode = !selectMode;
        notifyDataSetChanged();
    }

    /**
     * 更多点击事件对话框
     */
    public void showMoreDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View mDialogView = LayoutInflater.from(context).inflate(R.layout.creation_item_more_dialog_layout, null);
        builder.setView(mDialogView);
        AlertDialog dialog = builder.create();
        // The menu sits at the bottom, spans the screen width minus 30dp, and has a transparent
        // window so the rounded backgrounds below show their corners.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.GlobalAudioStyle);
        window.setLayout(ReaderApplication.getInstace().screenWidth - DensityUtils.dp2px(context, 30), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView cancle = (TextView) mDialogView.findViewById(R.id.cancle);
        LinearLayout top_button_layout = (LinearLayout) mDialogView.findViewById(R.id.top_button_layout);
        View divide_line1 = mDialogView.findViewById(R.id.divide_line1);
        LinearLayout delete = (LinearLayout) mDialogView.findViewById(R.id.delete);
        View line2 = mDialogView.findViewById(R.id.line2);
        LinearLayout share = (LinearLayout) mDialogView.findViewById(R.id.share);
        LinearLayout change = (LinearLayout) mDialogView.findViewById(R.id.change);
        LinearLayout layout_revocation = (LinearLayout) mDialogView.findViewById(R.id.revocation); // 撤回
        View line1 = mDialogView.findViewById(R.id.revocation_line1);

        GradientDrawable drawable = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 10), context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.card_bg_color_dark : R.color.card_bg_color_light), true, 0);
        top_button_layout.setBackground(drawable);
        cancle.setBackground(drawable);

        // * 按状态隐藏操作项
        final AudioArticleBean article = articles.get(position);
        // 0 and 10 hide share and revoke. 1 hides edit and shows revoke. 5 hides share and revoke.
        // Any other status hides only revoke.
        int status = article.getStatus(); // 0、审核中 1、已发布 5、审核不通过 10、草稿
        if (status == 0 || status == 10) {
            share.setVisibility(View.GONE);
            layout_revocation.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        } else if (status == 1) {
            change.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            layout_revocation.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
        } else if (status == 5) {
            share.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            layout_revocation.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        } else {
            layout_revocation.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }
        if (fragment != null) {
            String originUid = fragment.originUid;
            String myUid = ApiUrls.buildCommonParams().get("uid");
            // On someone else's list (originUid set and different from the viewer's uid), delete,
            // edit and revoke are removed, which leaves share at most, and for status 0 or 10 only
            // cancel. A blank originUid counts as the viewer's own list.
            if (!myUid.equals(originUid) && !StringUtils.isBlank(originUid)) {
                delete.setVisibility(View.GONE);
                divide_line1.setVisibility(View.GONE);
                change.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                layout_revocation.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
            }
        }

        // * 撤回
        layout_revocation.setOnClickListener(new View.OnClickListener() { // 撤回
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                showRevokeDialog(article, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // * 删除稿件
        delete.setOnClickListener(new DeleteClickListener(this, dialog, article, position));
        // * 编辑稿件
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The menu is dismissed only when permission is granted, and the editor gets the
                // article read when this menu was built.
                CommentPermissionChecker.getInstance().checkPermission(context, new CommentPermissionChecker.CommentPermissionCallback() {
                    @Override
                    public void onResult(boolean allowComment) {
                        if (allowComment) {
                            Intent intent = new Intent();
                            intent.putExtra("isSubList", "1".equals(userSubscribe));
                            if (ReaderApplication.getInstace().configBean.FenceSetting.creation_new_style) {
                                intent.setClass(context, PublishCreationActivity.class);
                            } else {
                                intent.setClass(context, PublishCreationActivityOld.class);
                            }
                            intent.putExtra("changeData", article);
                            context.startActivity(intent);
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // * 分享
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The share image falls back to pic1 when sharePic is empty.
                NewShareAlertDialogRecyclerview shareDialog = new NewShareAlertDialogRecyclerview(context, article.getTitle(),
                        article.getColumnID(), article.getColumnName(), article.getAbstractX(), "13", "0",
                        !StringUtils.isEmpty(article.getSharePic()) ? article.getSharePic() : article.getPic1(), "", article.getFileID() + "", article.getLinkID() + "", null, null);
                // context must be an Activity here, or the cast throws.
                shareDialog.initShareDialog((Activity) context, false, 10);
                shareDialog.setArticleType("13");
                // shareClosed 1 hides the route list before the dialog is shown.
                if (article.getShareClosed() == 1) {
                    shareDialog.hideRouteList();
                }
                shareDialog.showDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // * 取消
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.show();
    }

}
