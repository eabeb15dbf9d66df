// Stand-in for the Baidu AR (DuMix) SDK (not served): only the members this app calls.
package com.baidu.ar;

/** Hands the engine modules to the app; no engine runs here. */
public class ARProxyManager {
}
