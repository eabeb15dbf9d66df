/*
 * Hosts TopicDiscussDetailFragment in the topic_fragment container without a toolbar.
 * parseArguments keeps the launch extras. initViews then gives those same extras to the fragment
 * as its arguments, replaces the container's content with it and applies the status bar style.
 * Network callbacks and data loading are left empty, so the fragment does all the work.
 */
package com.galvovex.fangcheng.topicPlus.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.topicPlus.fragment.TopicDiscussDetailFragment;
import com.galvovex.fangcheng.util.NetworkUtils;

public class TopicDiscussDetailFragmentActivity extends BaseActivity {
	Column column;

	@BindView(R.id.status_bar_view)
	View status_bar_view;

	@BindView(R.id.topic_fragment)
	FrameLayout topic_fragment;

	Bundle extras;

	String title;

	@Override
	protected void parseArguments(Bundle extras) {
		// Stored, not read, here. initViews relies on this having run first, or the fragment
		// receives null arguments.
		this.extras = extras;
	}

	@Override
	protected void initViews() {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		Fragment tFragment = new TopicDiscussDetailFragment();
		Bundle bundle = new Bundle();
		// The activity's own extras become the fragment's arguments, so the fragment sees the same
		// keys the caller put in the intent.
		tFragment.setArguments(extras);
		// replace, rather than add, leaves only one fragment in the container each time initViews
		// runs.
		transaction.replace(R.id.topic_fragment, tFragment);
		transaction.commit();

		applyStatusBarStyle();
	}

	@Override
	protected void initData() {

	}


	/**
	 * 返回页面title
	 */
	@Override
	protected String getPageTitle2() {
		// Returns null because isToolbarEnabled is false, so no title is needed.
		return null;
	}

	@Override
	protected boolean isToolbarEnabled() {
		return false;
	}

	@Override
	protected int getOlderLayoutId() {
		return 0;
	}

	@Override
	protected int getDarkThemeId() {
		return R.style.MyAppThemeAskBarDark;
	}

	@Override
	public void onNetConnected(NetworkUtils.NetType type) {

	}

	@Override
	public void onNetDisConnect() {

	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_topic_activity;
	}

	@Override
	protected int getLightThemeId() {
		return R.style.MyAppThemeAskBar;
	}

}
