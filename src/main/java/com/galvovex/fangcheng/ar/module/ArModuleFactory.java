/*
 * Picks the module that reports engine events for an AR case type. For cloud recognition, it turns
 * the case script's messages into calls on the screen's callback. The cloud module registers with
 * the proxy manager when constructed, so messages arrive from then on. They reach the screen only
 * after setCallback; earlier ones are logged and dropped. Each message names its kind under
 * "event_id".
 */
package com.galvovex.fangcheng.ar.module;

import com.baidu.ar.ARProxyManager;
import com.baidu.ar.ARType;
import com.baidu.ar.lua.LuaMsgListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import cn.eltetor.Logger3;

public class ArModuleFactory {

    /** The module a case type reports through: cloud recognition has one, other types none (null). */
    public static ArModule create(ARType type, ARProxyManager proxyManager) {
        // Callers must handle null for every type other than CLOUD_IR.
        return type == ARType.CLOUD_IR ? new CloudIrModule(proxyManager) : null;
    }

    /**
     * Follows the cloud recognition case's messages: querying, errors, and the match, which names
     * the case to download (ar_key) and the type it runs as (ar_type).
     */
    static class CloudIrModule extends ArModule implements LuaMsgListener {

        private static final String TAG = "CloudIrModule";
        private static final String KEY = "event_id";

        CloudIrModule(ARProxyManager proxyManager) {
            // Registering in the constructor means messages start arriving before any callback is
            // set.
            proxyManager.addLuaMsgListener(this);
        }

        @Override
        public List<String> getMsgKeyListened() {
            // Only messages carrying an event_id key are routed to this listener.
            return Collections.singletonList(KEY);
        }

        @Override
        public void onLuaMessage(HashMap<String, Object> data) {
            // String.valueOf turns a missing key into the text "null", which matches no branch, so
            // such a message is only logged.
            String event = String.valueOf(data.get(KEY));
            Logger3.d(TAG, "onLuaMessage : " + data);
            if (callback == null) return;
            if ("cloud_ir_querying".equals(event)) {
                callback.showLoading();
            } else if ("cloud_ir_result".equals(event)) {
                callback.hideLoading();
                // Example: ar_type naming an ARType constant, with ar_key "42", selects that case
                // with key "42". A missing or unknown ar_type makes valueOf throw, and this is
                // reported through showException instead.
                try {
                    callback.onCaseSelected(ARType.valueOf(String.valueOf(data.get("ar_type"))), String.valueOf(data.get("ar_key")));
                } catch (IllegalArgumentException e) {
                    callback.showException("unknown case type: " + data.get("ar_type"));
                }
            } else if ("cloud_ir_net_error".equals(event)) {
                callback.hideLoading();
                callback.showNetError();
            } else if ("cloud_ir_error".equals(event)) {
                callback.hideLoading();
                callback.showError(String.valueOf(data.get("event_text")));
            } else if ("cloud_ir_tips".equals(event)) {
                // Tips leave the loading state unchanged, unlike the other events.
                callback.showTips(String.valueOf(data.get("event_text")));
            }
        }
    }
}
