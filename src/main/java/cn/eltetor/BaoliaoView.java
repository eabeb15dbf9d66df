package cn.eltetor;

/**
 * The tip-off form: told the server's reply to a submission.
 */
public interface BaoliaoView extends BaseView {

    void onSubmitResult(String result);
}
