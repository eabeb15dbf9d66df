// Stand-in for the SDK (not served): only the members this app calls.
package com.igexin.sdk;

public class PushService extends android.app.Service {
}
