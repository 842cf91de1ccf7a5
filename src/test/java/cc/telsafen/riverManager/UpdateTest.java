/*
 * Drives the update flow under Robolectric. Most tests start UpdateServer with one release, point
 * UrlConstants.MAIN at it, launch MainActivity and wait for the background check, then read or tap
 * the update dialog. The static helpers are also called by AppLaunch, which runs the same steps by
 * hand. Only one HttpServer is kept in a field for the after-test cleanup, so a test that makes a
 * second server stops the first itself.
 */
package cc.telsafen.riverManager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import cc.telsafen.riverManager.update.DownloadService;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import stubs.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Holds only the latest server; stopServer shuts it down after each test.
     */
    private HttpServer server;
    /** The app's own server address, before a test points it at a stub. */
    private static final String DEFAULT_MAIN = UrlConstants.MAIN;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The host's part: starts the launcher activity against a server and runs it until the check has finished. */
    static MainActivity startApp(String mainUrl) throws InterruptedException {
        // Set before the activity is built so that the update check onCreate starts sees this
        // address; the change stays for later calls too.
        UrlConstants.MAIN = mainUrl;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The activity's AsyncTask background work then runs on this one real thread rather than
        // on Robolectric's paused scheduler, so this method can wait for it.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).putExtra("token", "token1")).setup().get();
        // Shutting down only after setup lets the task submitted in onCreate still run;
        // awaitTermination then blocks until it ends or 30 seconds pass.
        executor.shutdown();
        executor.awaitTermination(30, TimeUnit.SECONDS);
        // The task's result is posted to the main looper; idling runs onPostExecute and commits
        // any dialog it shows.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The update dialog on screen, or null. */
    static Dialog updateDialog(MainActivity activity) {
        // Assumes every fragment the activity holds is a DialogFragment; a dismissed dialog is not
        // showing, so it counts as none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            Dialog dialog = ((DialogFragment) fragment).getDialog();
            if (dialog != null && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling runs what the click posted, such as a dismissal or a finish, before the caller
        // checks state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The host's part of a download tap: runs the service that the dialog started; returns the installer intent. */
    static Intent runDownload(MainActivity activity) throws InterruptedException {
        // Robolectric records the service start the download button made instead of running it;
        // this takes that request.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        // startCommand passes the intent to IntentService, whose own worker thread runs
        // onHandleIntent while this thread moves on.
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        // Polls every 20 ms, up to 300 times (about 6 s), for the installer activity the service
        // starts; null means none came in that time.
        for (int i = 0; i < 300; i++) {
            Intent installer = shadowOf(activity.getApplication()).getNextStartedActivity();
            if (installer != null) {
                return installer;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    private String startServer(int versionCode, String descInfo, int isforce, byte[] apk) throws Exception {
        // The temporary file is deleted by the rule after the test; UpdateServer serves it under
        // /apk/ and reports versionName 2.0 with the given code, text and force flag.
        File file = folder.newFile();
        Files.write(file.toPath(), apk);
        server = UpdateServer.start(0, file, versionCode, "2.0", descInfo, isforce);
        // Port 0 let the system pick a free port, which is read back into the base address.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() throws Exception {
        // versionCode 2 is one above the 1 that the next test expects to bring up nothing.
        MainActivity activity = startApp(startServer(2, "修复了若干问题", 0, new byte[1]));
        Dialog dialog = updateDialog(activity);
        assertNotNull(dialog);
        assertEquals("发现新版本", text(dialog, R.id.txt_title));
        assertEquals("修复了若干问题", text(dialog, R.id.txt_content));
        assertEquals("以后再说", text(dialog, R.id.txt_cancle));
        assertEquals("立即下载", text(dialog, R.id.txt_confirm));
    }

    @Test
    public void noDialogForTheSameVersionOrNoData() throws Exception {
        // A release with versionCode 1 must not prompt.
        assertNull(updateDialog(startApp(startServer(1, "同一版本", 0, new byte[1]))));

        // No data, then an error page that isn't json.
        for (String page : new String[] {"{}", "<html><body>502 Bad Gateway</body></html>"}) {
            // Each page gets a fresh server on a new free port that answers every path with status
            // 200, so only the body differs from a valid reply.
            server.stop(0);
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                byte[] body = page.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(body);
                }
            });
            server.start();
            // Neither an object with no data nor a body that fails to parse may bring up a dialog.
            assertNull(updateDialog(startApp("http://127.0.0.1:" + server.getAddress().getPort() + "/")));
        }
    }

    @Test
    public void updateCheckGoesOverHttpsOnly() {
        assertTrue(DEFAULT_MAIN.startsWith("https://"));
        int flags = RuntimeEnvironment.getApplication().getApplicationInfo().flags;
        // A zero bit means the manifest does not opt into plain HTTP traffic.
        assertEquals(0, flags & ApplicationInfo.FLAG_USES_CLEARTEXT_TRAFFIC);
    }

    @Test
    public void serverDownShowsNothing() throws Exception {
        String url = startServer(2, "新版本", 1, new byte[1]);
        // Stopped right after starting, the server leaves a URL whose port refuses connections.
        server.stop(0);
        MainActivity activity = startApp(url);
        assertNull(updateDialog(activity));
        // Even though the release would be forced, a failed check neither shows a dialog nor
        // finishes the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void downloadSavesTheApkAndStartsTheInstaller() throws Exception {
        // Arbitrary bytes; the test only checks that they reach update.apk unchanged.
        byte[] apk = "PK fake apk bytes".getBytes(StandardCharsets.UTF_8);
        MainActivity activity = startApp(startServer(2, "新版本", 0, apk));
        tap(updateDialog(activity), R.id.txt_confirm);
        Intent installer = runDownload(activity);

        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertTrue((installer.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The saved file must match the served bytes exactly, so the copy loop must have written
        // every chunk.
        assertArrayEquals(apk, Files.readAllBytes(new File(activity.getFilesDir(), "update.apk").toPath()));
    }

    @Test
    public void cancelFinishesTheAppOnlyWhenForced() throws Exception {
        // isforce 1: cancelling must finish the activity.
        MainActivity activity = startApp(startServer(2, "强制更新", 1, new byte[1]));
        tap(updateDialog(activity), R.id.txt_cancle);
        assertTrue(activity.isFinishing());

        // Stopped before startServer overwrites the one field that stopServer reads.
        server.stop(0);
        activity = startApp(startServer(2, "可选更新", 0, new byte[1]));
        tap(updateDialog(activity), R.id.txt_cancle);
        assertFalse(activity.isFinishing());
        // With isforce 0, cancelling only dismisses the dialog.
        assertNull(updateDialog(activity));
    }
}
