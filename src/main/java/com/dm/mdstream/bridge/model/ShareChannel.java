package com.dm.mdstream.bridge.model;

/**
 * Share channels the app supports; getName() is the key the pages use.
 */
public enum ShareChannel {
    QQ("QQ"), SINA_WEIBO("sinaWeibo"), WECHAT_FRIEND("wechatFriend");

    private final String name;

    ShareChannel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
