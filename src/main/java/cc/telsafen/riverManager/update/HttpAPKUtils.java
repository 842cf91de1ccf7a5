/*
 * Fetches a URL with a blocking HTTP GET and returns the response body as one string, or null on
 * any failure. It must run off the main thread, as CheckUpdateTask does.
 */
package cc.telsafen.riverManager.update;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 *
 * 简单的HTTP访问封装类
 */

public class HttpAPKUtils {
    public static String get(String urlStr) {
        HttpURLConnection conn = null;
        InputStream is = null;
        BufferedReader bf = null;
        String resultData = null;
        String lineStr;
        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            is = conn.getInputStream();
            bf = new BufferedReader(new InputStreamReader(is));
            StringBuilder strBuf = new StringBuilder();
            // readLine strips line terminators, so a multi-line body is joined with no newlines
            // between lines.
            while ((lineStr = bf.readLine()) != null) {
                strBuf.append(lineStr);
            }
            // Set only after the full read, so a failure partway through still returns null rather
            // than partial text.
            resultData = strBuf.toString();
        } catch (Exception e){
            Log.e("HttpAPKUtils", "http post error");
        } finally {
            // Closes the reader, then the stream, then the connection. Close errors are ignored so
            // that the remaining resources are still released.
            if(bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {}
            }
            if(is != null) {
                try {
                    is.close();
                } catch (IOException e) {}
            }
            if(conn != null) {
                conn.disconnect();
            }
        }
        return resultData;
    }
}
