/*
 * Builds preconfigured instances of the iOS-style dialogs by calling each dialog's setters on a
 * new fragment that has not been shown. Because no views exist yet, the values are only stored,
 * and each dialog applies them when it creates its views. The shorter overloads delegate to the
 * full ones and pass null for the button labels; the shown dialogs skip null text, so their
 * buttons keep the labels from their layouts. None of these methods shows the dialog, so the
 * caller must show the returned fragment.
 */
package com.ixnotia.neardoo.mycorelib.view.dialog;

public class IosDialogUtil {


    public static IosNormalDialog getNormalDialog(String title,String content,String cancel,String comfirm,OnButtonListener listener) {
        IosNormalDialog iosNormalDialog = new IosNormalDialog();
        iosNormalDialog.setTitle(title);
        iosNormalDialog.setContent(content);
        iosNormalDialog.setCancle(cancel);
        iosNormalDialog.setComfirm(comfirm);
        iosNormalDialog.setButtonListener(listener);
        return iosNormalDialog;
    }

    public static IosNormalDialog getNormalDialog(String title,String content,OnButtonListener listener) {
        return getNormalDialog(title,content,null,null,listener);
    }

    /**
     * This variant takes no cancel label because IosComfrimDialog has a single button and reports
     * a cancel through onComfirmClick.
     */
    public static IosComfrimDialog getComfrimDialog(String title,String content,String comfirm,OnButtonListener listener) {
        IosComfrimDialog iosComfrimDialog = new IosComfrimDialog();
        iosComfrimDialog.setTitle(title);
        iosComfrimDialog.setContent(content);
        iosComfrimDialog.setComfirm(comfirm);
        iosComfrimDialog.setButtonListener(listener);
        return iosComfrimDialog;
    }

    public static IosComfrimDialog getComfrimDialog(String title,String content,OnButtonListener listener) {
        return getComfrimDialog(title,content,null,listener);
    }



    public static IosInputDialog getInputDialog(String title,String content,String cancle,String comfirm,int maxlimit,String hint,OnButtonListener listener) {
        IosInputDialog iosInputDialog = new IosInputDialog();
        iosInputDialog.setTitle(title);
        iosInputDialog.setContent(content);
        iosInputDialog.setCancle(cancle);
        iosInputDialog.setComfirm(comfirm);
        iosInputDialog.setHint(hint);
        // IosInputDialog only stores the max limit and the hint and reads them at creation, so
        // they have to be set here, before the dialog is shown.
        iosInputDialog.setMaxLimit(maxlimit);
        iosInputDialog.setButtonListener(listener);
        return iosInputDialog;
    }

    public static IosInputDialog getInputDialog(String title,String content,int maxlimit,String hint,OnButtonListener listener) {
        return getInputDialog(title,content,null,null,maxlimit,hint,listener);
    }
    public static IosInputDialog getInputDialog(String title,String content,int maxlimit,OnButtonListener listener) {
        // Passes an empty hint, which IosInputDialog hands to EditText.setHint, so any hint from
        // the layout is replaced and none is shown.
        return getInputDialog(title,content,null,null,maxlimit,"",listener);
    }

    public static IosSexRadioDialog getSexDialog(String title,boolean isSelectedMan,String cancel,String comfirm,OnButtonListener listener) {
        IosSexRadioDialog iosSexRadioDialog = new IosSexRadioDialog();
        iosSexRadioDialog.setTitle(title);
        iosSexRadioDialog.setSelectMan(isSelectedMan);
        iosSexRadioDialog.setCancle(cancel);
        iosSexRadioDialog.setComfirm(comfirm);
        iosSexRadioDialog.setButtonListener(listener);
        return iosSexRadioDialog;
    }

    public static IosSexRadioDialog getSexDialog(String title,boolean isSelectedMan,OnButtonListener listener) {
        return getSexDialog(title,isSelectedMan,null,null,listener);
    }


/**
 * Forwards every argument to the matching setter of IosInputInfoDialog, including minMessage
 * through setmMinMessage, and sets the listener last as the other factories do.
 */
public static IosInputInfoDialog getInputInfoDialog(String title,String content,String cancle,String comfirm,int maxlimit,String hint,String minMessage,OnButtonListener listener) {
        IosInputInfoDialog iosInputInfoDialog = new IosInputInfoDialog();
        iosInputInfoDialog.setTitle(title);
        iosInputInfoDialog.setContent(content);
        iosInputInfoDialog.setCancle(cancle);
        iosInputInfoDialog.setComfirm(comfirm);
        iosInputInfoDialog.setHint(hint);
        iosInputInfoDialog.setmMinMessage(minMessage);
        iosInputInfoDialog.setMaxLimit(maxlimit);
        iosInputInfoDialog.setButtonListener(listener);
        return iosInputInfoDialog;
    }
}
