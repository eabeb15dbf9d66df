// Stand-in for the SDK (not served): only the members this app calls.
package com.youzan.androidsdk.event;

public abstract class AbsAuthEvent {
}
