/*
 * Presenter contract for reporting a user behavior with a remark.
 */
package com.galvovex.fangcheng.welcome.presenter;

public interface ReportPresenter extends BasePresenter {
    void reportEvent(String behavior,String remark);
}
