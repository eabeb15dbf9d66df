// Stand-in for the Baidu AR (DuMix) SDK (not served): only the members this app calls.
package com.baidu.ar.bean;

/** The app's AR credentials, kept for the engine (which is not part of this build). */
public class DuMixARConfig {
    private static String appId, apiKey, secretKey;

    public static void setAppId(String id) { appId = id; }
    public static void setAPIKey(String key) { apiKey = key; }
    public static void setSecretKey(String key) { secretKey = key; }
}
