/*
 * A fixed link row whose base is given no data and a link colour resource. configure lets the base
 * set up the row first, then sets the acknowledgements label and a tap handler that opens the
 * legal acknowledgements screen.
 */
package nz.co.garrirex.bestfishguide.baserecyclerview.types;

import android.content.Context;
import android.view.View;

import nz.co.garrirex.bestfishguide.R;
import nz.co.garrirex.bestfishguide.screens.LegalAcknowledgementsActivity;

public class LegalAcknowledgementsListItem extends AbstractLinkListItem<Void> {

	public LegalAcknowledgementsListItem() {
		super(null, R.color.background_link_internal_primary);
	}

	@Override
	public void configure(ViewHolder viewHolder) {
		super.configure(viewHolder);

		final Context context = viewHolder.itemView.getContext();

		viewHolder.mTextView.setText(R.string.legal_acknowledgements);

		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LegalAcknowledgementsActivity.launch(context);
			}
		});
	}
}
