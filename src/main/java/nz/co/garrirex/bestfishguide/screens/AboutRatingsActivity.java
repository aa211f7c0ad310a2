/*
 * Screen explaining the ratings: two body text blocks placed around a link to the full
 * methodology. It opens through the static launch helper.
 */
package nz.co.garrirex.bestfishguide.screens;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import nz.co.garrirex.bestfishguide.R;
import nz.co.garrirex.bestfishguide.baserecyclerview.BaseListItemType;
import nz.co.garrirex.bestfishguide.baserecyclerview.BaseRecyclerViewActivity;
import nz.co.garrirex.bestfishguide.baserecyclerview.types.ExternalLinkListItem;
import nz.co.garrirex.bestfishguide.baserecyclerview.types.MultilineTextListItem;

public class AboutRatingsActivity extends BaseRecyclerViewActivity {

    @Override
    public List<BaseListItemType> getItems() {
        List<BaseListItemType> items = new ArrayList<>();

        items.add(new MultilineTextListItem(R.string.about_ratings_content_1, MultilineTextListItem.Style.BODY));
        // Unlike the surrounding text, this link address is written inline rather than read from a
        // string resource.
        items.add(new ExternalLinkListItem(R.string.about_ratings_full_method_title, Uri.parse("http://ratings.example/uploads/methodology.pdf")));
        items.add(new MultilineTextListItem(R.string.about_ratings_content_2, MultilineTextListItem.Style.BODY));

        return items;
    }

    /**
     * The title comes from resources on each call.
     */
    @Override
    public @Nullable String getActivityName() {
        return getString(R.string.about_ratings_nav_title);
    }

    /**
     * No extras are attached, because the content is the same on every launch.
     */
    public static void launch(Context context) {
        Intent myIntent = new Intent(context, AboutRatingsActivity.class);
        context.startActivity(myIntent);
    }

}
