/*
 * One method, setContext, through which an implementer is handed a Context.
 */
package cn.eltetor;

import android.content.Context;

public interface ContextAware {
    void setContext(Context context);
}
