/*
 * Base for fragments that load their data lazily and turn lifecycle and visibility events into
 * abstract hooks. onCreate reads the argument bundle, including an optional fragmentIndex, and
 * passes it to initArguments. onCreateView inflates getLayoutId and binds views with ButterKnife,
 * and onViewCreated then calls initView. The first load comes from onActivityCreated or from the
 * first true setUserVisibleHint that arrives once rootView exists, and both clear the shared
 * isFirstVisible flag. Later resumes, pauses and visibility hints become onUserVisible and
 * onUserInvisible, and each step is also passed to the Sensors analytics track helper.
 */
package com.galvovex.fangcheng.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.eltetor.AppLogger;

import com.galvovex.fangcheng.home.ui.HomeActivity;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;


public abstract class BaseFragment extends Fragment {
    //日志tag，取当前类名
    public String className = "null";
    /**
     * Set in onCreate; null when the fragment has no arguments, in which case initArguments is not
     * called.
     */
    public Bundle arguments;
    /**
     * setUserVisibleHint checks this for null to tell whether the view exists yet before it starts
     * the first load.
     */
    public View rootView;
    //每个Fragment所在的context和Activity
    public Context context = null;
    public Activity activity = null;
    /**
     * Created in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    //所在首页Activity的当前索引
    public int currentIndex = -1;
    //参数中传入的fragmentIndex
    public int fragmentIndex = -1;
    public boolean isLoaded = false;

    //第一次onResume使用一次标志值
    private boolean isFirstResume = true;
    //第一次显示使用
    private boolean isFirstVisible = true;
    //第一次隐藏的时候使用一次标志值
    private boolean isFirstHidden = true;

    /**
     * Read by tryLazyLoad: while it is true, tryLazyLoad calls loadData. How often the first load
     * runs is governed by isFirstVisible in the callers.
     */
    private boolean isFirstLazyLoad = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreate, so className still holds its initial "null" here.
        AppLogger.e(className, className + "onAttach(Context context)");
        activity = getActivity();
        this.context = context;
        // currentIndex is copied from either home activity at attach time; under any other host it
        // stays -1.
        if (getActivity() instanceof HomeActivity) {
            currentIndex = ((HomeActivity) getActivity()).currentIndex;
        } else if (getActivity() instanceof HomeActivityNew) {
            currentIndex = ((HomeActivityNew) getActivity()).currentIndex;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Later log lines use the concrete subclass's simple name.
        this.className = this.getClass().getSimpleName();
        arguments = getArguments();
        if (arguments != null) {
            // fragmentIndex stays -1 when the key is absent.
            if (arguments.containsKey("fragmentIndex"))
                fragmentIndex = arguments.getInt("fragmentIndex");
            initArguments(arguments);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //可见（显示）时只会执行一次
        if (isFirstVisible) {
            isFirstVisible = false;
            //setUserVisibleHint 与 onActivityCreated 都可能触发首次懒加载
            tryLazyLoad();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view to container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs after ButterKnife has bound the view fields, so subclasses can use them
        // there.
        initView();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        //不可见，执行不可见事件回调
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
        FragmentTrackHelper.trackFragmentPause(this);
    }

    /**
     * 第一次显示时不走这里
     */
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();

        //第一次onResume不回调onUserVisible
        if (isFirstResume) {
            // The first resume belongs to the initial display, which the lazy-load path handles,
            // so onUserVisible is skipped that one time.
            isFirstResume = false;
            FragmentTrackHelper.trackFragmentResume(this);
            return;
        }

        //可见，执行可见事件回调
        if (getUserVisibleHint()) {
            onUserVisible();
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The fragment library itself gives a detached fragment a fresh child manager; one set to
        // null here makes the library's own detach step fail.
    }

    @Override
    public void onDestroyView() {
        // unbinder is null if onCreateView never ran.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        //当前Fragment对用户可见
        if (isVisibleToUser) {
            // The first true hint after the view exists loads data once (before that,
            // onActivityCreated loads); every later true hint calls onUserVisible.
            if (isFirstVisible) {   //第一次可见时触发懒加载
                // A hint that arrives before onCreateView leaves isFirstVisible set, so
                // onActivityCreated still performs the first load.
                if (rootView != null) {
                    isFirstVisible = false;
                    tryLazyLoad();
                }
            } else {   //从不可见变为可见（第N次显示）
                onUserVisible();
            }
        } else {  //不可见，执行不可见事件回调
            // The first false hint goes to onFirstHidden, which does nothing, instead of
            // onUserInvisible; every later false hint calls onUserInvisible.
            if (isFirstHidden) {
                isFirstHidden = false;
                onFirstHidden();
            } else {  //从可见变为不可见走这里
                onUserInvisible();
            }
        }
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    private void onFirstHidden() {
    }

    /**
     * Calls loadData while isFirstLazyLoad is true; otherwise it only sets the flag back to true.
     */
    private synchronized void tryLazyLoad() {
        if (isFirstLazyLoad) {
            loadData();
        } else {
            isFirstLazyLoad = true;
        }
    }

    /**
     * Uses the host activity's manager, not the child manager; getActivity() is null once
     * detached, so call this only while attached.
     */
    protected FragmentManager getSupportManager() {
        return getActivity().getSupportFragmentManager();
    }

    /**
     * Called from onCreate only when arguments exist.
     */
    protected abstract void initArguments(Bundle arguments);

    protected abstract int getLayoutId();

    /**
     * Reached through tryLazyLoad from onActivityCreated or from the first visible hint after the
     * view exists.
     */
    protected abstract void loadData();

    protected abstract void initView();

    protected abstract void onUserVisible();  //代替onResume

    protected abstract void onUserInvisible(); //代替onPause

}
