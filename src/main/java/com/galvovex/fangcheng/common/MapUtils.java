package com.galvovex.fangcheng.common;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads values from the string maps the lists pass around, and turns beans into such maps (one
 * entry a field, as its JSON text).
 */
public class MapUtils {

    /** The value as text; "" when the key is missing or null. */
    public static String getString(Map<String, ?> map, String key) {
        if (map == null) {
            return "";
        }
        Object value = map.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static String getValue(Map<String, ?> map, String key) {
        return getString(map, key);
    }

    /** The value as a number ("12" or "12.0"); 0 when missing or not a number. */
    public static int getInt(Map<String, ?> map, String key) {
        String value = getString(map, key).trim();
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(value);
            } catch (NumberFormatException e1) {
                return 0;
            }
        }
    }

    /** The bean's fields as a map of texts (nested values as JSON); null fields are left out. */
    public static HashMap<String, String> toMap(Object bean) {
        HashMap<String, String> map = new HashMap<>();
        if (bean == null) {
            return map;
        }
        JsonElement tree = new Gson().toJsonTree(bean);
        if (tree.isJsonObject()) {
            JsonObject object = tree.getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : object.entrySet()) {
                JsonElement v = e.getValue();
                if (v != null && !v.isJsonNull()) {
                    map.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        }
        return map;
    }




}
