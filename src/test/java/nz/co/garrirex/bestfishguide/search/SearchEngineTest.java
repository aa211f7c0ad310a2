/*
 * Runs SearchEngine over the bundled app data and turns each result into its fish name, or "recipe
 * " plus the recipe name, so expected lists show both the kind and the order of results. The tests
 * fix the tokenising rules: spaces, hyphens, apostrophes and underscores split words, case is
 * ignored, and a query of only separators finds nothing. They also fix ranking by weighted hits
 * and fish bias, matching on other names and category names, and how `countOf` counts.
 */
package nz.co.garrirex.bestfishguide.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nz.co.garrirex.bestfishguide.AppData;

@RunWith(RobolectricTestRunner.class)
public class SearchEngineTest {

    private static List<String> search(String query) {
        List<String> names = new ArrayList<>();
        for (SearchEngine.SearchResult result : new SearchEngine(AppData.get(RuntimeEnvironment.getApplication())).search(query)) {
            // A result carries either a recipe or a fish; a non-null recipe is taken first.
            names.add(result.recipe != null ? "recipe " + result.recipe.getName() : result.fish.getName());
        }
        return names;
    }

    @Test
    public void queriesSplitOnSpacesHyphensApostrophesAndUnderscoresInAnyCase() {
        List<String> blueCod = Arrays.asList("Blue cod", "recipe Bacon-wrapped blue cod");
        assertEquals(blueCod, search("blue cod"));
        assertEquals(blueCod, search("BLUE-cod"));
        // Leading, trailing and doubled separators produce no empty words, so the result equals
        // the plain query's.
        assertEquals(blueCod, search(" blue_'cod  "));
        assertTrue(search("").isEmpty());
        assertTrue(search(" - _ ").isEmpty());
    }

    @Test
    public void resultsRankByWeightedMatchesFishBiasAndThenKeepFishBeforeRecipes() {
        // A recipe's name, description and ingredient all hit, so it outranks the fish's name hit.
        assertEquals(Arrays.asList("recipe Snapper ceviche", "Snapper"), search("snapper"));
        // Description hits only: each fish is biased by its last category's rating; ties keep name order.
        assertEquals(Arrays.asList("Blue cod", "Kahawai", "Hoki", "Snapper", "Tarakihi", "recipe Smoked kahawai fritters"),
                search("fish"));
    }

    @Test
    public void fishMatchOtherNamesWithoutMacronsAndCategoryNames() {
        // Found through one of the fish's other names, not its own name.
        assertEquals(Arrays.asList("Snapper"), search("tamure"));
        assertEquals(Arrays.asList("Blue cod"), search("potting"));
        // "aa" in "aaaa" counts 2, not 3, so counted occurrences do not overlap.
        assertEquals(2, SearchEngine.countOf("aa", "aaaa"));
        // Case is ignored, and a hit inside a longer word counts: "COD" and the "cod" in "codfish"
        // give 2.
        assertEquals(2, SearchEngine.countOf("cod", "Blue COD codfish"));
    }
}
