/*
 * Shows a drawable resource id as an image across a whole list row. The id is passed to the base
 * list item as its data. createViewHolder inflates the hero image row and finds its ImageView, and
 * configure then has Glide load the stored id into that view.
 */
package nz.co.garrirex.bestfishguide.baserecyclerview.types;

import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import nz.co.garrirex.bestfishguide.R;
import nz.co.garrirex.bestfishguide.baserecyclerview.BaseListItemType;

/**
 * A drawable shown across the whole row.
 */
public class HeroImageListItem extends BaseListItemType<Integer, HeroImageListItem.ViewHolder> {

	public HeroImageListItem(@DrawableRes int imageResourceId) {
		super(imageResourceId);
	}

	@Override
	public void configure(ViewHolder viewHolder) {
		// Glide loads the resource id held in mData into the row's ImageView, tied to the row's
		// context, so the image can appear after configure returns.
		Glide.with(viewHolder.itemView.getContext()).load(mData).into(viewHolder.mImageView);
	}

	@Override
	public ViewHolder createViewHolder(ViewGroup parent) {
		// The row is inflated without attaching it, because RecyclerView adds the row to the
		// parent itself.
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.list_item_hero_image, parent, false);

		return new ViewHolder(view);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		private final ImageView mImageView;

		public ViewHolder(View view) {
			super(view);

			mImageView = (ImageView) view.findViewById(R.id.image_view);

			assert (mImageView != null);
		}

	}
}
