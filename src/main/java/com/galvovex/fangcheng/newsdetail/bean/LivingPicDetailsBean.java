package com.galvovex.fangcheng.newsdetail.bean;

import java.io.Serializable;

/**
 * One picture of a live report for the gallery: its address and the link it opens, if any.
 */
public class LivingPicDetailsBean implements Serializable {
    public String pic;
    public String picLinkUrl;

    public LivingPicDetailsBean(String pic, String picLinkUrl) {
        this.pic = pic;
        this.picLinkUrl = picLinkUrl;
    }
}
