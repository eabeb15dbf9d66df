/*
 * Declares what a live data screen receives beyond BaseView: a countdown, messages, a video URL
 * and the refresh state.
 */
package cn.eltetor;

public interface LivingDataView extends BaseView {

    void showCountdown(long time, int status);

    void showMessage(String message);

    void showVideoUrl(String message);

    void setRefreshing(boolean refreshing);
}
