/*
 * Creates a stream list page whose H5 address is built from the recommendation key.
 */
package com.dm.mdstream.ui;

import android.os.Bundle;

import com.dm.mdstream.utils.StreamPageUtils;

/**
 * Stream page listing the articles of one recommendation key.
 */
public class StreamListFragment extends StreamFragment {

    public static StreamListFragment newInstance(String recKey) {
        StreamListFragment fragment = new StreamListFragment();
        fragment.h5Url = StreamPageUtils.streamListUrl(recKey);
        // The arguments survive fragment recreation; the h5Url field does not.
        Bundle args = new Bundle();
        args.putString(H5_DETAILS_URL, fragment.h5Url);
        fragment.setArguments(args);
        return fragment;
    }
}
