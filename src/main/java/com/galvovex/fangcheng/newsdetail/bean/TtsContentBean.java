package com.galvovex.fangcheng.newsdetail.bean;

/**
 * One sentence of the text read aloud, with the index of the page segment it came from.
 */
public class TtsContentBean {

    private String index;
    private String content;

    public TtsContentBean(String index, String content) {
        this.index = index;
        this.content = content;
    }

    public String getIndex() {
        return index;
    }

    public String getContent() {
        return content;
    }
}
