/*
 * Process-wide register of live activities, held in one static list with the oldest at index 0 and
 * the newest at the end. push appends and remove drops an entry; the finish methods walk backwards
 * from the end, removing each activity from the list before calling finish. The manager is a
 * lazily created singleton, but the list is static, so any instance shares it. Methods that change
 * the list are synchronized, while hasActivity and size are not.
 */
package com.galvovex.fangcheng.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import cn.eltetor.DeviceUtils;

import com.galvovex.fangcheng.ReaderApplication;

import java.util.LinkedList;
import java.util.List;

public class ActivityStackManager {

    private static ActivityStackManager instance;

    private static List<Activity> activityStack = new LinkedList<>();

    private ActivityStackManager() { }

    public static ActivityStackManager getInstance() {
        if (instance == null) {
            synchronized (ActivityStackManager.class) {
                if (instance == null) {
                    instance = new ActivityStackManager();
                }
            }
        }
        return instance;
    }

    public synchronized void push(Activity activity) {
        activityStack.add(activity);
    }

    public synchronized void finishAll() {
        // On Lollipop and later every task of the app is finished through the system service and
        // the list is just cleared; older systems finish each tracked activity one by one.
        if (DeviceUtils.isLollipopOrAbove()) {
            ActivityManager mActivityManager = (ActivityManager) ReaderApplication.getInstace().getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            final List<ActivityManager.AppTask> appTasks = mActivityManager.getAppTasks();
            for (ActivityManager.AppTask task : appTasks) {
                task.finishAndRemoveTask();
            }
            activityStack.clear();
        } else {
            Activity activity;
            // The index is recomputed from the current size after each removal, so each pass takes
            // the last entry: with 3 entries it visits 2, 1, 0, and then -1 stops the loop.
            for (int i = activityStack.size() - 1; i > -1; i = activityStack.size() - 1) {
                activity = activityStack.get(i);
                remove(activity);
                activity.finish();//会回调onDestroy
            }
        }
    }

    public synchronized void finishAllExceptTop() {
        Activity activity;
        // Starts one below the top and recomputes as size - 2 after each removal, so the top
        // stays: with 3 entries it finishes index 1, then index 0, then size 1 gives -1 and only
        // the top is left.
        for (int i = activityStack.size() - 2; i > -1; i = activityStack.size() - 1 - 1) {
            activity = activityStack.get(i);
            remove(activity);
            activity.finish();
        }
    }

    //指定的activity不finish
    public synchronized void finishAllExcept(String filterActivity) {
        Activity activity;
        int size;
        // A match keeps its place and moves the index down by setting size to i; a removal
        // recomputes from the new size. For [A, F, B, T] with F filtered: B goes, F is skipped, A
        // goes, F is skipped again, and [F, T] remains.
        for (int i = activityStack.size() - 2; i > -1; i = size - 1) {
            activity = activityStack.get(i);
            // Compares the fully qualified class name, while hasActivity compares the simple name.
            if (filterActivity.equals(activity.getClass().getName())) {
                size = i;
                continue;
            }
            remove(activity);
            activity.finish();
            size = activityStack.size() - 1;
        }
    }

    public synchronized Activity getTopActivity() {
        // Returns null when nothing is registered.
        return size() > 0 ? activityStack.get(size() - 1) : null;
    }

    public boolean hasActivity(String activityName) {
        boolean has = false;
        if (activityStack == null || activityStack.size()<=0) {
            return has;
        }
        for (Activity activity : activityStack) {
            if (activityName.equals(activity.getClass().getSimpleName()))
                return true;
        }
        return has;
    }

    /**
     * If the same activity was pushed twice, only its first occurrence is removed.
     */
    public synchronized void remove(Activity activity) {
        if (activityStack.contains(activity)) {
            activityStack.remove(activity);
        }
    }

    public int size() {
        return activityStack.size();
    }
}
