// Stand-in for the Aliyun number-auth SDK (not served): only the members this app calls.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

/** Fills in the custom part of the auth page once its view exists. */
public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
