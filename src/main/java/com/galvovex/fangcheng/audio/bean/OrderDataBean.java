package com.galvovex.fangcheng.audio.bean;

import java.io.Serializable;

/**
 * One choice of the player's option dialogs (play order, speed, timed close): its label and value.
 */
public class OrderDataBean implements Serializable {

    public String name;
    public String value;

    public OrderDataBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() { return name; }
    public String getValue() { return value; }
}
