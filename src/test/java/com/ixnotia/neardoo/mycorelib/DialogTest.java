/*
 * Checks the mycorelib dialogs under Robolectric by showing each DialogFragment from IosDialogUtil
 * on a plain FragmentActivity, reading the texts of its views and tapping its buttons, with a
 * Recorder as the button listener. It also checks the load dialog from DialogUtil and the
 * arithmetic of NameLengthFilter. JUnit makes a new instance for each test, so each test starts
 * with a fresh activity and a fresh Recorder.
 */
package com.ixnotia.neardoo.mycorelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.SpannedString;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixnotia.neardoo.mycorelib.view.DialogUtil;
import com.ixnotia.neardoo.mycorelib.view.dialog.IosDialogUtil;
import com.ixnotia.neardoo.mycorelib.view.dialog.IosInputDialog;
import com.ixnotia.neardoo.mycorelib.view.dialog.IosInputInfoDialog;
import com.ixnotia.neardoo.mycorelib.view.dialog.OnButtonListener;
import com.ixnotia.neardoo.mycorelib.view.editview.NameLengthFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {
    private FragmentActivity activity;
    private final Recorder listener = new Recorder();

    /**
     * Keeps the argument of the last confirm and counts cancels, so tests can see what each button
     * passed.
     */
    static class Recorder implements OnButtonListener {
        Object confirmed;
        int cancels;

        @Override
        public void onComfirmClick(Object object) {
            confirmed = object;
        }

        @Override
        public void onCanceClick() {
            cancels++;
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Runs the same library initialisation that the app's MainActivity does, before any dialog
        // or toast is made.
        MyCoreLib.init(activity.getApplication());
    }

    private Dialog show(DialogFragment fragment) {
        // show only commits a transaction; idling the main looper runs it, so getDialog is no
        // longer null afterwards.
        fragment.show(activity.getSupportFragmentManager(), "dialog");
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void normalDialogShowsItsTextsAndReachesTheListener() {
        // A null cancel text falls back to the default label checked below.
        Dialog dialog = show(IosDialogUtil.getNormalDialog("标题", "内容", null, "好的", listener));
        assertEquals("标题", text(dialog, R.id.txt_title));
        assertEquals("内容", text(dialog, R.id.txt_content));
        assertEquals("取消", text(dialog, R.id.txt_cancle));
        assertEquals("好的", text(dialog, R.id.txt_confirm));
        tap(dialog, R.id.txt_confirm);
        // The confirm callback receives the content TextView itself, not its text.
        assertSame(dialog.findViewById(R.id.txt_content), listener.confirmed);
        assertFalse(dialog.isShowing());

        // An empty title and the shorter overload give the default title and confirm label.
        dialog = show(IosDialogUtil.getNormalDialog("", "内容", listener));
        assertEquals("提示", text(dialog, R.id.txt_title));
        assertEquals("确定", text(dialog, R.id.txt_confirm));
        tap(dialog, R.id.txt_cancle);
        assertEquals(1, listener.cancels);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void comfrimDialogConfirmsOnItsButtonAndOnBackKey() {
        Dialog dialog = show(IosDialogUtil.getComfrimDialog("标题", "内容", listener));
        assertEquals("确定", text(dialog, R.id.txt_confirm));
        tap(dialog, R.id.txt_confirm);
        assertSame(dialog.findViewById(R.id.txt_content), listener.confirmed);
        assertFalse(dialog.isShowing());

        listener.confirmed = null;
        dialog = show(IosDialogUtil.getComfrimDialog("标题", "内容", "知道了", listener));
        assertEquals("知道了", text(dialog, R.id.txt_confirm));
        // The back key confirms this dialog instead of cancelling it, passing the content view and
        // closing the dialog.
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(dialog.findViewById(R.id.txt_content), listener.confirmed);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void inputDialogCountsIdeographsTwiceAndConfirmsTheText() {
        // Max 6 with initial "ab": the two Latin letters cost 2, so the tip shows 4 left.
        Dialog dialog = show(IosDialogUtil.getInputDialog("昵称", "ab", 6, "请输入昵称", listener));
        EditText edit = (EditText) dialog.findViewById(R.id.edit_input);
        assertEquals("ab", edit.getText().toString());
        assertEquals("请输入昵称", edit.getHint().toString());
        assertEquals("4", text(dialog, R.id.txt_tip));

        // Budget 4: 中 costs 2, 文 the last 2, and 字 would go to -2, so only the first two
        // ideographs are kept.
        edit.append("中文字");
        assertEquals("ab中文", edit.getText().toString());
        assertEquals("0", text(dialog, R.id.txt_tip));
        // The typed text is mirrored into a static field of IosInputDialog, which every instance
        // shares.
        assertEquals("ab中文", IosInputDialog.inputContents);
        tap(dialog, R.id.txt_confirm);
        assertEquals("ab中文", listener.confirmed);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyInputToastsAndStaysOpenAlsoWithAListenerSetAfterShow() {
        // Null initial text and no listener yet.
        IosInputDialog fragment = IosDialogUtil.getInputDialog("昵称", null, 10, null);
        Dialog dialog = show(fragment);
        tap(dialog, R.id.txt_confirm);
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        // An empty confirm shows a toast and keeps the dialog open.
        assertTrue(dialog.isShowing());

        // A listener set after show is still honoured, but the empty check comes first, so the tap
        // gives a second toast and no callback.
        fragment.setButtonListener(listener);
        tap(dialog, R.id.txt_confirm);
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(listener.confirmed);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void inputInfoDialogStaysOpenBelowItsMinLimit() {
        // The initial text "a" has one character, below the minimum of 2 set next.
        IosInputInfoDialog fragment = IosDialogUtil.getInputInfoDialog("地址", "a", null, null, 10, null, "至少两个字符", listener);
        fragment.setMinLimit(2);
        Dialog dialog = show(fragment);
        tap(dialog, R.id.txt_confirm);
        assertEquals("至少两个字符", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Without a min message the tap still refuses the input but shows no toast, so the count
        // stays at 1.
        fragment.setmMinMessage(null);
        tap(dialog, R.id.txt_confirm);
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.edit_input)).append("b");
        // Now "ab" meets the minimum, so confirm passes the text and closes the dialog.
        tap(dialog, R.id.txt_confirm);
        assertEquals("ab", listener.confirmed);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sexDialogPassesWhetherManIsChosen() {
        // true pre-checks the man button; confirm then passes Boolean.TRUE.
        Dialog dialog = show(IosDialogUtil.getSexDialog("性别", true, listener));
        RadioButton woman = (RadioButton) dialog.findViewById(R.id.rbtn_bind_woman);
        assertTrue(((RadioButton) dialog.findViewById(R.id.rbtn_bind_man)).isChecked());
        assertFalse(woman.isChecked());
        tap(dialog, R.id.txt_confirm);
        assertEquals(Boolean.TRUE, listener.confirmed);

        // A second dialog from the same call; choosing the woman button turns the result into
        // FALSE.
        dialog = show(IosDialogUtil.getSexDialog("性别", true, listener));
        ((RadioButton) dialog.findViewById(R.id.rbtn_bind_woman)).performClick();
        tap(dialog, R.id.txt_confirm);
        assertEquals(Boolean.FALSE, listener.confirmed);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loadDialogShowsItsTitleOrTheDefault() {
        // The load dialog is a plain Dialog built directly rather than a fragment, and touching
        // outside it must not close it.
        Dialog dialog = DialogUtil.getLoadDialog(activity, "上传中");
        assertEquals("上传中", text(dialog, R.id.tvLoad));
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        // Without a title the default text shows.
        assertEquals("加载中…", text(DialogUtil.getLoadDialog(activity), R.id.tvLoad));
    }

    @Test
    public void nameLengthFilterKeepsWhatFits() {
        // Budget 5, with Latin letters counting one and ideographs two.
        NameLengthFilter filter = new NameLengthFilter(5);
        // dest "a" costs 1, leaving 4: 中 → 2, 文 → 0, 字 → -2, so "中文" is kept.
        assertEquals("中文", filter.filter("中文字", 0, 3, new SpannedString("a"), 1, 1).toString());
        // Replacing dest 0..1 leaves 文 costing 2, so 3 remain; "abc" costs exactly 3, and null
        // accepts it whole.
        assertNull(filter.filter("abc", 0, 3, new SpannedString("中文"), 0, 1));
        // dest "中文a" already costs 5, so even one letter overflows, and the empty result rejects
        // it.
        assertEquals("", filter.filter("x", 0, 1, new SpannedString("中文a"), 3, 3).toString());
    }
}
