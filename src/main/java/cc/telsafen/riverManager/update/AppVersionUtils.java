/*
 * Looks up versionCode for the context's own package, falling back to 0 when the package manager
 * throws NameNotFoundException.
 */
package cc.telsafen.riverManager.update;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 *
 * 获取当前安装的版本号
 */

public class AppVersionUtils {
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
