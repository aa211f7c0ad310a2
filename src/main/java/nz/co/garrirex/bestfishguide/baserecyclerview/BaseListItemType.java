package nz.co.garrirex.bestfishguide.baserecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Each subclass supplies its own view holder type, and the adapter gives every subclass its own
 * view type.
 */
public abstract class BaseListItemType<DataType, ViewHolderType extends RecyclerView.ViewHolder> {

    /**
     * May be null; items that carry no data pass null here.
     */
    protected final DataType mData;

    protected BaseListItemType(DataType data) {
        mData = data;
    }

    /**
     * @return A view holder of the specified type
     */
    public abstract ViewHolderType createViewHolder(ViewGroup parent);

    /**
     * Configure a view holder for this item
     */
    public abstract void configure(final ViewHolderType holder);

    /**
     * Interface for implementing an expandable list item
     */
    public interface ExpandableListItemType {

        void setOnExpandedChangedListener(OnExpandedChangedListener onExpandedChangedListener);

        interface OnExpandedChangedListener {

            /**
             * Called when the expanded state of the item has changed
             */
            void onExpandedChanged();
        }
    }
}
