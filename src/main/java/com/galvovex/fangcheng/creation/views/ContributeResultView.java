/*
 * Contract for showing a contribution outcome as a success flag plus message.
 */
package com.galvovex.fangcheng.creation.views;

import cn.eltetor.BaseView;

public interface ContributeResultView extends BaseView {

    void showResult(boolean result, String msg);

}
