/*
 * Installs a DefaultItemAnimator on a RecyclerView so that changed items keep their existing view
 * holder when they animate.
 */
package nz.co.garrirex.bestfishguide.utilities;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

/**
 * Helper utilities for recycler views
 */
public class RecyclerViewHelper {

    public static void makeRecyclerViewSupportExpansion(RecyclerView recyclerView) {

        recyclerView.setItemAnimator(new DefaultItemAnimator() {

            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {

                // Returning true means an updated item animates in place on its current holder,
                // instead of cross-fading to a separate copy.
                return true;
            }
        });
    }
}
