/*
 * Shows a one-button confirmation dialog as a DialogFragment. Text passed to the setters is kept
 * in fields and applied to the inflated views when onCreateDialog runs, or applied at once if the
 * views already exist. Both the confirm button and a cancel report to the OnButtonListener through
 * onComfirmClick, passing the content TextView, and the button then dismisses the dialog. The
 * window gets a transparent background and a width of 80% of the screen.
 */
package com.ixnotia.neardoo.mycorelib.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixnotia.neardoo.mycorelib.R;

public class IosComfrimDialog extends DialogFragment {
    /**
     * These stay null until onCreateDialog inflates the layout, and the setters test them to tell
     * whether the dialog has been built yet.
     */
    private TextView txtTitle, txtContent, txtComfirm;
    private String mTitle, mContent, mComfirm;
    private OnButtonListener mListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.IosDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dialog_ios_comfrim, null);

        txtTitle = view.findViewById(R.id.txt_title);
        txtContent = view.findViewById(R.id.txt_content);
        txtComfirm = view.findViewById(R.id.txt_confirm);

        // A null or empty value leaves the text defined in the layout in place.
        setTextView(mTitle,txtTitle);
        setTextView(mContent,txtContent);
        setTextView(mComfirm,txtComfirm);

        txtComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener!=null) {
                    mListener.onComfirmClick(txtContent);
                }
                dismiss();
            }
        });

        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics d = getContext().getResources().getDisplayMetrics();
        // For example, a screen 1080 pixels wide gives a dialog 864 pixels wide, and the cast
        // drops any fraction.
        lp.width = (int) (d.widthPixels * 0.8);
        window.setAttributes(lp);

        return dialog;
    }

    /**
     * A cancel (back key or outside touch) also reaches the listener through onComfirmClick,
     * with the content TextView as its argument. DialogFragment owns the dialog's cancel
     * listener, so this is where the cancel arrives.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        if (mListener!=null) {
            mListener.onComfirmClick(txtContent);
        }
    }

    public void setComfirm(String comfirm) {
        mComfirm = comfirm;
        if (txtComfirm != null) {
            setTextView(mComfirm, txtComfirm);
        }
    }

    public void setTitle(String title) {
        mTitle = title;
        if (txtTitle != null) {
            setTextView(mTitle, txtTitle);
        }
    }

    public void setContent(String content) {
        mContent = content;
        if (txtContent != null) {
            setTextView(mContent, txtContent);
        }
    }

    public void setButtonListener(OnButtonListener buttonListener) {
        mListener = buttonListener;
        // Before creation only the field is set, and onCreateDialog later wires the button to read
        // it. After creation the click handler is registered again with the same behaviour.
        if (txtComfirm!=null) {
            txtComfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener!=null) {
                        mListener.onComfirmClick(txtContent);
                    }
                    dismiss();
                }
            });
        }
    }

    /**
     * Writes the value only when it is non-null and non-empty, so passing null or an empty string
     * keeps the view's current text.
     */
    public void setTextView(String value, TextView txtView) {
        if (value != null && !value.equals("")) {
            txtView.setText(value);
        }
    }

}
