// Stand-in for the MobSDK (not served): only the members this app calls.
package com.mob.moblink;

import android.net.Uri;

import java.io.Serializable;
import java.util.HashMap;

/** A restored link: its path and parameters. */
public class Scene implements Serializable {
    public String path;
    public HashMap<String, Object> params = new HashMap<>();

    public String getPath() { return path; }
    public HashMap<String, Object> getParams() { return params; }

    /** A scene from "path?key=value&...": the path and each query parameter as text. */
    static Scene parse(String text) {
        Uri uri = Uri.parse(text);
        Scene scene = new Scene();
        scene.path = uri.getPath();
        for (String key : uri.getQueryParameterNames()) {
            scene.params.put(key, uri.getQueryParameter(key));
        }
        return scene;
    }
}
