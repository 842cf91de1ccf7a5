/*
 * Shows the update prompt dialog and acts on the user's choice. Confirming starts DownloadService
 * with the download URL. Cancelling closes the activity when the update is forced. Nothing is
 * shown if the activity is already finishing.
 */
package cc.telsafen.riverManager.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import cc.telsafen.riverManager.R;

import com.ixnotia.neardoo.mycorelib.view.dialog.IosDialogUtil;
import com.ixnotia.neardoo.mycorelib.view.dialog.IosNormalDialog;
import com.ixnotia.neardoo.mycorelib.view.dialog.OnButtonListener;

/**
 *
 * 版本检查-显示弹窗
 */

class UpdateIOSStyleDialog {

    static void show(final FragmentActivity activity, String content, final String downloadUrl, final int isForce) {
        // Showing a dialog fragment on a finishing activity can fail, so the method returns early
        // in that case.
        if (!isContextValid(activity)) {
            return;
        }
        IosNormalDialog dialog = IosDialogUtil.getNormalDialog(activity.getString(R.string.android_auto_update_notify_ticker), content, new OnButtonListener() {
            @Override
            public void onCanceClick() {
                // Only the value 1 makes the update mandatory: cancelling then closes the
                // activity. Any other value just dismisses the dialog.
                if (isForce == 1) {
                    activity.finish();
                }
            }

            @Override
            public void onComfirmClick(Object o) {
                goToDownload(activity, downloadUrl);
            }
        });
        dialog.setCancle(activity.getString(R.string.android_auto_update_dialog_btn_cancel));
        dialog.setComfirm(activity.getString(R.string.android_auto_update_dialog_btn_download));
        // The dialog is added with an empty tag, so it cannot be looked up by tag later.
        dialog.show(activity.getSupportFragmentManager(), "");
    }


    private static boolean isContextValid(Context activity) {
        // The instanceof check also makes a null context return false.
        return activity instanceof Activity && ((Activity)activity).isFinishing() == false;
    }


    private static void goToDownload(Context activity, String downloadUrl) {
        // Uses the application context so that the service intent does not hold the activity; the
        // URL goes in the "url" extra.
        Intent intent = new Intent(activity.getApplicationContext(), DownloadService.class);
        intent.putExtra("url", downloadUrl);
        activity.startService(intent);
    }


    /**
     * Opens the URL in whatever app handles ACTION_VIEW, such as a browser.
     */
    private static void goToBrowser(Context activity, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        activity.startActivity(intent);
    }

}
