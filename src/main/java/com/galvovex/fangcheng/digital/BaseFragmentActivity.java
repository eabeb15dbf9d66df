/*
 * Abstract activity base that holds shared title-bar, tab, list and paging fields for subclasses
 * and can set up a custom window title. onCreate caches the application context and the activity
 * itself, and builds a semi-transparent night-mode mask view.
 */
package com.galvovex.fangcheng.digital;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
public abstract class BaseFragmentActivity extends BaseActivity {

    protected Context appContext;
    protected Activity activity;
    protected SharedPreferences preferences;

    protected View titleBar;
    protected View toolbarContainer;
    protected View divider;
    protected ImageButton leftButton;
    protected ImageButton rightButton;
    protected Button actionButton;
    protected TextView titleView;

    private View nightModeMask;

    protected HorizontalScrollView tabScroll;
    protected final int tabCount = 4;
    protected LinearLayout tabContainer = null;

    protected ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();

    /**
     * Paging and selection state all start at zero.
     */
    protected int currentPage = 0;
    protected int pageCount = 0;
    protected int pageSize = 0;

    protected int selectedIndex = 0;

    /**
     * Call this method instead of setContentView(), and pass the ids of the
     * base layout (layout_id) and the title bar layout (titlebar_layout_id)
     *
     * @param layout_id
     * @param titlebar_layout_id
     */
    protected void setupTitleLayout(int layout_id, int titlebar_layout_id) {
        // Android needs the custom-title feature requested before setContentView, and the title
        // layout set after it; requesting the feature after content is added throws.
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        this.setContentView(layout_id);
        this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                titlebar_layout_id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context outlives this activity, unlike the activity field, which points
        // at this instance.
        appContext = this.getApplicationContext();
        activity = this;

        nightModeMask =  new View(this);
        nightModeMask.setId(R.id.view_nightmode_mask);
        // 0x80000000 is black with alpha 0x80 out of 0xFF, so the mask is roughly half opaque.
        nightModeMask.setBackgroundColor(0x80000000);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
