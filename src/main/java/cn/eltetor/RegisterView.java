package cn.eltetor;

/**
 * The register/bind-phone screen: register, code and password answers (RegistView) plus the
 * profile answers of the bind-phone call (PersonalInfoView).
 */
public interface RegisterView extends RegistView, PersonalInfoView {
}
