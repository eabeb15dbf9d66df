// Stand-in for the MobSDK (not served): only the members this app calls.
package com.mob;

import android.app.Application;

public class MobApplication extends Application {
}
