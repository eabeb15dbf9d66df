/*
 * Handles the account requests: registration, password recovery, SMS verification codes,
 * invite-code checks, and mobile or third-party login. Each token-based method asks RequestManager
 * for an app token. It then hands the caller's map and listener to a per-operation callback, which
 * signs and posts the request once the token arrives. A matching response callback decrypts the
 * reply and reports to the listener. The register, loginByMobile and sendEncryptedSmsCode methods
 * encrypt the mobile number in the caller's map before that. Those callbacks share this one
 * instance, its static api handle, its cache and its retryCount.
 */
package cn.eltetor;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

public class AccountService {

	/**
	 * Static, so the handle set in the constructor and reassigned by each request callback through
	 * an instance is one value for the whole process.
	 */
	static ApiService api;

	/**
	 * Counts token-error retries across every operation on the singleton. Response callbacks retry
	 * only while it is below 3, so after two forget-password retries a later login gets one more.
	 * Among these classes, only LoginThirdPartyNewResponseCallback sets it back to 0.
	 */
	public int retryCount = 0;
	/**
	 * Resolved once, when the singleton is first built. Response callbacks remove its app_token
	 * entry before a retry, and they remove or write its login entry.
	 */
	public CacheManager cache = CacheManager.get(ReaderApplication.applicationContext);

	private AccountService() {
		api = ServiceFactory.createService(ApiService.class);
	}

	private static volatile AccountService instance = null;// 使用volatile关键字保其可见性

	/**
	 * Double-checked lazy creation. The unsynchronized null test keeps later calls lock-free. The
	 * second test inside the lock stops two threads that both saw null from each building an
	 * instance. Because the field is volatile, other threads see the finished object.
	 */
	public static AccountService getInstance() {
		if (instance == null) {
			synchronized (EpaperRepository.class) {
				if (instance == null) {
					instance = new AccountService();
				}
			}
		}
		return instance;
	}

	/**
	 * 找回密码
	 *
	 * @param registInfo
	 * @param callBackListener
	 */
	public void forgetPassword(final HashMap<String, String> registInfo, final FlaggedResultCallback callBackListener) {

		// The listener gets onStart here, right after the token request is issued. It gets onStart
		// again from ForgetPasswordCallback.onSuccess once a token arrives.
		RequestManager.getInstance().requestAppToken(new ForgetPasswordCallback(this, callBackListener, registInfo));
		if (callBackListener != null) {
			callBackListener.onStart();
		}
	}

	/**
	 * 发送短信验证码
	 *
	 * @param parames
	 * @param callBackListener
	 */
	public void sendSmsCode(final HashMap<String, String> parames, final FlaggedResultCallback callBackListener) {
		RequestManager.getInstance().requestAppToken(new SendSmsCodeCallback(this, callBackListener, parames));
	}

	/**
	 * 发送短信验证码（手机号先加密）
	 *
	 * @param parames
	 * @param callBackListener
	 */
	public void sendEncryptedSmsCode(HashMap<String, String> parames, final FlaggedResultCallback callBackListener) {
		// The caller's map is changed in place. A value that passes isMobileNumber is replaced by
		// its encrypted form. An absent, empty or non-matching value is sent as given. If
		// encryption throws, the original number is put back unchanged.
		String mobile = parames.get("mobile");  //手机号
		if (!StringUtils.isEmpty(mobile)) {
			if (StringUtils.isMobileNumber(mobile)) {
				try {
					mobile = SignUtil.encrypt("ENCRYPTION_KEY_PLACEHOLDER", mobile);
				} catch (GeneralSecurityException e) {
					e.printStackTrace();
				}
				parames.put("mobile", mobile);
			}
		}

		RequestManager.getInstance().requestAppToken(new SendEncryptedSmsCodeCallback(this, callBackListener, parames));

	}


	/**
	 * 第三方登录 接口
	 *
	 * @param loginInfo
	 * @param callBackListener
	 */
	public void loginByThirdParty(final HashMap<String, String> loginInfo, final RequestCallback callBackListener) {

		RequestManager.getInstance().requestAppToken(new LoginThirdPartyCallback(this, callBackListener, loginInfo));

	}

	/**
	 * 第三方登录 接口值
	 *
	 * @param loginInfo
	 * @param callBackListener
	 */
	public void loginByThirdPartyNew(final HashMap<String, String> loginInfo, final RequestCallback callBackListener) {

		RequestManager.getInstance().requestAppToken(new LoginThirdPartyNewCallback(this, callBackListener, loginInfo));

	}

	/**
	 * 手机号码登录 接口
	 *
	 * @param loginInfo
	 * @param callBackListener
	 */
	public void loginByMobile(final HashMap<String, String> loginInfo, final RequestCallback callBackListener) {


		// Same in-place rewrite as in sendEncryptedSmsCode. A token retry passes this already
		// rewritten map back in, so the check then runs on whatever value the map holds at that
		// point.
		String mobile = loginInfo.get("mobile");
		if (!StringUtils.isEmpty(mobile)) {
			if (StringUtils.isMobileNumber(mobile)) {
				try {
					mobile = SignUtil.encrypt("ENCRYPTION_KEY_PLACEHOLDER", mobile);
				} catch (GeneralSecurityException e) {
					e.printStackTrace();
				}
				loginInfo.put("mobile", mobile);
			}
		}


		RequestManager.getInstance().requestAppToken(new LoginMobileCallback(this, callBackListener, loginInfo));

	}

	/**
	 * 检查邀请码有效性
	 *
	 * @param registInvitedCodeUrl 邀请码url
	 * @param callback
	 */
	public void checkInviteCode(final String registInvitedCodeUrl, FlaggedResultCallback callback) {
		// onStart is sent before the request. The inner listener's own onStart is left empty, so
		// the caller does not get it twice.
		if (callback != null) {
			callback.onStart();
		}
		RequestManager.getInstance().simpleGetWithListener(registInvitedCodeUrl, new FlaggedResultCallback<String>() {
			@Override
			public void onSuccess(boolean b, String result) {
				// The inner flag is ignored. A blank body gives onFailure(true, ""), while a
				// failed request gives onFailure(false, result), so the flag tells an empty answer
				// apart from a failed request.
				if (!StringUtils.isBlank(result)) {
					if (callback != null) {
						callback.onSuccess(true, result);
					}
				} else {
					if (callback != null) {
						callback.onFailure(true, "");
					}
				}
			}

			@Override
			public void onFailure(boolean b, String result) {
				if (callback != null) {
					callback.onFailure(false, result);
				}
			}

			@Override
			public void onStart() {

			}
		});
	}

	/**
	 * 注册接口
	 *
	 * @param registInfo
	 * @param callBackListener
	 */
	public void register(final HashMap<String, String> registInfo, final FlaggedResultCallback callBackListener) {

		String mobile = registInfo.get("mobile");
		if (!StringUtils.isEmpty(mobile)) {
			if (StringUtils.isMobileNumber(mobile)) {
				try {
					mobile = SignUtil.encrypt("ENCRYPTION_KEY_PLACEHOLDER", mobile);
				} catch (GeneralSecurityException e) {
					e.printStackTrace();
				}
				registInfo.put("mobile", mobile);
			}
		}


		// By this point mobile may already hold ciphertext. RegisterCallback signs whatever value
		// the map holds.
		RequestManager.getInstance().requestAppToken(new RegisterCallback(this, callBackListener, registInfo));

	}

}
