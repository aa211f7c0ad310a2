/*
 * Row type that shows the sponsor logos and opens a web link for whichever logo is tapped; it
 * carries no data. All wiring happens once in the ViewHolder constructor, because the link targets
 * depend only on string resources and not on any bound item, so configure has nothing to do.
 */
package nz.co.garrirex.bestfishguide.baserecyclerview.types;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nz.co.garrirex.bestfishguide.R;
import nz.co.garrirex.bestfishguide.baserecyclerview.BaseListItemType;
import nz.co.garrirex.bestfishguide.utilities.NavigationCoordinator;

/**
 * A list item to displays the sponsor branding.
 */
public class SponsorListItem extends BaseListItemType<Void, SponsorListItem.ViewHolder> {

	public SponsorListItem() { super(null); }

	@Override
	public void configure(ViewHolder viewHolder) {}

	@Override
	public ViewHolder createViewHolder(ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.list_item_sponsor, parent, false);

		return new ViewHolder(view);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		public ViewHolder(View itemView) {
			super(itemView);

			final Context context = itemView.getContext();

			View forestAndBird = itemView.findViewById(R.id.logo_forest_and_bird);
			forestAndBird.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The link is read from resources on each tap and parsed into a Uri before
					// being handed to NavigationCoordinator.openURL. The second logo below follows
					// the same steps with its own string.
					String url = context.getString(R.string.about_link_forest_and_bird_content);
					NavigationCoordinator.openURL(context, Uri.parse(url));
				}
			});

			View melbyRuarus = itemView.findViewById(R.id.logo_melby_ruarus);
			melbyRuarus.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String url = context.getString(R.string.about_link_melby_ruarus_content);
					NavigationCoordinator.openURL(context, Uri.parse(url));
				}
			});
		}

	}
}
