/*
 * Shows one chef: the chef's description, a recipes heading and one item per recipe, headed by the
 * first recipe's image. Only the chef's name travels in the launch intent; getChef resolves it
 * back through AppData each time the content, title or header image is needed.
 */
package nz.co.garrirex.bestfishguide.screens;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import nz.co.garrirex.bestfishguide.AppData;
import nz.co.garrirex.bestfishguide.R;
import nz.co.garrirex.bestfishguide.baserecyclerview.BaseListItemType;
import nz.co.garrirex.bestfishguide.baserecyclerview.BaseRecyclerViewActivity;
import nz.co.garrirex.bestfishguide.baserecyclerview.types.MultilineTextListItem;
import nz.co.garrirex.bestfishguide.baserecyclerview.types.RecipeListItem;
import nz.co.garrirex.bestfishguide.baserecyclerview.types.SectionHeadingListItem;
import nz.co.garrirex.bestfishguide.models.Chef;
import nz.co.garrirex.bestfishguide.models.Recipe;

public class ChefActivity extends BaseRecyclerViewActivity {

    @Override
    public List<BaseListItemType> getItems() {
        // getChef does a lookup on every call, so it is fetched once here and reused for the whole
        // list.
        Chef chef = getChef();

        List<BaseListItemType> items = new ArrayList<>();

        items.add(new MultilineTextListItem(chef.getDescription(), MultilineTextListItem.Style.BODY));
        items.add(new SectionHeadingListItem(getResources().getString(R.string.recipes)));

        for (Recipe r : chef.getRecipes()) {
            items.add(new RecipeListItem(r));
        }

        return items;
    }

    @Override
    public @Nullable String getActivityName() {
        return getChef().getName();
    }

    @Override
    protected int getHeaderImage() {
        // Uses the first recipe's image, so a chef whose recipe list is empty throws here.
        return getChef().getRecipes().get(0).getImageResourceId();
    }

    public static void launch(Context context, Chef chef) {
        Intent myIntent = new Intent(context, ChefActivity.class);
        // The extra key must match the one read in getChef; the name stands in place of the whole
        // Chef object.
        myIntent.putExtra("chef", chef.getName());
        context.startActivity(myIntent);
    }

    public Chef getChef() {
        // getExtras returns null when the activity is started without extras, so opening it other
        // than through launch throws here.
        String chefName = getIntent().getExtras().getString("chef");
        Chef chef = AppData.get(this).getChefWithName(chefName);
        // Logs the requested name at verbose level each time a lookup is made.
        Log.v("CHEF", "" + chefName );
        return chef;
    }

}
