/*
 * Describes a folder of images by name, path, cover and image list. Two folders count as equal
 * when path and name match, ignoring case.
 */
package com.galvovex.fangcheng.socialHub.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Image folder
 */

public class ImageFolder implements Serializable {
    public String name;
    public String path;
    public ImageItem cover;
    public ArrayList<ImageItem> images;

    /**
     * compare is the same dir
     *
     * @param object obj
     * @return boolean
     */
    @Override
    public boolean equals(Object object) {
        try {
            ImageFolder itemFolder = (ImageFolder) object;
            // For example, path /DCIM/Camera with name Camera equals /dcim/camera with name
            // camera. A non-ImageFolder argument throws ClassCastException, which is caught so the
            // check falls back to identity.
            return path.equalsIgnoreCase(itemFolder.path) && name.equalsIgnoreCase(itemFolder.name);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(object);
    }
}
