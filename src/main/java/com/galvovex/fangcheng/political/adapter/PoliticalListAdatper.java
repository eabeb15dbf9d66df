/*
 * Backs the list of submitted questions. refreshData replaces the rows and addData appends a page;
 * both first remove the entries whose status is 0, 1 or 6 from the list passed in. getView builds
 * each row from a fresh inflation and sets a status label plus a date chosen by that status. It
 * tints the tag and status badge with theme colors and attaches an ItemClickListener that opens
 * the detail screen. The column id and allowDiscuss given to the adapter are passed along on every
 * click.
 */
package com.galvovex.fangcheng.political.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.ClickUtil;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseThemeAdapter;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.political.model.PoliticalBean;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class PoliticalListAdatper extends BaseThemeAdapter {

    private Context context;
    private Activity activity;
    private ArrayList<PoliticalBean.PoliticalListchildBean> listData;
    private int id;//栏目ID
    private int allowDiscuss;//是否允许评论


    public PoliticalListAdatper(Activity activity, Context context,
                                ArrayList<PoliticalBean.PoliticalListchildBean> listEntityList, int id) {
        this.activity = activity;
        this.context = context;
        this.listData = listEntityList;
        this.id = id;
    }

    /**
     * The list is emptied in place, but notifyDataSetChanged is not called here, so the caller
     * must trigger a redraw.
     */
    public void clearData() {
        if (listData != null) {
            listData.clear();
        }
    }

    public ArrayList<PoliticalBean.PoliticalListchildBean> getData() {
        return listData;
    }

    public void setAllowDiscuss(int allowDiscuss) {
        this.allowDiscuss = allowDiscuss;
    }

    public void refreshData(ArrayList<PoliticalBean.PoliticalListchildBean> datap) {
        // Removing an item shifts later items left, so i-- rechecks the same index. For example,
        // statuses [0,1,2]: at i=0 the 0 is removed to give [1,2]; i returns to 0, the 1 is
        // removed to give [2]; the 2 is kept. The caller's list itself is changed and then becomes
        // listData.
        for (int i = 0; i < datap.size(); i++) {
            if (datap.get(i).getCurrentStatus() == 0 || datap.get(i).getCurrentStatus() == 1
                    || datap.get(i).getCurrentStatus() == 6) {
                datap.remove(i);
                i--;
            }
        }
        listData = datap;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public com.galvovex.fangcheng.core.cache.CacheManager cache = com.galvovex.fangcheng.core.cache.CacheManager.getInstance(ReaderApplication.applicationContext);

    private ThemeData themeData;

    {
        // Instance initializers run before the constructor body. The application context must
        // implement ThemeData, or this cast throws.
        themeData = (ThemeData) ReaderApplication.applicationContext;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PoliticalBean.PoliticalListchildBean list = listData.get(position);
        getItemViewType(position);
        // A fresh row is inflated on every call, so no values carry over from an earlier binding.
        convertView = LayoutInflater.from(context).inflate(R.layout.political_list_layout, parent, false);
        ViewHolder h = new ViewHolder(convertView);

        h.political_item_title.setText(list.getTitle());
        ViewGroup.LayoutParams layoutParams = h.political_item_group.getLayoutParams();
        // The group label is half the screen width minus 50dp. For example, on a 1080px screen
        // where 50dp converts to 150px, the width is 540 - 150 = 390px.
        layoutParams.width = DensityUtils.getScreenWidth(ReaderApplication.getInstace()) / 2 - DensityUtils.dp2px(ReaderApplication.getInstace(), 50.0F);
        h.political_item_group.setLayoutParams(layoutParams);
        h.political_item_group.setText(list.getRegion() + list.getAskTo());
        // The tag background has 5dp rounded corners. It is filled one_key_grey when themeGray is
        // 1, otherwise the inherited dialogColor.
        h.ask_tag.setBackground(ViewStyleUtil.getRoundDrawable
                (DensityUtils.dp2px(context, 5.0F), themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : dialogColor, true, 0));
        String ipLocation = list.getIpLocation();
        // Statuses 0, 1 and 6 show the create time; 2, 3 and 4 show the accept time; 5 shows the
        // answer or evaluation time. Every date is guarded by a non-empty create time, even when
        // another time is formatted. Any other status leaves both texts as the layout inflated
        // them.
        switch (list.getCurrentStatus()) {
            case 0:
                if (!StringUtils.isEmpty(list.getCreateTime())) {
                    h.political_item_time.setText(DateUtils.formatDate(list.getCreateTime(), "yyyy-MM-dd") + ipLocation);
                }
                h.political_item_status.setText("待受理");
                break;
            case 1:
                if (!StringUtils.isEmpty(list.getCreateTime())) {
                    h.political_item_time.setText(DateUtils.formatDate(list.getCreateTime(), "yyyy-MM-dd") + ipLocation);
                }
                h.political_item_status.setText("未通过");
                break;
            case 2:
                if (!StringUtils.isEmpty(list.getCreateTime())) {
                    h.political_item_time.setText(DateUtils.formatDate(list.getAcceptTime(), "yyyy-MM-dd") + ipLocation);
                }
                h.political_item_status.setText("已受理");
                break;
            case 3:
                if (!StringUtils.isEmpty(list.getCreateTime())) {
                    h.political_item_time.setText(DateUtils.formatDate(list.getAcceptTime(), "yyyy-MM-dd") + ipLocation);
                }
                h.political_item_status.setText("已受理");
                break;
            case 4:
                if (!StringUtils.isEmpty(list.getCreateTime())) {
                    h.political_item_time.setText(DateUtils.formatDate(list.getAcceptTime(), "yyyy-MM-dd") + ipLocation);
                }
                h.political_item_status.setText("已受理");
                break;
            case 5:
                if (!StringUtils.isEmpty(list.getCreateTime())) {
                    // An evaluation of 0 shows the answer time and the "已回复" label. Any other
                    // value shows the evaluate time and "已评价".
                    h.political_item_time.setText(DateUtils.formatDate(list.getEvaluation() == 0 ? list.getAnswerTime()
                            : list.getEvaluateTime(), "yyyy-MM-dd") + ipLocation);
                }
                h.political_item_status.setText(list.getEvaluation() == 0 ? "已回复" : "已评价");
                break;
            case 6:
                if (!StringUtils.isEmpty(list.getCreateTime())) {
                    h.political_item_time.setText(DateUtils.formatDate(list.getCreateTime(), "yyyy-MM-dd HH:mm") + ipLocation);
                }
                h.political_item_status.setText("已提交");
                break;
            default:
                break;
        }
        // The status badge is an outline in dialogColor with text in the same color and 2dp
        // padding on every side.
        h.political_item_status.setBackgroundDrawable(ViewStyleUtil.getRoundDrawable(4, dialogColor, false, 1));
        int dip2px = DensityUtils.dp2px(context, 2.0F);
        h.political_item_status.setPadding(dip2px, dip2px, dip2px, dip2px);
        h.political_item_status.setTextColor(dialogColor);

        // The time line is hidden when the region and askTo lengths add up to 13 or more. For
        // example, 6 + 7 = 13 hides it, while 6 + 6 = 12 shows it.
        if (list.getRegion().length() + list.getAskTo().length() >= 13) {
            h.political_item_time.setVisibility(View.GONE);
        } else {
            h.political_item_time.setVisibility(View.VISIBLE);
        }
        // The listener holds the bean itself, not a position, so the click opens the item this row
        // was bound to.
        convertView.setOnClickListener(new ItemClickListener(list));

        return convertView;

    }

    class ViewHolder {
        @BindView(R.id.political_item_title)
        TypefaceTextView political_item_title;
        @BindView(R.id.political_item_group)
        TypefaceTextView political_item_group;
        @BindView(R.id.ask_tag)
        TypefaceTextView ask_tag;
        @BindView(R.id.political_item_time)
        TypefaceTextView political_item_time;
        @BindView(R.id.political_item_status)
        TypefaceTextView political_item_status;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Applies the same status filter as refreshData, then appends the survivors. listData must
     * already be non-null.
     */
    public void addData(ArrayList<PoliticalBean.PoliticalListchildBean> datap) {
        for (int i = 0; i < datap.size(); i++) {
            if (datap.get(i).getCurrentStatus() == 0 || datap.get(i).getCurrentStatus() == 1
                    || datap.get(i).getCurrentStatus() == 6) {
                datap.remove(i);
                i--;
            }
        }
        listData.addAll(datap);
        notifyDataSetChanged();
    }


    public class ItemClickListener implements View.OnClickListener {

        /**
         * This is the row's item, passed to the detail screen when the row is clicked.
         */
        PoliticalBean.PoliticalListchildBean bean;

        public ItemClickListener(PoliticalBean.PoliticalListchildBean bean) {
            this.bean = bean;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {

            // A fast repeat click is dropped without navigating, but it is still reported to the
            // tracker.
            if (ClickUtil.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // allowDiscuss 1 becomes 0 and any other value becomes 1; for example, the default 0
            // passes 1.
            NavigationHelper.openPoliticalDetail(context, "", bean.getFileID(), allowDiscuss == 1 ? 0
                    : 1, bean.getTitle(), bean.getContent(), id, false);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
