/*
 * Tests the contacts page of the chat tab with three seeded friends. The list groups friends under
 * their pinyin initial, in letter order. Touching the letter side bar in the band for X shows X in
 * the letter popup and moves the selection to that group. Clicking a header row opens nothing. The
 * search screen filters the same friends by name or phone number and opens a friend's detail from
 * a hit.
 */
package com.valbenex.yunlianshop.hichat.ui.fragment;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import com.valbenex.yunlianshop.MainActivity;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.hichat.ChatTest;
import com.valbenex.yunlianshop.hichat.ui.activity.ContactsSearchActivity;
import com.valbenex.yunlianshop.hichat.ui.activity.FriendDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HiContactsFragmentTest extends ChatTest {

    @Test
    public void friendsAreSortedByPinyinWithALetterBar() throws Exception {
        friends(ME, LI, WANG_BOSS, LI_MANAGER);
        MainActivity main = hiTab();
        View contacts = page(main, HiContactsFragment.class);
        ListView list = (ListView) contacts.findViewById(R.id.lv_hi_contacts_list);
        await(() -> rows(list).contains("小李"));
        assertTrue(rows(list).contains("L\n李经理\nW\n王老板\nX\n小李\n"));

        View sideBar = contacts.findViewById(R.id.sidrbar);
        // With 27 equal bands, 23.5/27 of the height falls in the middle of the band at index 23
        // from the top. Counting from A at index 0, that band is X, which the popup check below
        // expects.
        float y = sideBar.getHeight() * 23.5f / 27;
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("X", ((android.widget.TextView) contacts.findViewById(R.id.contacts_dialog)).getText().toString());
        assertEquals(3, list.getSelectedItemPosition());
        clickRow(list, 0); // the header row itself
        // Nothing is started, so the next started activity is null.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theSearchFindsFriendsByNameAndPhone() throws Exception {
        friends(ME, LI, WANG_BOSS, LI_MANAGER);
        MainActivity main = hiTab();
        View contacts = page(main, HiContactsFragment.class);
        click(contacts.findViewById(R.id.rl_hi_search_head));
        ContactsSearchActivity search = next(ContactsSearchActivity.class);
        SearchView searchView = (SearchView) search.findViewById(R.id.searchView);
        ListView found = (ListView) search.findViewById(R.id.rv_total_contacts);
        // Submit is false, so the list filters as the query text changes, with no search action.
        searchView.setQuery("李", false);
        assertTrue(rows(found).contains("李经理") && rows(found).contains("小李"));
        assertFalse(rows(found).contains("王老板"));
        // A phone number query leaves only the friend who has that number.
        searchView.setQuery("13900000001", false);
        assertEquals("王老板\n", rows(found));
        clickRow(found, 0);
        FriendDetailActivity detail = next(FriendDetailActivity.class);
        await(() -> shown(detail).contains("王老板"));
    }
}
