/*
 * Holds display settings: a title, two button labels, a message, a flag for the no button and a
 * header Drawable. Every setter returns this, so calls chain; for example, new
 * PopViewBean().setTitle("Hi").setShowBtnNo(false) yields one object with both values set.
 */
package com.fenriren.eduol.entity.other;

import android.graphics.drawable.Drawable;

public class PopViewBean {
    private String title;
    private String btnYesName;
    private String btnNoName;
    private String message;
    /**
     * Defaults to true, so the no-button flag stays on unless setShowBtnNo(false) is called, while
     * the string fields start as null.
     */
    private boolean showBtnNo = true;
    private Drawable imgHeader;

    public String getTitle() {
        return title;
    }

    public PopViewBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getBtnYesName() {
        return btnYesName;
    }

    public PopViewBean setBtnYesName(String btnYesName) {
        this.btnYesName = btnYesName;
        return this;
    }

    public String getBtnNoName() {
        return btnNoName;
    }

    public PopViewBean setBtnNoName(String btnNoName) {
        this.btnNoName = btnNoName;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public PopViewBean setMessage(String message) {
        this.message = message;
        return this;
    }

    public boolean isShowBtnNo() {
        return showBtnNo;
    }

    public PopViewBean setShowBtnNo(boolean showBtnNo) {
        this.showBtnNo = showBtnNo;
        return this;
    }

    public Drawable getImgHeader() {
        return imgHeader;
    }

    public PopViewBean setImgHeader(Drawable imgHeader) {
        this.imgHeader = imgHeader;
        return this;
    }
}
