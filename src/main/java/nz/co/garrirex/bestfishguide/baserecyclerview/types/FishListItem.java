/*
 * Binds a Fish to a list row showing its name plus one silhouette per category, each tinted with
 * that category's rating colour, and opens the fish's detail screen when the row is tapped.
 * createViewHolder inflates the row and caches its name text and rating container. configure then
 * fills a holder that may be recycled from another fish, so it strips the earlier silhouettes
 * before adding new ones.
 */
package nz.co.garrirex.bestfishguide.baserecyclerview.types;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.garrirex.bestfishguide.R;
import nz.co.garrirex.bestfishguide.baserecyclerview.BaseListItemType;
import nz.co.garrirex.bestfishguide.models.Fish;
import nz.co.garrirex.bestfishguide.models.FishCategory;
import nz.co.garrirex.bestfishguide.screens.FishDetailActivity;

public class FishListItem extends BaseListItemType<Fish, FishListItem.ViewHolder> {

	public FishListItem(Fish data) {
		super(data);
	}

	@Override
	public void configure(ViewHolder viewHolder) {
		final Context context = viewHolder.itemView.getContext();

		// Clear out any prior views ready to generate new ones.
		viewHolder.mLinearLayout.removeViews(1, viewHolder.mLinearLayout.getChildCount() - 1);

		// A fish with three categories gets three copies of the same silhouette image, differing
		// only in the tint taken from each category's rating.
		for (FishCategory category : mData.getCategories()) {
			int ratingColorId = category.getRating().getBackgroundColorResourceId();
			int ratingColor = context.getResources().getColor(ratingColorId);

			ImageView silhouetteView = new ImageView(context);

			silhouetteView.setImageResource(mData.getSilhouetteResourceId());
			silhouetteView.setColorFilter(ratingColor);

			viewHolder.mLinearLayout.addView(silhouetteView);
		}

		viewHolder.mText.setText(mData.getName());

		// The listener is replaced on every bind, so a recycled row opens the fish it now shows
		// rather than one it showed before.
		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FishDetailActivity.launch(context, mData);
			}
		});
	}

	@Override
	public ViewHolder createViewHolder(ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.list_item_seafood, parent, false);

		return new ViewHolder(view);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		private final TextView mText;

		private final LinearLayout mLinearLayout;

		public ViewHolder(View view) {
			super(view);

			mText = (TextView) view.findViewById(R.id.fish_name_text_view);
			mLinearLayout = (LinearLayout) view.findViewById(R.id.fish_rating_linear_layout);

			assert (mText != null && mLinearLayout != null);
		}

	}
}
