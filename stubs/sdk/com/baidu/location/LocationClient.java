// Stand-in for the SDK (not served): only the members this app calls.
package com.baidu.location;

public class LocationClient {
}
