/*
 * Initialises the core library with the application before anything else uses it, then starts the
 * update check in the background, passing along the launching intent's "token" extra, which is
 * null when absent.
 */
package cc.telsafen.riverManager;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cc.telsafen.riverManager.update.CheckUpdateTask;

import com.ixnotia.neardoo.mycorelib.MyCoreLib;

/**
 *
 * 启动页：初始化mycorelib并检查更新
 */

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyCoreLib.init(getApplication());
        new CheckUpdateTask(this, getIntent().getStringExtra("token")).execute();
    }
}
