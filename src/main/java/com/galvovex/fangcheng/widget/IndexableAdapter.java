package com.galvovex.fangcheng.widget;

/**
 * An adapter whose rows are grouped by a letter; ZSideBar asks it where a letter's rows begin.
 */
public interface IndexableAdapter {

    /**
     * Position of the first row under section, or -1 when there is none.
     */
    int getPositionForSection(char section);
}
