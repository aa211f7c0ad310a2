/*
 * Immutable holder for an ingredient's amount and item text, set once in the constructor and only
 * read through the getters.
 */
package nz.co.garrirex.bestfishguide.models;

public class Ingredient {

    private final String amount;
    private final String item;

    public Ingredient(String amount, String item) {
        this.amount = amount;
        this.item = item;
    }

    public String getItem() {
        return item;
    }

    /**
     * Null when the recipe gives no amount.
     */
    public String getAmount() {
        return amount;
    }
}
