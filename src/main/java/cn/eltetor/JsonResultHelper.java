/*
 * Base for JsonHandler implementations that builds the JSON reply envelopes: code -1 with msg for
 * failures, code 0 with a data object for success; a Context can be kept for subclasses.
 */
package cn.eltetor;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResultHelper implements JsonHandler {

    protected Context context;

    public JsonResultHelper() {
    }

    protected String errorJson(String msg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", -1);
            jsonObject.put("msg", msg);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return jsonObject.toString();
    }

    protected String successJson(JSONObject jsonObject) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", 0);
            // With a null jsonObject, org.json's put drops the data key, so the result is just
            // {"code":0}.
            result.put("data", jsonObject);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return result.toString();
    }

    protected JsonResultHelper(Context context) {
        this.context = context;
    }
}
