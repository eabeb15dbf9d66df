/*
 * Builds the invite URL from the current account's invite code and invite count through ApiUrls.
 */
package com.galvovex.fangcheng.util;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.memberCenter.beans.Account;

public final class InviteCodeUtil
{
	private InviteCodeUtil() {}

	public static String getInviteCodeText() {
		Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
		// These defaults are passed on unchanged when getAccountInfo returns null.
		String inviteCode = "";
		int inviteNum = 0;
		if (accountInfo != null) {
			accountInfo.getUid();
			inviteCode = accountInfo.inviteCode;
			inviteNum = accountInfo.getInviteNum();
		}

		return ApiUrls.buildInviteCodeUrl(inviteCode, inviteNum);

	}
}
