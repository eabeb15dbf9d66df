// Stand-in for the Baidu Map SDK (not served): only the members this app calls.
package com.baidu.mapapi;

public enum CoordType { BD09LL, GCJ02 }
