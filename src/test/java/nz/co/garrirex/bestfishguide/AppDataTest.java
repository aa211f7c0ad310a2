/*
 * Robolectric tests for AppData, the loader of the bundled fish and recipe data. On the shipped
 * files they check the name and rating orders, the featured list, the cross-links between fish,
 * recipes and chefs, the styled descriptions and the fish-of-the-day choice. The load helper
 * builds AppData through its Context constructor, reached by reflection, with a Resources subclass
 * that serves edited JSON in place of the raw fish and recipes files. Each test can therefore
 * alter one field of the shipped data and check whether loading stops or the order changes.
 */
package nz.co.garrirex.bestfishguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import nz.co.garrirex.bestfishguide.models.Fish;
import nz.co.garrirex.bestfishguide.models.Recipe;
import nz.co.garrirex.bestfishguide.utilities.RawResourceHelper;

@RunWith(RobolectricTestRunner.class)
public class AppDataTest {

    /**
     * Reduces fish to their names in list order, so orderings compare as plain string lists.
     */
    private static List<String> names(List<Fish> fish) {
        List<String> names = new ArrayList<>();
        for (Fish f : fish) {
            names.add(f.getName());
        }
        return names;
    }

    @Test
    public void loadsTheShippedDataSortedLinkedAndRendered() {
        // The expected orders below depend on the content of the shipped raw data files.
        AppData data = AppData.get(RuntimeEnvironment.getApplication());
        assertEquals(Arrays.asList("Blue cod", "Hoki", "Kahawai", "Orange roughy", "Snapper", "Tarakihi"), names(data.sortedFishByName));
        // Rating order differs from name order: hoki, second by name, falls to fourth here, and
        // orange roughy ends last.
        assertEquals(Arrays.asList("Blue cod", "Kahawai", "Snapper", "Hoki", "Tarakihi", "Orange roughy"), names(data.sortedFishByRating));
        assertEquals(Arrays.asList("Snapper", "Blue cod", "Kahawai"), names(data.fishToFeature));

        Fish snapper = data.getFishWithId("snapper");
        assertEquals(Arrays.asList("Tarakihi", "Kahawai"), names(snapper.getAlternatives()));
        assertEquals(Arrays.asList(data.getRecipeWithId("snapper_ceviche")), snapper.getRecipes());
        assertEquals(R.drawable.fish_image_snapper, snapper.getImageResourceId());
        assertEquals(R.drawable.fish_silhouette_1, snapper.getSilhouetteResourceId());
        assertEquals(Arrays.asList("tamure"), snapper.getSearchOtherNames());

        assertEquals(4, data.recipes.size());
        for (Recipe recipe : data.recipes) {
            // Each recipe must be listed under its own chef, so the recipe-to-chef link holds in
            // both directions.
            assertTrue(recipe.getChef().getRecipes().contains(recipe));
        }
        // assertSame requires the recipe's chef to be the very object found by name, not an equal
        // copy.
        assertSame(data.getChefWithName("Tom Baxter"), data.getRecipeWithId("tarakihi_tacos").getChef());

        // The description is rendered from markup, so it is a Spanned carrying style and link
        // spans over the plain text.
        Spanned description = (Spanned) snapper.getDescription();
        String text = description.toString();
        assertEquals("A prized reef fish of the warmer north.\nChoose fish caught on longlines; see the stock report.", text);
        StyleSpan[] styles = description.getSpans(0, text.length(), StyleSpan.class);
        assertEquals(2, styles.length);
        assertEquals(Typeface.ITALIC, styles[0].getStyle());
        assertEquals("reef", text.substring(description.getSpanStart(styles[0]), description.getSpanEnd(styles[0])));
        assertEquals(Typeface.BOLD, styles[1].getStyle());
        assertEquals("longlines", text.substring(description.getSpanStart(styles[1]), description.getSpanEnd(styles[1])));
        URLSpan link = description.getSpans(0, text.length(), URLSpan.class)[0];
        assertEquals("http://fisheries.example/snapper/stock", link.getURL());
        assertEquals("stock report", text.substring(description.getSpanStart(link), description.getSpanEnd(link)));
    }

    @Test
    public void fishOfTheDayWrapsThroughTheFeaturedListByDayOfYear() {
        AppData data = AppData.get(RuntimeEnvironment.getApplication());
        // DAY_OF_YEAR starts at 1, so day 1 picks index 0; with three featured fish, day 100 gives
        // 99 % 3 = 0 and day 101 gives index 1.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        assertSame(data.fishToFeature.get((day - 1) % 3), data.getFishOfTheDay());
    }

    /** Builds AppData from the shipped data after the change given, as the app would load it. */
    private static AppData load(JSONObject fish, JSONObject recipes) throws Throwable {
        // The edited JSON is turned into text once, up front, so each openRawResource call can
        // return a fresh stream over it.
        final Context base = RuntimeEnvironment.getApplication();
        final String fishText = fish.toString();
        final String recipesText = recipes.toString();
        final Resources real = base.getResources();
        // The subclass reuses the real assets, metrics and configuration and replaces only
        // openRawResource: the fish id gets the edited fish JSON, and any other id gets the
        // recipes JSON.
        final Resources resources = new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                return new ByteArrayInputStream((id == R.raw.fish ? fishText : recipesText).getBytes(StandardCharsets.UTF_8));
            }
        };
        // The constructor is reached by reflection and made accessible, so each call builds a new
        // AppData from the edited data instead of going through AppData.get.
        Constructor<AppData> constructor = AppData.class.getDeclaredConstructor(Context.class);
        constructor.setAccessible(true);
        try {
            // The wrapper hands the overriding Resources to AppData and delegates everything else
            // to the application context.
            return constructor.newInstance(new ContextWrapper(base) {
                @Override
                public Resources getResources() {
                    return resources;
                }
            });
        } catch (InvocationTargetException e) {
            // Reflection wraps whatever the constructor throws; rethrowing the cause lets
            // assertStops see AppData's own AssertionError and its message.
            throw e.getCause();
        }
    }

    /**
     * Parses the shipped file again on every call, so each test edits its own copy.
     */
    private static JSONObject shipped(int id) throws Exception {
        return new JSONObject(RawResourceHelper.readRawResource(RuntimeEnvironment.getApplication(), id));
    }

    /**
     * Expects loading to end in an AssertionError whose message contains the given text; other
     * exception types propagate and fail the test.
     */
    private static void assertStops(JSONObject fish, JSONObject recipes, String message) throws Throwable {
        try {
            load(fish, recipes);
            fail("loaded despite: " + message);
        } catch (AssertionError e) {
            assertTrue(e.getMessage(), e.getMessage().contains(message));
        }
    }

    @Test
    public void duplicateIdsAndMissingRecipesOrAlternativesStopLoading() throws Throwable {
        JSONObject fish = shipped(R.raw.fish);
        // Appending the first fish again duplicates its id, which the expected message names.
        fish.getJSONArray("fish").put(fish.getJSONArray("fish").getJSONObject(0));
        assertStops(fish, shipped(R.raw.recipes), "Duplicate fish ids: snapper");

        JSONObject recipes = shipped(R.raw.recipes);
        JSONArray hanasRecipes = recipes.getJSONArray("chefs").getJSONObject(0).getJSONArray("recipes");
        // Repeating the first chef's first recipe inside that chef's own list yields a duplicate
        // recipe id.
        hanasRecipes.put(hanasRecipes.getJSONObject(0));
        assertStops(shipped(R.raw.fish), recipes, "Duplicate recipe ids: baconwrappedcod");

        fish = shipped(R.raw.fish);
        // Fish index 2 gets a recipe list holding one id that no recipe has.
        fish.getJSONArray("fish").getJSONObject(2).put("recipes", new JSONArray().put("fish_pie"));
        assertStops(fish, shipped(R.raw.recipes), "hoki references Recipe which does not exist: fish_pie");

        fish = shipped(R.raw.fish);
        // Only the tail of the message is checked here, since the unknown id is an alternative
        // fish rather than a recipe.
        fish.getJSONArray("fish").getJSONObject(2).put("alternatives", new JSONArray().put("shark"));
        assertStops(fish, shipped(R.raw.recipes), "does not exist: shark");
    }

    @Test
    public void ratingOrderComparesFirstCategoriesAndKeepsNameOrderOnTies() throws Throwable {
        JSONObject fish = shipped(R.raw.fish);
        // Hoki ties with blue cod; tarakihi's second category is higher than everything but is not compared.
        fish.getJSONArray("fish").getJSONObject(2).getJSONArray("rankings").getJSONObject(0)
                .getJSONObject("rating").put("score", 85);
        fish.getJSONArray("fish").getJSONObject(5).getJSONArray("rankings").getJSONObject(1)
                .getJSONObject("rating").put("score", 99);
        // With the edits, hoki moves from fourth to second while tarakihi stays fifth.
        AppData data = load(fish, shipped(R.raw.recipes));
        assertEquals(Arrays.asList("Blue cod", "Hoki", "Kahawai", "Snapper", "Tarakihi", "Orange roughy"), names(data.sortedFishByRating));
    }
}
