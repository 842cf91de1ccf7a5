/*
 * Shows a text-input dialog with cancel and confirm buttons and a counter of the remaining length.
 * Values from the setters are stored in fields and applied when onCreateDialog inflates the
 * layout. Title, button texts and content also update the live views if the dialog is already
 * built, while the hint and the max limit take effect only at creation. Length is measured by
 * getCount, which adds the number of CJK ideographs to the string length, and it drives both the
 * counter and the empty-input check on confirm. Each text change also copies the text into the
 * static inputContents, which every instance shares.
 */
package com.ixnotia.neardoo.mycorelib.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnotia.neardoo.mycorelib.R;
import com.ixnotia.neardoo.mycorelib.view.ToastUtil;
import com.ixnotia.neardoo.mycorelib.view.editview.NameLengthFilter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IosInputDialog extends DialogFragment {
    private TextView txtTitle, txtTip, txtCancle, txtComfirm;
    private EditText editContent;
    private String mTitle, mContent, mComfirm, mCancle, mHint;
    /**
     * The budget is 100 when setMaxLimit is not called, and the counter shows this value minus
     * getCount().
     */
    private int mMaxLimit = 100;
    private int mMinLimit = 3;
    public static String inputContents;
    private OnButtonListener mListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.IosDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dialog_ios_input, null);

        txtTitle = view.findViewById(R.id.txt_title);
        editContent = view.findViewById(R.id.edit_input);
        txtTip = view.findViewById(R.id.txt_tip);
        txtCancle = view.findViewById(R.id.txt_cancle);
        txtComfirm = view.findViewById(R.id.txt_confirm);

        setTextView(mTitle, txtTitle);
        setTextView(mCancle, txtCancle);
        setTextView(mComfirm, txtComfirm);

        // The filter is built from mMaxLimit as it stands at creation, so calling setMaxLimit
        // afterwards does not change it.
        InputFilter[] filters = new InputFilter[]{new NameLengthFilter(mMaxLimit)};

        // The content is written, and the cursor moved to its end, before the filter is attached
        // below, so the initial text is not passed through the filter.
        if (mContent != null) {
            editContent.setText(mContent);
            editContent.setSelection(mContent.length());
        }
        // Example: with the default limit and the content "ab中文", getCount() is 4 + 2 = 6, so the
        // tip reads 94.
        txtTip.setText("" + (mMaxLimit - getCount()));
        editContent.setFilters(filters);
        editContent.setHint(mHint);

        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txtTip.setText("" + (mMaxLimit - getCount()));
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Because the field is static, the value outlives this dialog and is overwritten
                // by edits in any other instance.
                inputContents = editContent.getText().toString();

            }
        });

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
                // Empty input shows a toast and leaves the dialog open without calling the
                // listener; only non-empty text reaches onComfirmClick.
                if (getCount() <= 0) {
                    ToastUtil.showToast("输入内容不能为空");
                } else {
                    if (mListener != null) {
                        mListener.onComfirmClick(editContent.getText().toString());
                    }
                    dismiss();
                }
            }
        });

        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics d = getContext().getResources().getDisplayMetrics();
        lp.width = (int) (d.widthPixels * 0.8);
        window.setAttributes(lp);

        return dialog;
    }

    public void setHint(String hint) {
        mHint = hint;
    }

    public void setMaxLimit(int max) {
        mMaxLimit = max;
    }


    public void setTextView(String value, TextView txtView) {
        if (value != null && !value.equals("")) {
            txtView.setText(value);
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
        if (editContent != null) {
            // After creation this replaces the EditText's text, which fires the watcher and
            // refreshes both the counter and inputContents.
            editContent.setText(mContent);
            editContent.setSelection(mContent.length());
        }
    }

    public void setButtonListener(OnButtonListener buttonListener) {
        mListener = buttonListener;
        // The listeners are registered again only when both buttons exist. Before creation,
        // onCreateDialog wires the buttons to read mListener.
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
                    if (getCount() <= 0) {
                        ToastUtil.showToast("输入内容不能为空");
                        return;
                    }
                    if (mListener != null) {

                        mListener.onComfirmClick(editContent.getText().toString());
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

    // Chinese characters count twice toward the length limit
    private int getCount() {
        // Adds the ideograph count to the string length, so "中a" gives 2 + 1 = 3.
        return editContent.getText().toString().length() + getChineseCount(editContent.getText().toString());
    }


    private int getChineseCount(String str) {
        int count = 0;
        // The range U+4E00 to U+9FA5 covers the common CJK Unified Ideographs, and each matching
        // character is found by one call to find().
        String regEx = "[\\u4e00-\\u9fa5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        while (m.find()) {
            // The pattern has no capture groups, so groupCount() is 0 and the loop adds exactly 1
            // per match.
            for (int i = 0; i <= m.groupCount(); i++) {
                count = count + 1;
            }
        }

        return count;
    }
}
