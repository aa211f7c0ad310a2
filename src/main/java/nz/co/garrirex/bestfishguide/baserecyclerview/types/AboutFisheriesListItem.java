/*
 * A fixed link row that holds no data. It tints its row with the primary internal-link colour and,
 * on tap, opens the about fisheries screen using the context of the row's view.
 */
package nz.co.garrirex.bestfishguide.baserecyclerview.types;

import android.content.Context;
import android.view.View;

import nz.co.garrirex.bestfishguide.R;
import nz.co.garrirex.bestfishguide.screens.AboutFisheriesActivity;

/**
 * Link to About Fisheries
 */
public class AboutFisheriesListItem extends AbstractLinkListItem<Void> {

    public AboutFisheriesListItem() {
        super(null, R.color.background_link_internal_primary);
    }

    @Override
    public void configure(ViewHolder viewHolder) {
        // The base class paints the background first. The title and click handler are then set
        // again on each bind, because the holder may have shown another row of this type.
        super.configure(viewHolder);
        final Context context = viewHolder.itemView.getContext();
        viewHolder.mTextView.setText(R.string.about_fisheries_and_fishing_methods_link_title);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutFisheriesActivity.launch(context);
            }
        });
    }
}
