/*
 * Wraps a sport-detail response: a message, a success flag, and a nested SportInfoBean that holds
 * a map center, a zoom level, a route path string and a list of routerBean points. objectFromData
 * is the entry point: it hands the whole JSON string to fastjson, which fills the object graph
 * through the setters. Parse failures never reach the caller as exceptions; they surface as a null
 * return, so every caller has to null-check before reading getSportInfo().
 */
package com.galvovex.fangcheng.activites.bean;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public class SportDetailBean implements Serializable {

    private String msg;
    private SportInfoBean sportInfo;
    private boolean success;

    /**
     * Parses str with fastjson into a SportDetailBean. Any exception, malformed JSON included, is
     * caught and its stack trace printed, and the method then returns null instead of throwing.
     */
    public static SportDetailBean objectFromData(String str) {

        try {

            return JSON.parseObject(str,SportDetailBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public String getMsg() {
        return msg;
    }

    public SportInfoBean getSportInfo() {
        return sportInfo;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSportInfo(SportInfoBean sportInfo) {
        this.sportInfo = sportInfo;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Describes one route: a map center given as latitude and longitude strings plus a float zoom,
     * the routerPaths string, and the route's points in routerList. This is a non-static inner
     * class, so each instance is tied to an enclosing SportDetailBean instance.
     */
    public class SportInfoBean implements Serializable {

        /**
         * The center coordinates are kept as strings, unlike routerBean's double coordinates, so
         * callers must parse them before numeric use.
         */
        private String centerLatitude;
        private String centerLongitude;
        private float centerZoom;

        public String getCenterLatitude() {

            return centerLatitude;
        }

        public String getCenterLongitude() {

            return centerLongitude;
        }

        public float getCenterZoom() {

            return centerZoom;
        }

        public List<routerBean> getRouterList() {

            return routerList;
        }

        public String getRouterPaths() {

            return routerPaths;
        }

        public void setCenterLatitude(String centerLatitude) {

            this.centerLatitude = centerLatitude;
        }

        public void setCenterLongitude(String centerLongitude) {

            this.centerLongitude = centerLongitude;
        }

        public void setCenterZoom(float centerZoom) {

            this.centerZoom = centerZoom;
        }

        public void setRouterList(List<routerBean> routerList) {

            this.routerList = routerList;
        }

        public void setRouterPaths(String routerPaths) {

            this.routerPaths = routerPaths;
        }

        /**
         * 二维码路径信息(打卡路径)
         */
        private String routerPaths;
        /**
         * 路径下的景点点信息
         */
        private List<routerBean> routerList;


    }

    /**
     * One point of a route, with double coordinates, a location string, a qrCodeInfo string, an
     * indexOrder and integer ids and score. It is a static nested class, so it can be created
     * without an enclosing SportDetailBean. Nothing in this file sorts routerList by indexOrder.
     */
    public static class routerBean implements Serializable{

        private int indexOrder;
        private double latitude;
        private String location;
        private double longitude;
        private String qrCodeInfo;
        private int routerID;
        private int score;
        private int sportID;

        public int getIndexOrder()
        {
            return indexOrder;
        }

        public double getLatitude()
        {
            return latitude;
        }

        public String getLocation()
        {
            return location;
        }

        public double getLongitude()
        {
            return longitude;
        }

        public String getQrCodeInfo()
        {
            return qrCodeInfo;
        }

        public int getRouterID()
        {
            return routerID;
        }

        public int getScore()
        {
            return score;
        }

        public int getSportID()
        {
            return sportID;
        }

        public void setIndexOrder(int indexOrder)
        {
            this.indexOrder = indexOrder;
        }

        public void setLatitude(double latitude)
        {
            this.latitude = latitude;
        }

        public void setLocation(String location)
        {
            this.location = location;
        }

        public void setLongitude(double longitude)
        {
            this.longitude = longitude;
        }

        public void setQrCodeInfo(String qrCodeInfo)
        {
            this.qrCodeInfo = qrCodeInfo;
        }

        public void setRouterID(int routerID)
        {
            this.routerID = routerID;
        }

        public void setScore(int score)
        {
            this.score = score;
        }

        public void setSportID(int sportID)
        {
            this.sportID = sportID;
        }
    }
}
