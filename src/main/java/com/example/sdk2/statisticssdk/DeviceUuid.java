/*
 * Supplies a per-install device id: getDeviceUuid returns the value kept in the private "sp_uuid2"
 * preferences and, when none is stored, creates one with generateUuid and saves it.
 */
package com.example.sdk2.statisticssdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceUuid {
    static String generateUuid() {
        String uuid = UUID.randomUUID().toString();
        // A random UUID's 36-character form loses its four hyphens and is upper-cased, leaving 32
        // hex characters.
        return uuid != null ? uuid.toUpperCase().replace("-", "") : null;
    }

    static String getDeviceUuid(Context context){
        // 读取已保存的设备uuid，没有则生成并保存
        SharedPreferences sharedPreferences = context.getSharedPreferences("sp_uuid2", Context.MODE_PRIVATE);
        String uuid = sharedPreferences.getString("device2_uuid", null);
        if (TextUtils.isEmpty(uuid)) {
            uuid = generateUuid();
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("device2_uuid", uuid);
            edit.apply();
        }
        return uuid;
    }
}
