/*
 * Backs a ListView of the user's submitted inquiries, one row per bean in a list shared with the
 * caller. getView reuses rows through a tagged ViewHolder and maps each bean's status code to a
 * status label, a time line and a hint text. It then applies the app-wide accent color and
 * dark-mode background and attaches a click listener that opens the detail screen through
 * NavigationHelper. setData swaps the backing list, addData appends to it and clearData empties it
 * in place. The allowDiscuss flag set by setAllowDiscuss is read only when a row is clicked, so it
 * can change after rows are drawn.
 */
package com.galvovex.fangcheng.political.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.political.model.PoliticalBean;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.TypefaceTextViewNoPadding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class MyPoliticalListAdatper extends BaseAdapter {

    /**
     * Stored by reference, so the caller's list and this adapter share contents; addData and
     * clearData change that same list.
     */
    private ArrayList<PoliticalBean.PoliticalListchildBean> data;

    public CacheManager cacheManager;//本地缓存基本处理类
    private Context context;
    private Activity activity;
    /**
     * Stays 0 until setAllowDiscuss is called; the click listener turns 1 into 0 and any other
     * value, including this default, into 1.
     */
    private int allowDiscuss;
    private int columnId;

    public MyPoliticalListAdatper(Activity activity, Context context, ArrayList<PoliticalBean.PoliticalListchildBean> data, int columnId) {
        this.cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
        this.activity = activity;
        this.context = context;
        this.data = data;
        this.columnId=columnId;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it does not follow an item when the list changes.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public ArrayList<PoliticalBean.PoliticalListchildBean> getData() {
        return data;
    }

    public int getCount() {
        return data.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Throws if position is outside the current list, so getCount and the list must agree.
        PoliticalBean.PoliticalListchildBean bean = data.get(position);
        int type = getItemViewType(position);
        ViewHolder holder = null;
        // A recycled row is reused only when it carries a holder tag; otherwise a fresh row is
        // inflated with attachToRoot false, since the ListView attaches it itself.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_political_list_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Codes handled are 0 submitted, 1 rejected, 2 to 4 accepted with identical text, 5
        // replied or evaluated, 6 forwarded; any other value sets none of the three status views.
        int currentStatus = bean.getCurrentStatus();
        // Used only for a rejected inquiry that has no refusal reason.
        String defaultStr = "我们已收到您的问政，请耐心等待回复！";
        switch (currentStatus) {
            case 0://已提交
                // A time is formatted only when the timestamp string is non-empty; otherwise the
                // time view's text is not touched.
                if (!StringUtils.isNull(bean.getCreateTime())) {
                    holder.my_political_time.setText("提交时间：" + DateUtils.formatDate(bean.getCreateTime(), "yyyy-MM-dd HH:mm"));
                }
                holder.my_political_plan_tv.setText("已提交");
                holder.my_political_official_content.setText("我们已经收到您的问政，请耐心等待回复！");
                break;
            case 1://未通过
                if (!StringUtils.isNull(bean.getCreateTime())) {
                    holder.my_political_time.setText("提交时间：" + DateUtils.formatDate(bean.getCreateTime(), "yyyy-MM-dd HH:mm"));
                }
                holder.my_political_plan_tv.setText("未通过");
                // With a refusal reason such as "重复" the hint reads "不通过理由：重复"; a null or empty
                // reason falls back to defaultStr.
                holder.my_political_official_content.setText(StringUtils.isNull(bean.getRefuse_log()) ? defaultStr : "不通过理由：" + bean.getRefuse_log());
                break;
            case 2://已受理
                if (!StringUtils.isNull(bean.getAcceptTime())) {
                    holder.my_political_time.setText("受理时间：" + DateUtils.formatDate(bean.getAcceptTime(), "yyyy-MM-dd HH:mm"));
                }
                holder.my_political_plan_tv.setText("已受理");
                holder.my_political_official_content.setText("您的问政已受理，请耐心等待相关部门回复！");
                break;
            case 3:
                if (!StringUtils.isNull(bean.getAcceptTime())) {
                    holder.my_political_time.setText("受理时间：" + DateUtils.formatDate(bean.getAcceptTime(), "yyyy-MM-dd HH:mm"));
                }
                holder.my_political_plan_tv.setText("已受理");
                holder.my_political_official_content.setText("您的问政已受理，请耐心等待相关部门回复！");
                break;
            case 4:
                if (!StringUtils.isNull(bean.getAcceptTime())) {
                    holder.my_political_time.setText("受理时间：" + DateUtils.formatDate(bean.getAcceptTime(), "yyyy-MM-dd HH:mm"));
                }
                holder.my_political_plan_tv.setText("已受理");
                holder.my_political_official_content.setText("您的问政已受理，请耐心等待相关部门回复！");
                break;
            case 5://已回复    已评价
                if (!StringUtils.isNull(bean.getAnswerTime())) {
                    // Evaluation 0 shows the reply time; any other value shows the evaluation
                    // time, although the guard above checks only the answer time.
                    String time = bean.getEvaluation() == 0 ? "回复" : "评价";
                    holder.my_political_time.setText(time + "时间：" + DateUtils.formatDate(bean.getEvaluation() == 0 ? bean.getAnswerTime() : bean.getEvaluateTime(), "yyyy-MM-dd HH:mm"));
                }
                holder.my_political_plan_tv.setText(bean.getEvaluation() == 0 ? "已回复" : "已评价");
                // For an unevaluated reply the region and recipient are joined without a
                // separator, e.g. region "A" and recipient "B" give "AB已回复，请点击查看问政详情！".
                holder.my_political_official_content.setText(bean.getEvaluation() == 0 ? bean.getRegion() + bean.getAskTo() + "已回复，请点击查看问政详情！" : "您已完成评价。点击查看问政详情，可一键分享哦！");
                break;
            case 6://已转交
                if (!StringUtils.isNull(bean.getCreateTime())) {
                    holder.my_political_time.setText("提交时间：" + DateUtils.formatDate(bean.getCreateTime(), "yyyy-MM-dd HH:mm"));
                }
                holder.my_political_plan_tv.setText("已转交");
                holder.my_political_official_content.setText("我们已收到您的问政，请耐心等待回复！");
                break;
        }
        // Read from the application singleton on every bind, so a theme change shows up as rows
        // are redrawn.
        int dialogColor = ReaderApplication.getInstace().dialogColor;
        holder.my_political_plan_tv.setTextColor(dialogColor);
        holder.my_political_official_content.setTextColor(dialogColor);
        holder.my_political_title.setText(bean.getTitle());
        holder.my_political_content.setText(bean.getContent());
        // The dark background is set only in dark mode; nothing here sets a light background.
        if (ReaderApplication.getInstace().isDarkMode) {
            holder.my_content_layout.setBackgroundColor(context.getResources().getColor(R.color.item_bg_color_dark));
        }

        // A new listener per bind captures this position's bean, so a recycled row opens the item
        // it currently shows.
        convertView.setOnClickListener(new PoliticalItemClickListener(bean));
        return convertView;
    }

    /**
     * The fields are package-private so ButterKnife's generated binding class can assign them.
     */
    static class ViewHolder {
        @BindView(R.id.my_political_plan_tv)
        TypefaceTextView my_political_plan_tv;//问政状态
        @BindView(R.id.my_political_time)
        TypefaceTextView my_political_time;//时间
        @BindView(R.id.my_political_title)
        TypefaceTextView my_political_title;//标题
        @BindView(R.id.my_political_content)
        TypefaceTextViewNoPadding my_political_content;//内容
        @BindView(R.id.my_political_official_content)
        TypefaceTextView my_political_official_content;//单位回复提示
        @BindView(R.id.my_content_layout)
        RelativeLayout my_content_layout;//内容布局

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 清空数据
     */
    public void clearData() {
        // Does not notify the list, so the caller must call notifyDataSetChanged for the rows to
        // disappear.
        if(data!=null)
            data.clear();
    }

    /**
     * 设置是否允许评论
     */
    public void setAllowDiscuss(int allowDiscuss) {
        this.allowDiscuss = allowDiscuss;
    }

    public class PoliticalItemClickListener implements View.OnClickListener {
        PoliticalBean.PoliticalListchildBean bean;
        public PoliticalItemClickListener(PoliticalBean.PoliticalListchildBean bean) {
            this.bean = bean;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The discussion flag is inverted here: allowDiscuss 1 sends 0 and anything else sends
            // 1; the other arguments come straight from the bean plus the adapter's columnId.
            NavigationHelper.openPoliticalDetail(context, "", bean.getFileID(), allowDiscuss == 1 ? 0 : 1, bean.getTitle(), bean.getContent(), columnId, true);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public void setData(ArrayList<PoliticalBean.PoliticalListchildBean> data) {
        // Replaces the shared list reference; a null list would make the next getCount throw.
        this.data = data;
        this.notifyDataSetChanged();
    }

    public void addData(ArrayList<PoliticalBean.PoliticalListchildBean> data) {
        // Appends into whatever list is current, which may be the caller's own list from the
        // constructor or setData.
        this.data.addAll(data);
        this.notifyDataSetChanged();
    }

}
