package com.dm.mdstream.ui;

/**
 * Told the stream page's scroll top (-1 while the refresh tip slides away).
 */
public interface AppBarLayoutChangedListener {
    void onChanged(int top);
}
