/*
 * Holds the app's fixed settings as public static final constants: display name and code, server
 * base addresses, session cookie text, build identity, version, and the debug and logging
 * switches.
 */
package com.galvovex.fangcheng;

/**
 * 配置信息
 *
 */
public final class AppConfig {
    // 应用名称
    public static final String appName = "示例资讯";
    // 应用代码
    public static final String appCode = "sampleapp";
    // API服务器地址
    public static final String apiBaseUrl = "https://h5.mediahub.example/api/";
    // 网站服务器地址
    public static final String webBaseUrl = "https://h5cms.mediahub.example/";
    // 文件服务器地址
    public static final String ossBaseUrl = "https://oss.mediahub.example/";
    // H5前置地址
    public static final String h5BaseUrl = "https://h5.mediahub.example";

    public static final String sessionCookie = "sid=sampleapp";

    public static final String sdkVersion = "3.12.6";
    public static final String applicationId = "com.galvovex.fangcheng";
    public static final String buildType = "release";

    public static final String channel = "sampleapp";

    /**
     * As compile-time constants, these values are inlined into any class that reads them, so a
     * change takes effect only after those classes are recompiled.
     */
    public static final boolean debug = false;
    public static final int versionCode = 20240801;
    public static final String versionName = "5.2.0";

    public static final boolean enableLog = false;

}
