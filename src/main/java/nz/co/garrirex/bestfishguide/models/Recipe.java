package nz.co.garrirex.bestfishguide.models;

import android.support.annotation.DrawableRes;

import java.util.Collections;
import java.util.List;

/**
 * A recipe. Its chef is filled in after construction because Chef holds the recipes.
 */
public class Recipe {

    // Unique identifier
    private final String id;

    private final String name;
    private final CharSequence description;
    private final List<RecipeSection> instructions;
    private final @DrawableRes int imageResourceId;
    private final String copyrightText;

    // Recursive data structures with immutable objects means they can't actually
    // contain references to the objects that contain them. Therefore we delete
    // them here and add them back later.
    private Chef chef;

    public Recipe(String id,
                  String name,
                  CharSequence description,
                  List<RecipeSection> instructions,
                  @DrawableRes int imageResourceId,
                  String copyrightText) {
        this.id = id;
        this.name =  name;
        this.description = description;
        // Wrapped rather than copied, so later changes to the caller's list still show through.
        this.instructions = Collections.unmodifiableList(instructions);
        this.imageResourceId = imageResourceId;
        this.copyrightText = copyrightText;
    }

    public String getName() {
        return name;
    }

    /**
     * Null until finishInit is called.
     */
    public Chef getChef() {
        return chef;
    }

    public CharSequence getDescription() {
        return description;
    }

    public @DrawableRes int getImageResourceId() {
        return imageResourceId;
    }

    public String getId() {
        return id;
    }

    public List<RecipeSection> getInstructions() {
        return instructions;
    }

    public String getCopyrightText() {
        return copyrightText;
    }

    /**
     * This is the second step of building a recipe. A recipe passed to several chefs keeps the
     * last one.
     */
    public void finishInit(Chef chef) {
        // Must be called once all objects are created.
        this.chef = chef;
    }

}
