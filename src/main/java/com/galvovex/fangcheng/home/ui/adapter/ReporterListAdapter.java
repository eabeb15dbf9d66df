/*
 * Shows a list of reporters in a RecyclerView in one of three modes chosen by pageType: 0 lets the
 * user pick a single reporter with a check box, 1 shows a follow or unfollow button, and 2 shows a
 * button that opens the tip-off screen for that reporter. onCreateViewHolder inflates each row and
 * MyViewHolder looks up its views. onBindViewHolder then fills the row from dataList and attaches
 * click listeners that capture the row's bean and position. The selection lives in selectedBean
 * and selectedPosition, which all rows share, and each change is reported through the optional
 * OnReporterSelectListener. Follow requests go through ReporterListPresenter; on success the
 * bean's follow flag is flipped and the whole list is redrawn.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.CommentPermissionChecker;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import cn.eltetor.ReporterListPresenter;
import cn.eltetor.RequestCallback;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.baoliao.ui.BaoLiaoActivity;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.home.model.BaoLiaoReporterBean;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.socialHub.ReporterViewPagerDetailsActivity;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Map;

public class ReporterListAdapter extends RecyclerView.Adapter<ReporterListAdapter.MyViewHolder> {

    /**
     * Backing list, held by reference. A null list counts as empty in getItemCount, but
     * onBindViewHolder indexes it directly.
     */
    private ArrayList<BaoLiaoReporterBean> dataList;

    private Context context;

    /**
     * Position of the row whose bean matched selectedBean when it was last bound; -1 until such a
     * row is bound. The check box click uses it to tell a re-tap of the selected row from a tap on
     * another row.
     */
    private int selectedPosition = -1;
    /**
     * The chosen reporter in mode 0, matched to rows by reportId. A deselect click sets it to
     * null.
     */
    private BaoLiaoReporterBean selectedBean;

    /**
     * Sends follow and unfollow requests in mode 1; it is built with a null second argument.
     */
    private ReporterListPresenter followPresenter;

    private int pageType = 0;// 0选择记者  1关注  2报料
    /**
     * Replaced in the constructor by the common request parameters' "uid" entry; Map.get makes it
     * null if that entry is absent.
     */
    private String uid = "0";

    public ReporterListAdapter(ArrayList<BaoLiaoReporterBean> dataList, Context mContext, BaoLiaoReporterBean currentSelectBean, int pageType) {
        this.dataList = dataList;
        this.context = mContext;
        this.selectedBean = currentSelectBean;
        this.pageType = pageType;

        // A null preselection is replaced with a new empty bean, so selectedBean starts non-null
        // and rows show as checked only if their reportId equals that bean's.
        if(null ==selectedBean){
            selectedBean = new BaoLiaoReporterBean();
        }
        //获取uid
        Map<String, String> commonMap = ApiUrls.buildCommonParams();
        uid = commonMap.get("uid");

        followPresenter = new ReporterListPresenter(mContext, null);
    }


    @Override
    public int getItemCount() {
        return null == dataList ? 0 : dataList.size();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onBindViewHolder(final ReporterListAdapter.MyViewHolder holder, final int position) {
        // Fetched by position with no bounds check, relying on getItemCount for the size. A null
        // entry leaves the recycled row's views and listeners as they were from its previous use.
        final BaoLiaoReporterBean bean = dataList.get(position);
        if (bean != null) {
            holder.title.setText(bean.getReportName());
            holder.des.setText(bean.getDes());

            String url = bean.getPic();
            Glide.with(context).load(url)
                    .placeholder(R.drawable.sub_normal_icon11)
                    .into(holder.pic);

            // Main colour, used for button backgrounds; mode 1 replaces it with a gray for
            // reporters already followed.
            int defColor = ReaderApplication.getInstace().dialogColor;// 获取主色
            Drawable circle_select_icon = context.getResources().getDrawable(R.drawable.circle_select_icon);
            Drawable circle_normal_icon = context.getResources().getDrawable(R.drawable.circle_normal_icon);
            // In dark mode the unselected circle is tinted white_dark with SRC_IN, which keeps the
            // drawable's shape but replaces its colour.
            if(ReaderApplication.getInstace().isDarkMode){
                circle_normal_icon.setColorFilter(new PorterDuffColorFilter(context.getResources()
                        .getColor(R.color.white_dark), PorterDuff.Mode.SRC_IN));
            }
            // Gray mode swaps in a gray selected circle and grays the picture; the unselected
            // circle is left unchanged.
            if (ReaderApplication.getInstace().isOneKeyGray) {
                circle_select_icon = context.getResources().getDrawable(R.drawable.circle_select_gray_icon);
                GrayscaleUtils.setGray(holder.pic);
            }
            // Copied into a final local so the click listener can capture it, since
            // circle_select_icon may be reassigned above.
            final Drawable selectIcon = circle_select_icon;
            if(pageType == 0){
                holder.img_checkbox.setVisibility(View.VISIBLE);
                holder.report_tv.setVisibility(View.GONE);
                holder.img_checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Tapping the row last recorded as selected clears the selection; any
                        // other tap makes this bean the selection. Example: with selectedPosition
                        // = 2, tapping row 2 sets selectedBean to null and unchecks it, while
                        // tapping row 5 makes row 5's bean the selection and checks row 5. Only
                        // this row's check box is redrawn, so other rows keep their old look until
                        // they are bound again.
                        if(selectedPosition == position && null != selectedBean){
                            selectedBean = null;
                            holder.img_checkbox.setChecked(false);
                            holder.img_checkbox.setBackground(circle_normal_icon);
                        }else{
                            selectedBean = bean;
                            holder.img_checkbox.setChecked(true);
                            holder.img_checkbox.setBackground(selectIcon);

                        }
                        // The listener gets the tapped position and the new selection, which is
                        // null after a deselect.
                        if (null != selectListener) {
                            selectListener.onReporterSelected(position, selectedBean);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // The check state is recomputed on every bind, so a recycled row never keeps a
                // previous row's check. Binding the matching row also records its position for the
                // toggle test above.
                if(null != selectedBean && selectedBean.getReportId() ==bean.getReportId()){
                    holder.img_checkbox.setChecked(true);
                    selectedPosition = position;
                    holder.img_checkbox.setBackground(circle_select_icon);
                }else{
                    holder.img_checkbox.setChecked(false);
                    holder.img_checkbox.setBackground(circle_normal_icon);
                }
            }else{
                holder.img_checkbox.setVisibility(View.GONE);
                holder.report_tv.setVisibility(View.VISIBLE);
                if (pageType == 1) {
                   // Read at bind time and captured by the click listener, so the chosen op stays
                   // fixed until notifyDataSetChanged rebinds the row.
                   boolean isFollow = "1".equals(bean.getIsFollow());
                    if(isFollow){
                        if (ReaderApplication.getInstace().isDarkMode) {
                            defColor = context.getResources().getColor(R.color.gray_999_dark);
                        }else{
                            defColor = context.getResources().getColor(R.color.gray_999_light);
                        }
                        holder.report_tv.setText("已关注");
                        holder.report_tv.setTextColor(defColor);
                    }else{
                        // 检查暗黑色模式 ，未关注按钮色值
                        holder.report_tv.setText("关注");
                        holder.report_tv.setTextColor(context.getResources().getColor(!ReaderApplication.getInstace().isDarkMode?R.color.white_light:R.color.white_dark));
                    }
                    // Rounded background with a 20dp radius in defColor. An unfollowed row passes
                    // true and a width of 0; a followed row passes false, a 1dp width and the gray
                    // chosen above.
                    GradientDrawable drawable = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 20.0F), defColor, !isFollow,isFollow?DensityUtils.dp2px(context, 1.0F) :0);
                    holder.report_tv.setBackground(drawable);
                    holder.report_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // Following needs both the login flag and account info. Otherwise
                            // OneKeyLoginHelper is started with context cast to Activity, so this
                            // path requires an Activity context.
                            if (LoginState.isLogin && null!=ReaderApplication.getInstace().getAccountInfo()) {
                                //执行关注
                                String reportId = "" + bean.getReportId();
                                String op = isFollow?"unfollow":"follow";
                                followPresenter.followReporter(op, reportId, new RequestCallback<String>() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(String result) {
                                        // 更改关注状态,刷新界面
                                        try {
                                            com.hjq.toast.ToastUtils.show(StringUtils.isEmpty(result) ? "操作成功" : result);
                                            // Flips the flag the bean holds now, then
                                            // notifyDataSetChanged rebinds every row so its text,
                                            // colours and captured isFollow match. The event
                                            // carries the reporter id as a string.
                                            String follow = "1".equals(bean.getIsFollow()) ? "0":"1";
                                            bean.setIsFollow(follow);
                                            notifyDataSetChanged();
                                            //同步刷新端内
                                            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessages.SingleIdEvent("" + bean.getReportId()));

                                        } catch (Exception e) {
                                            // 其他错误
                                            Logger3.e("JSON", "JSON:" + e.getMessage());
                                            // Exceptions while updating go to onError, which does
                                            // nothing, so only the log entry remains.
                                            onError(e.getMessage());
                                        }
                                    }

                                    // Failures are ignored, and the row keeps its current follow
                                    // state.
                                    @Override
                                    public void onError(String result) {}
                                });
                            } else {
                                // 拉取登录页面
                                Bundle bundle = new Bundle();
                                // Passed to the login helper along with the current context.
                                bundle.putBoolean("isRedirectLogin", true);
                                new OneKeyLoginHelper((Activity) context, context, bundle);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }else if(pageType == 2){
                    holder.report_tv.setText("报料");
                    holder.report_tv.setTextColor(context.getResources().getColor(!ReaderApplication.getInstace().isDarkMode?R.color.white_light:R.color.white_dark));

                    GradientDrawable drawable = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 20.0F), defColor, true,0);
                    holder.report_tv.setBackground(drawable);
                    holder.report_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // The tip-off screen opens only when the checker reports true. It
                            // receives type 3, the home flag and the bean as extras.
                            CommentPermissionChecker.getInstance().checkPermission(context, new CommentPermissionChecker.CommentPermissionCallback() {
                                @Override
                                public void onResult(boolean isComment) {
                                    if (isComment) {
                                        Intent it = new Intent();
                                        it.setClass(context, BaoLiaoActivity.class);
                                        it.putExtra("tipOffType", 3);// 爆料类型：3爆料记者
                                        it.putExtra("isHomeLeft", true);
                                        it.putExtra("currentReporterBean", bean);
                                        context.startActivity(it);
                                    }
                                }
                            });
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }
            // In mode 0 a row tap is forwarded to the check box so both take the same toggle path.
            // Modes 1 and 2 open the reporter details screen with the bean, and any other pageType
            // only records the click.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if(pageType == 0){
                        holder.img_checkbox.performClick();
                    }else if(pageType == 1 || pageType == 2){
                        Intent intent = new Intent();
                        intent.putExtra("currentReporterBean", bean);
                        intent.setClass(context, ReporterViewPagerDetailsActivity.class);
                        context.startActivity(intent);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent supplies layout params while RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.reporter_list_item_layout, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    /**
     * Holds one row's views, filled in by ButterKnife.bind through
     * ReporterListAdapter$MyViewHolder_ViewBinding; the fields are package-visible so that class
     * can assign them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pic)
        ImageView pic;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.des)
        TextView des;
        @BindView(R.id.img_checkbox)
        AppCompatCheckBox img_checkbox;
        @BindView(R.id.report_tv)
        TextView report_tv;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Null until set; selection changes are then not reported to anyone.
     */
    private OnReporterSelectListener selectListener = null;

    public void setOnReporterSelectListener(OnReporterSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Called after each check box toggle in mode 0 with the tapped position and the new selection,
     * or null on deselect.
     */
    public interface OnReporterSelectListener {
        void onReporterSelected(int position, BaoLiaoReporterBean bean);
    }
}
