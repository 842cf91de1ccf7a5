/*
 * Builds a loading dialog from the dialog_load layout with its label set, and keeps it open when
 * the user touches outside it; callers must show and dismiss the returned dialog themselves.
 */
package com.ixnotia.neardoo.mycorelib.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixnotia.neardoo.mycorelib.R;

public class DialogUtil {

    public static Dialog getLoadDialog(Context context, String title) {
        Dialog loadDialog = new Dialog(context, R.style.dialog);
        View view = View.inflate(context, R.layout.dialog_load, null);
        TextView txtTitle = view.findViewById(R.id.tvLoad);
        ViewUtil.setText(txtTitle, title);
        loadDialog.setContentView(view);
        loadDialog.setCanceledOnTouchOutside(false);
        return loadDialog;
    }

    /**
     * 如果使用默认加载的标题，则无需传title参数
     */
    public static Dialog getLoadDialog(Context context) {
        Dialog loadDialog = new Dialog(context, R.style.dialog);
        View view = View.inflate(context, R.layout.dialog_load, null);
        TextView txtTitle = view.findViewById(R.id.tvLoad);
        // Null is handed to ViewUtil.setText, so the label's text depends on how that method
        // treats null.
        ViewUtil.setText(txtTitle, null);
        loadDialog.setContentView(view);
        loadDialog.setCanceledOnTouchOutside(false);
        return loadDialog;
    }

}
