package cc.telsafen.riverManager;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * Starts the app under Robolectric, standing in for the phone, against the update server that -Dserver names
 * (http://127.0.0.1:8080/ if none), and prints what the screen shows. -Dtap=download or -Dtap=cancel taps that
 * button of the update dialog and prints what followed. Not part of the test suite: run it by name (README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunch {

    @Test
    public void launch() throws Exception {
        MainActivity activity = UpdateTest.startApp(System.getProperty("server", "http://127.0.0.1:8080/"));
        Dialog dialog = UpdateTest.updateDialog(activity);
        if (dialog == null) {
            System.out.println("No update dialog: the app goes on.");
            return;
        }
        System.out.println("Update dialog: " + UpdateTest.text(dialog, R.id.txt_title) + "\n  "
                + UpdateTest.text(dialog, R.id.txt_content) + "\n  [" + UpdateTest.text(dialog, R.id.txt_cancle)
                + "]  [" + UpdateTest.text(dialog, R.id.txt_confirm) + "]");
        String tap = System.getProperty("tap", "");
        if (tap.equals("download")) {
            UpdateTest.tap(dialog, R.id.txt_confirm);
            Intent installer = UpdateTest.runDownload(activity);
            File apk = new File(activity.getFilesDir(), "update.apk");
            System.out.println("Saved " + apk + " (" + apk.length() + " bytes)");
            System.out.println("Installer: " + (installer == null ? "none"
                    : installer.getAction() + " " + installer.getData() + " " + installer.getType()));
        } else if (tap.equals("cancel")) {
            UpdateTest.tap(dialog, R.id.txt_cancle);
            System.out.println("Cancel tapped: the activity " + (activity.isFinishing() ? "finished." : "goes on."));
        }
    }
}
