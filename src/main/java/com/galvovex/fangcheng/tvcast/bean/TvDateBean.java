package com.galvovex.fangcheng.tvcast.bean;

/**
 * One day of the programme guide: its yyyy-MM-dd key, label, week day and day offset.
 */
public class TvDateBean {

    public String allDateStr;
    public String date;
    public String week;
    public String id;

    public TvDateBean(String day, String date, String week, String id) {
        this.allDateStr = day;
        this.date = date;
        this.week = week;
        this.id = id;
    }
}
