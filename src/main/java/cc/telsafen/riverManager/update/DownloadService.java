/*
 * Runs on the IntentService worker thread. It streams the file named by the intent's "url" extra
 * into update.apk under the app's private files directory, then hands that file to the system
 * installer through a FileProvider content URI. A failed download is only logged, and no installer
 * starts.
 */
package cc.telsafen.riverManager.update;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 *
 * 后台下载新版本apk，完成后交给系统安装
 */

public class DownloadService extends IntentService {

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A fixed name means each download overwrites the one before.
        File apkFile = new File(getFilesDir(), "update.apk");
        try {
            download(intent.getStringExtra("url"), apkFile);
        } catch (IOException e) {
            Log.e("DownloadService", "download error", e);
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        // The authority must match a provider declared as the package name plus ".fileprovider",
        // or getUriForFile throws IllegalArgumentException.
        install.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apkFile),
                "application/vnd.android.package-archive");
        // NEW_TASK is required because a service has no task of its own; the read grant lets the
        // installer open the private file through the URI.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(install);
    }

    private void download(String urlStr, File file) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(urlStr).openConnection();
        // Both streams close before disconnect runs in finally, also when reading fails part way.
        try (InputStream is = conn.getInputStream(); OutputStream os = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
        } finally {
            conn.disconnect();
        }
    }
}
