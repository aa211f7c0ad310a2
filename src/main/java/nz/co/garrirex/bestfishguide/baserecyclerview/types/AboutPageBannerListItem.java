/*
 * A static banner row with no data. It inflates a fixed layout and binds nothing, so each holder
 * made for it looks the same at whatever position it shows.
 */
package nz.co.garrirex.bestfishguide.baserecyclerview.types;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nz.co.garrirex.bestfishguide.R;
import nz.co.garrirex.bestfishguide.baserecyclerview.BaseListItemType;

public class AboutPageBannerListItem extends BaseListItemType<Void, AboutPageBannerListItem.ViewHolder> {

    public AboutPageBannerListItem() {
        super(null);
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_about_page_banner, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Nothing to bind per position, since the inflated layout carries all of the banner's content.
     */
    @Override
    public void configure(final ViewHolder viewHolder) {
        // Do nothing
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
