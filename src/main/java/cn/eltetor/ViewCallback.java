package cn.eltetor;

/**
 * Answers of a profile change made through PersonalInfoPresenter.
 */
public interface ViewCallback extends PersonalInfoView {
}
