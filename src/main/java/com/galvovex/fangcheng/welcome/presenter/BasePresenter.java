/*
 * Shared presenter contract with a single onDestroy teardown hook.
 */
package com.galvovex.fangcheng.welcome.presenter;

public interface BasePresenter {
    void onDestroy();
}
