/*
 * Gathers app, device, network, location and content strings and writes them out by hand as JSON
 * text in toString. Callers fill the public fields or the setters, then call toString, which uses
 * a fixed key order. The nested ContentBean writes its event, remark and time the same way, as a
 * one-element array whose text fits the content slot, which toString leaves unquoted. Values go in
 * as they are, without escaping, and unset quoted fields print as the text null.
 */
package com.galvovex.fangcheng.home.model;

import java.io.Serializable;

public class ForceUrlBean {


    public String deviceId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    /**
     * Stores into locCity_id; the getter reads that same field, and toString writes it under the
     * key locCity_id.
     */
    public void setLocCityId(String locCityId) {
        this.locCity_id = locCityId;
    }

    public void setLocCountryId(String locCountryId) {
        this.locCountryId = locCountryId;
    }

    public void setLocCounty(String locCounty) {
        this.locCounty = locCounty;
    }

    public void setLocProvinceId(String locProvinceId) {
        this.locProvinceId = locProvinceId;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String appName;
    public String appkey;
    public String appVersion;

    public String appPackage;
    public String deviceModel;

    public String brand;

    public String system;

    public String osVersion;

    public String networkType;

    public String resolution;

    public String carrier;

    public String clientIp;

    /**
     * toString writes this without quotes, so it must already be valid JSON, such as the array
     * text from ContentBean.toString(); when it is null the output holds a bare null.
     */
    public String content;

    public String locCity_id;

    public String locProvinceId;

    public String locCountryId;

    public String locCounty;


    public String getAppName() {
        return appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getBrand() {
        return brand;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getClientIp() {
        return clientIp;
    }

    public String getContent() {
        return content;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getLocCityId() {
        return locCity_id;
    }

    public String getLocCountryId() {
        return locCountryId;
    }

    public String getLocCounty() {
        return locCounty;
    }

    public String getLocProvinceId() {
        return locProvinceId;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getResolution() {
        return resolution;
    }

    public String getSystem() {
        return system;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Example: with only deviceId set to d1, the output begins {"deviceId":"d1", "appName":"null",
     * so an unset quoted field becomes the string null rather than a JSON null.
     */
    @Override
    public String toString() {
        return "{"  +
                "\"deviceId\":" + "\"" + deviceId + "\"" +
                ", \"appName\":\"" + appName + "\"" +
                ", \"appkey\":\"" + appkey + "\"" +
                ", \"appVersion\":\"" + appVersion + "\"" +
                ", \"appPackage\":\"" + appPackage + "\"" +
                ", \"deviceModel\":\"" + deviceModel + "\"" +
                ", \"brand\":\"" + brand + "\"" +
                ", \"system\":\"" + system + "\"" +
                ", \"osVersion\":\"" + osVersion + "\"" +
                ", \"networkType\":\"" + networkType + "\"" +
                ", \"resolution\":\"" + resolution + "\"" +
                ", \"carrier\":\"" + carrier + "\"" +
                ", \"clientIp\":\"" + clientIp + "\"" +
                ", \"content\":" + content +
                ", \"locCounty\":\"" + locCounty + "\"" +
                ", \"locCity_id\":\"" + locCity_id + "\"" +
                ", \"locProvinceId\":\"" + locProvinceId + "\"" +
                ", \"locCountryId\":\"" + locCountryId + "\"" +
                '}';
    }

    /**
     * One event entry whose toString wraps a single object in brackets, so the result can go into
     * content as a JSON array.
     */
    public static class ContentBean implements Serializable {


        public String event;

        public String remark;


        public String time;


        public String getEvent() {
            return event;
        }

        public String getRemark() {
            return remark;
        }

        public String getTime() {
            return time;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * remark goes in without quotes, so it must already be a JSON value: event open, remark 1
         * and time t give [{"event":"open", "remark":1, "time":"t"}], and a null remark gives a
         * bare null.
         */
        @Override
        public String toString() {
            return "[" +
                    "{\"event\":" + "\"" + event + "\"" +
                    ", \"remark\":" + remark +
                    ", \"time\":\"" + time + "\"" +
                    '}' +
                    ']';
        }
    }
}
