package nz.co.garrirex.bestfishguide.baserecyclerview.types;

import android.content.Context;
import android.view.View;

import nz.co.garrirex.bestfishguide.R;
import nz.co.garrirex.bestfishguide.models.Chef;
import nz.co.garrirex.bestfishguide.screens.ChefActivity;

/**
 * A chef row built on the link layout with a transparent background. It shows the chef's name in
 * the platform's large text style in black, and opens the chef screen for that chef on tap.
 */
public class ChefListItem extends AbstractLinkListItem<Chef> {

    public ChefListItem(Chef data) {
        super(data, R.color.transparent_color);
    }

    @Override
    public void configure(ViewHolder viewHolder) {
        super.configure(viewHolder);
        // The appearance is applied before the colour, since the style can set a text colour of
        // its own. Because view types are per class, these restyled holders are only reused for
        // chef rows.
        viewHolder.mTextView.setTextAppearance(viewHolder.mTextView.getContext(), android.R.style.TextAppearance_Large);
        viewHolder.mTextView.setText(mData.getName());
        viewHolder.mTextView.setTextColor(viewHolder.mTextView.getContext().getResources().getColor(R.color.black_text_color));
        final Context context = viewHolder.itemView.getContext();
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChefActivity.launch(context, mData);
            }
        });
    }
}
