package cn.eltetor;

import android.text.TextUtils;

public final class RequestNames {
    /**
     * A request's result is delivered only when it was sent under a name.
     */
    public static boolean matches(String name) {
        return !TextUtils.isEmpty(name);
    }
}
