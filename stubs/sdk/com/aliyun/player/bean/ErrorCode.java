// Stand-in for the Aliyun player SDK (not served): only the members this app calls.
package com.aliyun.player.bean;

public enum ErrorCode { ERROR_DATASOURCE_EMPTYURL, ERROR_LOADING_TIMEOUT, ERROR_GENERAL_EIO }
