/*
 * Base DialogFragment that inflates the layout from getLayoutId, binds ButterKnife views to it,
 * records the host activity and context at attach, and passes lifecycle events to the analytics
 * FragmentTrackHelper. It turns the first of onActivityCreated or a visible hint into one lazyLoad
 * call, guarded by firstVisible. Later visible or hidden hints, and resumes and pauses while the
 * hint is true, become onVisible and onInvisible. The first onResume and the first hidden hint
 * call neither.
 */
package com.galvovex.fangcheng.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.eltetor.Logger3;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;


/**
 * fragment基类 进行 unbinder
 */
public abstract class LazyFragment extends DialogFragment {
    /**
     * Static, so every subclass shares it; each onCreate overwrites it with its own simple class
     * name. The onAttach logs therefore show the previously created fragment's name, or "null".
     */
    protected static String TAG = "null";
    protected Context context = null;
    public Activity activity = null;
    public View rootView;
    Unbinder unbinder;
    /**
     * The first onResume only reports to analytics and does not call onVisible.
     */
    private boolean firstResume = true;
    private boolean firstVisible = true;
    private boolean firstInvisible = true;

    private boolean lazyLoadReady = true;

    /**
     * Each caller clears firstVisible before calling this, so it runs at most once per instance.
     */
    private synchronized void tryLazyLoad() {
        if (lazyLoadReady) {
            lazyLoad();
        } else {
            lazyLoadReady = true;
        }
    }

    protected FragmentManager getSupportFragmentManager2() {
        // getActivity is null once the fragment is detached, so this needs an attached fragment.
        FragmentActivity activity = getActivity();
        return activity.getSupportFragmentManager();
    }

    /*首次可见时加载*/
    protected abstract void lazyLoad();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (firstVisible) {
            firstVisible = false;
            tryLazyLoad();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger3.e(TAG, TAG + "onAttach(Context context)");
        activity = getActivity();
        this.context = context;

    }

    protected abstract void handleArguments(Bundle bundle);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // TAG is updated before the arguments are handled, so logs from handleArguments already
        // carry this class's name.
        TAG = getClass().getSimpleName();
        if (getArguments() != null) {
            handleArguments(getArguments());
        }

    }

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The container only supplies layout parameters; the returned root is attached by the
        // fragment framework.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // The binder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);//butterknife in fragment

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Views are unbound before the superclass destroys the view, and the check covers a view
        // that was never created.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The fragment library itself gives a detached fragment a fresh child manager; one set to
        // null here makes the library's own detach step fail.
    }

    protected abstract void initViews();

    protected abstract void onInvisible();

    protected abstract void onVisible();

    private void onFirstInvisible() {

    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        // The hint defaults to true outside pagers, so a plain fragment gets onInvisible on every
        // pause.
        if (getUserVisibleHint()) {
            onInvisible();
        }
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            FragmentTrackHelper.trackFragmentResume(this);
            return;
        }
        if (getUserVisibleHint()) {
            onVisible();
        }
        FragmentTrackHelper.trackFragmentResume(this);

    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views, so initViews can use ButterKnife fields.
        initViews();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }


    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first true hint triggers lazyLoad unless onActivityCreated already did; later true
        // hints call onVisible. The first false hint goes to an empty hook, and later ones call
        // onInvisible.
        if (isVisibleToUser) {
            if (firstVisible) {
                firstVisible = false;
                tryLazyLoad();
            } else {
                onVisible();
            }
        } else {
            if (firstInvisible) {
                firstInvisible = false;
                onFirstInvisible();
            } else {
                onInvisible();
            }
        }
        // Reported to analytics after the visibility callbacks have run.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger3.e(TAG, TAG + "onAttach(Activity activity)");
        // Both fields point at the activity here, and the context overload also sets them.
        this.activity = activity;
        this.context = activity;
    }


}
