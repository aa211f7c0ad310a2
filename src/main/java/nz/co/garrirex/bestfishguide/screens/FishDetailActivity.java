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
import nz.co.garrirex.bestfishguide.baserecyclerview.types.ExternalLinkListItem;
import nz.co.garrirex.bestfishguide.baserecyclerview.types.FishCategoryDoubleListItem;
import nz.co.garrirex.bestfishguide.baserecyclerview.types.FishCategorySingleListItem;
import nz.co.garrirex.bestfishguide.baserecyclerview.types.FishListItem;
import nz.co.garrirex.bestfishguide.baserecyclerview.types.MultilineTextListItem;
import nz.co.garrirex.bestfishguide.baserecyclerview.types.RecipeListItem;
import nz.co.garrirex.bestfishguide.baserecyclerview.types.SectionHeadingListItem;
import nz.co.garrirex.bestfishguide.models.Fish;
import nz.co.garrirex.bestfishguide.models.FishCategory;
import nz.co.garrirex.bestfishguide.models.Recipe;

public class FishDetailActivity extends BaseRecyclerViewActivity {
    @Override
    public List<BaseListItemType> getItems() {
        Fish fish = getFish();

        List<BaseListItemType> items = new ArrayList<>();

        // Add categories
        List<FishCategory> categories = fish.getCategories();
        // Each category becomes one row. A category with a non-null name gets the two-part row,
        // and one with a null name gets the single-part row.
        for (FishCategory category : categories) {
            if (category.getName()!=null) {
                items.add(new FishCategoryDoubleListItem(category));
            } else {
                items.add(new FishCategorySingleListItem(category));
            }
        }
        // Add description
        items.add(new MultilineTextListItem(fish.getDescription(), MultilineTextListItem.Style.BODY));

        // Add alternative header
        List<Fish> alternatives = fish.getAlternatives();
        // The alternatives heading is added only when at least one alternative exists, so a fish
        // with none shows no empty section. The recipes heading below follows the same rule.
        if (!alternatives.isEmpty())
            items.add(new SectionHeadingListItem(getString(R.string.alternatives)));

        // Add alternatives
        for (Fish alternative : fish.getAlternatives()) {
            items.add(new FishListItem(alternative));
        }

        // Add external link

        String moreInfo = this.getResources().getString(R.string.more_info);
        // The more-info link is added for every fish, whether or not it has alternatives or
        // recipes.
        items.add(new ExternalLinkListItem(moreInfo, fish.getMoreInfoUrl()));

        // Add recipes header
        List<Recipe> recipes = fish.getRecipes();
        if (!fish.getRecipes().isEmpty())
            items.add(new SectionHeadingListItem(getString(R.string.recipes)));

        // Add recipes
        for (Recipe recipe : recipes) {
            items.add(new RecipeListItem(recipe));
        }

        return items;
    }

    private Fish getFish() {
        // The key must match the one written by launch. The id is looked up again on each call
        // rather than kept in a field.
        String fishId = getIntent().getExtras().getString("fish");
        return AppData.get(this).getFishWithId(fishId);
    }

    @Override
    protected @DrawableRes int getHeaderImage() { return getFish().getImageResourceId(); }

    @Override
    protected String getImageCopyrightText() {
        return getFish().getCopyright().getCopyright();
    }

    @Override
    public @Nullable String getActivityName() {
        return getFish().getName();
    }

    public static void launch(Context context, Fish fish) {
        Intent intent = new Intent(context, FishDetailActivity.class);
        intent.putExtra("fish", fish.getId());
        context.startActivity(intent);
    }
}
