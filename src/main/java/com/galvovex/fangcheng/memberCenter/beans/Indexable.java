/*
 * Lets list items report the short string they are grouped under.
 */
package com.galvovex.fangcheng.memberCenter.beans;

public interface Indexable {
    public String getIndex();
}
