package nz.co.garrirex.bestfishguide.baserecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Items of any BaseListItemType subclass can be mixed in one list. View types are assigned per
 * item class, the first time each class is seen.
 */
public class BaseRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * Public Methods
     */

    public BaseRecyclerViewAdapter(List<BaseListItemType> items) {
        // Keeps the given list itself, so later changes to it need a notify call.
        mItems = items;
    }

    /**
     * Create a view holder for the specified view type
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView asks getItemViewType before it creates a holder, so this view type already
        // has an entry.
        BaseListItemType item = viewCreateMap.get(viewType);
        return item.createViewHolder(parent);
    }

    /**
     * Bind a view holder to the list item at the given position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BaseListItemType item = mItems.get(position);
        item.configure(holder);
        if (item instanceof BaseListItemType.ExpandableListItemType) {
            BaseListItemType.ExpandableListItemType expandableListItemType = (BaseListItemType.ExpandableListItemType) item;
            expandableListItemType.setOnExpandedChangedListener(new BaseListItemType.ExpandableListItemType.OnExpandedChangedListener() {
                @Override
                public void onExpandedChanged() {
                    notifyItemChanged(position);
                }
            });
        }
    }

    /**
     * Get the view type for the item at the given position
     */
    @Override
    public int getItemViewType(int position) {
        BaseListItemType item = mItems.get(position);
        // Ids are handed out from 0 in the order classes first appear; classes A, B, A give 0, 1,
        // 0. The first item of each class is kept as the factory for all of that class's holders,
        // so createViewHolder must not rely on that item's data.
        Class<? extends BaseListItemType> clazz = item.getClass();
        Integer idToUse = viewTypeMap.get(clazz);
        if (idToUse == null) {
            idToUse = nextIdToUse++;
            viewTypeMap.put(clazz, idToUse);
            viewCreateMap.put(idToUse, item);
        }
        return idToUse;
    }

    /**
     * Get the number of items in this list
     */
    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Set all the items in this list to the specified list
     */
    public void setItems(List<BaseListItemType> items) {
        // View type ids assigned earlier stay valid after the list is replaced.
        mItems = items;
        notifyDataSetChanged();
    }

    /**
     * Members
     */

    private List<BaseListItemType> mItems;

    private int nextIdToUse = 0;

    // Map of each BaseListItemType to its assigned integer id
    private final Map<Class<? extends BaseListItemType>, Integer> viewTypeMap = new HashMap<>();

    // Map of each assigned integer id to an item used to create its view holders
    private final Map<Integer, BaseListItemType> viewCreateMap = new HashMap<>();
}
