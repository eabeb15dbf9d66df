/*
 * Shows the articles of one ranking phase in a list and lets the user switch to an earlier phase
 * through a wheel dialog at the bottom of the screen. initView creates the presenter and asks it
 * for articles using rankType and the rankId read from the arguments. The presenter answers
 * through the SubRankingView callbacks: showRankPhases fills rankPhases and phaseTitles,
 * showArticles fills the adapter, and showError shows the empty state. Confirming a phase in the
 * dialog replaces rankId and loads again. selectedPhase and savedPhase persist between dialog
 * openings, so the wheel reopens on the last confirmed phase.
 */
package com.galvovex.fangcheng.subscribe.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.eltetor.SubRankingPresenter;
import cn.eltetor.SubRankingView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseListFragment;
import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.subscribe.adapter.SubNewsRankingListAdatper;
import com.galvovex.fangcheng.subscribe.bean.RankPhaseResponse;
import com.galvovex.fangcheng.util.ArrowAnimUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.WheelView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class SubRankingListFragment extends BaseListFragment
        implements BaseListFragment.ListOperationListener,  View.OnClickListener, SubRankingView {
    private String columnId;
    private String rankId;
    private ThemeData themeData16 = (ThemeData) ReaderApplication.applicationContext;

    private ArrayList<RankPhaseResponse> rankPhases;
    private String uid;
    private ArrayList<String> phaseTitles = new ArrayList<>();
    private ArrayList<RecSubColumn.RecSubsArticlesBean> articles = new ArrayList<>();
    /**
     * Passed to the presenter on every load, both at setup and on each reload; it never changes
     * here.
     */
    private String rankType = "2";
    /**
     * -1 means the user has not picked a phase in the current dialog; otherwise it is an index
     * into phaseTitles and rankPhases, which are built in the same order.
     */
    int selectedPhase = -1;
    /**
     * Index the wheel opens on; it takes the last non-negative selectedPhase each time the dialog
     * opens.
     */
    int savedPhase = 0;
    private SubNewsRankingListAdatper adapter;
    private SubRankingPresenter presenter;

    @BindView(R.id.list_layout)
    ListViewOfNews list_layout;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    @BindView(R.id.lv_date)
    TypefaceTextView date_screening;
    @BindView(R.id.down_icon)
    ImageView down_icon;
    @BindView(R.id.header_layout)
    RelativeLayout header_layout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_news_ranking_list_layout;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected boolean isGetBottomEnabled() {
        return false;
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    public void onMyGetBootom() {
    }

    @Override
    public void onMyRefresh() {
    }

    @Override
    protected void initView() {
        super.initView();
        setupListView(list_layout, this);
        if (ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style == 2) {
            list_layout.setDividerHeight(DensityUtils.dp2px(context, 0.0F));
        } else {
            list_layout.setDividerHeight(DensityUtils.dp2px(context, 0.0F));
        }
        list_layout.setLoadingColor(dialogThemeColor);
        avloadingprogressbar.setIndicatorColor(dialogThemeColor);

        // uid falls back to "-1" when no account is stored.
        if (loadAccount() != null) {
            uid = loadAccount().getUid() + "";
        } else {
            uid = "-1";
        }

        presenter = new SubRankingPresenter(context, this);
        presenter.setRankType(rankType);
        presenter.loadArticles(rankType, rankId);
        adapter = new SubNewsRankingListAdatper(activity, context, articles);

        date_screening.setOnClickListener(new View.OnClickListener() { //日期选择
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The dialog opens only after showRankPhases has produced titles; the arrow turned
                // here is turned back by the dialog's dismiss listener.
                if (phaseTitles.size() > 0) {
                    showScreeningDialog(phaseTitles, "请选择历史排行");
                    ArrowAnimUtils.rotateArrow(down_icon, false, 300);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        list_layout.setAdapter(adapter);
        layout_error.setOnClickListener(this);
    }

    @Override
    protected void initArguments(Bundle arguments) {
        columnId = arguments.getString("columnID");
        rankId = arguments.getString("rankID");
    }

    @Override
    public void showLoading() {
        avloadingprogressbar.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showRankPhases(ArrayList<RankPhaseResponse> phases) {
        // Presenter callbacks can arrive after the fragment has left its activity, so each
        // callback stops here instead of touching views.
        if (isDetached() || !isAdded()) return;
        // A null result keeps the phases and titles from any earlier delivery.
        if (phases == null) {
            return;
        }
        rankPhases = phases;

        // Cleared first so a second delivery replaces the titles instead of appending duplicates.
        phaseTitles.clear();
        for (int i = 0; i < rankPhases.size(); i++) {
            RankPhaseResponse phase = rankPhases.get(i);
            String s = DateUtils.formatDate(phase.getRankStartTime(), "MM/dd");
            String s1 = DateUtils.formatDate(phase.getRankEndTime(), "MM/dd");

            // The title joins the phase number with the two MM/dd strings; for example, rankNum 5
            // gives 第5期排行(start - end).
            String title = "第" + phase.getRankNum() + "期排行(" + s + " - " + s1 + ")";
            phaseTitles.add(title);

            // The header takes only the first title, and only while the header is empty, so a
            // title the user chose is not overwritten by later deliveries.
            if (date_screening != null && StringUtils.isEmpty(date_screening.getText().toString()))
                date_screening.setText(title);

        }
    }

    @Override
    public void showArticles(ArrayList<RecSubColumn.RecSubsArticlesBean> articles) {
        if (isDetached() || !isAdded()) return;
        if (articles == null) {
            showError("");
            return;
        }
        // An empty list gets the same empty state as null.
        if (articles.size() == 0) {
            showError("");
            return;
        }
        this.articles = articles;
        if (layout_error != null)
            layout_error.setVisibility(View.GONE);
        if (list_layout != null && list_layout.getVisibility() != View.VISIBLE)
            list_layout.setVisibility(View.VISIBLE);

        adapter.setDataList(articles);
    }

    @Override
    public void showError(String msg) {
        if (isDetached() || !isAdded()) return;
        avloadingprogressbar.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
        // The msg argument is ignored; the empty state always shows the same fixed text.
        view_error_tv.setText("暂时还没有内容");
        list_layout.setVisibility(View.GONE);
    }

    private void showScreeningDialog(ArrayList<String> phaseTitles, String title) {
        if (phaseTitles == null || phaseTitles.size() == 0) {
            return;
        }

        final Dialog dialog = new Dialog(context, R.style.DialogThemeMax);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = getLayoutInflater().inflate(R.layout.view_sub_ranking_screening_dialog_layout, null);
        dialog.setContentView(dialogView);
        // A tap outside dismisses the dialog without clearing selectedPhase, so a scrolled but
        // unconfirmed choice becomes the starting phase the next time the dialog opens.
        dialog.setCanceledOnTouchOutside(true); // 外部可触摸
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();//显示对话框
        // The height is set after show(), and this overrides the WRAP_CONTENT layout with 30% of
        // the screen height.
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.height = (int) (application.screenHeight * 0.3);
        dialog.getWindow().setAttributes(attributes);

        //取消对话框的事件监听
        TypefaceTextView canceTv = (TypefaceTextView) dialogView.findViewById(R.id.dialog_cancel);
        //对话框确认按钮的事件监听
        TypefaceTextView okTv = (TypefaceTextView) dialogView.findViewById(R.id.dialog_ok);
        WheelView phaseListWheelView = (WheelView) dialogView.findViewById(R.id.wheelListview);
        TypefaceTextView dialogTitleTv = (TypefaceTextView) dialogView.findViewById(R.id.dialog_title);


        dialogTitleTv.setText(title);
        okTv.setTextColor(dialogThemeColor);
        // With offset 1 the wheel reports the first title as index 1, which is why the listener
        // below subtracts 1.
        phaseListWheelView.setOffset(1);
        phaseListWheelView.setItems(phaseTitles);
        // Example: if the last confirm left selectedPhase at 2, the wheel opens on 2; after a
        // cancel, selectedPhase is -1 and savedPhase keeps its old value.
        savedPhase = (selectedPhase == -1) ? savedPhase : selectedPhase;
        // If a newer delivery has fewer phases than the saved index, the selection resets to the
        // first phase.
        if (phaseTitles.size() > savedPhase) {
            phaseListWheelView.setSeletion(savedPhase);
        } else {
            savedPhase = 0;
            selectedPhase = -1;
            phaseListWheelView.setSeletion(0);
        }
        phaseListWheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Fires only on scroll; for example, index 3 from the wheel means phase 2.
                selectedPhase = selectedIndex - 1;
            }
        });

        canceTv.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                // Cancel discards any phase that was scrolled to but not confirmed.
                selectedPhase = -1;
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                // The wheel tells a choice only when the user scrolls it: 确定 without scrolling
                // keeps the phase the wheel opened on.
                if (selectedPhase == -1) {
                    selectedPhase = savedPhase;
                }
                // phaseTitles and rankPhases come from the same delivery, so both bounds checks
                // test the same size.
                if (date_screening != null && selectedPhase < SubRankingListFragment.this.phaseTitles.size()) {
                    String selectedPhaseTitle = SubRankingListFragment.this.phaseTitles.get(selectedPhase);
                    date_screening.setText(selectedPhaseTitle);
                }
                if (presenter != null && selectedPhase < rankPhases.size()) {
                    // Storing the new rankId also makes a later tap on the error layout reload
                    // this phase.
                    rankId = rankPhases.get(selectedPhase).getRankID() + "";
                    presenter.loadArticles(rankType, rankId);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The arrow turns back for every kind of dismissal: cancel, confirm or a tap
                // outside.
                ArrowAnimUtils.rotateArrow(down_icon, true, 300);
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A tap on the empty state retries the load with the current rankType and rankId.
        if (v.getId() == R.id.layout_error) {
            if (presenter != null) {
                presenter.loadArticles(rankType, rankId);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Releases the presenter once the fragment is destroyed.
            presenter.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
