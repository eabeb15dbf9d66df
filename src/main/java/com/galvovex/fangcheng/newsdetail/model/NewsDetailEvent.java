/*
 * Event with public fields for load-state flags, a message, a NewsDetailResponse and a map of
 * extra string parameters; no field is initialized.
 */
package com.galvovex.fangcheng.newsdetail.model;

import com.galvovex.fangcheng.newsdetail.bean.NewsDetailResponse;

import java.util.HashMap;

public class NewsDetailEvent {
    public boolean isSuccess;
    public boolean isLoading;
    public boolean isRefreshing;
    public boolean isEmpty;
    public boolean isFromCache;
    public String message;

    public NewsDetailResponse newsDetailResponse;
    public HashMap<String, String> extraParams; // 额外参数
}
