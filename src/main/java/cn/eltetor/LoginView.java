/*
 * Receives sign-in results: the finished account, or one still needing a phone.
 */
package cn.eltetor;

import com.galvovex.fangcheng.memberCenter.beans.Account;

public interface LoginView extends BaseView {

    void loginComplete(Account account, boolean isLoginOthers);

    void toBindPhone(Account account);
}
