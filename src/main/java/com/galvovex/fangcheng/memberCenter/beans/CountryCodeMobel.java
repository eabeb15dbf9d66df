/*
 * Holds one country-or-region dialling code entry and turns JSON text into single entries or lists
 * with Gson. The keyed variants first parse the outer text with org.json, take the string stored
 * under the key, and hand that string to Gson. On a JSONException they print the stack trace and
 * return null for one entry or an empty list for many. The sort letter is exposed twice, through
 * getSortLetters and through getIndex from Indexable, so index-based code and sorting code always
 * see the same value.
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

public class CountryCodeMobel implements Indexable, Serializable {

    private String country;

    private String code;

    /**
     * Starts false, and Gson leaves it false when the JSON has no such field; the chooser sets it
     * for each copied entry.
     */
    private boolean currentFlag = false;

    private String sortLetters; //显示数据拼音的首字母

    /**
     * Parses a JSON array of entries. The anonymous TypeToken subclass keeps the ArrayList
     * element type that erasure would otherwise lose.
     */
    public static List<CountryCodeMobel> arraycountryCodeMobelFromData(String str) {

        Type listType = new TypeToken<ArrayList<CountryCodeMobel>>() {
        }.getType();

        // A JSON null literal makes Gson return null here, not an empty list.
        return new Gson().fromJson(str, listType);
    }

    public static CountryCodeMobel objectFromData(String str) {

        return new Gson().fromJson(str, CountryCodeMobel.class);
    }

    public String getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }

    @Override
    public String getIndex() {
        return sortLetters;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public boolean isCurrentFlag() {
        return currentFlag;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrentFlag(boolean currentFlag) {
        this.currentFlag = currentFlag;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    /**
     * getString throws JSONException when the key is missing; that exception is caught below and
     * the caller gets null. Gson parse errors are not JSONException and pass through uncaught.
     */
    public static CountryCodeMobel objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), CountryCodeMobel.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The pre-built empty list is returned only on the JSONException path; on success the list
     * Gson builds is returned instead.
     */
    public static List<CountryCodeMobel> arraycountryCodeMobelFromData(String str, String key) {

        List<CountryCodeMobel> data = new ArrayList<CountryCodeMobel>();

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<CountryCodeMobel>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }
}
