/*
 * A compact fish category row that shows only the rating. Its background colour, icon and rating
 * text all come from the category's rating. It has no name, description, expansion or click
 * handling, and its holder finds the three views once when created, so each bind just sets them.
 */
package nz.co.garrirex.bestfishguide.baserecyclerview.types;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.garrirex.bestfishguide.R;
import nz.co.garrirex.bestfishguide.baserecyclerview.BaseListItemType;
import nz.co.garrirex.bestfishguide.models.FishCategory;
import nz.co.garrirex.bestfishguide.models.FishRating;

public class FishCategorySingleListItem
        extends BaseListItemType<FishCategory, FishCategorySingleListItem.ViewHolder> {

    public FishCategorySingleListItem(FishCategory data) {
        super(data);
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_fish_category_single, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void configure(final ViewHolder holder) {
        FishRating fishRating = mData.getRating();

        // Each bind sets all three views, so a reused holder shows nothing left over from the row
        // it showed before.
        holder.mLinearLayout.setBackgroundResource(fishRating.getBackgroundColorResourceId());
        holder.mIconImageView.setImageResource(fishRating.getImageResourceId());
        holder.mRatingTextView.setText(fishRating.getRatingString());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout mLinearLayout;
        private final ImageView mIconImageView;
        private final TextView mRatingTextView;

        public ViewHolder(View view) {
            super(view);
            mLinearLayout = (LinearLayout) view.findViewById(R.id.category_background);
            mIconImageView = (ImageView) view.findViewById(R.id.icon);
            mRatingTextView = (TextView) view.findViewById(R.id.rating);
            // Assertions do not run by default on Android, so a layout lacking one of these ids
            // leaves a null field that fails at the first bind.
            assert (mLinearLayout != null
                    && mIconImageView != null
                    && mRatingTextView != null);
        }

    }
}
