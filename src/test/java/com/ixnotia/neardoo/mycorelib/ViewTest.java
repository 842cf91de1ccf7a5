/*
 * Exercises mycorelib view helpers under Robolectric: ToastUtil after library init, the text and
 * image setters of ViewUtil, and the one-time load of BaseLazyFragment. LazyFragment is a small
 * subclass that inflates the load dialog layout, binds its TextView and records each onFirstLoad
 * call. The test can then see when loading happens, how often, and that views were bound by then.
 */
package com.ixnotia.neardoo.mycorelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnotia.neardoo.mycorelib.view.ToastUtil;
import com.ixnotia.neardoo.mycorelib.view.ViewUtil;
import com.ixnotia.neardoo.mycorelib.view.fragment.BaseLazyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import butterknife.Bind;

@RunWith(RobolectricTestRunner.class)
public class ViewTest {

    public static class LazyFragment extends BaseLazyFragment {
        @Bind(R.id.tvLoad)
        TextView tvLoad;
        int loads;
        String loadedText;

        @Override
        protected int setContentLayoutId() {
            return R.layout.dialog_load;
        }

        @Override
        public void onFirstLoad() {
            loads++;
            // Reading the bound view shows that binding happened before the first load.
            loadedText = tvLoad.getText().toString();
        }
    }

    @Test
    public void toastsShowAfterInit() {
        // ToastUtil is given the application through library init before it shows anything.
        MyCoreLib.init(RuntimeEnvironment.getApplication());
        ToastUtil.showToast("已保存");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        ToastUtil.showNetErro();
        assertEquals("网络错误，请检查网络连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setTextRules() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout layout = new LinearLayout(activity);
        TextView text = new TextView(activity);
        // A second focusable view gives focus somewhere to go when setText takes it off the
        // EditText.
        text.setFocusable(true);
        EditText edit = new EditText(activity);
        layout.addView(text);
        layout.addView(edit);
        activity.setContentView(layout);
        edit.requestFocus();
        // On an EditText, setText also moves the cursor to the end, 2 here, and clears focus.
        assertTrue(ViewUtil.setText(edit, "河长"));
        assertEquals("河长", edit.getText().toString());
        assertEquals(2, edit.getSelectionStart());
        assertFalse(edit.isFocused());

        // null sets nothing and returns false.
        assertFalse(ViewUtil.setText(text, (String) null));
        // The literal string "null" counts as missing, so the default shows and the call still
        // returns false.
        assertFalse(ViewUtil.setText(text, "null", "暂无"));
        assertEquals("暂无", text.getText().toString());
        // With a max of 3, "abcdef" is cut to its first three characters; shorter text is kept
        // whole.
        assertTrue(ViewUtil.setText(text, "abcdef", 3));
        assertEquals("abc", text.getText().toString());
        assertTrue(ViewUtil.setText(text, "ab", 3));
        assertEquals("ab", text.getText().toString());
    }

    @Test
    public void setImageViewDecodesAtHalfSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView image = new ImageView(activity);
        ViewUtil.setImageView(activity, android.R.drawable.ic_dialog_info, image);
        Bitmap full = BitmapFactory.decodeResource(activity.getResources(), android.R.drawable.ic_dialog_info);
        Bitmap half = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Half the full width, within 1 to allow for rounding of odd widths, e.g. 33 → 16.
        assertEquals(full.getWidth() / 2, half.getWidth(), 1);
    }

    @Test
    public void lazyFragmentLoadsOnceWhenVisibleAndItsViewIsMade() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LazyFragment hidden = new LazyFragment();
        // Hidden before it is added, so creating its view must not load.
        hidden.setUserVisibleHint(false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hidden).commitNow();
        assertEquals(0, hidden.loads);
        hidden.setUserVisibleHint(true);
        // Visible, hidden, then visible again: the first visible state after the view exists
        // loads, and later ones don't.
        hidden.setUserVisibleHint(false);
        hidden.setUserVisibleHint(true);
        assertEquals(1, hidden.loads);
        assertEquals("加载中…", hidden.loadedText);

        LazyFragment visible = new LazyFragment();
        // A fragment left at the default visible hint, which is true, loads as soon as commitNow
        // creates its view.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, visible).commitNow();
        assertEquals(1, visible.loads);
    }
}
