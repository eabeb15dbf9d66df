package com.galvovex.fangcheng.util;

import java.security.GeneralSecurityException;

/**
 * Encrypted config files are not read: config.json ships as plain JSON, so the caller parses the
 * content as it is when this fails.
 */
public class EncryptUtils {
    public static String decrypt(String content, String key) throws GeneralSecurityException {
        throw new GeneralSecurityException("encrypted config is not supported; config.json must be plain JSON");
    }
}
