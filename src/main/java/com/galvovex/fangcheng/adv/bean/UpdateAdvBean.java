/*
 * Holds one boolean flag set at construction. setStart and setVs both overwrite that same flag, so
 * they are interchangeable.
 */
package com.galvovex.fangcheng.adv.bean;

import java.io.Serializable;

public class UpdateAdvBean implements Serializable //控制栏目广告屏幕滑动广告的显示与否
{
    boolean isVs;

    public UpdateAdvBean(boolean isVs) {
        this.isVs = isVs;
    }

    public boolean isVs() {
        return isVs;
    }

    public void setStart(boolean start) {
        isVs = start;
    }

    public void setVs(boolean vs) {
        isVs = vs;
    }
}
