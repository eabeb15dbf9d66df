/*
 * Parses a question's statistics reply with Gson into three counts and the reader's praise and
 * collect flags, all plain ints read through getters.
 */
package com.galvovex.fangcheng.political.model;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Counts and the reader's own state (praised, collected) of a question.
 */
public class PoliticalStatResponse implements Serializable {

    private int countPraise;
    private int countDiscuss;
    private int countShareClick;
    /**
     * These two are ints, not booleans; a key absent from the reply leaves them at 0, the same as
     * the counts above.
     */
    private int isPraise;
    private int isCollect;

    public static PoliticalStatResponse PoliticalStatFromData(String str) {

        return new Gson().fromJson(str, PoliticalStatResponse.class);
    }

    public int getCountPraise() {
        return countPraise;
    }

    public int getCountDiscuss() {
        return countDiscuss;
    }

    public int getCountShareClick() {
        return countShareClick;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public int getIsCollect() {
        return isCollect;
    }
}
