package com.galvovex.fangcheng.bean;

import java.io.Serializable;

/**
 * One custom field of an article (name and value set in the editor).
 */
public class CustomizeFieldsBean implements Serializable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
