/*
 * Row type showing one block of text in one of three styles, given either as literal text or as a
 * string resource. Each constructor wraps its input in TextData, and configure applies the text
 * and then the matching text appearance to the cached TextView.
 */
package nz.co.garrirex.bestfishguide.baserecyclerview.types;

import android.support.annotation.StringRes;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import nz.co.garrirex.bestfishguide.R;
import nz.co.garrirex.bestfishguide.baserecyclerview.BaseListItemType;

public class MultilineTextListItem
		extends BaseListItemType<MultilineTextListItem.TextData, MultilineTextListItem.ViewHolder> {

	public MultilineTextListItem(CharSequence text, Style style) {
		super(new TextData(text, 0, style));
	}

	public MultilineTextListItem(@StringRes int resourceId, Style style) {
		super(new TextData(null, resourceId, style));
	}

	@Override
	public void configure(ViewHolder viewHolder) {
		// Literal text wins whenever it is non-null. The resource constructor stores null text so
		// that the resource id is used, and the text constructor stores 0 as the id.
		if (mData.text != null) {
			viewHolder.mText.setText(mData.text);
		} else {
			viewHolder.mText.setText(mData.resourceId);
		}

		// The appearance is set on every bind because a recycled holder keeps the style of
		// whatever row used it last.
		switch (mData.style) {
			case BODY:
				TextViewCompat.setTextAppearance(viewHolder.mText, R.style.StandardBodyText);
				break;
			case LARGE_HEADING:
				TextViewCompat.setTextAppearance(viewHolder.mText, R.style.LargeHeadingText);
				break;
			case BODY_TINY:
				TextViewCompat.setTextAppearance(viewHolder.mText, R.style.TinyBodyText);
				break;
		}
	}

	@Override
	public ViewHolder createViewHolder(ViewGroup parent) {
		final View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.list_item_multiline_text, parent, false);

		return new ViewHolder(view);
	}

	public enum Style {
		LARGE_HEADING,
		BODY,
		BODY_TINY
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		private final TextView mText;

		public ViewHolder(View view) {
			super(view);

			mText = (TextView) view.findViewById(R.id.text);

			assert (mText != null);
		}

	}

	public static class TextData {

		public final CharSequence text;
		@StringRes
		public final int resourceId;
		public final Style style;

		public TextData(CharSequence text, @StringRes int resourceId, Style style) {
			this.text = text;
			this.style = style;
			this.resourceId = resourceId;
		}

	}

}
