package com.dm.mdstream.ui;

import com.dm.mdstream.utils.StreamPageUtils;

/**
 * Stream page with the search results for a keyword under one recommendation key.
 */
public class StreamSearchResultFragment extends StreamFragment {

    public static StreamSearchResultFragment newInstance(String recKey, String keyword) {
        StreamSearchResultFragment fragment = new StreamSearchResultFragment();
        fragment.h5Url = StreamPageUtils.streamSearchUrl(recKey, keyword);
        return fragment;
    }
}
