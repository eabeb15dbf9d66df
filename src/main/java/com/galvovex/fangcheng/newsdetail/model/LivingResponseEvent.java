/*
 * Serializable event bundling a title, header image URL, live stream, stream list and article
 * info, plus several int and boolean settings. liveStatus defaults to -1 and publish to 1, and
 * both refresh flags start false.
 */
package com.galvovex.fangcheng.newsdetail.model;

import com.galvovex.fangcheng.newsdetail.bean.LivingResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class LivingResponseEvent implements Serializable {
    public String abstractX;
    public LivingResponse.MainEntity.ArticleInfo articleInfo;
    public int flag;
    public String headerImgUrl;
    public boolean isFromFragmentRefresh = false;
    public boolean isRefresh = false;
    public int liveDateStyle;
    public int liveJoinCountShow;
    public LivingResponse.MainEntity.LiveStream liveStream;
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray;
    public int liveStatus = -1;
    public String liveTitle;
    public int publish = 1;

    @Override
    public String toString() {
        // Prints only liveTitle, headerImgUrl, flag, liveStream and articleInfo. The stream list,
        // liveStatus, publish and the refresh flags are left out.
        return "LivingResponseEvent{liveTitle='" + this.liveTitle + "', headerImgUrl='" + this.headerImgUrl + "', flag=" + this.flag + ", liveStream=" + this.liveStream + ", articleInfo=" + this.articleInfo + '}';
    }
}
