package com.galvovex.common.bean;

import java.io.Serializable;

/**
 * One channel (line) of a live stream as the player's channel list shows it.
 */
public class ChannelBean implements Serializable {
    public int id;
    public String name;
    public String url;
    public boolean selected;
}
