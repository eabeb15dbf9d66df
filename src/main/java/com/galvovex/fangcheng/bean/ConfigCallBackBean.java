package com.galvovex.fangcheng.bean;

import com.galvovex.fangcheng.welcome.beans.ConfigResponse;

/**
 * What ConfigManager.loadConfig hands its listener: the server config and its reply code.
 */
public class ConfigCallBackBean {
    public String code;
    public ConfigResponse configResponse;
}
