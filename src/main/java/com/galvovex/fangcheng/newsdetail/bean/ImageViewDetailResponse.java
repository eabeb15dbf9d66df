/*
 * A data bean that Gson fills from a photo-set article reply. objectFromData parses the text.
 * getImages gives the pages in reply order, each an ImagesEntity. adv holds the adverts.
 */
package com.galvovex.fangcheng.newsdetail.bean;

import com.galvovex.fangcheng.bean.AdvBean;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A photo-set article: its images, switches and the adverts shown as an extra page. Gson fills the
 * fields by name.
 */
public class ImageViewDetailResponse implements Serializable {

    private int columnID;
    private String title;
    /**
     * Switch values are ints, and Gson leaves each one 0 when its key is missing.
     */
    private int discussClosed;
    private int shareClosed;
    private int thumbsClosed;
    private ArrayList<ImagesEntity> images;
    /**
     * A public field with no getter. It is null when the reply has no adv key.
     */
    public List<AdvBean> adv;

    /**
     * Any failure, including malformed text, returns null.
     */
    public static ImageViewDetailResponse objectFromData(String str) {
        // Null or empty input also yields null, because Gson returns null for it.
        try {
            return new Gson().fromJson(str, ImageViewDetailResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getColumnID() {
        return columnID;
    }

    public String getTitle() {
        return title;
    }

    public int getDiscussClosed() {
        return discussClosed;
    }

    public int getShareClosed() {
        return shareClosed;
    }

    public int getThumbsClosed() {
        return thumbsClosed;
    }

    /**
     * Returns the parsed list itself, so callers' changes affect this object. It is null when the
     * reply has no images.
     */
    public List<ImagesEntity> getImages() {
        return images;
    }

    /**
     * One page: an image with its caption, or (imageType 1) an advert.
     */
    public static class ImagesEntity implements Serializable {
        private String imageUrl;
        private String summary;
        private String sharePic;
        /**
         * The advert fields below are public and read directly. For an image page, Gson leaves
         * whichever of them are absent at 0 or null.
         */
        public int imageType;
        public String type;
        public int advID;
        public String advTitle;
        public String adSubscript;
        public String contentUrl;
        public int adLinkType;
        public int adArticleType;
        public int articleID;
        public int articleLinkID;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getSharePic() {
            return sharePic;
        }
    }
}
