package com.galvovex.fangcheng.bean;

/**
 * A function button of the share dialog (report, font size, block ...): icon, function name and
 * the title of the content it acts on.
 */
public class ShareDialogFunctionBean {
    public int shareFunctioImg;
    public String shareFunctioTitle;
    private final String title;

    public ShareDialogFunctionBean(int shareFunctioImg, String shareFunctioTitle, String title) {
        this.shareFunctioImg = shareFunctioImg;
        this.shareFunctioTitle = shareFunctioTitle;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
