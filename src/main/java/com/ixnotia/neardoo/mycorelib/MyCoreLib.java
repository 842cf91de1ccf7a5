/*
 * Holds the Application and a base URL in static fields; other library classes read them.
 */
package com.ixnotia.neardoo.mycorelib;

import android.app.Application;

public class MyCoreLib {

    public static Application mApplication;
    public static String mBaseUrl;

    public static void init(Application app){
        // Must run before any ToastUtil call, because the toasts read this field.
        mApplication = app;
    }

    public static void initUrl(String url){mBaseUrl = url;}

}
