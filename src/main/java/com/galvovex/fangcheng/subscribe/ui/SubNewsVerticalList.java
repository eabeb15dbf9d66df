/*
 * Builds a vertical ranking block of up to three article rows from a list of
 * recommended-subscription articles and wires up each row's taps. populateItems inflates one row
 * per article, fills in the name, title, heat count and rank label, loads the column avatar and
 * the article picture, and attaches three click handlers. refresh swaps in new data and rebuilds
 * the rows from scratch. Image loading follows the app's Wi-Fi flag, colors follow its gray-theme
 * flag, and the picture side follows a news-list config value.
 */
package com.galvovex.fangcheng.subscribe.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import cn.eltetor.ClickUtil;
import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.widget.RoundImageView;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.TypefaceTextViewNoPadding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;

public class SubNewsVerticalList extends LinearLayout {
    /**
     * Both fields are needed. context inflates rows and loads resources, while activity is handed
     * to navigation when a column avatar or name is tapped.
     */
    private Context context;
    private Activity activity;
    private int dialogColor;
    private String columnID;

    /**
     * The source rows. Only the first three are shown, and the list is read again on every
     * populateItems call.
     */
    private List<RecSubColumn.RecSubsArticlesBean> articles;
    /**
     * Read when a row is tapped, not when the row is built, so a listener set after construction
     * still applies to rows already on screen.
     */
    private OnSubNewsItemClickListener itemClickCallback;
    /**
     * Both values are resolved from the application context when the field is initialised.
     * themeData is a cast of the application object, so that object must implement ThemeData.
     */
    private CacheManager cache = CacheManager.get(ReaderApplication.applicationContext);
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Builds the rows immediately. The attribute-based constructors below do not, so views created
     * that way stay empty until refresh is called.
     */
    public SubNewsVerticalList(Activity activity, Context context, String columnID, List<RecSubColumn.RecSubsArticlesBean> articles) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.columnID = columnID;
        this.articles = articles;
        populateItems();
        afterInit();
    }

    /**
     * Rebuilds every row. Existing children are removed first, so repeated refresh calls replace
     * rows instead of stacking them. A null or empty list leaves the view with no rows, and five
     * articles still yield only three rows.
     */
    private void populateItems() {
        setOrientation(LinearLayout.VERTICAL);
        dialogColor = ReaderApplication.getInstace().dialogColor;
        setOrientation(LinearLayout.VERTICAL);
        if (getChildCount() > 0) {
            removeAllViews();
        }
        if (articles != null && articles.size() > 0) {
            // at most three entries are shown
            for (int i = 0; i < (articles.size() > 3 ? 3 : articles.size()); i++) {
                RecSubColumn.RecSubsArticlesBean article = articles.get(i);
                // The row layout is chosen by the app's olderVersion flag. Both layouts must
                // contain every id looked up below, because each cast assumes the widget type.
                View gridItem = View.inflate(context, ReaderApplication.getInstace().olderVersion ? R.layout.sub_news_ranking_item_layout_older : R.layout.sub_news_ranking_item_layout, null);
                TextView lv_number = (TypefaceTextView) gridItem.findViewById(R.id.lv_number);
                TextView name = (TypefaceTextView) gridItem.findViewById(R.id.name);
                CircleImageView header_img = (CircleImageView) gridItem.findViewById(R.id.header_img);
                RoundImageView left_img = (RoundImageView) gridItem.findViewById(R.id.left_img);
                RoundImageView right_img = (RoundImageView) gridItem.findViewById(R.id.right_img);
                TextView title = (TypefaceTextViewNoPadding) gridItem.findViewById(R.id.title);
                TextView hot_count = (TypefaceTextView) gridItem.findViewById(R.id.hot_count);
                RelativeLayout item_layout = (RelativeLayout) gridItem.findViewById(R.id.item_layout);
                ImageView fire_icon = (ImageView) gridItem.findViewById(R.id.fire_icon);
                FrameLayout layoutAdRatioLeft = (RatioFrameLayout) gridItem.findViewById(R.id.layoutAdRatioLeft);
                FrameLayout layoutAdRatioRight = (RatioFrameLayout) gridItem.findViewById(R.id.layoutAdRatioRight);

                // Column names longer than six characters are cut to six plus an ellipsis: an
                // eight-character name shows its first six characters followed by "...". Names of
                // six or fewer characters are shown unchanged.
                String sName = article.getColumnName();
                if (article.getColumnName().length() > 6)
                    sName = article.getColumnName().substring(0, 6) + "...";
                name.setText(sName);
                title.setText(article.getTitle());
                // The sub degree is converted to a float, formatted by StringUtils.formatNumber
                // and followed by a fixed label.
                hot_count.setText(StringUtils.formatNumber(Float.valueOf(article.getSubDegree())) + "热度");
                // The rank label is built from the index: row 0 reads "01/" and row 2 reads "03/".
                // The leading zero is a literal, which fits because indexes stop at 2.
                lv_number.setText("0" + (i + 1) + "/");
                // Each of the three ranks gets its own fixed color. The shared grey color replaces
                // it when the gray theme flag equals 1.
                if (i == 0) {
                    lv_number.setTextColor(themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor("#F45E23"));
                } else if (i == 1) {
                    lv_number.setTextColor(themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor("#13B7F6"));
                } else if (i == 2) {
                    lv_number.setTextColor(themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor("#05AF61"));
                }
                header_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                left_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                right_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (themeData.themeGray == 1) {
                    GrayscaleUtils.setGray(fire_icon);
                }

                // The avatar falls back to the default icon when the URL is empty or Wi-Fi is off.
                // Only with both a URL and Wi-Fi is the image fetched, and the icon shows as a
                // placeholder while it loads.
                if (!StringUtils.isEmpty(article.getColumnImgUrl())) {
                    if (!themeData.isWiFi) {
                        header_img.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_normal_icon11));
                    } else {
                        Glide.with(context).load(article.getColumnImgUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(context.getResources().getDrawable(R.drawable.sub_normal_icon11)).into(header_img);
                    }
                } else {
                    header_img.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_normal_icon11));
                }
                // Grayscale is applied to the avatar in every branch, including when it shows the
                // default icon.
                if (themeData.themeGray == 1) {
                    GrayscaleUtils.setGray(header_img);
                }

                // A config value of "0", in any case, shows the picture in the left frame and
                // hides the right one. Any other value, including null, uses the right frame.
                if ("0".equalsIgnoreCase(ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft)) {
                    layoutAdRatioLeft.setVisibility(View.VISIBLE);
                    layoutAdRatioRight.setVisibility(View.GONE);
                    // Without Wi-Fi only the placeholder is set and no grey filter is applied. The
                    // filter is added only after a network load has started.
                    if (!themeData.isWiFi) {
                        left_img.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_43));
                    } else {
                        Glide.with(context).load(article.getPic1()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(context.getResources().getDrawable(R.drawable.holder_big_43)).error(context.getResources().getDrawable(R.drawable.holder_big_43)).into(left_img);
                        if (themeData.themeGray == 1) {
                            left_img.setColorFilter(context.getResources().getColor(R.color.one_key_grey));
                        }
                    }
                } else {
                    layoutAdRatioLeft.setVisibility(View.GONE);
                    layoutAdRatioRight.setVisibility(View.VISIBLE);
                    if (!themeData.isWiFi) {
                        right_img.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_43));
                    } else {
                        Glide.with(context).load(article.getPic1()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(context.getResources().getDrawable(R.drawable.holder_big_43)).error(context.getResources().getDrawable(R.drawable.holder_big_43)).into(right_img);
                        if (themeData.themeGray == 1) {
                            right_img.setColorFilter(context.getResources().getColor(R.color.one_key_grey));
                        }
                    }
                }
                // The avatar and the name open the same column detail, and both pass the avatar
                // view along. The fast-click check suppresses navigation, but the tap is still
                // reported to the analytics helper.
                header_img.setOnClickListener(new OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        if (!ClickUtil.isFastClick()) {
                            NavigationHelper.openSubscribeDetail(activity, context, article.getColumnID() + "", article.getColumnName(), "", header_img, "");
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                name.setOnClickListener(new OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        if (!ClickUtil.isFastClick()) {
                            NavigationHelper.openSubscribeDetail(activity, context, article.getColumnID() + "", article.getColumnName(), "", header_img, "");
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                // A row tap converts the article to a string map and hands it to the listener if
                // one is set. Otherwise it opens the detail screen itself, using fixed arguments
                // plus the article's file, column and version ids turned into strings.
                item_layout.setOnClickListener(new OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (!ClickUtil.isFastClick()) {
                            HashMap<String, String> map = MapUtils.toMap(article);
                            if (itemClickCallback != null) {
                                itemClickCallback.onItemClick(map);
                            } else {
                                NavigationHelper.openAudioNewsDetail(context,
                                        "title",
                                        article.getFileID() + "",
                                        article.getColumnID() + "",
                                        article.getSharePic(), article.getContentUrl(), article.getVersion() + "",
                                        false, 1,
                                        false);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                addView(gridItem);
            }
        }
    }

    /**
     * Replaces all inputs and rebuilds the rows, so one instance can be reused as the data
     * changes.
     */
    public void refresh(Activity activity, Context context, String columnID, List<RecSubColumn.RecSubsArticlesBean> lst) {
        this.context = context;
        this.activity = activity;
        this.columnID = columnID;
        this.articles = lst;
        populateItems();
        afterInit();
    }


    private void afterInit() {
    }

    /**
     * These constructors leave articles and activity null, so no rows or listeners exist until
     * refresh supplies data.
     */
    public SubNewsVerticalList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SubNewsVerticalList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SubNewsVerticalList(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns the account parsed from the cached "login" string. It returns null when nothing is
     * cached or the value is blank after trimming.
     */
    public Account getAccountInfo() {
        String strAccount = cache.getAsString("login");
        Account account;
        if (strAccount != null && !strAccount.trim().equals(""))
            account = Account.objectFromData(strAccount);
        else
            account = null;
        return account;
    }


    /**
     * Receives the clicked article as the string map built by MapUtils.toMap.
     */
    public interface OnSubNewsItemClickListener {
        void onItemClick(HashMap<String, String> map);
    }

    /**
     * Passing null restores the built-in detail navigation on the next row tap.
     */
    public void setSubNewsItemClickCallBack(OnSubNewsItemClickListener l) {
        itemClickCallback = l;
    }

}
