/*
 * Carries the four strings of the programme now on air, filled by field name. The times stay as
 * text and are not parsed or ordered here.
 */
package com.galvovex.fangcheng.tvcast.bean;

import java.io.Serializable;

/**
 * The programme a TV/radio channel is showing now.
 */
public class TvNowSvgInfoBean implements Serializable {

    private String title;
    private String startTime;
    private String endTime;
    private String createTime;

    public String getTitle() { return title; }
    public String getStartTime() { return startTime; }
    public String getEndTime() { return endTime; }
    public String getCreateTime() { return createTime; }
}
