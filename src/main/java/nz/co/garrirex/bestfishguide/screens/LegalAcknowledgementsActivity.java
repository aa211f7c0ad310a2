/*
 * Shows the app's legal acknowledgements. getItems reads the raw licenses resource into a single
 * small-text list item, and the screen title comes from a string resource.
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
import nz.co.garrirex.bestfishguide.baserecyclerview.types.MultilineTextListItem;
import nz.co.garrirex.bestfishguide.utilities.RawResourceHelper;

public class LegalAcknowledgementsActivity extends BaseRecyclerViewActivity {
    @Override
    public List<BaseListItemType> getItems() {
        List<BaseListItemType> items = new ArrayList<BaseListItemType>();
        // The whole licence file becomes one item, and it is read again each time getItems runs.
        items.add(new MultilineTextListItem(RawResourceHelper.readRawResource(this, R.raw.licenses), MultilineTextListItem.Style.BODY_TINY));
        return items;
    }

    @Override
    public @Nullable String getActivityName() {
        return getString(R.string.legal_acknowledgements);
    }

    /**
     * No extras are needed, since all of the screen's content comes from app resources.
     */
    public static void launch (Context context) {
        Intent myIntent = new Intent(context, LegalAcknowledgementsActivity.class);
        context.startActivity(myIntent);
    }
}
