/*
 * Row type that shows a plain string as a section heading. createViewHolder inflates the heading
 * layout and finds its one TextView. configure sets the stored string on that view, replacing the
 * text of any recycled holder.
 */
package nz.co.garrirex.bestfishguide.baserecyclerview.types;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import nz.co.garrirex.bestfishguide.R;
import nz.co.garrirex.bestfishguide.baserecyclerview.BaseListItemType;

public class SectionHeadingListItem extends BaseListItemType<String, SectionHeadingListItem.ViewHolder> {

	public SectionHeadingListItem(String data) {
		super(data);
	}

	@Override
	public void configure(ViewHolder viewHolder) {
		viewHolder.mText.setText(mData);
	}

	@Override
	public ViewHolder createViewHolder(ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.list_item_section_heading, parent, false);

		return new ViewHolder(view);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		private final TextView mText;

		public ViewHolder(View view) {
			super(view);

			mText = (TextView) view.findViewById(R.id.text);

			// The assert only runs when Java assertions are enabled; otherwise a missing view
			// would surface later as a null dereference in configure.
			assert (mText != null);
		}

	}
}
