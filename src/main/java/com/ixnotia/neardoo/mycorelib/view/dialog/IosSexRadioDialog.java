/*
 * A dialog fragment for choosing between two radio buttons; on confirm it reports whether the
 * rbtn_bind_man button is checked. The title, the button labels and the initial selection are kept
 * in fields and applied in onCreateDialog. Once the views exist, the setters also push these
 * values to the views directly. Cancel and confirm each notify the OnButtonListener if one is set,
 * then dismiss the fragment.
 */
package com.ixnotia.neardoo.mycorelib.view.dialog;

import android.app.Dialog;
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixnotia.neardoo.mycorelib.R;

/**
 * 性别选择的dialog
 */

public class IosSexRadioDialog extends DialogFragment {
    private String mTitle;//标题部分
    private String mCancle;//取消
    private String mComfirm;//确定
    /**
     * Initial checked state for radioMan; it defaults to false and is applied when the dialog is
     * created.
     */
    private boolean mManSeleced;//是否选择男
    private RadioButton radioWoman;
    private RadioButton radioMan;
    private TextView txtTitle;
    private TextView txtCancle;
    private TextView txtComfirm;
    private OnButtonListener mListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.IosDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dialog_ios_radio, null);
        txtTitle = view.findViewById(R.id.txt_title);
        radioWoman = view.findViewById(R.id.rbtn_bind_woman);
        radioMan = view.findViewById(R.id.rbtn_bind_man);
        txtCancle = view.findViewById(R.id.txt_cancle);
        txtComfirm = view.findViewById(R.id.txt_confirm);
        setTextView(mTitle, txtTitle);
        // Only radioMan is set here and radioWoman is never touched, so what radioWoman shows when
        // this is false comes from the layout.
        radioMan.setChecked(mManSeleced);
        setTextView(mCancle, txtCancle);
        setTextView(mComfirm, txtComfirm);
        txtCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onCanceClick();
                }
                dismiss();
            }
        });
        txtComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // Reports true only when radioMan is checked; false means radioMan is
                    // unchecked, whatever radioWoman's state.
                    mListener.onComfirmClick(radioMan.isChecked());
                }
                dismiss();
            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // A transparent background shows only the layout's drawable, and the width is 80% of the
        // screen width truncated to an int, so 1080 px gives 864.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics d = getContext().getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = (int) (d.widthPixels * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    /**
     * Works before or after the dialog is shown: the field is read at creation, and the radio
     * button is also updated if it is already inflated.
     */
    public void setSelectMan(boolean isManSelected) {
        mManSeleced = isManSelected;
        if (radioMan != null) {
            radioMan.setChecked(isManSelected);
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

    /**
     * mListener is read when a button is clicked, so storing it is enough; when the views exist,
     * both handlers are also reinstalled with the same behaviour as in onCreateDialog.
     */
    public void setButtonListener(OnButtonListener buttonListener) {
        this.mListener = buttonListener;
        if (txtComfirm != null && txtCancle != null) {
            txtCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onCanceClick();
                    }
                    dismiss();
                }
            });
            txtComfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onComfirmClick(radioMan.isChecked());
                    }
                    dismiss();
                }
            });

        }
    }

    public void setCancle(String cancle) {
        mCancle = cancle;
        if (txtCancle != null) {
            setTextView(mCancle, txtCancle);
        }

    }

    /**
     * Null or empty values are ignored, so the layout's default label stays in place.
     */
    public void setTextView(String value, TextView txtView) {

        if (value != null && !value.equals("")) {
            txtView.setText(value);
        }

    }
}
