/*
 * Parses a column's settings reply with Gson into four int flags that callers read through the
 * getters.
 */
package com.galvovex.fangcheng.political.model;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The settings of a political column: comments allowed, anonymous asking, agreement shown, search shown.
 */
public class PoliticalColumnsResponse implements Serializable {

    /**
     * A key missing from the JSON leaves its flag at 0, the int default, so a caller cannot tell a
     * missing setting from a 0 sent by the server.
     */
    private int allowDiscuss;
    private int anonymous;
    private int agreement;
    private int search;

    public static PoliticalColumnsResponse politicalColumnsFromData(String str) {

        return new Gson().fromJson(str, PoliticalColumnsResponse.class);
    }

    public int getAllowDiscuss() {
        return allowDiscuss;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public int getAgreement() {
        return agreement;
    }

    public int getSearch() {
        return search;
    }
}
