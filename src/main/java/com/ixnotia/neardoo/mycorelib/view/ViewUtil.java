/*
 * Null-tolerant helpers that set text on views, some with defaults or truncation, plus a
 * downsampled image loader.
 */
package com.ixnotia.neardoo.mycorelib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 *
 * view帮助方法
 */
public class ViewUtil {

    /**
     * 设置EditText文本并清除焦点
     */
    public static boolean setText(EditText et, String str) {
        boolean success = false;
        // Returns false and leaves the field unchanged when either argument is null.
        if (et == null || str == null) {
            return success;
        }
        et.setText(str);
        // Puts the cursor after the last character before focus is cleared.
        et.setSelection(str.length());
        et.clearFocus();
        success = true;
        return success;
    }

    public static boolean setText(TextView tv, String str) {
        boolean success = false;
        if (tv == null || str == null) {
            return success;
        }
        tv.setText(str);
        success = true;
        return success;
    }
    /**
     * 如果str为空，则默认显示defaultStr的内容
     */
    public static boolean setText(TextView tv, String str, String defaultStr) {
        boolean success = false;
        if (tv == null) {
            return success;
        }
        // The literal text "null" also counts as empty. The default is then shown, but the method
        // still returns false.
        if (str == null || str.equals("null") || str.equals("")) {
            tv.setText(defaultStr);
            return success;
        }
        tv.setText(str);
        success = true;
        return success;
    }

    public static boolean setText(TextView tv, String str, int start, int end) {
        boolean success = false;
        if (tv == null || str == null) {
            return success;
        }
        int strLength = str.length();
        // Truncates only when the text is longer than end: "abcdef" with 0 and 4 gives "abcd", and
        // "abcd" is shown whole. Requires 0 <= start <= end, or substring throws.
        if (strLength > end) {
            tv.setText(str.substring(start, end));
        } else {
            tv.setText(str);
        }
        success = true;
        return success;
    }

    public static boolean setText(TextView tv, String str, int length) {
        // Keeps the first length characters: "abcdef" with 3 gives "abc".
        return setText(tv, str, 0, length);
    }

    /**
     *
     * 以较少的内存去设置ImageView资源
     */
    public static void setImageView(Context context, int reourceId, ImageView imageView){
        BitmapFactory.Options options = new BitmapFactory.Options();
        // For example, a 200x100 resource decodes to 100x50.
        options.inSampleSize = 2; // 图片宽高都为原来的二分之一，即图片大小为原来的大小的四分之一
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), reourceId, options);
        imageView.setImageBitmap(bitmap);
    }

}
