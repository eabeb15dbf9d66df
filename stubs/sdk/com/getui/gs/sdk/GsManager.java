// Stand-in for the SDK (not served): only the members this app calls.
package com.getui.gs.sdk;

public class GsManager {
}
