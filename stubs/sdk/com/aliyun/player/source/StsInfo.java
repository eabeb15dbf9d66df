// Stand-in for the Aliyun player SDK (not served): only the members this app calls.
package com.aliyun.player.source;

/** Temporary credentials for the VOD service. */
public class StsInfo {
}
