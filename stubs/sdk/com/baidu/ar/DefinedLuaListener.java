// Stand-in for the Baidu AR (DuMix) SDK (not served): only the members this app calls.
package com.baidu.ar;

import java.util.HashMap;

public interface DefinedLuaListener {
    void onRequireSwitchCamera(int index);
    void onOpenUrl(String url, int type, HashMap<String, Object> params);
}
