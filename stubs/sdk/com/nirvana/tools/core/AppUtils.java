// Stand-in for the SDK (not served): only the members this app calls.
package com.nirvana.tools.core;

public class AppUtils {
}
