// Stand-in for the Baidu AR (DuMix) SDK (not served): only the members this app calls.
package com.baidu.ar.lua;

import java.util.HashMap;
import java.util.List;

public interface LuaMsgListener {
    List<String> getMsgKeyListened();
    void onLuaMessage(HashMap<String, Object> data);
}
