/*
 * Runs a live search: each change to the query text runs SearchEngine over AppData and replaces
 * the adapter's rows with recipe or fish results, or with a single no-results heading. The search
 * field is expanded as soon as the options menu is built. Collapsing it or pressing back both
 * finish the screen with the same fade that launch uses.
 */
package nz.co.garrirex.bestfishguide.screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

import nz.co.garrirex.bestfishguide.AppData;
import nz.co.garrirex.bestfishguide.R;
import nz.co.garrirex.bestfishguide.baserecyclerview.BaseListItemType;
import nz.co.garrirex.bestfishguide.baserecyclerview.BaseRecyclerViewAdapter;
import nz.co.garrirex.bestfishguide.baserecyclerview.types.FishListItem;
import nz.co.garrirex.bestfishguide.baserecyclerview.types.MultilineTextListItem;
import nz.co.garrirex.bestfishguide.baserecyclerview.types.RecipeListItem;
import nz.co.garrirex.bestfishguide.search.SearchEngine;

public class SearchResultsActivity
        extends AppCompatActivity
        implements
        MenuItemCompat.OnActionExpandListener,
        SearchView.OnQueryTextListener {

    private RecyclerView recycler;
    private BaseRecyclerViewAdapter adapter;
    private SearchEngine searchEngine;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        searchEngine = new SearchEngine(AppData.get(this));

        setContentView(R.layout.activity_search);

        recycler = (RecyclerView) findViewById(R.id.search_results);
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));

        // The adapter starts empty and is filled only by onQueryTextChange.
        adapter = new BaseRecyclerViewAdapter(new ArrayList<BaseListItemType>());
        recycler.setAdapter(adapter);

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only vertical scrolling counts. The keyboard is hidden through whichever view
                // has focus, and nothing happens when no view holds focus.
                if (dy!=0) {
                    View view = getCurrentFocus();

                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager)SearchResultsActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu,menu);

        MenuItem searchMenu = menu.findItem(R.id.search);
        SearchView searchView = (SearchView)searchMenu.getActionView();
        // The view is expanded before the expand listener is attached, so this first expansion
        // does not pass through onMenuItemActionExpand.
        searchMenu.expandActionView();

        MenuItemCompat.setOnActionExpandListener(searchMenu, this);
        searchView.setOnQueryTextListener(this);

        return true;
    }

    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * Finishing is paired with the fade so that leaving mirrors the fade used when launch opens
     * the screen.
     */
    private void close() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Takes an Activity rather than a Context because overridePendingTransition is an Activity
     * method.
     */
    public static void launch(Activity context) {
        Intent myIntent = new Intent(context, SearchResultsActivity.class);
        context.startActivity(myIntent);
        context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem menuItem) {
        return false;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem menuItem) {
        // Collapsing the search field ends the whole screen, so the user never sees a results page
        // without a search box.
        close();
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        List<SearchEngine.SearchResult> results = searchEngine.search(newText);
        List<BaseListItemType> items = new ArrayList<>();

        // A result that holds a recipe becomes a recipe row, and any result without one is treated
        // as a fish.
        for (SearchEngine.SearchResult result :results) {
            if (result.recipe != null) {
                items.add(new RecipeListItem(result.recipe));
            } else {
                items.add(new FishListItem(result.fish));
            }
        }

        // When nothing matches, one large heading replaces the empty list.
        if (items.isEmpty()) {
            items.add(new MultilineTextListItem(R.string.no_results, MultilineTextListItem.Style.LARGE_HEADING));
        }

        adapter.setItems(items);
        // Jumps back to the first row so new results show from their start, not at the previous
        // scroll offset.
        recycler.scrollToPosition(0);
        return false;
    }
}
