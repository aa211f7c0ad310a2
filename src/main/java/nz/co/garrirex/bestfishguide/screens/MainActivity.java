/*
 * Builds the launcher screen: a ViewPager gets one page per entry in the tabs string array, and
 * the search menu action starts SearchResultsActivity. The page count and titles come from that
 * array, while the fragment for each position is fixed in code. Any menu item other than search
 * goes to the superclass.
 */
package nz.co.garrirex.bestfishguide.screens;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import nz.co.garrirex.bestfishguide.R;

/**
 * The launcher screen: the fish, recipes and about tabs, with the search action.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // titles is final because the anonymous adapter reads it later; its length alone sets how
        // many pages exist.
        final String[] titles = getResources().getStringArray(R.array.tabs);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions 0 and 1 map to the fish and recipe lists; every other position,
                // including any extra title added to the array, gets an AboutFragment.
                switch (position) {
                    case 0: return new AllFishFragment();
                    case 1: return new AllRecipesFragment();
                    default: return new AboutFragment();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true makes the inflated menu display.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search) {
            SearchResultsActivity.launch(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
