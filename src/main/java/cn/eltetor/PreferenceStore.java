/*
 * Process-wide store for int, long and string values in the private SharedPreferences file
 * "com.iflytek.msc". getInstance creates the single instance on the first call that has a non-null
 * context. Creation also runs FileUtil.getUserPath and MscInitializer.init with that context.
 * Writes use commit, so they finish synchronously before returning.
 */
package cn.eltetor;

import android.content.Context;
import android.content.SharedPreferences;

import com.iflytek.cloud.msc.util.FileUtil;
import com.iflytek.cloud.msc.util.log.DebugLog;

public class PreferenceStore {
	public static volatile PreferenceStore instance;
	private SharedPreferences prefs = null;
	private Context context;
	
	private PreferenceStore(Context ctx) {
		context = ctx;
		prefs = ctx.getSharedPreferences("com.iflytek.msc", Context.MODE_PRIVATE);
	}

	public static PreferenceStore getInstance(Context ctx) {
    	// With a null context and no instance yet, null is returned.
    	if(null == PreferenceStore.instance && null != ctx)
    		PreferenceStore.init(ctx);
    	return PreferenceStore.instance;
    }

	/**
	 * Synchronized, so concurrent first calls build at most one store; a thread that enters after
	 * the instance exists reuses it but still reruns the two setup calls.
	 */
	private static synchronized PreferenceStore init(Context ctx) {
		PreferenceStore store = PreferenceStore.instance;
		if (null == store) {
			store = new PreferenceStore(ctx);
		}
		FileUtil.getUserPath(ctx);
        MscInitializer.init(ctx);
		PreferenceStore.instance = store;
		return store;
	}

	public int readInt(String key, int defaultValue) {
		return this.prefs.getInt(key, defaultValue);
	}

	public long readLong(String key, long defaultValue) {
		return this.prefs.getLong(key, defaultValue);
	}

	public String readString(String key, String defaultValue) {
		return this.prefs.getString(key, defaultValue);
	}

	public void remove2(String strKey) {
		try {
			prefs.edit().remove(strKey).commit();
		} 
		catch (Exception e) {
			// Failures are logged rather than thrown, so callers cannot tell whether the key was
			// removed.
			DebugLog.LogE("remove data from preference has exception:"	+ e.getMessage());
		}
	}

	public void writeInt(String key, int value) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public void writeLong(String key, long value) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public void writeString(String key, String value) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
}
