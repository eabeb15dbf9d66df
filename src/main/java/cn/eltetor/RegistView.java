/*
 * Registration view callbacks: completion with the account, invitation code, text and voice
 * verification codes, and password reset.
 */
package cn.eltetor;

import com.galvovex.fangcheng.memberCenter.beans.Account;

public interface RegistView extends BaseView {

    void registComplete(boolean state, Account account, String msg);

    void registInvitedCode(boolean state, String msg);

    void loadvalidateCode(boolean state, String result);

    void loadVoiceCode(boolean state, String result);

    void forgetPwd(boolean result, String resultStr);
}
