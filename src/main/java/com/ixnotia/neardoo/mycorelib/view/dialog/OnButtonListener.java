/*
 * Callback pair that the dialogs' confirm and cancel buttons invoke before dismissing.
 */
package com.ixnotia.neardoo.mycorelib.view.dialog;

public interface OnButtonListener {
    /**
     * 点击确定按钮的回调
     */

    void onComfirmClick(Object object);

    /**
     * 点击取消按钮的回调
     */

    void onCanceClick();
}
