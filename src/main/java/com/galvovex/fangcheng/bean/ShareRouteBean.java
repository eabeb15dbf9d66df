package com.galvovex.fangcheng.bean;

/**
 * A share target in the share dialog (WeChat, Moments, QQ, poster ...): its icon and name, with
 * the picture, link and title of what is shared.
 */
public class ShareRouteBean {
    private final int shareRouteImg;
    private final String shareRouteTitle;
    private final String pic1;
    private final String url;
    private final String title;

    public ShareRouteBean(int shareRouteImg, String shareRouteTitle, String pic1, String url, String title) {
        this.shareRouteImg = shareRouteImg;
        this.shareRouteTitle = shareRouteTitle;
        this.pic1 = pic1;
        this.url = url;
        this.title = title;
    }

    public int getShareRouteImg() {
        return shareRouteImg;
    }

    public String getShareRouteTitle() {
        return shareRouteTitle;
    }

    public String getPic1() {
        return pic1;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
