package cn.eltetor;

import com.galvovex.fangcheng.home.model.CiticbankSignBean;

/**
 * Gets the answer of the bank sign-in (CreditPresenter).
 */
public interface SignResultView {

    void onSignResult(CiticbankSignBean result);
}
