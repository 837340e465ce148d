// Stand-in for XPopup's XPopupCallback: the popup life-cycle events BasePopupView reports.
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    void onCreated();

    void beforeShow();

    void onShow();

    void onDismiss();
}
