/*
 * Carries a boolean flag, set at construction, plus a parent id string. setStart and setVs write
 * the same field, so either can flip the flag.
 */
package com.galvovex.fangcheng.adv.bean;

import java.io.Serializable;

public class NoOneFloatingAdvBean implements Serializable //控制栏目广告屏幕滑动广告的显示与否
{
    boolean isVs;
    /**
     * Not set by the constructor; stays null until setParentCid is called.
     */
    String parentCid;

    public NoOneFloatingAdvBean(boolean isVs) {
        this.isVs = isVs;
    }

    public String getParentCid() {
        return parentCid;
    }

    public boolean isVs() {
        return isVs;
    }

    public void setParentCid(String parentCid) {
        this.parentCid = parentCid;
    }

    public void setStart(boolean start) {
        isVs = start;
    }

    public void setVs(boolean vs) {
        isVs = vs;
    }
}
