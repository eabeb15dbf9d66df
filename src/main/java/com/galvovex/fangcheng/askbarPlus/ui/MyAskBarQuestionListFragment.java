/*
 * Shows the user's questions in a list with pull-to-refresh and load-more. The first page comes in
 * through the fragment arguments set by the hosting activity. Later pages are requested from the
 * presenter. getMyAskBarQuestionList merges each reply according to the refreshing and loadingMore
 * flags set by the two list callbacks, and advances the page counter used by the next load-more.
 */
package com.galvovex.fangcheng.askbarPlus.ui;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.eltetor.Logger3;
import cn.eltetor.MyAskBarPresenter;
import cn.eltetor.MyAskBarView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.askbarPlus.adapter.MyAskBarQuestionListAdatper;
import com.galvovex.fangcheng.askbarPlus.bean.MyAskBarQuestionBean;
import com.galvovex.fangcheng.base.BaseListFragment;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAskBarQuestionListFragment extends BaseListFragment implements MyAskBarView, BaseListFragment.ListOperationListener {


    @BindView(R.id.lv_my_askbar_questions)
    ListViewOfNews lvMyAskbarQuestions;
    @BindView(R.id.ll_my_askbar_plus_no_data)
    View llMyAskbarPlusNoData;
    @BindView(R.id.iv_my_askbar_plus_no_data)
    ImageView errorIv; //"无数据"图片
    private MyAskBarQuestionListAdatper adapter;
    private MyAskBarPresenter presenter;
    private String userId;
    /**
     * Replaced by the argument list in initArguments; it can become null if that key is absent,
     * which the visibility checks in initView allow for.
     */
    private List<MyAskBarQuestionBean.ListEntity> questionList=new ArrayList<>();
    /**
     * Only one of refreshing and loadingMore is set per request; both are cleared once a non-empty
     * reply has been merged.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * The next page to request on load-more; it is set to 0 by a refresh and incremented after
     * each non-empty reply.
     */
    private int pageIndex3 = 1;
    private ThemeData themeData2= (ThemeData) ReaderApplication.applicationContext;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_askbar_questionlist;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        // The catch covers a failed cast or a missing bundle; in that case the field keeps its
        // previous list.
        try {
            questionList = (ArrayList<MyAskBarQuestionBean.ListEntity>) arguments.getSerializable("my_askbar_question_list_data");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setupListView(lvMyAskbarQuestions, this);
        // A user who is not signed in is sent as "-1".
        if (getAccountInfo() != null) {
            userId = "" + getAccountInfo().getUid();
        } else {
            userId = "-1";// 未登录是用户id为-1
        }
        presenter = new MyAskBarPresenter(context,this);
        adapter = new MyAskBarQuestionListAdatper(context, questionList);
        lvMyAskbarQuestions.setAdapter(adapter);
        // The no-data view and the list are shown as exact opposites, chosen from the initial
        // argument list alone.
        llMyAskbarPlusNoData.setVisibility((questionList!=null&&questionList.size()>0)?View.GONE:View.VISIBLE);
        lvMyAskbarQuestions.setVisibility((questionList!=null&&questionList.size()>0)?View.VISIBLE:View.GONE);
        // When themeGray is 1, setting the saturation to 0 turns the no-data image to greyscale
        // and the loading indicator uses a grey colour. Otherwise the theme colour string is
        // parsed for the indicator.
        if (themeData2.themeGray == 1) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
            errorIv.setColorFilter(colorFilter);

            lvMyAskbarQuestions.setLoadingColor( getResources().getColor(R.color.one_key_grey));
        } else {
            lvMyAskbarQuestions.setLoadingColor(Color.parseColor(themeData2.themeColor));
        }

    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isGetBottomEnabled() {
        return true;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void getMyAskBarQuestionList(List<MyAskBarQuestionBean.ListEntity> myAskBarQuestionBeanList) {
        // A non-empty reply always advances pageIndex3 by one, whichever flag is set.
        if (myAskBarQuestionBeanList != null && myAskBarQuestionBeanList.size() > 0) {
            pageIndex3++;
            // A refresh replaces the whole list with this page; a load-more appends it in the
            // branch below.
            if (refreshing) {
                questionList.clear();
                questionList.addAll(myAskBarQuestionBeanList);
            } else {
                setLoadingFooter(false);
            }
            if (loadingMore) {
                questionList.addAll(myAskBarQuestionBeanList);
            }
            // The footer is passed false when the page has fewer than 10 entries and true
            // otherwise. For example, 7 entries give false and 10 give true.
            boolean isLoadingEnd = true;
            if (myAskBarQuestionBeanList.size() < 10) {
                isLoadingEnd = false;
            }
            setLoadingFooter(isLoadingEnd);
            refreshing = false;
            loadingMore = false;
            adapter.notifyDataSetChanged();
        } else {
            // An empty reply clears the list only during a refresh. It leaves the flags as they
            // are and passes false to the footer.
            if (refreshing) {
                questionList.clear();
                adapter.notifyDataSetChanged();
            }
            setLoadingFooter(false);
        }
        // Runs on every reply, so the pull-to-refresh indicator always stops.
        lvMyAskbarQuestions.finishRefresh();
    }


    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels outstanding presenter requests when the fragment is torn down.
        presenter.cancelRequests();
    }

    @Override
    protected void loadData() {

    }

    /*
     * 加载更多回调
     */
    @Override
    public void onMyGetBootom() {
        // Requests page pageIndex3 with loadingMore set, so the reply is appended. Without a
        // network connection it shows a toast and passes false to the footer without making a
        // request.
        if (NetworkUtils.isNetworkAvailable(context)) {
            refreshing = false;
            loadingMore = true;
            presenter.loadQuestions("" + pageIndex3, userId);
        } else {
            ToastUtils.show( getResources().getString(R.string.network_error));
            setLoadingFooter(false);
        }
    }

    /*
     * 下拉刷新回调
     */
    @Override
    public void onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(context) ) {
            Logger3.e(className,className+"-onMyRefresh-");
            refreshing = true;
            loadingMore = false;
            // Example: after a refresh requests page 0 and gets entries, pageIndex3 becomes 1, so
            // the next load-more requests page 1.
            pageIndex3 = 0;
            presenter.loadQuestions("" + pageIndex3, userId);
        } else {
            ToastUtils.show( getResources().getString(R.string.network_error));
            // With no connection, nothing is requested, so the refresh indicator is stopped here
            // instead of in the reply callback.
            lvMyAskbarQuestions.finishRefresh();
        }
    }
}
