package com.galvovex.fangcheng.askbarPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The ask-bar side of a question's detail reply: its ask-bar, that ask-bar's top image and the answer.
 */
public class AskBarQuestionDetailBean implements Serializable {

    private int askbarID;
    private int answerID;
    private String imgUrl;

    public static AskBarQuestionDetailBean objectFromData(String str) {

        return new Gson().fromJson(str, AskBarQuestionDetailBean.class);
    }

    public int getAskbarID() {
        return askbarID;
    }

    public int getAnswerID() {
        return answerID;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
