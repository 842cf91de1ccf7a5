/*
 * Requests the latest version info from the server on a background thread, then on the UI thread
 * parses the reply. It compares the server's version code with the installed one and shows an
 * update dialog only when the server's is higher.
 */
package cc.telsafen.riverManager.update;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import cc.telsafen.riverManager.UrlConstants;

/**
 *
 * 调用服务器接口获取最新版本信息
 */

public class CheckUpdateTask extends AsyncTask<Void, Void, String> {
    private Context mContext;
    private String token;
    public CheckUpdateTask(Context context, String token) {
        this.mContext = context;
        this.token = token;
    }

    @Override
    protected void onPreExecute() {}

    @Override
    protected String doInBackground(Void... params) {
        // The query is built by plain concatenation of the token and a fixed type of 1, and the
        // reply string goes straight to onPostExecute.
        String urlStr = UrlConstants.MAIN + UrlConstants.APP_UPDATE_CHECK_URL +UrlConstants.PARAM_TOKEN + this.token + UrlConstants.PARAM_TYPE + "1";
        return HttpAPKUtils.get(urlStr);
    }

    @Override
    protected void onPostExecute(String result) {
        if (!TextUtils.isEmpty(result)) {
            ParseVersionJsonData parseVersionJsonData = new ParseVersionJsonData(result);
            UpdateAppResp versionInfo = parseVersionJsonData.takeVersionData();
            int versionCode = AppVersionUtils.getVersionCode(mContext);
            // 判断是否有新版本
            if (versionInfo.getVersionCode() > versionCode) {
                // Casting requires the constructor's context to be a FragmentActivity; server code
                // 12 against installed 11 shows the dialog, 11 against 11 does not.
                UpdateIOSStyleDialog.show((FragmentActivity)mContext, versionInfo.getDescInfo(),
                        versionInfo.getUrl(), versionInfo.getIsforce());
            }
        }
    }

}
