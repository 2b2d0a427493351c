package com.belviren.commonlib.bean;

/**
 * One question and answer of the user guide; check is true while its answer is open.
 */
public class GuideBean {
    private final String title;
    private final String content;
    private boolean check;

    public GuideBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
