package nz.co.garrirex.bestfishguide.baserecyclerview.types;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import nz.co.garrirex.bestfishguide.R;
import nz.co.garrirex.bestfishguide.baserecyclerview.BaseListItemType;
import nz.co.garrirex.bestfishguide.models.Fish;
import nz.co.garrirex.bestfishguide.screens.FishDetailActivity;

/**
 * A featured fish row: it shows the fish's name, loads its image resource through Glide, shows the
 * rating text of the fish's first category and opens the fish's detail screen on tap. Its holder
 * looks up the three views once, so each bind only sets values.
 */
public class FeaturedFishListItem extends BaseListItemType<Fish, FeaturedFishListItem.ViewHolder> {

    public FeaturedFishListItem(Fish data) {
        super(data);
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_featured_fish, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void configure(final ViewHolder holder) {
        // The context comes from the bound view and is captured by the click handler. The rating
        // step below reads index 0 of the fish's categories, so a fish must have at least one
        // category to be bound.
        final Context context = holder.itemView.getContext();
        // Set the name of the fish
        holder.mFishName.setText(mData.getName());
        // Load the image
        Glide.with(context).load(mData.getImageResourceId()).into(holder.mImageView);
        // Set the rating of the fish
        holder.mFishRating.setText(mData.getCategories().get(0).getRating().getRatingString());
        // Set up the click listener for the fish
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FishDetailActivity.launch(context, mData);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mFishName;
        private final TextView mFishRating;
        private final ImageView mImageView;

        public ViewHolder(View view) {
            super(view);
            mFishName = (TextView) view.findViewById(R.id.fish_name_text_view);
            mFishRating = (TextView) view.findViewById(R.id.fish_rating_text_view);
            mImageView = (ImageView) view.findViewById(R.id.image_view);
            // Assertions do not run by default on Android, so a layout missing one of these ids
            // leaves a null field that only fails when configure uses it.
            assert (mImageView != null && mFishName != null && mFishRating != null);
        }

    }
}
