/*
 * A dialog fragment that asks for one line of text, shows how much of a weighted length budget is
 * left, and hands the text to an OnButtonListener on confirm. Setters called before the dialog is
 * shown only store fields, which onCreateDialog then applies to the inflated views. Setters called
 * afterwards also update those views directly. Length is measured by getCount, where each
 * character in the range U+4E00–U+9FA5 counts twice. That same count drives both the remaining
 * counter and the minimum-length check on confirm. Cancel and a successful confirm both dismiss
 * the fragment.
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

/**
 * 输入框的dialog
 */

public class IosInputInfoDialog extends DialogFragment {
    private String mTitle;//标题部分
    private String mCancle;//取消
    private String mComfirm;//确定
    private String mContent;//内容，输入框
    /**
     * Budget for the weighted length, passed to the input filter and used to compute the remaining
     * count shown in txtTip.
     */
    private int mMaxLimit=100;                        //最大限制
    /**
     * Confirm is refused while getCount() is below this; with the default 0 the check never fails,
     * since the count is never negative.
     */
    private int mMinLimit=0;                        //最小限制
    /**
     * Toast text for a refused confirm; when null or empty the refusal is silent.
     */
    private String mMinMessage="";
    private String mHint;//提示

    private TextView txtTitle;
    private TextView txtCancle;
    private TextView txtComfirm;
    private EditText editContent;
    private TextView txtTip;

    private OnButtonListener mListener;


    public int getMinLimit() {
        return mMinLimit;
    }

    public void setMinLimit(int mMinLimit) {
        this.mMinLimit = mMinLimit;
    }
    public String getmMinMessage() {
        return mMinMessage;
    }

    public void setmMinMessage(String mMinMessage) {
        this.mMinMessage = mMinMessage;
    }
    /**
     * Builds the dialog from the stored fields, so every setter meant to shape the first display
     * must run before the fragment is shown.
     */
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
        // The filter is built from mMaxLimit once here; calling setMaxLimit later changes the
        // counter in onTextChanged but not this filter.
        InputFilter[] filters = {new NameLengthFilter(mMaxLimit)};
        if (mContent != null) {
            editContent.setText(mContent);
            // Places the cursor after the preset text.
            editContent.setSelection(mContent.length());
        }

        // The watcher is attached only after the preset text is set, so the initial counter is
        // computed here. For example, with the default limit 100 and content "ab中", the count is 3
        // + 1 = 4 and the tip shows 96.
        txtTip.setText(mMaxLimit - getCount()+"");

        // Filters are attached after the preset text, so that text is not passed through them;
        // text typed or set later is.
        editContent.setFilters(filters);
        editContent.setHint(mHint);
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txtTip.setText(mMaxLimit - getCount() + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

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
                // On a refused confirm the listener is not called and the dialog stays open.
                if (getCount() < mMinLimit) {

                   if (mMinMessage==null||mMinMessage.equals("")){
                       return;
                   }else{
                       ToastUtil.showToast(mMinMessage);
                       return;
                   }
                }
                if (mListener != null) {
                    mListener.onComfirmClick(editContent.getText().toString());
                }
                dismiss();
            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // A transparent window background lets the layout's own background shape the dialog. The
        // width is set to 80% of the screen width, truncated to whole pixels, so a 1080 px screen
        // gives 864.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics d = getContext().getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = (int) (d.widthPixels * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(lp);
        return dialog;
    }


    public void setHint(String hint) {
        mHint = hint;
    }

    public void setMaxLimit(int limit) {
        mMaxLimit = limit;

    }

    /**
     * Only non-null, non-empty values replace the text, so passing null or "" keeps whatever the
     * layout defines.
     */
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

    /**
     * Once the view exists, this also moves the cursor to the end, and because the filter is
     * already attached the new text goes through it.
     */
    public void setContent(String content) {
        mContent = content;
        if (editContent != null) {
            editContent.setText(mContent);
            editContent.setSelection(mContent.length());
        }

    }


    /**
     * The button handlers read mListener at click time, so storing it is enough. When the views
     * already exist, both click handlers are also replaced with ones that behave like those set in
     * onCreateDialog.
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
                    if (getCount() < mMinLimit) {
                        if (mMinMessage != null && !mMinMessage.equals("")) {
                            ToastUtil.showToast(mMinMessage);
                        }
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

    /**
     * Weighted length is the plain length plus one extra for each character in the matched range,
     * so "ab中文" gives 4 + 2 = 6. This reads editContent, so it may only run after onCreateDialog
     * has created the view.
     */
    private int getCount() {
        return editContent.getText().toString().length() + getChineseCount(editContent.getText().toString());
    }


    /**
     * Counts the characters of str in the range U+4E00–U+9FA5. The pattern is compiled on each
     * call, and the watcher calls this through getCount on every text change.
     */
    private int getChineseCount(String str) {
        int count = 0;
        Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher m = p.matcher(str);
        while (m.find()) {

            int i = 0;
            // The pattern has no capture groups, so groupCount() is 0 and this inner loop adds
            // exactly 1 per match.
            while (i <= m.groupCount()) {
                count = count + 1;
                i++;
            }
        }
        return count;
    }


}
