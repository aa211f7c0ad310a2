/*
 * Lists every recipe held by AppData, one list item per recipe.
 */
package nz.co.garrirex.bestfishguide.screens;

import java.util.ArrayList;
import java.util.List;

import nz.co.garrirex.bestfishguide.AppData;
import nz.co.garrirex.bestfishguide.baserecyclerview.BaseListItemType;
import nz.co.garrirex.bestfishguide.baserecyclerview.BaseRecyclerViewFragment;
import nz.co.garrirex.bestfishguide.baserecyclerview.types.RecipeListItem;
import nz.co.garrirex.bestfishguide.models.Recipe;

public class AllRecipesFragment extends BaseRecyclerViewFragment {

    @Override
    public List<BaseListItemType> getItems() {
        List<BaseListItemType> items = new ArrayList<>();
        AppData appData = AppData.get(getContext());

        // Follows the order of AppData.recipes; no sorting or filtering is done here.
        for (Recipe recipe : appData.recipes){
            items.add(new RecipeListItem(recipe));
        }

        return items;
    }

}
