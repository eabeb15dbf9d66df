/*
 * Declares chainable item setters returning a caller-chosen ViewChain subtype, plus a typed view
 * getter.
 */
package com.galvovex.fangcheng.flyCard.adapterniubility;

import android.view.View;

public interface ViewChain {
    <R extends ViewChain> R setItemAlpha(int vid, float alpha_value);

    <R extends View> R getView();

    <R extends ViewChain> R setItemBackgroundRes(int backgroundRes);
}
