/*
 * A fixed link row that holds no data. It tints its row with the secondary internal-link colour
 * and, on tap, opens the about ratings screen using the context of the row's view.
 */
package nz.co.garrirex.bestfishguide.baserecyclerview.types;

import android.content.Context;
import android.view.View;

import nz.co.garrirex.bestfishguide.R;
import nz.co.garrirex.bestfishguide.screens.AboutRatingsActivity;

/**
 * Link to About Ratings
 */
public class AboutRatingsListItem extends AbstractLinkListItem<Void> {

    public AboutRatingsListItem() {
        super(null, R.color.background_link_internal_secondary);
    }

    @Override
    public void configure(ViewHolder viewHolder) {
        super.configure(viewHolder);
        final Context context = viewHolder.itemView.getContext();
        viewHolder.mTextView.setText(R.string.about_ratings_link_title);
        // The handler is replaced on each bind, so a reused holder never keeps a handler from an
        // earlier row.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutRatingsActivity.launch(context);
            }
        });
    }
}
