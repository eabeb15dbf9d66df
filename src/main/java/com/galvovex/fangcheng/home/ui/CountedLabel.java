/*
 * Pairs a text label with an integer count in two public fields.
 */
package com.galvovex.fangcheng.home.ui;

public class CountedLabel {
    public String label;
    public int count;
}
