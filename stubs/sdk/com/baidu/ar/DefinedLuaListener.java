// Stand-in for the SDK (not served): only the members this app calls.
package com.baidu.ar;

public interface DefinedLuaListener {
}
