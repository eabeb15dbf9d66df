/*
 * Searches subscription columns by keyword, lists them, and follows or unfollows a column when a
 * row requests it. searchSubColumns reports the term, then SubColumnSearchPresenter returns JSON
 * to searchSubColumnsView, which turns each column into a string map in items or shows the error
 * layout. Follow requests arrive as sticky ColumnAddEvent messages: after login checks,
 * subColFollow calls SubColumnFollower, and a success posts StateEvent2 so subFreshRecState flips
 * the row's isSubscribed value. The pending column id, follow parameter and state are kept in
 * fields between these steps, and canFollow stops a second follow from starting before the first
 * has answered.
 */
package com.galvovex.fangcheng.subscribe.fragment;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.eltetor.LoadingView;
import cn.eltetor.LogUtils;
import cn.eltetor.LoginState;
import androidx.annotation.NonNull;
import cn.eltetor.RequestCallback;
import cn.eltetor.SubColumnFollower;
import cn.eltetor.SubColumnSearchPresenter;
import cn.eltetor.SubColumnView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseListFragment;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.subscribe.adapter.SubRecommendAdapter;
import com.galvovex.fangcheng.subscribe.bean.FolSubscribeBean;
import com.galvovex.fangcheng.subscribe.bean.SearchSubscribeBean;
import com.galvovex.fangcheng.subscribe.ui.SubSearchNewsActivity;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchSubMoreFragment extends BaseListFragment implements BaseListFragment.ListOperationListener,SubColumnView,LoadingView{

    @BindView(R.id.sub_recommend_more_lv)
    ListViewOfNews subMoreLv;
    @BindView(R.id.sub_more_sort_lay)
    LinearLayout sub_more_sort_lay;
    /**
     * Reads theme settings by casting the application context, so that context must be a
     * ThemeData.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    @BindView(R.id.view_error_iv)
    ImageView view_error_iv;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    ArrayList<HashMap<String, String>> items = new ArrayList();
    String columnId = "";
    /**
     * Logged-in user id; stays 0 without an account and is sent as a string, for example "0".
     */
    int uid=0;
    SubRecommendAdapter adapter;
    SubColumnSearchPresenter searchPresenter;
    String keyWords;
    boolean needClear;
    SearchSubscribeBean searchResult;
    boolean isSearchFlag =false;
    SubColumnFollower followPresenter;
    /**
     * Column id of the last follow request, set by subRecAddEV and used both for the request and
     * to find the row to flip.
     */
    String subColumnId = "";
    /**
     * Follow state sent with the request: "1" when the event asked to add, "0" otherwise.
     */
    String subscribeState="1";
    /**
     * False while a follow request is in flight; both callbacks set it back to true.
     */
    boolean canFollow=true;
    SubSearchNewsActivity subSearchActivity;

    /**
     * Sent as the first follow argument: "1" when the event carried a user id that is neither
     * blank nor "0", else "0".
     */
    private String followParam = "0";
    /**
     * Set once any follow succeeds; onDestroy then posts a TypeStateEvent.
     */
    boolean hasSubscribed=false;

    private void initAdapter() {
        // The adapter shares items and receives the column id taken from the arguments.
        adapter = new SubRecommendAdapter(items, context, getActivity(),columnId);
        subMoreLv.setAdapter(adapter);
    }

    public void setSubSearchNewsActivity(SubSearchNewsActivity subSearchNewsActivity) {
        this.subSearchActivity = subSearchNewsActivity;
    }
    /**
     * Reports the term to both trackers, stores it for later re-searches, then asks the presenter
     * for matches in column cid for the current uid. A JSONException from put skips the reports
     * but not the search.
     */
    public void searchSubColumns(String mKeyWordsStr,String cid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("search_term", mKeyWordsStr);
            StatisticsTracker.getInstance().trackSearchClick(mKeyWordsStr);
            StatisticsManager.getInstance().trackFounderEvent("SearchButtonClick",jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        keyWords = mKeyWordsStr;
        // The adapter is notified right after clearing so the list matches its data.
        if (needClear) {
            items.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            needClear=false;
        }
        // The presenter is created lazily in case a search arrives before initView.
        if (searchPresenter == null) {
            searchPresenter = new SubColumnSearchPresenter(this);
        }
        searchPresenter.search(cid,uid+"", mKeyWordsStr);
    }

    public void setNeedClear(boolean needClear) {
        this.needClear = needClear;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_sub_more;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isGetBottomEnabled() {
        return true;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initArguments(Bundle bundle) {
        if (bundle != null) {
            columnId=bundle.getString("cid");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // EventBus throws when a subscriber registers twice, so registration is checked first;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // uid is taken from the stored account once here and read again before each follow and
        // each re-search.
        Account account = loadAccount();
        if (account != null) {
            uid=account.getUid();
        }
        searchPresenter = new SubColumnSearchPresenter(this);
        subMoreLv.setLoadingColor(dialogThemeColor);
        setupListView(subMoreLv, this);
        initAdapter();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(hasSubscribed){
            EventBus.getDefault().post(new EventMessages.TypeStateEvent(subscribeState,true));
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showException(String errorMsg) {

    }

    @Override
    public void searchSubColumnsView(@NonNull String data) {
        try {
            if (data == null || data.equals("")) {
                try {
                    layout_error.setVisibility(View.VISIBLE);
                    if (theme.themeGray == 1) {
                        // Saturation 0 turns the error image grey for the grey theme.
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0);
                        ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                        view_error_iv.setColorFilter(grayColorFilter);
                    }
                    view_error_tv.setText(context.getResources().getString(R.string.sub_search_no_data));
                    sub_more_sort_lay.setVisibility(View.GONE);
                    subMoreLv.setVisibility(View.GONE);
                    ToastUtils.show("暂无相关订阅号信息!");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A bean that parses to null changes nothing on screen.
                searchResult = SearchSubscribeBean.objectFromData(data);
                if (searchResult != null) {
                    if (searchResult.success) {
                        // Rows are cleared on every successful response, so each result replaces
                        // the list rather than appending to it.
                        if (items != null)
                            items.clear();
                        if (searchResult.subCols != null && searchResult.subCols.size() > 0) {
                            for (int i = 0; i < searchResult.subCols.size(); i++) {
                                SearchSubscribeBean.SubColsBean mSubColsBean = searchResult.subCols.get(i);
                                HashMap map = new HashMap();
                                // Each value is turned into a string with "" +, so a null field
                                // becomes "null"; columnStyle is stored as it is.
                                map.put("columnID", "" + mSubColsBean.columnID);
                                map.put("imgUrl", "" + mSubColsBean.imgUrl);
                                map.put("columnName", "" + mSubColsBean.columnName);
                                map.put("description", "" + mSubColsBean.description);
                                map.put("isSubscribed", "" + mSubColsBean.isSubscribed);
                                map.put("columnStyle", mSubColsBean.columnStyle);
                                items.add(map);
                            }
                            adapter.notifyDataSetChanged();

                            layout_error.setVisibility(View.GONE);
                            sub_more_sort_lay.setVisibility(View.GONE);
                            subMoreLv.setVisibility(View.VISIBLE);
                        } else {
                            layout_error.setVisibility(View.VISIBLE);
                            if (theme.themeGray == 1) {
                                ColorMatrix cm = new ColorMatrix();
                                cm.setSaturation(0);
                                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                                view_error_iv.setColorFilter(grayColorFilter);
                            }
                            sub_more_sort_lay.setVisibility(View.GONE);
                            subMoreLv.setVisibility(View.GONE);
                            ToastUtils.show("暂无相关订阅号信息!");
                            view_error_tv.setText(context.getResources().getString(R.string.sub_search_no_data));
                        }

                    } else {
                        layout_error.setVisibility(View.VISIBLE);
                        if (theme.themeGray == 1) {
                            ColorMatrix cm = new ColorMatrix();
                            cm.setSaturation(0);
                            ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                            view_error_iv.setColorFilter(grayColorFilter);
                        }
                        view_error_tv.setText(context.getResources().getString(R.string.sub_search_no_data));
                        sub_more_sort_lay.setVisibility(View.GONE);
                        subMoreLv.setVisibility(View.GONE);
                        ToastUtils.show(searchResult.msg);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void subColFollow() {
        String columnId=subColumnId;
        uid = loadAccount() != null ? loadAccount().getUid() : 0;
        followPresenter.followColumn(followParam, "" + uid, columnId, subscribeState, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String s) {
                if (s != null && s != "") {
                    FolSubscribeBean sb = FolSubscribeBean.objectFromData(s);
                    // Only the first cid entry decides success. Success posts
                    // StateEvent2(true), so subFreshRecState flips the row locally.
                    if (sb != null && sb.getCids().size() > 0 && sb.getCids().get(0).isSuccess()) {
                        hasSubscribed=true;
                        EventBus.getDefault().post(new EventMessages.StateEvent2(true));
                    }
                }
                canFollow = true;

            }

            @Override
            public void onFail(String s) {
                // A failure re-enables following and shows the failure text; hasSubscribed is left
                // unchanged.
                canFollow = true;
                ToastUtils.show(context.getResources().getString(R.string.sub_dy_fail));
            }
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subFreshRecBackState(EventMessages.TypeStateEvent subRecAddMessEvent) {
        LogUtils.d("====subFreshRecBackState====", "====SearchSubActivityK====" + subRecAddMessEvent.state);
        if (subRecAddMessEvent.state) {
            uid = loadAccount() != null ? loadAccount().getUid() : 0;
            if (searchPresenter == null) {
                searchPresenter = new SubColumnSearchPresenter(this);
            }
            if(!keyWords.equals("")) {
                searchPresenter.search(columnId, "" + uid, keyWords);
            }
        }
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subFreshRecState(EventMessages.StateEvent2 subRecAddMessEvent) {
        LogUtils.d("====subFreshRecState====", "====SearchSubActivityK====" + subRecAddMessEvent.state);
        if (subRecAddMessEvent.state) {
                for (int i = 0; i < items.size(); i++) {
                    HashMap map = items.get(i);
                    if (String.valueOf(map.get("columnID")).equals(subColumnId)) {
                        map.put("isSubscribed", "true".equals(map.get("isSubscribed")) ? "false" : "true");
                    }
                }
                adapter.notifyDataSetChanged();
        }
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subRecAddEV(EventMessages.ColumnAddEvent subRecAddMessEvent) {
        isSearchFlag =subRecAddMessEvent.isAdd;
        subColumnId = subRecAddMessEvent.columnId;

        if (!StringUtils.isBlank(subRecAddMessEvent.userId) && !"0".equals(subRecAddMessEvent.userId)) {
            followParam = "1";
        } else {
            followParam = "0";
        }

        LogUtils.d("====subRecAddEV====" + subRecAddMessEvent.isAdd, "========" + subRecAddMessEvent.columnId);
        if (isSearchFlag) {
            subscribeState = "1";
        } else {
            subscribeState = "0";
        }
        if (LoginState.isLogin) {

            if (loadAccount() != null && loadAccount().getuType() > 0) {

                if (StringUtils.isNull(loadAccount().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    Bundle bundle=new Bundle();
                    bundle.putBoolean("isBingPhone",true);
                    bundle.putBoolean("isChangePhone",false);
                    OneKeyLoginHelper mOneKeyLoginHelper = new OneKeyLoginHelper(activity, context,bundle,true);
                } else {
                    if (subRecAddMessEvent.needRequestInterface) {
                        // A fresh follower is made for each request, then canFollow is cleared so
                        // further events are ignored until a callback answers.
                        followPresenter = new SubColumnFollower(this);
                        if (canFollow) {
                            subColFollow();
                            canFollow = false;
                        }
                    }
                }
            } else {
                if (subRecAddMessEvent.needRequestInterface) {
                    followPresenter = new SubColumnFollower(this);
                    if (canFollow) {
                        subColFollow();
                        canFollow = false;
                    }
                }
            }
        } else {
            //登录界面
            OneKeyLoginHelper mOneKeyLoginHelper = new OneKeyLoginHelper(activity, context,null);
        }
        // The sticky event is removed after handling so that a later registration does not receive
        // it again.
        EventBus.getDefault().removeStickyEvent(subRecAddMessEvent);
    }
    @Override
    public void onMyRefresh() {

    }

    @Override
    public void onMyGetBootom() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
