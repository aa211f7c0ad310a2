/*
 * Holds one chef's name, description and recipe list as read-only data; the recipes are exposed
 * through a view that callers cannot modify.
 */
package nz.co.garrirex.bestfishguide.models;

import java.util.Collections;
import java.util.List;

public class Chef {

    private final String name;
    private final CharSequence description;
    private final List<Recipe> recipes;

    public Chef(String name, CharSequence description, List<Recipe> recipes) {
        this.name = name;
        this.description = description;
        // The view wraps the passed list without copying it, so adding or removing through
        // getRecipes throws, but later changes to the caller's own list still show through.
        this.recipes = Collections.unmodifiableList(recipes);
    }

    public String getName() {
        return name;
    }

    public CharSequence getDescription() {
        return description;
    }

    public List<Recipe> getRecipes() {
        return recipes;
    }
}
