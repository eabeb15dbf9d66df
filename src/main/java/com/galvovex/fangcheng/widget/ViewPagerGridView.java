/*
 * Builds a scrollable block of column shortcuts for a home screen. It is shown either as a
 * single-page ViewPager of GridViews or, when the columns outnumber one page, as a
 * HorizontalListView of every column. Each data-taking constructor runs initViews to inflate the
 * layout and size the divider, then bindData to work out the page count, build indicator dots,
 * optionally show a big banner image and pick one of the two display modes. PageGridAdapter fills
 * one page from a slice of the shared columns list, ColumnAdapter fills the horizontal list from
 * the whole list, and PageViewAdapter hands the page views to the ViewPager. Item taps in either
 * mode go to onColumnClicked, which maps the tap to a column through currentPage and
 * columnsPerPage and opens the screen, dialog or web page matching the column's keyword or
 * columnStyle.
 */
package com.galvovex.fangcheng.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.eltetor.ClickUtil;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger3;
import cn.eltetor.ShareHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.askbarPlus.ui.AskBarPlusColumnListActivity;
import com.galvovex.fangcheng.baoliao.ui.BaoLiaoActivity;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.ExchangeColumnBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.reminder.ProgressNotifier;
import com.galvovex.fangcheng.home.ui.NewsListActivity;
import com.galvovex.fangcheng.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.galvovex.fangcheng.jifenMall.CreditActivity;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.political.ui.MyPoliticalListActivity;
import com.galvovex.fangcheng.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.fangcheng.subscribe.ui.SubDetailActivityK;
import com.galvovex.fangcheng.subscribe.ui.SubHomeMoreActivityK;
import com.galvovex.fangcheng.subscribe.ui.SubListActivityK;
import com.galvovex.fangcheng.subscribe.ui.SubMoreActivity;
import com.galvovex.fangcheng.topicPlus.ui.TopicDetailActivity;
import com.galvovex.fangcheng.topicPlus.ui.TopicPlusColumnListActivity;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.videoPlayer.ui.VideoListFragmentActivity;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.galvovex.fangcheng.wxapi.PayUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 滑动栏目块:单排版本、双排版本
 */
public class ViewPagerGridView extends LinearLayout {

    /**
     * Context used for inflation, image loading and starting activities; only the data-taking
     * constructors assign it.
     */
    private Context context;
    /**
     * Read by the page adapters, ColumnAdapter and onColumnClicked; the constructors store the
     * caller's list reference as given, so every index computed in this class points into that
     * same list.
     */
    private ArrayList<NewColumn> columns;

    private LinearLayout pageContainer,horizontalContainer;
    private HorizontalListView horizontalListView;

    /**
     * columnsPerPage drives both the paging arithmetic and which item layout the adapters show (1
     * and 2 use the image layouts, 3 and 4 the round-icon row); the default of 4 is replaced by
     * the data constructors. currentPage is the page whose dot is highlighted and is added, times
     * columnsPerPage, to each tapped position.
     */
    private int columnsPerPage = 4, currentPage;//每页显示的栏目数量
    private int pageCount;//  滑动页面数量
    private List<View> pageViews;//  每页栏目显示的view
    /**
     * The cast runs when this object is created, so the application context must be a ThemeData;
     * its isWiFi, themeGray and themeColor values are read again at bind and click time.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private LinearLayout spotLayout;// 每页滑动显示的圆点view
    private ImageView[] dotViews;// 每页圆点

    private ImageView bigImageView;
    private String imgBigUrl;
    private View dividerView;//上下两栏目块中间分隔线
    /**
     * Read by initViews, so it has to be assigned before initViews runs; a value of 2 selects the
     * thin inset divider.
     */
    private int lineStyle;
    /**
     * Host activity for the privacy dialog and the mini program dialog; the privacy flow only runs
     * when it is a BaseActivity.
     */
    private Activity activity;
    private ViewPager viewPager;

    /**
     * Order matters: lineStyle must be set before initViews reads it, and initViews must create
     * the child views before bindData touches them. imgBigUrl is set only by this constructor, so
     * only this one can show the big image.
     */
    public ViewPagerGridView(Activity activity, Context context, ArrayList columns, int columnsPerPage,String imgBigUrl, int lineStyle){
        super(context);
        this.activity = activity;
        this.context = context;
        this.columns = columns;
        this.columnsPerPage = columnsPerPage;
        this.imgBigUrl = imgBigUrl;
        this.lineStyle = lineStyle;
        initViews();
        bindData();
    }

    /**
     * Same sequence as the constructor above, without a big image URL; imgBigUrl stays null.
     */
    public ViewPagerGridView(Activity activity, Context context, ArrayList columns, int columnsPerPage,int lineStyle) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.columns = columns;
        this.columnsPerPage = columnsPerPage;
        this.lineStyle = lineStyle;
        initViews();
        bindData();
    }

    /**
     * The attribute and plain constructors only call the superclass: no child views are inflated
     * and no data is bound here.
     */
    public ViewPagerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerGridView(Context context) {
        super(context);
    }

    /**
     * 创建单页数据
     */
    private View createPageGrid(int index) {
        // Builds the view for one page: inflates the grid layout, sets one grid column per item
        // slot so a page is a single row of at most columnsPerPage items, and attaches a
        // PageGridAdapter over that page's slice.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layGrid = inflater.inflate(R.layout.layout_gridview, null);
        GridView gridView = (GridView) layGrid.findViewById(R.id.vp_gv);
        gridView.setNumColumns(columnsPerPage);
        PageGridAdapter adapter = new PageGridAdapter(context, columns, index, columnsPerPage);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is relative to this page; onColumnClicked converts it to an index
                // into columns.
                onColumnClicked(position);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        // Returns the inner GridView, which is still attached to the inflated wrapper layout;
        // PageViewAdapter.instantiateItem detaches it from that parent before adding it to the
        // ViewPager.
        return gridView;
    }

    /**
     * 创建滑动栏目块内容
     */
    public void bindData(){

        //列表数据
        if (columns != null && columns.size() > 0) {

            // Every branch yields the ceiling of columns.size() / columnsPerPage: 10 columns at 4
            // per page gives ceil(2.5) = 3 pages, exactly 4 gives 1, and 3 gives ceil(0.75) = 1.
            // With a null or empty list pageCount keeps its previous value, 0 on the first bind.
            if (columns.size() == columnsPerPage) {
                pageCount = columns.size() / columnsPerPage;
            } else if (columns.size() > columnsPerPage) {
                pageCount = (int) (Math.ceil((double) columns.size() / columnsPerPage));
            } else if (columns.size() < columnsPerPage) {
                pageCount = (int) (Math.ceil((double) columns.size() / columnsPerPage));
            }
        }

        //滑动栏目块点的个数
        if (pageCount > 1) {
            // Old dots are removed first so a repeat bind does not stack a second set; the dot row
            // is hidden in this branch as well as the other one, while the dots are still built
            // and updated.
            spotLayout.removeAllViews();
            spotLayout.setVisibility(View.GONE);
            for (int i = 0; i < pageCount; i++) {
                ImageView imageView = new ImageView(context);
                // Dot size and margins are raw pixels, not dp, so the dots are physically smaller
                // on denser screens.
                LayoutParams params = new LinearLayout.LayoutParams(10, 10);
                params.setMargins(3, 0, 3, 0);
                imageView.setBackgroundResource(R.drawable.spot_nol);
                spotLayout.addView(imageView, params);
            }
            // dotViews mirrors the spotLayout children in order so setCurDot can index them by
            // page number.
            dotViews = new ImageView[pageCount];
            for (int i = 0; i < pageCount; i++) {
                dotViews[i] = (ImageView) spotLayout.getChildAt(i);
            }

            // Resets to the first page and highlights its dot so the indicator and the click
            // offset start in step with the fresh adapter.
            currentPage = 0;
            dotViews[0].setBackgroundResource(R.drawable.spot_clicked);
            // Swipes keep currentPage in step through setCurDot, which onColumnClicked relies on
            // to offset tapped grid positions.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int arg0) {
                    setCurDot(arg0);
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

            });
        } else {
            spotLayout.setVisibility(View.GONE);
        }

        // One GridView per page, built in page order so a list index equals its ViewPager
        // position.
        pageViews = new ArrayList<View>();
        // 装入每页的栏目view
        pageViews.clear();
        for (int i = 0; i < pageCount; i++) {
            pageViews.add(createPageGrid(i));
        }

        //每页4个且栏目不超过4个时显示大图
        if (columnsPerPage == 4 && columns.size() <= 4 && !StringUtils.isEmpty(imgBigUrl)) {
            bigImageView.setVisibility(View.VISIBLE);
            loadBigImage(imgBigUrl, bigImageView);
        } else {
            bigImageView.setVisibility(View.GONE);
        }

        // Picks the mode: the ViewPager is used only when the columns fit on one page for a layout
        // of 1 to 4 per page, so the pager then holds a single page (none for an empty list). Any
        // longer list, or any other columnsPerPage value, goes to the horizontal list showing all
        // columns.
        if ((columnsPerPage == 4 && columns.size() <= 4)
                || (columnsPerPage == 3 && columns.size() <= 3)
                || (columnsPerPage == 2 && columns.size() <= 2)
                || (columnsPerPage == 1 && columns.size() <= 1)) {
            viewPager.setVisibility(VISIBLE);
            horizontalContainer.setVisibility(GONE);
            viewPager.setAdapter(new PageViewAdapter(pageViews));
        } else {
            viewPager.setVisibility(GONE);
            // In this mode the ViewPager never changes page, so currentPage stays 0 and the list
            // position handed to onColumnClicked is already the index into columns.
            horizontalContainer.setVisibility(VISIBLE);
            horizontalListView.setAdapter(new ColumnAdapter());
            horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onColumnClicked(position);
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                }
            });
        }
    }

    /**
     * Ignores positions outside 0 to pageCount - 1 and repeats of the current page; otherwise
     * clears every dot and highlights the selected one. For example, swiping from page 0 to page 2
     * of 3 unhighlights dot 0 and highlights dot 2.
     */
    private void setCurDot(int positon) {
        if (positon < 0 || positon > pageCount - 1 || currentPage == positon) {
            return;
        }
        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i].setBackgroundResource(R.drawable.spot_nol);
        }
        dotViews[positon].setBackgroundResource(R.drawable.spot_clicked);
        // Storing the page here is what lets onColumnClicked turn a page-local grid position into
        // a list index.
        currentPage = positon;
    }

    /**
     * Inflates the block layout without a parent, caches its child views in fields for bindData
     * and the adapters, styles the divider and then attaches the whole tree to this LinearLayout.
     */
    public void initViews() {
        LayoutInflater inflater= LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.layout_viewpager_gridview, null);
        viewPager = (ViewPager)rootView.findViewById(R.id.myViewPager);
        spotLayout = (LinearLayout) rootView.findViewById(R.id.bottom_spot);
        horizontalListView = (HorizontalListView) rootView.findViewById(R.id.vp_hor_lv);
        horizontalContainer = (LinearLayout) rootView.findViewById(R.id.vp_hor_lay);
        pageContainer = (LinearLayout) rootView.findViewById(R.id.vp_lay);
        bigImageView = (ImageView) rootView.findViewById(R.id.vp_gv_iv);
        dividerView = rootView.findViewById(R.id.vp_lay_bottom_v);
        // Either this view's lineStyle of 2 or the app-wide news list style of 2 selects a 0.5 dp
        // divider inset 8 dp on each side; all other values give a full-width 1 dp line. Sizes go
        // through DensityUtils.dp2px so they scale with screen density.
        if (lineStyle == 2 || ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style == 2) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dividerView.getLayoutParams();
            params.height = DensityUtils.dp2px(context, 0.5f);
            params.rightMargin = DensityUtils.dp2px(context, 8);
            params.leftMargin = DensityUtils.dp2px(context, 8);
            dividerView.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dividerView.getLayoutParams();
            params.height = DensityUtils.dp2px(context, 1);
            params.rightMargin = DensityUtils.dp2px(context, 0);
            params.leftMargin = DensityUtils.dp2px(context, 0);
            dividerView.setLayoutParams(params);
        }
        // The divider is shown whichever style was chosen.
        dividerView.setVisibility(VISIBLE);
        addView(rootView);
    }

    /**
     * 加载大图处理
     */
    private void loadBigImage(String imgUrl,final ImageView imageView) {
        // The gray flag is read now and passed into the callback by value, so the callback applies
        // the theme setting as it was at this call.
        DrawableLoader imageLoader=new DrawableLoader();
        imageLoader.loadDrawable(imgUrl, new GrayImageCallback(imageView,themeData.themeGray));
    }

    /**
     * 图片置灰
     */
    private static class GrayImageCallback implements DrawableLoader.Callback2 {
        /**
         * A static nested class, so it holds only the target ImageView and the gray flag and keeps
         * no reference to the enclosing view.
         */
        ImageView imageView;
        int themeGray;
        public GrayImageCallback(ImageView imageView, int themeGray) {
            this.imageView = imageView;
            this.themeGray = themeGray;
        }

        @Override
        public void onDrawableLoaded(Drawable imageDrawable,String imageUrl) {
            // A null drawable leaves the ImageView unchanged. When themeGray is 1, a ColorMatrix
            // with saturation 0 is installed as the color filter before the image is assigned,
            // rendering it in grayscale; other values keep the loaded colors.
            if (null != imageDrawable) {
                if (themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter pfFilter = new ColorMatrixColorFilter(cm);
                    imageView.setColorFilter(pfFilter);
                }
                imageView.setImageDrawable(imageDrawable);
            }
        }
    }

    /**
     * 栏目点击跳转
     */
    private void onColumnClicked(int position) {
        // Maps a tapped position to a column: grid positions count from the start of the current
        // page, so position 2 on page 1 at 4 per page reads index 2 + 1 * 4 = 6.
        NewColumn column = columns.get(position + (currentPage * columnsPerPage));

        if(ClickUtil.isFastClick()){
            return;
        }
        if (column != null) {

            // 跳转小程序
            String keyword = column.keyword;
            // A keyword holding JSON with both wxUserName and wxPath routes to a mini program
            // whatever the columnStyle is. A keyword that is not valid JSON only logs the
            // JSONException and falls through to the columnStyle dispatch below.
            if(!StringUtils.isEmpty(keyword)){
                try {
                    JSONObject jsonObject = new JSONObject(keyword);
                    if(jsonObject.has("wxUserName") && jsonObject.has("wxPath")){
                        String columnName = column.columnName;
                        String userName = jsonObject.getString("wxUserName");
                        String path = jsonObject.getString("wxPath");
                        // Before the user has agreed to the privacy policy the mini program dialog
                        // is not opened. A BaseActivity host shows its privacy dialog instead, and
                        // an allow answer runs SDK setup and the phone-state permission check
                        // without reopening the mini program, so reaching it takes another tap.
                        // For any other host nothing is shown.
                        if(!ReaderApplication.getInstace().isAgreePrivacy){
                            if (activity instanceof BaseActivity) {
                                ((BaseActivity)activity).showPrivacyDialog();
                                ((BaseActivity)activity).setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
                                    @Override
                                    public void onPrivacyResult(boolean isAllow) {
                                        ((BaseActivity)activity).materialPrivacyDialog = null;
                                        // The stored dialog reference is cleared for either
                                        // answer; only an allow answer runs SDK setup and the
                                        // permission check.
                                        if(isAllow){
                                            ((BaseActivity)activity).initSDKMethod();
                                            ((BaseActivity)activity).checkReadPhoneStatusPermissions();
                                        }
                                    }
                                });
                            }
                        }else {
                            ShareHelper.showWechatMiniProgramDialog(activity, context, columnName, userName,path);
                        }
                        // Returning here stops the columnStyle dispatch from also handling this
                        // tap, whichever privacy path was taken.
                        return;
                    }
                }catch (JSONException e1){
                    e1.printStackTrace();
                }
            }

            // The remaining branches dispatch on columnStyle, and an unmatched style opens
            // nothing. The 跳转App, 话题+, 话题详情, 视频 and 问答+ checks compare case-sensitively with
            // equals; the others use equalsIgnoreCase.
            if ("跳转App".equals(column.columnStyle)) {
                //未同意隐私政策时先弹出隐私对话框
                if(column.linkAppType == 1){
                    // A linkAppType of 1 targets a mini program given by linkmpUserName and
                    // linkmpPath, behind the same privacy check as the keyword route. Any other
                    // value opens the native app named by linkappAndroidpkg through ShareHelper.
                    if(!ReaderApplication.getInstace().isAgreePrivacy){
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity)activity).showPrivacyDialog();
                            ((BaseActivity)activity).setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
                                @Override
                                public void onPrivacyResult(boolean isAllow) {
                                    ((BaseActivity)activity).materialPrivacyDialog = null;
                                    if(isAllow){
                                        ((BaseActivity)activity).initSDKMethod();
                                        ((BaseActivity)activity).checkReadPhoneStatusPermissions();
                                    }
                                }
                            });
                        }
                    }else {
                        ShareHelper.showWechatMiniProgramDialog(activity, context, column.columnName, column.linkmpUserName,column.linkmpPath);
                    }
                } else {
                    ShareHelper.showOpenAppDialog(context, column.linkappAndroidpkg, column.columnName);
                }
            } else if (column.columnStyle.equalsIgnoreCase("广播")
                    || column.columnStyle.equalsIgnoreCase("电视")) { //链接方式为电视或广播的跳转
                // TV and radio columns are converted to a ColumnClassifyResponse.ColumnBean
                // because openTvCastDetail takes that type.
                ColumnClassifyResponse.ColumnBean columnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column);
                NavigationHelper.openTvCastDetail(context,columnBean);
            } else if("音频".equalsIgnoreCase(column.columnStyle)){//音频列表

                // The numeric columnID becomes a String by concatenation for openAudioList.
                NavigationHelper.openAudioList(context,column.columnID+"",column.columnName);
            }else if ("本地".equalsIgnoreCase(column.columnStyle)) { //本地栏目
                // Local columns are converted to the Column bean before navigation.
                Column newColumn = ExchangeColumnBean.exchangeNewColumn(column);
                NavigationHelper.openLocalNewsList(context, newColumn);
            } else if("外链".equalsIgnoreCase(column.columnStyle)){
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Links containing "duiba" open CreditActivity directly with the URL as an intent
                // extra; the bundle created above is used only by the other branch.
                if (null != column.linkUrl && column.linkUrl.contains("duiba")) {

                    Account account = PayUtils.getLoginAccount();
                    String url = column.linkUrl;
                    if (account != null) {
                        // The uid is appended with a leading ampersand, so it is added as a
                        // further query parameter after those already in the link; without a login
                        // account the URL is passed unchanged.
                        url += "&uid=" + account.getUid();
                    }
                    intent.putExtra("url", url);
                    Logger3.d("duiba url", url);
                    intent.setClass(context, CreditActivity.class);
                    context.startActivity(intent);

                } else {
                    Account account = ReaderApplication.getInstace().getAccountInfo();
                    // Users without an account are sent as uid 0, so the page always receives a
                    // uid parameter.
                    String uidHomeService = "0";
                    if (account != null) {
                        uidHomeService = account.getUid() + "";
                    }

                    StringBuilder htppUrl = new StringBuilder();
                    // The base address has "api/" removed. The page path, the column ID with the
                    // _fcgxw suffix, and the device ID from ApiUrls.buildCommonParams are then
                    // appended.
                    htppUrl.append("https://h5.newsportal.example/api/".replace("api/", "") + "columnLink_detail?newsid="
                            + column.getColumnID() + "_fcgxw" + "&xky_deviceid=" );
                    htppUrl.append(ApiUrls.buildCommonParams().get("deviceID"));
                    htppUrl.append("&themeColor=");
                    // The theme color is sent without its hash sign, for example "#1E88E5" becomes
                    // "1E88E5"; a raw hash would otherwise end the query and start a URL fragment.
                    htppUrl.append(String.valueOf(themeData.themeColor).replace("#",""));
                    htppUrl.append("&themeGray=");
                    htppUrl.append(themeData.themeGray);
                    htppUrl.append("&uid=" + uidHomeService);
                    bundle.putString("url", htppUrl.toString());
                    bundle.putString("columnName", column.columnName);
                    // The column name travels in the same bundle as the URL for
                    // openServiceWebView.
                    NavigationHelper.openServiceWebView(context, bundle);
                }
            }  else if( ("新闻".equalsIgnoreCase(column.columnStyle)||"新闻icon".equalsIgnoreCase(column.columnStyle))
                    && column.hasSubColumn == 0) {
                // News columns with hasSubColumn 0 open NewsListActivity with the converted Column
                // bean. Values above 0 go to the HomeServiceViewPagerNewsListActivity branch
                // below, and a negative value matches neither.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                Column newColumn = ExchangeColumnBean.exchangeNewColumn(column);
                bundle.putSerializable("column", newColumn);
                intent.putExtras(bundle);
                intent.setClass(context, NewsListActivity.class);
                context.startActivity(intent);
            }else if( ("新闻".equalsIgnoreCase(column.columnStyle)||"新闻icon".equalsIgnoreCase(column.columnStyle))
                    && column.hasSubColumn > 0) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // This activity receives the ID and name as strings plus the original NewColumn,
                // not a converted Column.
                bundle.putString("thisAttID",column.columnID+"");
                bundle.putString("columnName",column.columnName +"");
                bundle.putSerializable("column", column);
                intent.putExtras(bundle);
                intent.setClass(context, HomeServiceViewPagerNewsListActivity.class);
                context.startActivity(intent);
            }
            else if ("报料".equalsIgnoreCase((column.columnStyle))) {
                // The report screen opens only while ProgressNotifier reports itself inactive;
                // otherwise the baoliao_uploading_waiting text is shown as a toast.
                if (!ProgressNotifier.getInstance().isActive()) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(context, BaoLiaoActivity.class);
                    intent.putExtra("isHomeLeft", true);
                    intent.putExtra("title", column.columnName);
                    // The bundle is empty, so putExtras adds nothing beyond the two extras set
                    // above.
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    com.hjq.toast.ToastUtils.show(getResources().getString(R.string.baoliao_uploading_waiting));
                }
            } else if ("话题+".equals(column.columnStyle)) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(context, TopicPlusColumnListActivity.class);
                // Passes the NewColumn itself, with isAddTopImage set to true.
                bundle.putBoolean("isAddTopImage", true);
                bundle.putSerializable("column", column);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if ("话题详情".equals(column.columnStyle)) { //话题详情的keyword中需含topicDetailID
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The keyword has to be JSON carrying topicDetailID; when the key is missing or
                // the JSON does not parse, news_id is sent as 0.
                String topicID = column.keyword;
                int columnID = 0;
                try {
                    JSONObject jsdata = new JSONObject(topicID);
                    if (jsdata.has("topicDetailID")) {
                        columnID = jsdata.getInt("topicDetailID");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent.setClass(context, TopicDetailActivity.class);
                bundle.putInt("news_id", columnID);
                bundle.putSerializable("column", Column.NewColumn2ColumnBean(column));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }else if ("视频".equals(column.columnStyle)) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The video list receives a Column built field by field here; channelType goes
                // into columnType and fullColumn into fullNodeName.
                Column column1 = new Column();
                column1.setColumnStyle(column.columnStyle);
                column1.setColumnType(column.channelType);
                column1.setColumnId(column.columnID);
                column1.setColumnName(column.columnName);
                column1.setDescription(column.description);
                column1.setLinkUrl(column.linkUrl);
                column1.setColumnImgUrl(column.imgUrl);
                column1.setTopCount(column.topCount);
                column1.hasSubColumn = column.hasSubColumn;
                column1.setKeyword(column.keyword);
                column1.setFullNodeName(column.fullColumn);
                column1.showColRead = column.showColRead;
                bundle.putSerializable("column",column1);
                bundle.putString("style", column.columnStyle);
                bundle.putString("thisAttID",column.columnID+"");
                bundle.putString("columnName",column.columnName);
                intent.putExtras(bundle);
                intent.setClass(context, VideoListFragmentActivity.class);
                context.startActivity(intent);

            } else if ("问答+".equals(column.columnStyle)) { //栏目下发问
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(context, AskBarPlusColumnListActivity.class);

                bundle.putSerializable("column", column);
                // Both isAddTopImage and isFromMyAskbar are set to true for this entry point.
                bundle.putBoolean("isAddTopImage", true);
                bundle.putBoolean("isFromMyAskbar", true);
                intent.putExtras(bundle);
                context.startActivity(intent);


            } else if ("关联订阅".equalsIgnoreCase(column.columnStyle)) {
                // A colSubRelID of 0 opens nothing.
                if (Integer.valueOf(column.getColSubRelID()) != 0) {
                    Intent intents = new Intent();
                    // colSubType picks the target. A value of 1 opens the subscription list, with
                    // a Column whose columnId is replaced by colSubRelID. Values of 2 and 3 open
                    // the two "more" screens, and 4 opens a subscription detail screen.
                    if (column.colSubType == 1) {
                        intents.setClass(context, SubListActivityK.class);
                        Bundle bundle = new Bundle();
                        Column column1 = ExchangeColumnBean.exchangeNewColumn(column);
                        column1.columnId = Integer.valueOf(column.getColSubRelID());
                        bundle.putSerializable("column", column1);
                        intents.putExtras(bundle);
                    }
                    if (column.colSubType == 2) {
                        intents.setClass(context, SubHomeMoreActivityK.class);
                        intents.putExtra("click_from", "service_h5");
                        intents.putExtra("columnName", column.getColumnName());
                        intents.putExtra("cid", column.getColSubRelID() + "");

                    }
                    if (column.colSubType == 3) {
                        intents.setClass(context, SubMoreActivity.class);
                        intents.putExtra("column", column);
                        intents.putExtra("click_from", "service_h5");
                        intents.putExtra("cid", column.getColSubRelID() + "");

                    }
                    if (column.colSubType == 4) {
                        // The global Subscribe_style setting chooses between SubDetailActivityK
                        // (0) and NewSubDetailActivityK (any other value).
                        if (ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style == 0) {
                            intents.setClass(context, SubDetailActivityK.class);
                        } else {
                            intents.setClass(context, NewSubDetailActivityK.class);
                        }
                        intents.putExtra("click_from", "service_h5");
                        intents.putExtra("cid", column.getColSubRelID() + "");
                        // Appends an image-processing query that fills a 480 by 480 crop. GIF
                        // URLs, matched by a lowercase or uppercase extension, skip the webp
                        // format conversion that other images get.
                        String imgurl = column.imgUrl + ((column.imgUrl != null && (column.imgUrl.toString().endsWith(".gif") || column.imgUrl.toString().endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp");

                        intents.putExtra("logourl", imgurl + "");
                    }
                    // A single startActivity call serves every colSubType, after the class and
                    // extras have been set.
                    context.startActivity(intents);
                }
            }else if("问政".equalsIgnoreCase(column.columnStyle)){
                // Opens the political question list for this column, with isMyPolitical false.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("columnName",column.columnName);
                bundle.putBoolean("isMyPolitical",false);
                bundle.putSerializable("column",column);
                intent.putExtras(bundle);
                intent.setClass(context,MyPoliticalListActivity.class);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 栏目块单页面显示
     */
    class PageGridAdapter extends BaseAdapter {
        /**
         * Adapter for one ViewPager page. The four-argument constructor, used by createPageGrid,
         * copies every column from the page's first index to the end of the list, and getCount
         * limits how many of those the grid shows.
         */
        private Context context;
        private List items;
        private int totalCount;
        private int pageSize;
        private int pageIndex;

        public PageGridAdapter(Context context, List<?> allObjs) {
            this.context = context;
            this.items = allObjs;
        }

        public PageGridAdapter(Context context, List<?> allObjs, int pageIndex, int pageSize) {
            this.context = context;
            this.pageIndex = pageIndex;
            this.pageSize = pageSize;
            this.items = new ArrayList();
            // totalCount keeps the full list size so getCount can tell whether this is the last,
            // partly filled page.
            this.totalCount = allObjs.size();
            // start is the index of this page's first column; for example, page 2 at 4 per page
            // starts at column 8.
            int start = pageIndex * pageSize;
            for (int i = start; i < allObjs.size(); i++) {
                items.add(allObjs.get(i));
            }
        }

        @Override
        public int getCount() {
            // A page whose index equals totalCount / pageSize is the last partial page and shows
            // the remainder: 10 columns at 4 per page give pages of 4, 4 and 10 - 8 = 2. When the
            // size divides evenly, such as 8 at 4 per page, no page index reaches 8 / 4 = 2, so
            // each page returns pageSize.
            if (this.pageIndex == totalCount / pageSize) {
                return totalCount - pageIndex * pageSize;
            }
            return pageSize;
        }

        @Override
        public Object getItem(int position) {
            // Positions index the page-local copy, so position 0 is this page's first column.
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            View view = convertView;
            // Item views are recycled through a ViewHolder kept in the view's tag, so the
            // findViewById lookups run only when a new item is inflated.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.channel_gridview_item, null);
                holder.nameText = (TextView) view.findViewById(R.id.tv_gv_item_Name);
                holder.circleIcon = (CircleImageView) view.findViewById(R.id.iv_gv_item_icon1);
                holder.icon2 = (ImageView) view.findViewById(R.id.iv_gv_item_icon2);
                holder.icon3 = (ImageView) view.findViewById(R.id.iv_gv_item_icon3);
                holder.icon4 = (ImageView) view.findViewById(R.id.iv_gv_item_icon4);
                holder.lay1 = (LinearLayout) view.findViewById(R.id.channel_grid_lay1);// 3或4个一排
                holder.lay2 = (LinearLayout) view.findViewById(R.id.channel_grid_lay2);// 1或2个一排
                holder.lay3 = (LinearLayout) view.findViewById(R.id.channel_grid_lay3);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Three or four per page use the round-icon row and set the column name; one or two
            // per page use the lay2 image layout with icon4 and leave the name text unset.
            if (columnsPerPage == 4 || columnsPerPage == 3) {  // 3或4个一排
                holder.lay1.setVisibility(VISIBLE);
                holder.lay2.setVisibility(GONE);
                holder.lay3.setVisibility(GONE);

                // Without WiFi only the placeholder is shown and no network image is requested.
                // With WiFi, Glide loads the column image while showing the placeholder, and a
                // gray theme applies GrayscaleUtils to the icon.
                if(!themeData.isWiFi){
                    holder.circleIcon.setImageResource(R.drawable.holder_43);
                }else {
                    Glide.with(context).load(((NewColumn) items.get(position)).imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.holder_43).into(holder.circleIcon);
                    if (themeData.themeGray == 1) {
                        GrayscaleUtils.setGray(holder.circleIcon);
                    }
                }
                holder.nameText.setText(((NewColumn) items.get(position)).columnName);

            } else if (columnsPerPage == 2 || columnsPerPage == 1) { // 1或2个一排
                holder.lay1.setVisibility(GONE);
                holder.lay3.setVisibility(GONE);
                holder.lay2.setVisibility(VISIBLE);
                holder.icon2.setVisibility(GONE);
                holder.icon4.setVisibility(VISIBLE);
                if (columnsPerPage == 2) {
                    // These paddings are raw pixels and are applied to the shared pageContainer
                    // rather than to the item, so every item bind sets them again on the whole
                    // block.
                    pageContainer.setPadding(10, 30, 10, 30);
                    holder.lay2.setPadding(15, 0, 15, 0);
                } else {
                    pageContainer.setPadding(30, 30, 30, 30);
                }

                if(!themeData.isWiFi){
                    holder.icon4.setImageResource(R.drawable.holder_43);
                }else {
                    Glide.with(context).load(((NewColumn) items.get(position)).imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.holder_43).into(holder.icon4);
                    if (themeData.themeGray == 1) {
                        GrayscaleUtils.setGray(holder.icon4);
                    }
                }
            }
            return view;
        }

        /**
         * 栏目块显示的ViewHolder
         *
         */
        class ViewHolder {
            /**
             * Holds the item layout's views; lay1, lay2 and lay3 are alternative layouts, and
             * getView makes one of them visible when columnsPerPage is 1 to 4.
             */
            TextView nameText;
            CircleImageView circleIcon;
            ImageView icon2;
            ImageView icon3;
            ImageView icon4;
            LinearLayout lay1;
            LinearLayout lay2;
            LinearLayout lay3;
        }
    }

    /**
     * Adapter for the horizontal list mode. It covers every column in the shared list with
     * positions equal to list indexes, which is why onColumnClicked can use them directly while
     * currentPage is 0.
     */
    class ColumnAdapter extends BaseAdapter
    {
        /**
         * How many items are in the data set represented by this Adapter.
         *
         * @return Count of items.
         */
        @Override
        public int getCount() {
            return columns.size();
        }

        /**
         * Get the data item associated with the specified position in the data set.
         *
         * @param position Position of the item whose data we want within the adapter's
         *                 data set.
         * @return The data at the specified position.
         */
        @Override
        public Object getItem(int position) {
            return columns.get(position);
        }

        /**
         * Get the row id associated with the specified position in the list.
         *
         * @param position The position of the item within the adapter's data set whose row id we want.
         * @return The id of the item at the specified position.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Get a View that displays the data at the specified position in the data set. You can either
         * create a View manually or inflate it from an XML layout file. When the View is inflated, the
         * parent View (GridView, ListView...) will apply layout parameters defined in the View
         * itself.
         *
         * @param position    The position of the item within the adapter's data set of the item whose view
         *                    we want.
         * @param convertView The old view to reuse, if possible. Note: You should check that this view
         *                    is non-null and of an appropriate type before using. If it is not possible to convert
         *                    this view to display the correct data, this method can create a new view.
         * @param parent      The parent that this view will eventually be attached to
         * @return A View corresponding to the data at the specified position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Same recycling scheme as PageGridAdapter, using this adapter's own ViewHolder, which
            // has no icon4.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(ViewPagerGridView.this.context).inflate(R.layout.channel_gridview_item, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_gv_item_Name);
                holder.circleIcon = (CircleImageView) convertView.findViewById(R.id.iv_gv_item_icon1);
                holder.icon2 = (ImageView) convertView.findViewById(R.id.iv_gv_item_icon2);
                holder.icon3 = (ImageView) convertView.findViewById(R.id.iv_gv_item_icon3);
                holder.lay1 = (LinearLayout) convertView.findViewById(R.id.channel_grid_lay1);// 3或4个一排
                holder.lay2 = (LinearLayout) convertView.findViewById(R.id.channel_grid_lay2);// 2个一排
                holder.lay3 = (LinearLayout) convertView.findViewById(R.id.channel_grid_lay3);// 1个一排

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (columnsPerPage == 4 || columnsPerPage == 3) {  // 3或4个一排
                holder.lay1.setVisibility(VISIBLE);
                holder.lay2.setVisibility(GONE);
                holder.lay3.setVisibility(GONE);
                // Side padding, in raw pixels, is wider for three per page (90) than for four per
                // page (55).
                if (columnsPerPage == 4) {
                    holder.lay1.setPadding(55, 0, 55, 0);
                } else {
                    holder.lay1.setPadding(90, 0, 90, 0);
                }

                if (!themeData.isWiFi) {
                    holder.circleIcon.setImageResource(R.drawable.holder_43);
                } else {

                    Glide.with(context).load(columns.get(position).imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.holder_43).into(holder.circleIcon);

                    if (themeData.themeGray == 1) {
                        GrayscaleUtils.setGray(holder.circleIcon);
                    }

                }

                holder.nameText.setText(columns.get(position).columnName);

            } else if (columnsPerPage == 2) {
                // Two per page uses the lay2 layout with icon2. While an image loads,
                // holder_big_169 is the placeholder; without WiFi, holder_43 is set instead.
                holder.lay1.setVisibility(GONE);
                holder.lay2.setVisibility(VISIBLE);
                holder.lay3.setVisibility(GONE);
                holder.lay2.setPadding(20, 20, 20, 20);
                if (!themeData.isWiFi) {
                    holder.icon2.setImageResource(R.drawable.holder_43);
                } else {
                    Glide.with(context).load(columns.get(position).imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_big_169).into(holder.icon2);
                    if (themeData.themeGray == 1) {
                        GrayscaleUtils.setGray(holder.icon2);
                    }
                }
            } else if (columnsPerPage == 1) {
                // One per page uses lay3 with icon3. For columnsPerPage outside 1 to 4 no branch
                // runs, and a recycled view keeps whatever visibility it had.
                holder.lay1.setVisibility(GONE);
                holder.lay2.setVisibility(GONE);
                holder.lay3.setVisibility(VISIBLE);
                holder.lay3.setPadding(20, 20, 20, 20);

                if (!themeData.isWiFi) {
                    holder.icon3.setImageResource(R.drawable.holder_43);
                } else {
                    Glide.with(context).load(columns.get(position).imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.holder_43).into(holder.icon3);
                    if (themeData.themeGray == 1) {
                        GrayscaleUtils.setGray(holder.icon3);
                    }
                }
            }

            // nameText is set only in the three- and four-per-page branch.
            return convertView;
        }

        class ViewHolder {
            TextView nameText;
            CircleImageView circleIcon;
            ImageView icon2;
            ImageView icon3;
            LinearLayout lay1;
            LinearLayout lay2;
            LinearLayout lay3;
        }
    }

    /**
     * Serves the prebuilt page views to the ViewPager and uses each page view itself as the item
     * key, so isViewFromObject is an identity check.
     */
    class PageViewAdapter extends PagerAdapter {

        private List<View> pages;

        public PageViewAdapter(List<View> data) {
            this.pages = data;
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            // Removal is by position in the pages list; any exception is printed and swallowed.
            try {
                ((ViewPager) arg0).removeView(pages.get(arg1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            try {
                // A View can have only one parent, so the page is detached from its current parent
                // (at first the wrapper inflated in createPageGrid) before addView. removeAllViews
                // clears that whole parent, not just this page. Exceptions are printed, and the
                // page is returned either way.
                ViewGroup mParent = (ViewGroup)pages.get(arg1).getParent();
                if(mParent!=null){
                    mParent.removeAllViews();
                }
                ((ViewPager) arg0).addView(pages.get(arg1), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return pages.get(arg1);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Matches because instantiateItem returns the page view itself as the key.
            return arg0 == arg1;
        }
    }

}
