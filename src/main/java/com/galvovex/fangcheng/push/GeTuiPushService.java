/*
 * Subclasses the push SDK's PushService without adding members, so all of its behaviour is
 * inherited.
 */
package com.galvovex.fangcheng.push;

import com.igexin.sdk.PushService;

public class GeTuiPushService extends PushService {
}
