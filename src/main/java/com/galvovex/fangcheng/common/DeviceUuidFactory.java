/*
 * Produces a device identifier once per process and keeps it both in a static field and in the
 * device_id preferences file, so later constructions and later launches reuse the stored value. On
 * first use it derives the id from ANDROID_ID, a phone device id or a NonceUtil value, depending
 * on privacy consent, OS level and permission. A separate static helper turns a fresh NonceUtil
 * string into an eight-digit number.
 */
package com.galvovex.fangcheng.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import cn.eltetor.Logger3;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.util.NonceUtil;
import com.galvovex.fangcheng.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceUuidFactory {

    private static final String PREFS_FILE_NAME = "device_id.xml";
    private static final String PREFS_KEY = "device_id";

    private static UUID deviceUuid;

    private static String deviceId;

    /**
     * 获取唯一设备码
     */
    public DeviceUuidFactory(Context context) {
        // Double-checked lock, so that concurrent first constructions compute and store the id
        // only once.
        if (deviceId == null) {
            synchronized (DeviceUuidFactory.class) {
                if (deviceId == null) {
                    final SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
                    final String id = prefs.getString(PREFS_KEY, null);

                    if (id != null) {
                        // 用之前生成的 uuid
                        deviceId = id;
                    } else {
                        // 获取设备硬件内部信息生成唯一标识码
                        final String androidId = ReaderApplication.getInstace().isAgreePrivacy ? Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) : NonceUtil.generateUuid(true);
                        try {
                            // The source is ANDROID_ID only with privacy consent, otherwise a
                            // NonceUtil value. Any source other than this one fixed value becomes
                            // a name-based UUID of its UTF-8 bytes, so the same source always
                            // yields the same UUID. The fixed value falls through to the branches
                            // below.
                            if (!"9774d56d682e549c".equals(androidId)) {
                                deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                deviceId = NonceUtil.generateUuid(true);
                            } else {    // 用 IMEI 作为唯一识别码
                                // Reading the phone device id needs both privacy consent and a
                                // granted READ_PHONE_STATE permission; a null device id gives a
                                // random UUID.
                                if (ReaderApplication.getInstace().isAgreePrivacy && ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                                    final String deviceid = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                                    deviceUuid = deviceid != null ? UUID.nameUUIDFromBytes(deviceid.getBytes("utf8")) : UUID.randomUUID();
                                } else {
                                    deviceId = NonceUtil.generateUuid(true);
                                }
                            }
                        } catch (UnsupportedEncodingException e) {
                            throw new RuntimeException(e);
                        }

                        // Branches that set deviceId directly skip this step. Otherwise the UUID's
                        // 32 hex digits are kept without dashes, e.g.
                        // 123e4567-e89b-12d3-a456-426614174000 becomes
                        // 123e4567e89b12d3a456426614174000.
                        if (StringUtils.isEmpty(deviceId)) {
                            deviceId = deviceUuid.toString().replace("-", "");
                        }
                        prefs.edit().putString(PREFS_KEY, deviceId).apply();
                    }
                }
            }
        }
    }

    public String getDeviceId2() {
        Logger3.e("getDeviceId", "getDeviceId:" + deviceId);
        return deviceId;
    }

    public static String[] DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};


    /**
     * 生成数字型id
     *
     * @return 数字型id
     */
    public static int generateNumericId() {
        StringBuffer numericId = new StringBuffer();
        String dId = NonceUtil.generateUuid(false);
        /**
         * 取前32位十六进制字符，每4位转成一位十进制数字，拼成8位数字。
         */
        for (int i = 0; i < 8; i++) {
            // Requires at least 32 hex characters at the start of the string. Each 4-character
            // chunk is read as hex and only its last decimal digit is kept, e.g. "00ff" is 255 and
            // gives 5.
            String str = dId.substring(i * 4, i * 4 + 4);
            int x = Integer.parseInt(str, 16);
            numericId.append(DIGITS[x % 10]);
        }

        // Eight digits always fit in an int. A leading zero is lost, so "01234567" returns
        // 1234567.
        return Integer.parseInt(numericId.toString());
    }

}
