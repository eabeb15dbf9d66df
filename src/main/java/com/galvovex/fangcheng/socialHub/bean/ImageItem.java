package com.galvovex.fangcheng.socialHub.bean;

import java.io.Serializable;

/**
 * One picked image
 */
public class ImageItem implements Serializable {
    public String name;
    public String path;

    /**
     * Two items are the same image when their paths match, ignoring case.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ImageItem) {
            ImageItem item = (ImageItem) o;
            return path != null && path.equalsIgnoreCase(item.path);
        }
        return super.equals(o);
    }
}
