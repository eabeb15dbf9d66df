// Stand-in for the Baidu AR (DuMix) SDK (not served): only the members this app calls.
package com.baidu.ar;

import com.baidu.ar.lua.LuaMsgListener;
import java.util.ArrayList;
import java.util.List;

/** Hands the engine modules to the app; no engine runs here, so no module message ever arrives. */
public class ARProxyManager {
    private final List<LuaMsgListener> luaMsgListeners = new ArrayList<>();

    public void addLuaMsgListener(LuaMsgListener l) { if (!luaMsgListeners.contains(l)) luaMsgListeners.add(l); }
    public void removeLuaMsgListener(LuaMsgListener l) { luaMsgListeners.remove(l); }
}
