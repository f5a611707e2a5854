/*
 * Covers the screen shown before the results: hot keywords from the server, the search history,
 * and typed queries. The history lives as one comma-terminated string under key "history" in the
 * "history" preferences. The helpers write and read it directly, so tests can seed and inspect it
 * without the UI. Every path that opens results is checked by assertOpensResults: the intent must
 * target SearchResultActivity, carry the query in "mapkey", and the search screen must be
 * finishing.
 */
package com.valbenex.yunlianshop.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SearchView;

import com.valbenex.yunlianshop.JobTest;
import com.valbenex.yunlianshop.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends JobTest {

    /**
     * commit writes synchronously, so the seeded value is in place before the next start reads it.
     */
    private static void history(String text) {
        RuntimeEnvironment.getApplication().getSharedPreferences("history", Context.MODE_PRIVATE).edit()
                .putString("history", text).commit();
    }

    /**
     * This defaults to null. A result of "" therefore means the screen stored an empty string; it
     * does not mean the key was removed.
     */
    private static String history() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("history", Context.MODE_PRIVATE)
                .getString("history", null);
    }

    private static void assertOpensResults(SearchActivity search, String query) {
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals(query, results.getStringExtra("mapkey"));
        assertTrue(search.isFinishing());
    }

    @Test
    public void aHotKeywordOpensItsResults() throws Exception {
        final SearchActivity search = start(SearchActivity.class);
        final GridView keywords = (GridView) search.findViewById(R.id.gridview_keyword);
        // Waits until the grid holds one cell for each row of the server's keywords table.
        waitFor(() -> keywords.getAdapter() != null && keywords.getAdapter().getCount() == server().table("keywords").size());
        assertTrue(shown(search).contains("火锅\n咖啡\n服装"));
        // Position 1 is the second keyword, 咖啡. The GridView has no header rows to skip.
        keywords.performItemClick(null, 1, 0);
        assertOpensResults(search, "咖啡");
    }

    @Test
    public void theHistoryOpensItsResultsAndIsCleared() throws Exception {
        // Two comma-terminated entries are listed in stored order, followed by the clear row.
        history("火锅,白云,");
        SearchActivity search = start(SearchActivity.class);
        assertTrue(shown(search).contains("火锅\n白云\n清除历史记录"));
        click(search.findViewById(R.id.tv_clean_history));
        waitForToast("历史数据已清除");
        // Clearing must leave an empty string, hide the clear row and empty the list.
        assertEquals("", history());
        assertEquals(0, ((ListView) search.findViewById(R.id.lv_search)).getAdapter().getCount());
        assertEquals(View.GONE, search.findViewById(R.id.tv_clean_history).getVisibility());

        // The history is seeded again and the screen restarted, because the first screen's history
        // is now empty.
        history("火锅,白云,");
        search = start(SearchActivity.class);
        ((ListView) search.findViewById(R.id.lv_search)).performItemClick(null, 1, 0);
        assertOpensResults(search, "白云");
    }

    @Test
    public void aHistoryOfNoTermsCanBeCleared() throws Exception {
        // A lone comma holds no terms. Clearing must still succeed and leave "".
        history(",");
        click(start(SearchActivity.class).findViewById(R.id.tv_clean_history));
        waitForToast("历史数据已清除");
        assertEquals("", history());
    }

    @Test
    public void aTypedQueryOpensItsResultsAndJoinsTheHistory() throws Exception {
        history("火锅,");
        SearchActivity search = start(SearchActivity.class);
        ((SearchView) search.findViewById(R.id.searchView)).setQuery(" 数码 ", true);
        assertOpensResults(search, "数码");
        assertEquals("火锅,数码,", history());
    }
}
