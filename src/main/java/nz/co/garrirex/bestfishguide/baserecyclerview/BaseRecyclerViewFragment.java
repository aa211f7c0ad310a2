package nz.co.garrirex.bestfishguide.baserecyclerview;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import nz.co.garrirex.bestfishguide.utilities.RecyclerViewHelper;

/**
 * Builds its own vertical RecyclerView in code, so no layout file is needed.
 */
public abstract class BaseRecyclerViewFragment extends Fragment {

    /**
     * Abstract Methods
     */

    public abstract List<BaseListItemType> getItems();

    /**
     * Override Methods
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Create the RecyclerView widget to display our list of items
        Context context = getContext();
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Populate the recyclerView with our Information
        List<BaseListItemType> items = getItems();
        // The adapter keeps this list; reload swaps in a fresh one from getItems.
        recyclerViewAdapter = new BaseRecyclerViewAdapter(items);
        recyclerView.setAdapter(recyclerViewAdapter);

        // Setup expandable behavior and return the RecyclerView
        RecyclerViewHelper.makeRecyclerViewSupportExpansion(recyclerView);
        return recyclerView;
    }

    /**
     * Members
     */

    private RecyclerView recyclerView;

    private BaseRecyclerViewAdapter recyclerViewAdapter;

    /**
     * Protected Methods
     */

    /**
     * Method to reload the data in the fragment
     */
    protected void reload() {
        // Only valid after onCreateView has run; before that the adapter is null.
        recyclerViewAdapter.setItems(getItems());
        recyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Method to scroll to the top of the recycler view
     */
    protected void scrollToTop() {
        // Also needs the view to exist first. Position 0 is the first item.
        recyclerView.scrollToPosition(0);
    }
}
