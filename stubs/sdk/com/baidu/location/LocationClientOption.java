// Stand-in for the Baidu Location SDK (not served): only the members this app calls.
package com.baidu.location;

import java.util.HashMap;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    /**
     * Setters only store values, and coorType is the only one read back, whereas the SDK acts on
     * each option.
     */
    final HashMap<String, Object> values = new HashMap<>();

    public void setLocationMode(LocationMode m) { values.put("mode", m); }
    public void setCoorType(String t) { values.put("coorType", t); }
    public void setNeedDeviceDirect(boolean b) { values.put("needDirect", b); }
    public void setOpenGnss(boolean b) { values.put("openGnss", b); }
    public void setOpenGps(boolean b) { values.put("openGps", b); }
    public void setScanSpan(int ms) { values.put("scanSpan", ms); }
    public void setIsNeedAddress(boolean b) { values.put("needAddress", b); }
    public void SetIgnoreCacheException(boolean b) { values.put("ignoreCacheException", b); }
    public void setLocationNotify(boolean b) { values.put("locationNotify", b); }
    public void setIgnoreKillProcess(boolean b) { values.put("ignoreKillProcess", b); }
}
