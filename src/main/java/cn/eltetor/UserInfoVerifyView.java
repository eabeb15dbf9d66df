package cn.eltetor;

public interface UserInfoVerifyView extends BaseView {

    /**
     * The decrypted reply of api/verifyBaseUserInfo (success, msg, otherID, isRegister).
     */
    void verifyResult(String result);
}
