/*
 * Robolectric tests for the launcher screen and the screens it opens, run with native graphics.
 * Setup builds MainActivity through its full lifecycle and fetches AppData for the expected
 * values. tab switches the pager to a page and returns the RecyclerView that is the root view of
 * the matching fragment, and fishNames reads the name from each fish rating row of the fish tab.
 * The tests cover the tab titles, the fish list banner and tinted silhouettes, the sort dialog and
 * its stored preference, the recipe and about tabs, the link intents and the search action.
 */
package nz.co.garrirex.bestfishguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nz.co.garrirex.bestfishguide.models.Fish;
import nz.co.garrirex.bestfishguide.models.FishCategory;
import nz.co.garrirex.bestfishguide.screens.AboutFisheriesActivity;
import nz.co.garrirex.bestfishguide.screens.AboutFragment;
import nz.co.garrirex.bestfishguide.screens.AboutRatingsActivity;
import nz.co.garrirex.bestfishguide.screens.AllFishFragment;
import nz.co.garrirex.bestfishguide.screens.AllRecipesFragment;
import nz.co.garrirex.bestfishguide.screens.FishDetailActivity;
import nz.co.garrirex.bestfishguide.screens.LegalAcknowledgementsActivity;
import nz.co.garrirex.bestfishguide.screens.MainActivity;
import nz.co.garrirex.bestfishguide.screens.RecipeDetailActivity;
import nz.co.garrirex.bestfishguide.screens.SearchResultsActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private MainActivity activity;
    private AppData appData;

    @Before
    public void start() throws Exception {
        Screens.freshGlide();
        // setup() drives the activity through create, start and resume, so the pager and its first
        // page exist before each test runs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        appData = AppData.get(activity);
    }

    private RecyclerView tab(int position, Class<? extends Fragment> type) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(position, false);
        Screens.idle();
        // The wanted fragment is found among those the manager holds by its type, and its root
        // view is taken as the list.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (RecyclerView) fragment.getView();
            }
        }
        // Reaching here means the pager never created a fragment of that type.
        throw new AssertionError("No " + type.getSimpleName());
    }

    private List<String> fishNames() {
        List<String> names = new ArrayList<>();
        for (View row : Screens.rows(tab(0, AllFishFragment.class))) {
            // Only rows with the fish rating layout id count, which skips the banner or featured
            // row; the first text of such a row is the fish name.
            if (row.getId() == R.id.fish_rating_linear_layout) {
                names.add(Screens.texts(row).get(0));
            }
        }
        return names;
    }

    @Test
    public void startShowsThreeTabsAndTheFishList() throws Exception {
        Screens.screenshot(activity, "main");
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // The count follows the tabs string array, which MainActivity uses for the page count.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(Arrays.asList("Fish", "Recipes", "About"), Arrays.asList(
                pager.getAdapter().getPageTitle(0), pager.getAdapter().getPageTitle(1), pager.getAdapter().getPageTitle(2)));
        assertEquals(Arrays.asList("Blue cod", "Hoki", "Kahawai", "Orange roughy", "Snapper", "Tarakihi"), fishNames());
    }

    @Test
    public void fishListShowsTheBannerThenTheFishOfTheDayAndTintedSilhouettes() {
        RecyclerView list = tab(0, AllFishFragment.class);
        // Before any time passes, row 0 shows the banner with the app name.
        assertEquals(activity.getString(R.string.app_name), Screens.texts(Screens.rows(list).get(0)).get(0));

        // Advancing the main looper by three seconds lets row 0 change to the fish of the day.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        List<View> rows = Screens.rows(list);
        assertEquals(appData.getFishOfTheDay().getName(), Screens.texts(rows.get(0)).get(0));

        for (int i = 1; i < rows.size(); i++) {
            // Row i holds the (i-1)th fish in name order, because row 0 is taken by the fish of
            // the day.
            Fish fish = appData.sortedFishByName.get(i - 1);
            LinearLayout row = (LinearLayout) rows.get(i);
            // Each row has one leading child plus one silhouette per category, so category c's
            // silhouette is child c + 1.
            assertEquals(fish.getCategories().size() + 1, row.getChildCount());
            for (int c = 0; c < fish.getCategories().size(); c++) {
                FishCategory category = fish.getCategories().get(c);
                int color = activity.getResources().getColor(category.getRating().getBackgroundColorResourceId());
                ImageView silhouette = (ImageView) row.getChildAt(c + 1);
                // The silhouette is tinted with a SRC_ATOP filter in the category's rating
                // background colour.
                assertEquals(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP), silhouette.getColorFilter());
                assertNotNull(silhouette.getDrawable());
            }
        }

        // Row 5 is snapper: after the featured row at 0, name order puts blue cod, hoki, kahawai
        // and orange roughy at rows 1 to 4.
        FishDetailActivity detail = Screens.tap(rows.get(5), FishDetailActivity.class);
        assertEquals("Snapper", detail.getTitle());
    }

    /**
     * Opens the sort menu, selects the list entry at choice, presses the given dialog button, then
     * idles so the fish tab shows the result.
     */
    private void sortDialog(int choice, int button) {
        shadowOf(activity).clickMenuItem(R.id.sort);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, choice, choice);
        dialog.getButton(button).performClick();
        Screens.idle();
    }

    @Test
    public void sortOkReordersAndKeepsTheChoiceCancelChangesNothing() {
        List<String> byRating = Arrays.asList("Blue cod", "Kahawai", "Snapper", "Hoki", "Tarakihi", "Orange roughy");
        // Choice 1 is rating order; getBoolean defaults to true, so reading false proves OK stored
        // the new choice.
        sortDialog(1, AlertDialog.BUTTON_POSITIVE);
        assertEquals(byRating, fishNames());
        assertFalse(activity.getPreferences(Context.MODE_PRIVATE).getBoolean(AllFishFragment.SORTING_PREFERENCE, true));

        // Picking name order and then cancelling leaves both the list and the stored value
        // unchanged.
        sortDialog(0, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(byRating, fishNames());
        assertFalse(activity.getPreferences(Context.MODE_PRIVATE).getBoolean(AllFishFragment.SORTING_PREFERENCE, true));
    }

    @Test
    public void recipeListShowsEveryRecipeWithChefAndImage() throws Exception {
        List<View> rows = Screens.rows(tab(1, AllRecipesFragment.class));
        Screens.settle(activity);
        // All four recipes are listed; row 2 shows the fritters recipe and its chef's name.
        assertEquals(4, rows.size());
        assertEquals(Arrays.asList("Smoked kahawai fritters", "Tom Baxter"), Screens.texts(rows.get(2)));
        assertNotNull(((ImageView) rows.get(2).findViewById(R.id.image_view)).getDrawable());

        RecipeDetailActivity detail = Screens.tap(rows.get(2), RecipeDetailActivity.class);
        assertEquals("Smoked kahawai fritters", detail.getTitle());
    }

    @Test
    public void aboutTabListsItsTextsAndLinks() throws Exception {
        RecyclerView list = tab(2, AboutFragment.class);
        Screens.screenshot(activity, "about");
        List<String> texts = Screens.texts(list);
        // Each about string only has to appear somewhere in the list, whatever its row.
        for (int id : new int[]{R.string.app_name, R.string.about_content, R.string.about_ratings_link_title,
                R.string.about_fisheries_and_fishing_methods_link_title, R.string.about_link_title,
                R.string.sponsor_one, R.string.sponsor_two, R.string.about_attribution_content,
                R.string.legal_acknowledgements}) {
            assertTrue(activity.getString(id), texts.contains(activity.getString(id)));
        }

        // Row 3 is the fisheries and fishing methods link.
        AboutFisheriesActivity fisheries = Screens.tap(Screens.rows(list).get(3), AboutFisheriesActivity.class);
        List<View> rows = Screens.rows((RecyclerView) fisheries.findViewById(R.id.list));
        Screens.settle(fisheries);
        assertEquals(Arrays.asList(
                fisheries.getString(R.string.about_fisheries_and_fishing_methods_content_fisheries),
                fisheries.getString(R.string.about_fisheries_and_fishing_methods_content_fishing_methods)),
                Screens.texts((RecyclerView) fisheries.findViewById(R.id.list)));
        // Rows 0 and 2 are bare ImageViews, which is why only the two texts were found above.
        assertNotNull(((ImageView) rows.get(0)).getDrawable());
        assertNotNull(((ImageView) rows.get(2)).getDrawable());
    }

    @Test
    public void aboutRatingsAndLegalAcknowledgementsOpenFromTheirLinks() {
        List<View> rows = Screens.rows(tab(2, AboutFragment.class));
        AboutRatingsActivity ratings = Screens.tap(rows.get(2), AboutRatingsActivity.class);
        assertEquals(Arrays.asList(ratings.getString(R.string.about_ratings_content_1),
                ratings.getString(R.string.about_ratings_full_method_title),
                ratings.getString(R.string.about_ratings_content_2)),
                Screens.texts((RecyclerView) ratings.findViewById(R.id.list)));

        // The legal acknowledgements link is the last row of the about list.
        LegalAcknowledgementsActivity legal = Screens.tap(rows.get(rows.size() - 1), LegalAcknowledgementsActivity.class);
        TextView text = (TextView) Screens.rows((RecyclerView) legal.findViewById(R.id.list)).get(0);
        assertTrue(text.getText().toString().startsWith("This app uses the following libraries."));
        // The text size must be 10sp, meaning 10 times scaledDensity in pixels, within 0.01.
        assertEquals(10f * legal.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01f);
    }

    @Test
    public void externalLinkAndSponsorLogosOpenTheirUrls() {
        List<View> rows = Screens.rows(tab(2, AboutFragment.class));
        // Row 4 holds the external link; clicking its text view starts an ACTION_VIEW intent for
        // the URL in the string resource.
        rows.get(4).findViewById(R.id.text).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.about_link_content)), link.getData());

        // Row 5 holds both sponsor logos; each click starts a view intent, read back in order with
        // getNextStartedActivity.
        rows.get(5).findViewById(R.id.logo_melby_ruarus).performClick();
        assertEquals(Uri.parse(activity.getString(R.string.about_link_melby_ruarus_content)),
                shadowOf(activity).getNextStartedActivity().getData());
        rows.get(5).findViewById(R.id.logo_forest_and_bird).performClick();
        assertEquals(Uri.parse(activity.getString(R.string.about_link_forest_and_bird_content)),
                shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void searchActionOpensTheSearchScreen() {
        // Only the target of the started intent is checked, not the content of the search screen.
        shadowOf(activity).clickMenuItem(R.id.search);
        assertEquals(SearchResultsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
