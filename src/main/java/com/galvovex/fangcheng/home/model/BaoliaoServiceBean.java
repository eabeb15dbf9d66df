/*
 * Wraps a TipOffUploader in a Java-serializable holder; serializing it succeeds only if the held
 * uploader is serializable itself.
 */
package com.galvovex.fangcheng.home.model;

import cn.eltetor.TipOffUploader;

import java.io.Serializable;

public class BaoliaoServiceBean implements Serializable {


    public TipOffUploader baoliaoPresenterIml;

    public TipOffUploader getBaoliaoPresenterIml() {
        return baoliaoPresenterIml;
    }

    public void setBaoliaoPresenterIml(TipOffUploader baoliaoPresenterIml) {
        this.baoliaoPresenterIml = baoliaoPresenterIml;
    }
}
