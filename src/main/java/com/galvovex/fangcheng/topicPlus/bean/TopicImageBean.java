/*
 * Holds a width and a height as floats that are set elsewhere. Both are 0 until set, and nothing
 * here keeps them in ratio.
 */
package com.galvovex.fangcheng.topicPlus.bean;

/**
 * Display size worked out for a discussion image.
 */
public class TopicImageBean {
    private float imageHeight;
    private float imageWidth;

    public float getImageHeight() {
        return imageHeight;
    }

    public float getImageWidth() {
        return imageWidth;
    }

    public void setImageHeight(float imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageWidth(float imageWidth) {
        this.imageWidth = imageWidth;
    }
}
