package cn.eltetor;

/**
 * Delivers the values of a mini program share in a single call.
 */
public interface UserInfoCallback {
    void onUserInfo(String userName, String path, String imageUrl, String iconPath, String url, String shareAbstract, String title);
}
