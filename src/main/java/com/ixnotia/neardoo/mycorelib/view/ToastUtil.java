/*
 * Shows short toasts through the Application stored in MyCoreLib, so MyCoreLib.init must have been
 * called first.
 */
package com.ixnotia.neardoo.mycorelib.view;

import android.widget.Toast;

import com.ixnotia.neardoo.mycorelib.MyCoreLib;
import com.ixnotia.neardoo.mycorelib.R;

public class ToastUtil {
    // 显示网络错误信息
    public static void showNetErro(){
        ToastUtil.showToast(MyCoreLib.mApplication.getString(R.string.toast_net_erro));
    }
    //显示一个Toast信息
    public static void showToast(String content){
        Toast.makeText(MyCoreLib.mApplication, content, Toast.LENGTH_SHORT).show();
    }
}
