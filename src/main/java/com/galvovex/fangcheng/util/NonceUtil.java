package com.galvovex.fangcheng.util;

import java.util.UUID;

/**
 * Random ids: a UUID string with its hyphens, or the 32 hex digits alone.
 */
public class NonceUtil {
    public static String generateUuid(boolean withHyphens) {
        String uuid = UUID.randomUUID().toString();
        return withHyphens ? uuid : uuid.replace("-", "");
    }
}
