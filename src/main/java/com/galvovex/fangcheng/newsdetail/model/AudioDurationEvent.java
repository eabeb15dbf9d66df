/*
 * Holds a duration as both text and int, a flag, two boolean states and a string map, with static
 * helpers that use Gson to convert to and from JSON. The JSON can be a whole string or the value
 * under one key of a JSON object.
 */
package com.galvovex.fangcheng.newsdetail.model;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioDurationEvent implements Serializable {
    public HashMap<String, String> curNewsDetailInfo;
    public String duration;
    public int durationInt;
    public int flag;
    public boolean isCurPlaying;
    public boolean isKill;

    /**
     * Parse errors are not caught here, unlike in objectFromData, so malformed JSON throws to the
     * caller.
     */
    public static List<AudioDurationEvent> arrayAudioDurationEventFromData(String str) {
        return (List) new Gson().fromJson(str, new TypeToken<ArrayList<AudioDurationEvent>>(){}.getType());
    }

    /**
     * Any exception from Gson, such as one for malformed JSON, returns null instead of
     * propagating.
     */
    public static AudioDurationEvent objectFromData(String str) {
        try {
            return new Gson().fromJson(str, AudioDurationEvent.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static String objectToString(AudioDurationEvent audioDurationEvent) {
        return new Gson().toJson(audioDurationEvent);
    }

    /**
     * Only JSONException is caught, so a missing key or bad outer JSON returns null. Malformed
     * JSON inside the key's value still throws from Gson.
     */
    public static AudioDurationEvent objectFromData(String str, String key) {
        try {
            return new Gson().fromJson(new JSONObject(str).getString(key), AudioDurationEvent.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same key lookup for a list. A missing key or bad outer JSON returns an empty list, not null.
     */
    public static List<AudioDurationEvent> arrayAudioDurationEventFromData(String str, String key) {
        try {
            return (List) new Gson().fromJson(new JSONObject(str).getString(key), new TypeToken<ArrayList<AudioDurationEvent>>(){}.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }
}
