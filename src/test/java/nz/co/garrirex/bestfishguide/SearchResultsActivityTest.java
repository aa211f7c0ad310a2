/*
 * Drives the search screen through its SearchView and checks what the results list shows. Each
 * test builds a new activity after resetting Glide. `find` walks the decor view to reach the
 * toolbar's SearchView or Toolbar, and `type` sets the query without submitting it. The first test
 * checks ranked results and the empty-state text and saves a screenshot. The second checks that
 * collapsing the search field, or pressing back, finishes the activity.
 */
package nz.co.garrirex.bestfishguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import nz.co.garrirex.bestfishguide.screens.SearchResultsActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchResultsActivityTest {

    private SearchResultsActivity activity;

    @Before
    public void start() throws Exception {
        // Reset before the activity is built, so any image load the screen starts goes to a new
        // Glide instance and not to one left busy by an earlier test.
        Screens.freshGlide();
        activity = Robolectric.buildActivity(SearchResultsActivity.class).setup().get();
        // Runs the queued main-looper tasks so work posted during setup is done before a test
        // types.
        Screens.idle();
    }

    /**
     * Depth-first, pre-order search that returns the root itself if it matches, else the first
     * matching descendant. It returns null when there is none, so callers then fail with a
     * NullPointerException.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void type(String query) {
        // Passing false sets the text without submitting it, so the results update through the
        // text-change path alone.
        find(activity.getWindow().getDecorView(), SearchView.class).setQuery(query, false);
    }

    @Test
    public void typingRanksFishAndRecipesAndNoMatchShowsNoResults() throws Exception {
        type("snapper");
        // Taking a screenshot settles images and idles the looper first, so the list is filled by
        // the time its texts are read.
        Screens.screenshot(activity, "search");
        RecyclerView results = (RecyclerView) activity.findViewById(R.id.search_results);
        assertEquals(Arrays.asList("Snapper ceviche", "Hana Rewi", "Snapper"), Screens.texts(results));

        type("zzz");
        assertEquals(Arrays.asList("No results"), Screens.texts(results));
    }

    @Test
    public void collapsingTheFieldOrBackClosesTheScreen() {
        assertFalse(activity.isFinishing());
        // Collapsing the expanded search action view alone finishes the screen, with no back
        // press.
        find(activity.getWindow().getDecorView(), Toolbar.class).collapseActionView();
        assertTrue(activity.isFinishing());

        // A second instance is needed because the first one is already finishing.
        SearchResultsActivity again = Robolectric.buildActivity(SearchResultsActivity.class).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
