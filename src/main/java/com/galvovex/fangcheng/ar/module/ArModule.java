package com.galvovex.fangcheng.ar.module;

import com.baidu.ar.ARType;

import cn.eltetor.BaseView;

/**
 * Base of the AR screen's modules. Each follows one part of the engine (cloud match, speech in or
 * out) and reports to the screen through its ArCaseCallback, which may be set after creation.
 */
public abstract class ArModule {

    protected ArCaseCallback callback;

    public void setCallback(ArCaseCallback callback) {
        this.callback = callback;
    }

    /** The AR screen: loading and error states, tips, and the case a cloud match selects. */
    public interface ArCaseCallback extends BaseView {
        void onCaseSelected(ARType type, String caseKey);

        void showTips(String msg);
    }
}
