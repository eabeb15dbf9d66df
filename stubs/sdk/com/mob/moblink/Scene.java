// Stand-in for the MobSDK (not served): only the members this app calls.
package com.mob.moblink;

import java.io.Serializable;
import java.util.HashMap;

/** A restored link: its path and parameters. */
public class Scene implements Serializable {
    public String path;
    public HashMap<String, Object> params = new HashMap<>();

    public String getPath() { return path; }
    public HashMap<String, Object> getParams() { return params; }
}
