package nz.co.garrirex.bestfishguide.search;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nz.co.garrirex.bestfishguide.AppData;
import nz.co.garrirex.bestfishguide.models.Fish;
import nz.co.garrirex.bestfishguide.models.FishCategory;
import nz.co.garrirex.bestfishguide.models.Ingredient;
import nz.co.garrirex.bestfishguide.models.Recipe;
import nz.co.garrirex.bestfishguide.models.RecipeSection;

/**
 * Search engine to index the database and calculate
 * result rankings
 */
public class SearchEngine {

    //Application data
    private final AppData appData;

    //Constructs the search engine
    public SearchEngine(AppData appData) {

        this.appData = appData;
    }

    //Searches the app data for the specified phrase
    public List<SearchResult> search(final String text) {

        //Convert the text to a list of queries
        List<String> query = tokenizeQuery(text);

        //Build list of ranked results
        List<Ranking> results = new ArrayList<>();

        //For each fish
        for(final Fish fish : appData.sortedFishByName) {

            // Each ranker captures the current fish, so the same query is scored against one item
            // at a time.
            Ranker rankingFunc = new Ranker() {
                @Override
                public int rank(String word) {

                    return SearchEngine.this.rankingOf(fish, word);
                }
            };

            //Apply the query
            int ranking = applyQuery(query, rankingFunc);

            //Add a result
            if (ranking > 0) {

                results.add(new Ranking(ranking, new SearchResult(fish, null)));
            }
        }

        //For each recipe
        for(final Recipe recipe : appData.recipes) {

            Ranker rankingFunc = new Ranker() {
                @Override
                public int rank(String word) {

                    return SearchEngine.this.rankingOf(recipe, word);
                }
            };

            //Apply the query
            int ranking = applyQuery(query, rankingFunc);

            //Add a result
            if (ranking > 0) {
                results.add(new Ranking(ranking, new SearchResult(null, recipe)));
            }
        }

        //Rank the results
        Collections.sort(results, new Comparator<Ranking>() {
            @Override
            public int compare(Ranking o1, Ranking o2) {
                // Sorts by descending score. Collections.sort is stable, so tied results keep
                // fish, sorted by name, ahead of recipes.
                return o2.ranking - o1.ranking;
            }
        });

        //Strip the ranking from the result
        List<SearchResult> finalResults = new ArrayList<>();
        for(Ranking r : results) {

            finalResults.add(r.result);
        }

        return finalResults;
    }

    //Creates a list of query phrases from text
    private List<String> tokenizeQuery(String query) {

        // Splits on whitespace, hyphen, apostrophe or underscore. "Red-cod  pie" gives "red",
        // "cod", "", "pie", and the empty part is dropped below.
        String[] parts = query.toLowerCase().split("(\\s|[-'_])");

        List<String> result = new ArrayList<>();
        for(String s : parts) {

            // Empty tokens must be dropped because countOf never advances on an empty word.
            if (s.length() > 0) {

                result.add(s);
            }
        }

        return result;
    }

    /**
     * Sums the per-word scores. An empty query scores 0, so nothing is returned.
     */
    private int applyQuery(List<String> query, Ranker rankingFunc) {

        int ranking = 0;
        for(String word : query) {

            //Apply the rating
            int wordRanking = rankingFunc.rank(word);

            //Further rank larger words
            int wordBoost = Math.min(5, word.length());

            // For example, "cod" scoring 10 adds 30, while "snapper" is capped at ×5 and scoring
            // 10 adds 50.
            ranking += wordRanking * wordBoost;
        }

        return ranking;
    }

    private int rankingOf(Fish fish, String word) {

        //Bias by the rating goodness of the fish's last category
        List<FishCategory> categories = fish.getCategories();
        // Requires at least one category, otherwise get(-1) throws.
        int fishBias = categories.get(categories.size() - 1).getRating().getGoodness();

        //Count the occurrence of the word in the name
        int nameRanking = countOf(word, fish.getSearchName());

        //Add instance count of each other name
        for(String otherName : fish.getSearchOtherNames()) {

            nameRanking += countOf(word, otherName);
        }

        //Count the occurrence of the word in the description
        int descriptionRating = countOf(word, fish.getSearchDescription());

        //Search each category
        for(FishCategory category : fish.getCategories()) {

            String name = category.getName();
            if (name != null) {

                nameRanking += countOf(word, name);
            }
        }

        //Compute the final ranking
        int rating = 0;
        // Any number of matches counts only once: 5 for the names and 5 for the description.
        rating += Math.min(1, nameRanking) * 5;
        rating += Math.min(1, descriptionRating) * 5;

        //Only apply fish bias if results are found
        if (rating > 0) {

            // The bias is added only on a match, so unmatched fish stay at 0 and are left out.
            rating += fishBias;
        }

        return rating;
    }

    private int rankingOf(Recipe recipe, String word) {

        //Count the occurrence of the word in the name
        int nameRanking = countOf(word, recipe.getName());

        //The instance of the chef name
        int chefRanking = countOf(word, recipe.getChef().getName());

        //The instance of the description
        int descriptionRating = countOf(word, recipe.getDescription().toString());

        //Count the instance of ingredients
        int ingredientRating = 0;
        for(RecipeSection section : recipe.getInstructions()) {

            if (section.getType() == RecipeSection.Type.INGREDIENTS) {

                for(Ingredient ingredient : section.getIngredients()) {

                    ingredientRating += countOf(word, ingredient.getItem()) * 1;
                }
            }
        }

        //Compute the final ranking
        int rating = 0;
        // Weights are name 5, chef 2, description 2 and ingredients 1, plus 3 on any match, so a
        // name-only hit scores 8.
        rating += Math.min(1, nameRanking) * 5;
        rating += Math.min(1, chefRanking) * 2;
        rating += Math.min(1, descriptionRating) * 2;
        rating += Math.min(1, ingredientRating) * 1;

        //Apply a fixed bias if results are found
        if (rating > 0) {

            rating += 3;
        }

        return rating;
    }

    //Finds instances of word in text
    public static int countOf(String word, String text) {

        // Only the text is lowercased, so the word must already be lowercase, as tokenizeQuery
        // makes it.
        text = text.toLowerCase();

        //Search until word is not found
        int lastIndex = 0;
        int count = 0;
        while(lastIndex != -1){

            lastIndex = text.indexOf(word, lastIndex);

            //An instance was found
            if(lastIndex != -1){

                count ++;
                // Skipping past each match counts non-overlapping hits, so "aa" in "aaaa" is 2.
                // Matches are substrings, so "cod" also hits "codfish".
                lastIndex += word.length();
            }
        }

        return count;
    }

    //Interface for ranking a particular type of object
    private interface Ranker {

        int rank(String word);
    }

    //Result of a ranked content
    public static class Ranking {

        //Rank score
        public final int ranking;

        //The result
        public final SearchResult result;

        public Ranking(int ranking, SearchResult result) {

            this.ranking = ranking;
            this.result = result;
        }
    }

    //Union type holding a search result
    public static class SearchResult {

        //Either the fish
        public final Fish fish;

        //Or recipe will be set. Not both.
        public final Recipe recipe;

        public SearchResult(Fish fish, Recipe recipe) {

            this.fish = fish;
            this.recipe = recipe;
        }
    }
}
