/*
 * Parses a code, message and success flag from JSON with Gson, either as one object, as a list, or
 * nested under a key in an outer object. The unkeyed single-object parser catches every exception
 * and returns null. The keyed parsers catch only JSONException; they print the trace and return
 * null or an empty list.
 */
package com.galvovex.fangcheng.memberCenter.beans;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateCodeResponse implements Serializable {

    public String code;

    public String msg;

    /**
     * Primitive, so it reads false when the JSON omits the field.
     */
    public boolean success;

    /**
     * Has no exception handling, so malformed JSON passes Gson's exception on to the caller.
     */
    public static List<ValidateCodeResponse> arrayValidateCodeResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<ValidateCodeResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static ValidateCodeResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, ValidateCodeResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static ValidateCodeResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), ValidateCodeResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The empty list is returned only when parsing the outer text or looking up the key fails; on
     * success the list Gson builds is returned.
     */
    public static List<ValidateCodeResponse> arrayValidateCodeResponseFromData(String str, String key) {

        List<ValidateCodeResponse> data = new ArrayList<ValidateCodeResponse>();

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<ValidateCodeResponse>>() {

            }.getType();


            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {

            e.printStackTrace();
        }

        return data;
    }
}
