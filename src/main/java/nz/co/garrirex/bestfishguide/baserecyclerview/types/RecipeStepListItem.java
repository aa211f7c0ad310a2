/*
 * Row type for one numbered recipe step, with the number drawn as "N." in its own view beside the
 * step text. The caller supplies a width for that number view in each Step, and measureStepWidth
 * can compute it. Giving every step of a recipe the same width keeps all their texts aligned in
 * one column.
 */
package nz.co.garrirex.bestfishguide.baserecyclerview.types;

import android.content.Context;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import nz.co.garrirex.bestfishguide.R;
import nz.co.garrirex.bestfishguide.baserecyclerview.BaseListItemType;

public class RecipeStepListItem extends BaseListItemType<RecipeStepListItem.Step, RecipeStepListItem.ViewHolder> {

	public RecipeStepListItem(int number, CharSequence text, int maxWidth) {
		super(new Step(number, text, maxWidth));
	}

	@Override
	public void configure(ViewHolder viewHolder) {
		viewHolder.mStepNumberTextView.setText(formatStepNumber(mData.number));
		viewHolder.mTextView.setText(mData.text);
		// The width is set on every bind so a recycled holder does not keep the width of the step
		// it showed before.
		viewHolder.mStepNumberTextView.setWidth(mData.maxWidth);
	}

	private static String formatStepNumber(int number) {
		return number + ".";
	}

	@Override
	public ViewHolder createViewHolder(ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.list_item_recipe_step, parent, false);

		return new ViewHolder(view);
	}

	/**
	 * Measures the required start size required to draw the numbered step.
	 *
	 * @param stepNumber
	 *            the number of the step to measure
	 * @param ctx
	 *            the context to use to retrieve resources
	 *
	 * @return the width in pixels
	 */
	public static int measureStepWidth(int stepNumber, Context ctx) {
		String step = formatStepNumber(stepNumber);

		TextView v = new TextView(ctx);
		TextViewCompat.setTextAppearance(v, android.R.style.TextAppearance_Medium);

		// For step 12 the measured string is "12."; a measured 27.3 pixels rounds up to 28, so
		// truncation never makes it too narrow. The result only fits if the step number view draws
		// with the same medium text appearance used here.
		return (int) Math.ceil(v.getPaint().measureText(step, 0, step.length()));
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		private final TextView mStepNumberTextView;
		private final TextView mTextView;

		public ViewHolder(View view) {
			super(view);

			mStepNumberTextView = (TextView) view.findViewById(R.id.step_number);
			mTextView = (TextView) view.findViewById(R.id.text);

			assert (mStepNumberTextView != null && mTextView != null);
		}

	}

	public static class Step {

		public final int number;
		public final CharSequence text;
		public final int maxWidth;

		public Step(int number, CharSequence text, int maxWidth) {
			this.number = number;
			this.text = text;
			this.maxWidth = maxWidth;
		}

	}
}
