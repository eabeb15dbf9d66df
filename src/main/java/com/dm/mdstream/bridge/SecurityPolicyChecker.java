package com.dm.mdstream.bridge;

/**
 * Decides whether the page at url may call the native handler named jsKey.
 */
public interface SecurityPolicyChecker {
    boolean check(String url, String jsKey);
}
