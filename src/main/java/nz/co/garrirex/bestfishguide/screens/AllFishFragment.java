/*
 * Lists every fish sorted by name or by rating, choosing the order from a boolean kept in
 * activity-scoped SharedPreferences. On first creation the top item is a banner, which clears a
 * flag and starts a three-second timer that calls reload; after that the top item is the fish of
 * the day. An options-menu entry opens a single-choice dialog that writes the chosen order,
 * reloads and scrolls to the top. The banner flag is saved in instance state so recreating the
 * fragment does not show the banner again once it has been consumed.
 */
package nz.co.garrirex.bestfishguide.screens;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import nz.co.garrirex.bestfishguide.AppData;
import nz.co.garrirex.bestfishguide.R;
import nz.co.garrirex.bestfishguide.baserecyclerview.BaseListItemType;
import nz.co.garrirex.bestfishguide.baserecyclerview.BaseRecyclerViewFragment;
import nz.co.garrirex.bestfishguide.baserecyclerview.types.AboutPageBannerListItem;
import nz.co.garrirex.bestfishguide.baserecyclerview.types.FeaturedFishListItem;
import nz.co.garrirex.bestfishguide.baserecyclerview.types.FishListItem;
import nz.co.garrirex.bestfishguide.models.Fish;

public class AllFishFragment extends BaseRecyclerViewFragment {

    public static final String STATE_COUNTDOWN_BANNER = "CountDownBanner";
    /**
     * True only on first creation; getItems clears it the first time it runs, so the banner shows
     * at most once per fragment life.
     */
    private boolean countDownBanner;
    public static final String SORTING_PREFERENCE = "SortingPreference";
    /**
     * Null until onCreate runs, so getSortedAlphabetically and setSortedAlphabetically must not be
     * called before that.
     */
    SharedPreferences sharedPreferences;
    /**
     * Dialog choice index: 0 means by name, 1 means by rating, matching the order of
     * R.array.sortOptions.
     */
    public int selected = 0;

    @Override
    public List<BaseListItemType> getItems() {
        List<BaseListItemType> items = new ArrayList<>();
        AppData appData = AppData.get(getContext());

        // Clearing the flag before adding the banner means any later call of getItems, including
        // the one reached through the timer's reload, adds the fish of the day instead.
        if (countDownBanner) {
            countDownBanner = false;
            items.add(new AboutPageBannerListItem());

            // Runs for 3000 ms in total; its 1000 ms ticks do nothing, and only the finish
            // triggers a reload.
            new CountDownTimer(3000, 1000) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    reload();
                }
            }.start();

        } else {
            items.add(new FeaturedFishListItem(appData.getFishOfTheDay()));
        }

        List<Fish> sortedFish;
        // Both lists come presorted from AppData, so this only picks one and does no sorting
        // itself.
        if (getSortedAlphabetically()) sortedFish = appData.sortedFishByName;
        else sortedFish = appData.sortedFishByRating;

        for (Fish f : sortedFish) {
            items.add(new FishListItem(f));
        }

        return items;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        sharedPreferences = getActivity().getPreferences(Context.MODE_PRIVATE);
        // With no saved state this is a fresh creation, so the banner is shown; after recreation
        // the saved value is reused, which is false once the banner has been consumed.
        if (savedInstanceState != null)
            countDownBanner = savedInstanceState.getBoolean(STATE_COUNTDOWN_BANNER);
        else countDownBanner = true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.sort_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        if (item.getItemId() == R.id.sort) {
            displayDialogue();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Forces the sort entry visible each time the menu is prepared.
        menu.findItem(R.id.sort).setVisible(true);
    }

    private void displayDialogue() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The dialog opens on the stored order rather than on the last tapped choice, so a choice
        // left by Cancel does not carry over.
        selected = getSortedAlphabetically() ? 0 : 1;
        builder.setTitle(R.string.dialog_title)
                .setSingleChoiceItems(R.array.sortOptions, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Tapping an option only records the index; nothing is saved until OK is
                        // pressed.
                        selected = i;
                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (selected == 0)
                            setSortedAlphabetically(true);
                        else setSortedAlphabetically(false);
                        // The preference is written before the reload, so the rebuilt list reads
                        // the new order.
                        reload();
                        scrollToTop();

                    }
                })
                .setNegativeButton(R.string.cancel, null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void setSortedAlphabetically(boolean sortedAlphabetically) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(SORTING_PREFERENCE, sortedAlphabetically);
        // commit writes synchronously, so the value can be read back straight away.
        editor.commit();
    }

    public boolean getSortedAlphabetically() {
        // Defaults to true, so a fresh install lists the fish by name.
        return sharedPreferences.getBoolean(SORTING_PREFERENCE, true);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Stores the flag so that recreating the fragment, for example on rotation, does not bring
        // the banner back.
        savedInstanceState.putBoolean(STATE_COUNTDOWN_BANNER, countDownBanner);
        super.onSaveInstanceState(savedInstanceState);
    }

}
