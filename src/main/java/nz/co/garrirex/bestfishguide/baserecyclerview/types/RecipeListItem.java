/*
 * Row type for a Recipe, showing its name, its chef's name and an image, and opening the recipe's
 * detail screen on tap. The holder caches the three views when it is created. configure fills them
 * from the current recipe and replaces the click listener, so a recycled row always shows and
 * opens the recipe it is currently bound to.
 */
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
import nz.co.garrirex.bestfishguide.models.Recipe;
import nz.co.garrirex.bestfishguide.screens.RecipeDetailActivity;

public class RecipeListItem extends BaseListItemType<Recipe, RecipeListItem.ViewHolder> {

	public RecipeListItem(Recipe data) {
		super(data);
	}

	@Override
	public void configure(ViewHolder viewHolder) {
		final Context context = viewHolder.itemView.getContext();

		// getChef() must return a chef here, since its name is read directly with no check.
		viewHolder.mChefName.setText(mData.getChef().getName());
		// Glide loads the drawable resource asynchronously into the ImageView, so the image can
		// appear after the two texts are already set.
		Glide.with(context).load(mData.getImageResourceId()).into(viewHolder.mImageView);
		viewHolder.mRecipeName.setText(mData.getName());

		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RecipeDetailActivity.launch(context, mData);
			}
		});
	}

	@Override
	public ViewHolder createViewHolder(ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.list_item_recipe, parent, false);

		return new ViewHolder(view);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		private final TextView mChefName;
		private final TextView mRecipeName;
		private final ImageView mImageView;

		public ViewHolder(View view) {
			super(view);

			mChefName = (TextView) view.findViewById(R.id.recipe_chef_text_view);
			mRecipeName = (TextView) view.findViewById(R.id.recipe_name_text_view);
			mImageView = (ImageView) view.findViewById(R.id.image_view);

			assert (mChefName != null && mRecipeName != null && mImageView != null);
		}

	}
}
