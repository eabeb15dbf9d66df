package cn.eltetor;

/**
 * Delivers one user's profile and token values in a single call.
 */
public interface UserInfoCallback {
    void onUserInfo(String photoUrl, String displayName, String email, String uid, String token, String refreshToken, String expired);
}
