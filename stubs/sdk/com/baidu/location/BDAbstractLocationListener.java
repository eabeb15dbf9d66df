// Stand-in for the Baidu Location SDK (not served): only the members this app calls.
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {
}
