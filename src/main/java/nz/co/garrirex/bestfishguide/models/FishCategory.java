/*
 * One rating entry for a fish: a named category with a rating and a text description, plus a
 * back-link to its fish that Fish's constructor fills in.
 */
package nz.co.garrirex.bestfishguide.models;

public class FishCategory {
    private final String name;
    private final FishRating rating;
    private final String description;
    /**
     * Null until finishInit runs; a category object passed to two Fish constructors ends up
     * pointing at the fish built last.
     */
    private Fish fish;

    public FishCategory(String name, FishRating rating, String description) {
        this.name = name;
        this.rating = rating;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public FishRating getRating() {
        return rating;
    }

    public void finishInit(Fish fish) {
        this.fish = fish;
    }

    public Fish getFish() {
        return fish;
    }

    public String getDescription() {
        return description;
    }
}
