/*
 * Profile screen callbacks: a modification answer and showing or hiding the error layout.
 */
package cn.eltetor;

public interface PersonalInfoView extends BaseView {

    void modifyInfo(String data);

    void setLayoutErrorShow(boolean isShow);
}
