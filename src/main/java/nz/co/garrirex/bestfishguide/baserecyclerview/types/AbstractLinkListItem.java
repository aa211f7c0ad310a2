/*
 * Base for rows that act as links. Each subclass shares one layout, a text view inside a frame
 * layout, and the base configure only paints the frame with the colour resource given at
 * construction. Subclasses call super.configure first, then set the text and click handling. The
 * adapter keys view types by concrete class, so each subclass still gets its own view type, and
 * its holders are only reused for rows of that same subclass.
 */
package nz.co.garrirex.bestfishguide.baserecyclerview.types;

import android.support.annotation.ColorRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import nz.co.garrirex.bestfishguide.R;
import nz.co.garrirex.bestfishguide.baserecyclerview.BaseListItemType;

/**
 * Link to open a new screen
 */
public abstract class AbstractLinkListItem<DataType> extends BaseListItemType<DataType, AbstractLinkListItem.ViewHolder> {

    /**
     * Members
     */

    @ColorRes
    int colorRes;

    /**
     * Constructors
     */

    public AbstractLinkListItem(DataType data, @ColorRes int colorRes) {
        super(data);
        // Kept as a resource id and applied on each bind through setBackgroundResource.
        this.colorRes = colorRes;
    }

    /**
     * Final Methods
     */

    @Override
    public final ViewHolder createViewHolder(ViewGroup parent) {
        // Final, so every link row has the holder shape that subclasses rely on when they use
        // mTextView and mFrameLayout.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_abstract_link, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Override Methods
     */

    @Override
    public void configure(final ViewHolder viewHolder) {
        viewHolder.mFrameLayout.setBackgroundResource(colorRes);
    }

    /**
     * View Holder for Abstract Link same for all
     */

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Members
         */

        protected final TextView mTextView;
        protected final FrameLayout mFrameLayout;

        /**
         * Constructors
         */

        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.text);
            mFrameLayout = (FrameLayout) itemView.findViewById(R.id.frame_layout);
            // Assertions do not run by default on Android, so a layout lacking either id leaves a
            // null field that fails at the first bind rather than here.
            assert (mTextView != null && mFrameLayout != null);
        }
    }
}
