/*
 * Holds one fish's display data along with search text that is normalized once, at construction.
 * The constructor runs SearchUtils.normalize over the name, the description and each other name,
 * and links every supplied category back to this fish through FishCategory.finishInit.
 * Alternatives and recipes cannot be given at construction and stay null until finishInit is
 * called with lists built after every fish and recipe exists.
 */
package nz.co.garrirex.bestfishguide.models;

import android.net.Uri;
import android.support.annotation.DrawableRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nz.co.garrirex.bestfishguide.utilities.SearchUtils;

public class Fish {

    private final String id;

    private final String name;
    /**
     * The search fields hold the normalized forms of the display text, while the original name and
     * description are kept unchanged for display.
     */
    private final String searchName;
    private final CharSequence description;
    private final String searchDescription;
    private final List<String> searchOtherNames;
    private final Uri moreInfoUrl;
    private final @DrawableRes int imageResourceId;
    private final @DrawableRes int silhouetteResourceId;
    private final List<FishCategory> categories;
    private final ImageCopyright copyright;

    // Recursive data structures with immutable objects means they can't actually
    // contain references to the objects that contain them. Therefore we delete
    // them here and add them back later.
    private List<Fish> alternatives;
    private List<Recipe> recipes;

    public Fish(String id,
                String name,
                CharSequence description,
                List<String> otherNames,
                List<FishCategory> categories,
                Uri moreInfoUrl,
                @DrawableRes int imageResourceId,
                @DrawableRes int silhouetteResourceId,
                ImageCopyright copyright) {
        this.id = id;
        this.name =  name;
        this.searchName = SearchUtils.normalize(this.name);
        this.description = description;
        // The description is converted to a plain String before normalizing, so any styling a
        // CharSequence carries is lost in the search copy, and a null description throws here.
        this.searchDescription = SearchUtils.normalize(description.toString());
        List<String> tempList = new ArrayList<>();
        // The other names are kept only in normalized form; there is no field holding the
        // originals.
        for (String a : otherNames) tempList.add(SearchUtils.normalize(a));
        this.searchOtherNames = tempList;
        this.moreInfoUrl = moreInfoUrl;
        this.imageResourceId = imageResourceId;
        this.silhouetteResourceId = silhouetteResourceId;
        this.categories = categories;
        this.copyright = copyright;
        // Categories are linked back after every field is assigned, so a category that reads its
        // fish already sees a fully filled object.
        for (FishCategory category : categories) category.finishInit(this);
    }

    public String getName() {
        return name;
    }

    public List<String> getSearchOtherNames() {
        return searchOtherNames;
    }

    /**
     * Returns null until finishInit has run; after that it returns a read-only view of the list
     * that was passed in.
     */
    public List<Fish> getAlternatives() {
        return alternatives;
    }

    public List<Recipe> getRecipes() {
        return recipes;
    }

    public List<FishCategory> getCategories() {
        return categories;
    }

    public @DrawableRes int getSilhouetteResourceId() {
        return silhouetteResourceId;
    }

    public @DrawableRes int getImageResourceId() {
        return imageResourceId;
    }

    public Uri getMoreInfoUrl() {
        return moreInfoUrl;
    }

    /**
     * Each call replaces both lists with read-only views of the given lists, which are wrapped,
     * not copied.
     */
    public void finishInit(List<Fish> alternatives, List<Recipe> recipes) {
        // Must be called once all objects are created.
        this.alternatives = Collections.unmodifiableList(alternatives);
        this.recipes = Collections.unmodifiableList(recipes);
    }

    public CharSequence getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public ImageCopyright getCopyright() {
        return copyright;
    }

    public String getSearchName() {
        return searchName;
    }

    public String getSearchDescription() {
        return searchDescription;
    }
}
