/*
 * An AppCompat activity base that adds swipe-to-go-back through a helper created in onCreate and
 * notified in onPostCreate, and that holds text at default font scale. The SwipeBackHost methods
 * delegate to the helper's layout, so they fail with a null helper if called before onCreate.
 */
package com.galvovex.fangcheng.swipeBack;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class SwipeBackActivity extends AppCompatActivity implements SwipeBackHost {

    private SwipeBackHelper swipeBackHelper;

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        View v = super.findViewById(id);
        // The helper is null until onCreate assigns it, so earlier lookups return only the plain
        // result.
        if (v == null && swipeBackHelper != null) {
            return (T) swipeBackHelper.findViewById(id);
        }
        return (T) v;
    }

    /* 禁止应用内页面字体大小跟随系统变化 */
    @Override
    public Resources getResources()
    {
        Resources resources = super.getResources();
        // setToDefaults gives a font scale of 1, and reapplying it on every getResources call
        // keeps text at that scale.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackHelper.getSwipeBackLayout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackHelper = new SwipeBackHelper(this);
        swipeBackHelper.onActivityCreate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackHelper.onPostCreate();
    }

    @Override
    public void scrollToFinishActivity() {
        // The window is made translucent before the layout scrolls the activity out; the
        // preference variant skips this step.
        SwipeBackUtils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    @Override
    public void setSwipeBackEnable(boolean enabled) {
        getSwipeBackLayout().setEnableGesture(enabled);
    }
}
