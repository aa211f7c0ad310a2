/*
 * A link row that opens a web address through the navigation helper. Its label comes either from a
 * plain string or from a string resource, held with the URL in a small immutable value class.
 */
package nz.co.garrirex.bestfishguide.baserecyclerview.types;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.StringRes;
import android.view.View;

import nz.co.garrirex.bestfishguide.R;
import nz.co.garrirex.bestfishguide.utilities.NavigationCoordinator;

/**
 * Link to open the native browser
 */
public class ExternalLinkListItem extends AbstractLinkListItem<ExternalLinkListItem.ExternalLink> {

    public ExternalLinkListItem(String name, Uri url) {
        // Label given directly, so nameId is 0 and unused.
        super(new ExternalLink(name, 0, url), R.color.background_link_external);
    }

    public ExternalLinkListItem(@StringRes int nameId, Uri url) {
        // Label from a resource, so name is null, which makes configure fall back to nameId.
        super(new ExternalLink(null, nameId, url), R.color.background_link_external);
    }

    @Override
    public void configure(ViewHolder viewHolder) {
        super.configure(viewHolder);
        final Context context = viewHolder.itemView.getContext();

        // A non-null name wins. For example, an item built from a string resource has a null name
        // and shows the resource text instead.
        if (mData.name != null) {
            viewHolder.mTextView.setText(mData.name);
        } else {
            viewHolder.mTextView.setText(mData.nameId);
        }
        // Opening the link is bound to clicks on the text view rather than on the whole row.
        viewHolder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationCoordinator.openURL(context, mData.url);
            }
        });
    }

    public static class ExternalLink {

        public final String name;
        @StringRes
        public final int nameId;
        public final Uri url;

        public ExternalLink(String name, @StringRes int nameId, Uri url) {
            this.name = name;
            this.url = url;
            this.nameId = nameId;
        }
    }
}
