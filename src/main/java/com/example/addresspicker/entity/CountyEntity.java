/*
 * Leaf of the address JSON; Gson fills code and name by field name, and toString gives name,
 * possibly null.
 */
package com.example.addresspicker.entity;

import java.io.Serializable;

/**
 * A county or district: code and name.
 */
public class CountyEntity implements Serializable {
    private String code;
    private String name;

    public String getCode() { return code; }
    public String getName() { return name; }

    @Override
    public String toString() {
        return name;
    }
}
