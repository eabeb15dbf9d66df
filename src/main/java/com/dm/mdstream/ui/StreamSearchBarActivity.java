/*
 * Shows a search box above a list fragment for the recKey taken from the intent, and links the app
 * bar to the list's scroll position. Tapping the box opens StreamSearchResultActivity with the
 * same recKey.
 */
package com.dm.mdstream.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dm.mdstream.R;
import com.dm.mdstream.utils.StatusBarUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class StreamSearchBarActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acs_bar_stream);
        StatusBarUtils.setLightStatusBar(this, true);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        // the page opens at the list's top, where the search box shows (as the list's listener below keeps it)
        appBarLayout.setExpanded(true, false);
        View layout = findViewById(R.id.search_box);
        // recKey is read once and used for both the search screen and the list. It is null when
        // the intent lacks it.
        final String recKey = getIntent().getStringExtra("recKey");
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("recKey", recKey);
                intent.setClass(StreamSearchBarActivity.this, StreamSearchResultActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        StreamFragment fragment = StreamListFragment.newInstance(recKey);
        fragment.setAppBarLayoutChangedListener(new AppBarLayoutChangedListener() {
            @Override
            public void onChanged(int top) {
                // top is the web view's scroll offset, so the bar expands only at 0. The -1 sent
                // when the list's done panel slides away collapses the bar.
                appBarLayout.setExpanded(top == 0);
            }
        });
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // but then the change is not restored.
        transaction.replace(R.id.container, fragment).commitAllowingStateLoss();

    }
}
