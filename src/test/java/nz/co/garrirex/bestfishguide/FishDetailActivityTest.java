/*
 * Robolectric tests for the fish detail screen, run with native graphics so that images load and
 * screenshots render. open launches the screen for a fish taken from AppData and returns the
 * activity that was started. Each test then reads the rows and texts of the screen's RecyclerView
 * to check the content, category expansion, the more-information link intent and Up navigation.
 */
package nz.co.garrirex.bestfishguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import nz.co.garrirex.bestfishguide.baserecyclerview.types.FishCategoryDoubleListItem;
import nz.co.garrirex.bestfishguide.screens.FishDetailActivity;
import nz.co.garrirex.bestfishguide.screens.MainActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FishDetailActivityTest {

    /**
     * Launches from the application context and then collects the activity that launch started;
     * the id must exist in the shipped data or getFishWithId gives nothing to show.
     */
    private FishDetailActivity open(String id) {
        FishDetailActivity.launch(RuntimeEnvironment.getApplication(),
                AppData.get(RuntimeEnvironment.getApplication()).getFishWithId(id));
        return Screens.started(FishDetailActivity.class);
    }

    private static RecyclerView list(FishDetailActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.list);
    }

    @Before
    public void freshGlide() throws Exception {
        Screens.freshGlide();
    }

    @Test
    public void detailShowsHeaderCategoriesDescriptionAlternativesLinkAndRecipes() throws Exception {
        FishDetailActivity snapper = open("snapper");
        Screens.screenshot(snapper, "fish_detail");
        assertNotNull(((ImageView) snapper.findViewById(R.id.image_view)).getDrawable());
        assertEquals("© Example Photos", ((TextView) snapper.findViewById(R.id.copyright_label)).getText().toString());
        // Row order: one row per category (method and rating), the description, the alternatives
        // heading and names, the link, the recipes heading, then each recipe row with its recipe
        // and chef names.
        assertEquals(Arrays.asList(
                "Longline", "Good choice", "Bottom trawl", "OK, with concerns",
                "A prized reef fish of the warmer north.\nChoose fish caught on longlines; see the stock report.",
                "Alternatives", "Tarakihi", "Kahawai", "More information", "Recipes", "Snapper ceviche", "Hana Rewi"),
                Screens.texts(list(snapper)));

        // An unnamed category gets the single row; no alternatives and no recipes leave out their headings.
        assertEquals(Arrays.asList("OK choice", "A deep-water fish with mild white flesh, sold as fillets.", "More information"),
                Screens.texts(list(open("hoki"))));
    }

    @Test
    public void tappingANamedCategoryWithADescriptionExpandsAndCollapsesIt() {
        FishDetailActivity snapper = open("snapper");
        // Row 0 is snapper's first category, which has both a name and a description, so it can
        // expand.
        View row = Screens.rows(list(snapper)).get(0);
        ImageView arrow = (ImageView) row.findViewById(R.id.expand_icon);
        assertEquals(View.VISIBLE, arrow.getVisibility());
        assertFalse(Screens.texts(row).contains("Hooks take few seabirds when lines are weighted."));

        // After each click the row is looked up again, because the list may rebind or replace the
        // view.
        row.performClick();
        row = Screens.rows(list(snapper)).get(0);
        assertTrue(Screens.texts(row).contains("Hooks take few seabirds when lines are weighted."));
        assertEquals(180f, row.findViewById(R.id.expand_icon).getRotation(), 0f);

        // A second click collapses the row and returns the arrow to 0 degrees.
        row.performClick();
        row = Screens.rows(list(snapper)).get(0);
        assertFalse(Screens.texts(row).contains("Hooks take few seabirds when lines are weighted."));
        assertEquals(0f, row.findViewById(R.id.expand_icon).getRotation(), 0f);

        // Without a description the row has no arrow, and a reused row no longer toggles its old item.
        View potting = Screens.rows(list(open("blue_cod"))).get(0);
        assertEquals(View.GONE, potting.findViewById(R.id.expand_icon).getVisibility());
        // The holder comes from snapper's live list, so configure rebinds that on-screen row to
        // blue cod's first category before the click.
        new FishCategoryDoubleListItem(AppData.get(snapper).getFishWithId("blue_cod").getCategories().get(0))
                .configure((FishCategoryDoubleListItem.ViewHolder) list(snapper).getChildViewHolder(row));
        row.performClick();
        assertFalse(Screens.texts(Screens.rows(list(snapper)).get(0)).contains("Hooks take few seabirds when lines are weighted."));
    }

    @Test
    public void moreInfoLinkOpensItsUrl() {
        FishDetailActivity snapper = open("snapper");
        List<View> rows = Screens.rows(list(snapper));
        // Row 6 is the more-information link, after two category rows, the description, the
        // alternatives heading and two alternatives.
        rows.get(6).findViewById(R.id.text).performClick();
        // The click starts an ACTION_VIEW intent, which Robolectric records instead of opening a
        // browser.
        Intent intent = shadowOf(snapper).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("http://fisheries.example/snapper"), intent.getData());
    }

    @Test
    public void upReturnsToTheMainActivity() {
        FishDetailActivity snapper = open("snapper");
        // Robolectric's system side does not carry out navigateUpTo, so this checks that Up is
        // handled and that the parent it goes to, read from the manifest, is the main activity.
        assertTrue(shadowOf(snapper).clickMenuItem(android.R.id.home));
        // getParentActivityIntent reads the parent declared in the manifest, so this check follows
        // that declaration.
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityIntent(snapper).getComponent().getClassName());
    }
}
