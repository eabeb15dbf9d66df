/*
 * Sends profile changes to the account API client and relays its callbacks to the view. Loading is
 * shown on start, then hidden, and the result string is passed on for either outcome.
 */
package cn.eltetor;

import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import java.util.HashMap;

public class PersonalInfoPresenter implements BasePresenter, RequestCallback<String> {

    private PersonalInfoView view;

    public PersonalInfoPresenter(PersonalInfoView personalInfoView) {
        this.view = personalInfoView;
    }

    public void modifyInfo(HashMap modifyInfo) {
        if (modifyInfo != null) {
            // Only the log line depends on the null check. A null map is still forwarded to the
            // client.
            AppLogger.d("modifyLoginInfo", "" + modifyInfo.toString());
        }
        AccountApiClient.getInstance().modifyLoginInfo(modifyInfo, this);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onError(String result) {
        view.hideLoading();
        // Success and error reach the same modifyInfo, so the view tells them apart only from the
        // string.
        view.modifyInfo(result);
    }

    @Override
    public void onSuccess(String result) {
        view.hideLoading();
        view.modifyInfo(result);
    }

    @Override
    public void onStart() {
        view.showLoading();
    }
}
