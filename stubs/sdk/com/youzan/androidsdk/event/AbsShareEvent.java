// Stand-in for the Youzan mall SDK (not served): only the members this app calls.
package com.youzan.androidsdk.event;

import android.content.Context;
import com.youzan.androidsdk.model.goods.GoodsShareModel;

/** Raised by the mall page when the user shares a product. */
public abstract class AbsShareEvent {
    public abstract void call(Context context, GoodsShareModel model);
}
