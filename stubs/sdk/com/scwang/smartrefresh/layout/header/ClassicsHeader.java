// Stand-in for the SmartRefreshLayout 1.x library (com.scwang.smartrefresh, not served): only the members this app calls.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** The pull-down header: a progress indicator, the state's title and the time of the last refresh (kept in its preferences). */
public class ClassicsHeader extends LinearLayout {
    public static final int STATE_NONE = 0, STATE_PULL = 1, STATE_RELEASE = 2, STATE_REFRESHING = 3, STATE_FINISH = 4;
    private final ProgressBar progress;
    private final TextView title, lastUpdate;

    public ClassicsHeader(Context context) { this(context, null); }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(pad * 3 / 2, pad * 3 / 2));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        title = new TextView(context);
        lastUpdate = new TextView(context);
        lastUpdate.setTextSize(12);
        texts.addView(title);
        texts.addView(lastUpdate);
        addView(texts);
        onStateChanged(null, STATE_PULL);
    }

    /** Colours the texts and the indicator. */
    public ClassicsHeader setAccentColor(int color) {
        title.setTextColor(color);
        lastUpdate.setTextColor(color);
        progress.getIndeterminateDrawable().setTint(color);
        return this;
    }

    /** Called by the refresh layout whenever the pull state changes. */
    public void onStateChanged(RefreshLayout layout, int state) {
        progress.setVisibility(state == STATE_REFRESHING ? VISIBLE : INVISIBLE);
        title.setText(state == STATE_RELEASE ? "释放立即刷新" : state == STATE_REFRESHING ? "正在刷新..."
                : state == STATE_FINISH ? "刷新完成" : "下拉可以刷新");
        SharedPreferences prefs = getContext().getSharedPreferences("ClassicsHeader", Context.MODE_PRIVATE);
        if (state == STATE_FINISH) prefs.edit().putLong("LAST_UPDATE_TIME", System.currentTimeMillis()).apply();
        long lastTime = prefs.getLong("LAST_UPDATE_TIME", 0);
        lastUpdate.setText(lastTime == 0 ? "" : "上次更新 " + DateFormat.format("MM-dd HH:mm", lastTime));
    }
}
