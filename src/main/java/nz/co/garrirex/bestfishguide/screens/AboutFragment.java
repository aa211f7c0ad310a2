/*
 * About tab content, built as a list of item objects: banner, intro text, ratings and fisheries
 * entries, an external link, sponsor, attribution and legal acknowledgements.
 */
package nz.co.garrirex.bestfishguide.screens;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import nz.co.garrirex.bestfishguide.R;
import nz.co.garrirex.bestfishguide.baserecyclerview.BaseListItemType;
import nz.co.garrirex.bestfishguide.baserecyclerview.BaseRecyclerViewFragment;
import nz.co.garrirex.bestfishguide.baserecyclerview.types.AboutFisheriesListItem;
import nz.co.garrirex.bestfishguide.baserecyclerview.types.AboutPageBannerListItem;
import nz.co.garrirex.bestfishguide.baserecyclerview.types.AboutRatingsListItem;
import nz.co.garrirex.bestfishguide.baserecyclerview.types.ExternalLinkListItem;
import nz.co.garrirex.bestfishguide.baserecyclerview.types.LegalAcknowledgementsListItem;
import nz.co.garrirex.bestfishguide.baserecyclerview.types.MultilineTextListItem;
import nz.co.garrirex.bestfishguide.baserecyclerview.types.SponsorListItem;

public class AboutFragment extends BaseRecyclerViewFragment {
    /**
     * Returns a new list on each call, with items in the order they were added.
     */
    @Override
    public List<BaseListItemType> getItems() {
        List<BaseListItemType> items = new ArrayList<>();

        items.add(new AboutPageBannerListItem());
        items.add(new MultilineTextListItem(R.string.about_content, MultilineTextListItem.Style.BODY));
        items.add(new AboutRatingsListItem());
        items.add(new AboutFisheriesListItem());
        // Both the link's title and its address come from string resources; the address string is
        // parsed into a Uri while the list is built, which needs the fragment attached to reach
        // getString.
        items.add(new ExternalLinkListItem(R.string.about_link_title, Uri.parse(getString(R.string.about_link_content))));
        items.add(new SponsorListItem());
        items.add(new MultilineTextListItem(R.string.about_attribution_content, MultilineTextListItem.Style.BODY));

        items.add(new LegalAcknowledgementsListItem());

        return items;
    }

}
