/*
 * Drives the main screen under Robolectric using helpers inherited from JobTest: it starts the
 * activity, clicks its radio-button tabs and reads the joined text of the frame that holds the
 * current tab page. One test sets the versionCode of the server's update record before each start,
 * then counts the alert dialogs whose message matches the update description. Another sends a back
 * key and reads the latest toast. Idling the main looper makes posted work, such as tab switches
 * and dialog display, run before the assertions read the screen.
 */
package com.valbenex.yunlianshop;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends JobTest {

    /** The text of the tab page that is shown now. */
    private static String page(MainActivity main) {
        // Reads the whole frame rather than one view, so the assertions match substrings of page
        // text joined by newlines.
        return shown(main.findViewById(R.id.main_frame_layout));
    }

    @Test
    public void startsOnHomeAndEachTabButtonShowsItsPage() {
        MainActivity main = start(MainActivity.class);
        assertTrue(((RadioButton) main.findViewById(R.id.rbhomepage)).isChecked());
        assertTrue(page(main).startsWith("搜索商家、品类"));
        // Buttons and expected pages are paired by index. Home comes last, so the loop also checks
        // that going back to home brings its page back.
        int[] buttons = {R.id.rbshoppage, R.id.rbhipage, R.id.rbminepage, R.id.rbsettingpage, R.id.rbhomepage};
        String[] pages = {"全部分类\n全城\n距离排序", "登录后才能聊天\n登录", "登录/注册\n我要开店",
                "客服电话\n意见反馈\n分享给好友\n清除缓存\n关于我们", "搜索商家、品类"};
        for (int i = 0; i < buttons.length; i++) {
            click(main.findViewById(buttons[i]));
            assertTrue(page(main), page(main).contains(pages[i]));
            // Only index 4, the home tab, may show the home search text, which proves the earlier
            // pages replaced it rather than stacking over it.
            assertEquals(i == 4, page(main).contains("搜索商家、品类"));
        }
    }

    @Test
    public void menuChangeShowsTheShopTab() {
        MainActivity main = start(MainActivity.class);
        main.MenuChange(R.id.rbshoppage);
        // MenuChange posts the switch, so the looper must be idled before the checked state and
        // the page are read.
        waitForIdle();
        assertTrue(((RadioButton) main.findViewById(R.id.rbshoppage)).isChecked());
        assertTrue(page(main).startsWith("全部商家"));
    }

    @Test
    public void theUpdateDialogShowsOnlyForANewerVersion() throws Exception {
        // Versions 0 and 1 do not count as newer, so no dialog may appear. The sleep and idle give
        // the update check time to answer before the empty check.
        for (int versionCode : new int[]{0, 1}) {
            server().record("update").put("versionCode", versionCode);
            start(MainActivity.class);
            Thread.sleep(1000);
            waitForIdle();
            assertTrue(updateDialogs().isEmpty());
        }
        server().record("update").put("versionCode", 2);
        start(MainActivity.class);
        // After the first dialog appears, the extra sleep and idle leave time for a duplicate, so
        // the count of exactly one means something.
        waitFor(() -> !updateDialogs().isEmpty());
        Thread.sleep(500);
        waitForIdle();
        assertEquals(1, updateDialogs().size());
        AlertDialog dialog = updateDialogs().get(0);
        assertEquals("马上更新", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void theFirstBackPressShowsHowToLeave() {
        MainActivity main = start(MainActivity.class);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    /** The update dialogs shown, with the description of the new version. */
    private static List<AlertDialog> updateDialogs() {
        List<AlertDialog> found = new ArrayList<AlertDialog>();
        // Matching on the message keeps unrelated alert dialogs out of the count.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog
                    && "修复已知问题".equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                found.add((AlertDialog) dialog);
            }
        }
        return found;
    }

    private static void waitForIdle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
