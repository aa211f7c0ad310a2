/*
 * Screen that builds a fixed list of two image-and-text pairs about fisheries and fishing methods,
 * with its title taken from a string resource. Other screens open it through the static launch
 * helper.
 */
package nz.co.garrirex.bestfishguide.screens;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import nz.co.garrirex.bestfishguide.R;
import nz.co.garrirex.bestfishguide.baserecyclerview.BaseListItemType;
import nz.co.garrirex.bestfishguide.baserecyclerview.BaseRecyclerViewActivity;
import nz.co.garrirex.bestfishguide.baserecyclerview.types.HeroImageListItem;
import nz.co.garrirex.bestfishguide.baserecyclerview.types.MultilineTextListItem;

public class AboutFisheriesActivity extends BaseRecyclerViewActivity {

    /**
     * The items alternate a hero image with a body text block and are returned in the order they
     * were added; both hero items use the same drawable.
     */
    @Override
    public List<BaseListItemType> getItems() {
        List<BaseListItemType> items = new ArrayList<>();

        items.add(new HeroImageListItem(R.drawable.recipe_image_baconwrappedcod));
        items.add(new MultilineTextListItem(R.string.about_fisheries_and_fishing_methods_content_fisheries, MultilineTextListItem.Style.BODY));
        items.add(new HeroImageListItem(R.drawable.recipe_image_baconwrappedcod));
        items.add(new MultilineTextListItem(R.string.about_fisheries_and_fishing_methods_content_fishing_methods, MultilineTextListItem.Style.BODY));

        return items;
    }

    @Override
    public @Nullable String getActivityName() {

        // getString reads the activity's resources, so the title is resolved at call time in the
        // current locale.
        return getString(R.string.about_fisheries_and_fishing_methods_nav_title);
    }

    /**
     * Starts the screen with a plain explicit intent that carries no extras, because the content
     * above does not depend on any input.
     */
    public static void launch(Context context) {
        Intent myIntent = new Intent(context, AboutFisheriesActivity.class);
        context.startActivity(myIntent);
    }

}
