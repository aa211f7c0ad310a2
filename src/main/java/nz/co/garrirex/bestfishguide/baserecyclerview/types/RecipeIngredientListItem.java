/*
 * Row type showing a recipe Ingredient as two texts: the item name and its amount.
 * createViewHolder inflates the row and looks up both TextViews once. configure runs on each reuse
 * of a holder and copies the current ingredient's item and amount into those views, overwriting
 * whatever a recycled holder showed.
 */
package nz.co.garrirex.bestfishguide.baserecyclerview.types;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import nz.co.garrirex.bestfishguide.R;
import nz.co.garrirex.bestfishguide.baserecyclerview.BaseListItemType;
import nz.co.garrirex.bestfishguide.models.Ingredient;

public class RecipeIngredientListItem extends BaseListItemType<Ingredient, RecipeIngredientListItem.ViewHolder> {

	public RecipeIngredientListItem(Ingredient data) {
		super(data);
	}

	@Override
	public void configure(ViewHolder viewHolder) {
		viewHolder.mIngredientTextView.setText(mData.getItem());
		viewHolder.mAmountTextView.setText(mData.getAmount());
	}

	@Override
	public ViewHolder createViewHolder(ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.list_item_recipe_ingredient, parent, false);

		return new ViewHolder(view);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		private final TextView mIngredientTextView;
		private final TextView mAmountTextView;

		public ViewHolder(View view) {
			super(view);

			mIngredientTextView = (TextView) view.findViewById(R.id.ingredient);
			mAmountTextView = (TextView) view.findViewById(R.id.quantity);

			// The assert checks that both lookups found their views, and it only runs when Java
			// assertions are enabled.
			assert (mIngredientTextView != null && mAmountTextView != null);
		}

	}
}
