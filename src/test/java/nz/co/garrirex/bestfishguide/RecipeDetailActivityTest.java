package nz.co.garrirex.bestfishguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nz.co.garrirex.bestfishguide.baserecyclerview.types.RecipeStepListItem;
import nz.co.garrirex.bestfishguide.screens.ChefActivity;
import nz.co.garrirex.bestfishguide.screens.RecipeDetailActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecipeDetailActivityTest {

    private RecipeDetailActivity open(String id) {
        RecipeDetailActivity.launch(RuntimeEnvironment.getApplication(),
                AppData.get(RuntimeEnvironment.getApplication()).getRecipeWithId(id));
        return Screens.started(RecipeDetailActivity.class);
    }

    private static List<String> texts(android.app.Activity activity) {
        return Screens.texts((RecyclerView) activity.findViewById(R.id.list));
    }

    @Before
    public void freshGlide() throws Exception {
        Screens.freshGlide();
    }

    @Test
    public void recipeDetailShowsSectionsWithStepsNumberedPerSection() throws Exception {
        RecipeDetailActivity fritters = open("kahawai_fritters");
        Screens.screenshot(fritters, "recipe_detail");
        // Step numbers restart in each method section: Batter and Frying both run 1 and 2.
        assertEquals(Arrays.asList("Tom Baxter", "Crisp fritters of smoked fish.",
                "Fritters", "Smoked kahawai", "250 g", "Eggs", "2", "Flour", "1/2 cup",
                "Batter", "1.", "Flake the fish.", "2.", "Whisk the eggs and flour, then fold in the fish.",
                "Frying", "1.", "Fry spoonfuls in hot oil until golden.", "2.", "Drain on paper."), texts(fritters));

        // Tips, an ingredient without an amount, and a copyright section only where the recipe has one.
        List<String> ceviche = texts(open("snapper_ceviche"));
        // Items 9 to 11: an ingredient with no amount shows an empty amount text, followed by the
        // method heading.
        assertEquals(Arrays.asList("Salt", "", "Method"), ceviche.subList(9, 12));
        assertEquals(Arrays.asList("Tips", "Use the freshest fish you can find."), ceviche.subList(ceviche.size() - 2, ceviche.size()));
        assertFalse(ceviche.contains("Copyright"));
        List<String> cod = texts(open("baconwrappedcod"));
        assertEquals(Arrays.asList("Copyright", "Recipe © Hana Rewi, shared with permission."), cod.subList(cod.size() - 2, cod.size()));
    }

    @Test
    public void everyStepOfAMethodHasTheSameNumberWidth() {
        RecipeDetailActivity tacos = open("tarakihi_tacos");
        Set<Integer> widths = new HashSet<>();
        for (View row : Screens.rows((RecyclerView) tacos.findViewById(R.id.list))) {
            View number = row.findViewById(R.id.step_number);
            // Rows without a step number view return null here and are skipped.
            if (number != null) {
                widths.add(number.getWidth());
            }
        }
        // A single width means every step number box is equally wide, whatever its digits.
        assertEquals(1, widths.size());
        // That shared width equals what measureStepWidth gives for 10.
        assertEquals(RecipeStepListItem.measureStepWidth(10, tacos), (int) widths.iterator().next());
    }

    @Test
    public void tappingTheChefRowOpensTheChefPage() throws Exception {
        RecipeDetailActivity cod = open("baconwrappedcod");
        // Row 0 is the chef row, so tapping it opens the chef page.
        ChefActivity chef = Screens.tap(Screens.rows((RecyclerView) cod.findViewById(R.id.list)).get(0), ChefActivity.class);
        Screens.settle(chef);
        assertEquals("Hana Rewi", chef.getTitle());
        // The chef page shows the bio, a Recipes heading, then each of the chef's recipes with the
        // chef's name under it.
        assertEquals(Arrays.asList("Hana cooks the day's catch at a small harbour café.", "Recipes",
                "Bacon-wrapped blue cod", "Hana Rewi", "Snapper ceviche", "Hana Rewi"), texts(chef));
        assertNotNull(((ImageView) chef.findViewById(R.id.image_view)).getDrawable());
    }
}
