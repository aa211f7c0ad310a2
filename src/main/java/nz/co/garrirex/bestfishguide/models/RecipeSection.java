/*
 * One named part of a recipe, tagged with a Type, that carries separate lists for ingredients,
 * method steps and tips.
 */
package nz.co.garrirex.bestfishguide.models;

import java.util.List;

public class RecipeSection {

    public static enum Type { INGREDIENTS, METHOD, TIPS };
    private final Type type;
    private final String name;
    private final List<Ingredient> ingredients;
    private final List<CharSequence> method;
    private final List<String> tips;

    public String getName() {
        return this.name;
    }

    /**
     * The three lists are stored exactly as passed, neither copied nor wrapped, so later changes
     * the caller makes to them are visible through the getters.
     */
    public RecipeSection(Type type, String name, List<Ingredient> ingredients, List<CharSequence> method, List<String> tips) {
        this.type = type;
        this.name = name;
        this.ingredients = ingredients;
        this.method = method;
        this.tips = tips;
    }

    public Type getType() {
        return type;
    }

    public List<Ingredient> getIngredients() {
        return ingredients;
    }

    public List<CharSequence> getMethod() {
        return method;
    }

    public List<String> getTips() {
        return tips;
    }
}
