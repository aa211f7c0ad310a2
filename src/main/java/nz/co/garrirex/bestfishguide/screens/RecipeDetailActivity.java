package nz.co.garrirex.bestfishguide.screens;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import nz.co.garrirex.bestfishguide.AppData;
import nz.co.garrirex.bestfishguide.R;
import nz.co.garrirex.bestfishguide.baserecyclerview.BaseListItemType;
import nz.co.garrirex.bestfishguide.baserecyclerview.BaseRecyclerViewActivity;
import nz.co.garrirex.bestfishguide.baserecyclerview.types.ChefListItem;
import nz.co.garrirex.bestfishguide.baserecyclerview.types.MultilineTextListItem;
import nz.co.garrirex.bestfishguide.baserecyclerview.types.RecipeIngredientListItem;
import nz.co.garrirex.bestfishguide.baserecyclerview.types.RecipeStepListItem;
import nz.co.garrirex.bestfishguide.baserecyclerview.types.SectionHeadingListItem;
import nz.co.garrirex.bestfishguide.models.Ingredient;
import nz.co.garrirex.bestfishguide.models.Recipe;
import nz.co.garrirex.bestfishguide.models.RecipeSection;

public class RecipeDetailActivity extends BaseRecyclerViewActivity {

    @Override
    public List<BaseListItemType> getItems() {
        Recipe recipe = getRecipe();

        List<BaseListItemType> items = new ArrayList<>();
        // Add chef
        items.add(new ChefListItem(recipe.getChef()));

        // Add description
        items.add(new MultilineTextListItem(recipe.getDescription(), MultilineTextListItem.Style.BODY));

        for (RecipeSection section : recipe.getInstructions()) {
            items.add(new SectionHeadingListItem(section.getName()));
            // A section whose type matches none of these cases gets only its heading.
            switch (section.getType()) {
                case INGREDIENTS:
                    for (Ingredient ingredient : section.getIngredients()) {
                        items.add(new RecipeIngredientListItem(ingredient));
                    }
                    break;
                case METHOD:
                    // The first pass measures the step numbers 1 to n and keeps the largest width,
                    // so every step row gets the same number column. With three steps, it measures
                    // 1, 2 and 3 and passes the largest result to all three rows.
                    int i = 1;
                    int numberWidth = 0;
                    for (int listItemIndex = 0; listItemIndex<section.getMethod().size();listItemIndex++) {
                        numberWidth = Math.max(numberWidth,RecipeStepListItem.measureStepWidth(i,this));
                        i++;
                    }
                    // The counter is reset so the displayed step numbers start at 1 again after
                    // the measuring pass.
                    i = 1;
                    for (CharSequence step : section.getMethod()) {
                        items.add(new RecipeStepListItem(i, step, numberWidth));
                        i++;
                    }
                    break;
                case TIPS:
                    for (String tip : section.getTips()) {
                        items.add(new MultilineTextListItem(tip, MultilineTextListItem.Style.BODY));
                    }
                    break;
            }
        }

        if (recipe.getCopyrightText()!=null) {
            items.add(new SectionHeadingListItem(getString(R.string.copyrights)));
            items.add(new MultilineTextListItem(recipe.getCopyrightText(),MultilineTextListItem.Style.BODY));
        }

        return items;
    }

    public static void launch (Context context, Recipe recipe) {
        Intent myIntent = new Intent(context, RecipeDetailActivity.class);
        myIntent.putExtra("recipe",  recipe.getId());
        context.startActivity(myIntent);
    }

    @Override
    protected @DrawableRes int getHeaderImage() { return getRecipe().getImageResourceId(); }

    @Override
    public @Nullable String getActivityName() {
        return getRecipe().getName();
    }

    public Recipe getRecipe() {
        String recipeId = getIntent().getExtras().getString("recipe");
        return AppData.get(this).getRecipeWithId(recipeId);
    }
}
