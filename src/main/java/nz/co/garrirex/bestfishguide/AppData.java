package nz.co.garrirex.bestfishguide;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.text.SpannableStringBuilder;

import in.uncod.android.bypass.Bypass;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nz.co.garrirex.bestfishguide.models.Chef;
import nz.co.garrirex.bestfishguide.models.Fish;
import nz.co.garrirex.bestfishguide.models.FishCategory;
import nz.co.garrirex.bestfishguide.models.FishRating;
import nz.co.garrirex.bestfishguide.models.ImageCopyright;
import nz.co.garrirex.bestfishguide.models.Ingredient;
import nz.co.garrirex.bestfishguide.models.Recipe;
import nz.co.garrirex.bestfishguide.models.RecipeSection;
import nz.co.garrirex.bestfishguide.utilities.RawResourceHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class exists as a global data store of the application.
 */
public class AppData
	{
	private final static String LOG_TAG = AppData.class.getSimpleName();
	private static AppData singleton;

	/**
	 * Built once, from the Context of the first call; later calls ignore their Context.
	 * Synchronization makes concurrent first calls still produce a single instance. The full JSON
	 * parse runs on the calling thread.
	 */
	public static synchronized AppData get(Context ctx)
		{
		if (singleton == null)
			{
			singleton = new AppData(ctx);
			}
		return singleton;
		}

	public final List<Recipe> recipes;
	public final List<Chef> chefs;

	// List of fish in alphabetical order.
	public final List<Fish> sortedFishByName;
	// List of fish in categorical order.
	public final List<Fish> sortedFishByRating;

	public final List<Fish> fishToFeature;

	/**
	 * The lists are stored as passed, without copying or wrapping them as unmodifiable.
	 * fishCategories is not stored.
	 */
	public AppData(List<Recipe> recipes,
	               List<Chef> chefs,
	               List<Fish> sortedFishByName,
	               List<Fish> sortedFishByRating,
	               List<Fish> fishToFeature,
	               List<FishCategory> fishCategories)
		{
		this.recipes = recipes;
		this.chefs = chefs;
		this.sortedFishByName = sortedFishByName;
		this.sortedFishByRating = sortedFishByRating;
		this.fishToFeature = fishToFeature;
		}


	private AppData(Context context)
		{
		try
			{
			final Bypass bypass = new Bypass(context);
			
			final String fishString = RawResourceHelper.readRawResource(context, R.raw.fish);
			final JSONObject fishBaseJsonResponse = new JSONObject(fishString);
			final JSONArray jsonFish = fishBaseJsonResponse.getJSONArray("fish");
			final JSONArray jsonFishToFeature = fishBaseJsonResponse.getJSONArray("featured_fish");
			
			final String recipeString = RawResourceHelper.readRawResource(context, R.raw.recipes);
			final JSONObject recipeBaseJsonResponse = new JSONObject(recipeString);
			final JSONArray jsonChefs = recipeBaseJsonResponse.getJSONArray("chefs");
			
			final List<Fish> fish = parseFish(jsonFish, bypass, context);
			
			this.chefs = Collections.unmodifiableList(parseChefs(jsonChefs, context, bypass));
			// Recipes are gathered in chef order, so each chef's recipes stay contiguous. This
			// field must be set before the recipeMap loop below reads it.
			this.recipes = Collections.unmodifiableList(collectRecipesFromChefs(this.chefs));
			
			// Make a map from an id to the corresponding fish / recipe for later lookup.
			final Map<String, Fish> fishMap = new HashMap<>();
			// A repeated fish id throws AssertionError. That is not a JSONException, so the catch
			// below does not wrap it.
			for (Fish aFish : fish)
				{
				// Guard against duplicates.
				if (fishMap.get(aFish.getId()) != null)
					{
					throw new AssertionError("Duplicate fish ids: " + aFish.getId());
					}
				fishMap.put(aFish.getId(), aFish);
				}
			final Map<String, Recipe> recipeMap = new HashMap<>();
			for (Recipe recipe : recipes)
				{
				// Guard against duplicates.
				if (recipeMap.get(recipe.getId()) != null)
					{
					throw new AssertionError("Duplicate recipe ids: " + recipe.getId());
					}
				recipeMap.put(recipe.getId(), recipe);
				}
			
			// Now go back and finish initialising the Fish, whilst keeping references
			// to other Fish and Recipes.
			final Map<String, List<JSONObject>> recipeAssociations = new HashMap<>();
			
			for (int i = 0; i < fish.size(); i++)
				{
				// This relies on parseFish keeping the JSON order, so index i names the same fish
				// in both jsonFish and fish. It must therefore run before the sorts below reorder
				// fish.
				final JSONObject json = jsonFish.getJSONObject(i);
				final Fish aFish = fish.get(i);
				
				// This local list shadows the recipes field. The recipeMap loop above used the
				// field.
				final List<Recipe> recipes = new ArrayList<>();
				
				// Both "recipes" and "alternatives" must exist on every fish, even if empty, or
				// getJSONArray throws.
				JSONArray jsonRecipes = json.getJSONArray("recipes");
				for (int j = 0; j < jsonRecipes.length(); j++)
					{
					final String recipeId = jsonRecipes.getString(j);
					final Recipe recipe = recipeMap.get(recipeId);
					// A recipe id with no matching recipe aborts loading entirely.
					if (recipe == null)
						{
						throw new AssertionError("Fish with id "
						                         + json.getString("id")
						                         + " references Recipe which does not exist: "
						                         + recipeId);
						}
					recipes.add(recipe);
					}
				
				final List<Fish> alternatives = new ArrayList<>();
				JSONArray jsonAlternatives = json.getJSONArray("alternatives");
				for (int j = 0; j < jsonAlternatives.length(); j++)
					{
					final String alternativeId = jsonAlternatives.getString(j);
					final Fish alternative = fishMap.get(alternativeId);
					if (alternative == null)
						{
						throw new AssertionError("Fish with id "
						                         + json.getString("id")
						                         + " references alternative FishCategory which does not exist: "
						                         + alternativeId);
						}
					alternatives.add(alternative);
					}
				
				// Alternatives are linked only after every fish is in fishMap, so a fish may name
				// one that appears later in the JSON.
				aFish.finishInit(alternatives, recipes);
				}
			
			this.fishToFeature = Collections.unmodifiableList(selectFeaturedFish(jsonFishToFeature, fishMap));
			
			// Sorting happens only after the index-matched loop above and after fishMap is built,
			// because it reorders the shared fish list in place.
			Collections.sort(fish, new Comparator<Fish>()
			{
				@Override
				public int compare(Fish o1, Fish o2)
					{
					return o1.getName().compareToIgnoreCase(o2.getName());
					}
			});
			// This is a copy, so the second sort below doesn't reorder sortedFishByName.
			this.sortedFishByName = Collections.unmodifiableList(new ArrayList<Fish>(fish));
			
			// Collections.sort is stable, so fish with equal first ratings keep the alphabetical
			// order from the previous sort.
			Collections.sort(fish, new Comparator<Fish>()
			{
				@Override
				public int compare(Fish o1, Fish o2)
				{
					// Only the first category's rating is compared. A fish with an empty
					// "rankings" array makes get(0) throw IndexOutOfBoundsException here.
					return o1.getCategories().get(0).getRating().compareTo(o2.getCategories().get(0).getRating());
				}
			});
			this.sortedFishByRating = Collections.unmodifiableList(new ArrayList<Fish>(fish));
			}
		catch (JSONException e)
			{
			// Only JSON syntax or missing-key errors are wrapped here. The AssertionErrors for
			// duplicate or dangling ids propagate unchanged.
			throw new RuntimeException("Unrecoverable error parsing JSON", e);
			}
		}

	public Fish getFishOfTheDay() {
		// DAY_OF_YEAR starts at 1, so subtracting 1 gives a 0-based index that wraps through the
		// featured list. For example, with 10 featured fish, day 45 gives index 44 % 10 = 4. An
		// empty featured list makes the modulo throw ArithmeticException.
		int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1;
		return fishToFeature.get(day % fishToFeature.size());
	}
	
	// region Initialization and parsing helper functions
	
	/**
	 * Converts a JSONArray of fish categories to a list of FishCategory objects.
	 *
	 * @param fishCategoriesArray A JSONArray containing JSONObjects representing fish categories.
	 * @return A list of FishCategory objects with the data from their JSONObject counterparts.
	 * @throws JSONException
	 */
	private List<FishCategory> parseFishCategories(JSONArray fishCategoriesArray)
			throws JSONException
	{
		List<FishCategory> result = new ArrayList<>();
		
		for (int i = 0; i < fishCategoriesArray.length(); i++)
		{
			JSONObject fishCategoryObject = fishCategoriesArray.getJSONObject(i);
			
			// A missing "name" or "description" yields null rather than throwing. A missing
			// "rating" still throws.
			String name = fishCategoryObject.optString("name", null);
			String description = fishCategoryObject.optString("description", null);
			FishRating rating = parseFishRating(fishCategoryObject.getJSONObject("rating"));
			
			result.add(new FishCategory(name, rating, description));
		}
		
		return result;
	}
	
	/**
	 * Converts a JSONObject into a FishRating object.
	 *
	 * @param rating a JSONObject containing data for a rating.
	 * @return A FishRating object with the data from the supplied JSONObject.
	 * @throws JSONException
	 */
	private FishRating parseFishRating(JSONObject rating) throws JSONException
	{
		int score = rating.getInt("score");
		int color = rating.getInt("color");
		
		return new FishRating(FishRating.Color.fromInt(color), score);
	}

	private List<Fish> parseFish(JSONArray fishArray, Bypass bypass, Context context)throws JSONException
	{
		List<Fish> result = new ArrayList<>();
		
		for (int i = 0; i < fishArray.length(); i++)
		{
			result.add(parseFish(fishArray.getJSONObject(i),bypass, context));
		}
		
		return result;
	}

	private Fish parseFish(JSONObject fishObject, Bypass bypass, Context context)throws JSONException
	{
		String id = fishObject.getString("id");
		String name = fishObject.getString("name");
		JSONArray otherNamesArray = fishObject.getJSONArray("other_names");
		ArrayList<String> otherNamesList = new ArrayList<>();
		for (int k = 0; k < otherNamesArray.length(); k++)
		{
			otherNamesList.add(otherNamesArray.getString(k));
		}
		Uri moreInfoUrl = Uri.parse(fishObject.getString("more_info_url"));
		// silhouette_number 3 resolves to the drawable named "fish_silhouette_3".
		int silhouetteResourceId = getImage("fish_silhouette_" + fishObject.getInt("silhouette_number"), context);
		// The drawable name comes from the id, so id "x" needs a drawable "fish_image_x".
		int imageResourceId = getImage("fish_image_" + id, context);
		CharSequence description = parseMarkdownText(bypass, fishObject.getString("description"));
		List<FishCategory> categories = parseFishCategories(fishObject.getJSONArray("rankings"));

		ImageCopyright copyright = parseCopyright(fishObject.getJSONObject("image_copyright"));

		return new Fish(id, name, description, otherNamesList, categories, moreInfoUrl, imageResourceId, silhouetteResourceId, copyright);

	}

	private ImageCopyright parseCopyright(JSONObject json) throws JSONException{
		String copyright = json.getString("copyright");
		return new ImageCopyright(copyright);
	}

	public static CharSequence parseMarkdownText(Bypass bypass, String text) throws JSONException
		{
		// New lines are swapped for a placeholder character before the Markdown
		// is rendered and restored afterwards.
		String paragraphs = text.replace("\n", "\u2756");
		CharSequence seq = bypass.markdownToSpannable(paragraphs);
		SpannableStringBuilder ssb = new SpannableStringBuilder(seq);
		// Each placeholder is swapped for exactly one character, so the length and the span
		// positions stay the same and the index loop stays valid. A placeholder already present in
		// the source text also becomes a newline.
		for (int i = 0; i < ssb.length(); i++)
			{
			if (ssb.charAt(i) == '\u2756')
				{
				ssb.replace(i, i+1, "\n");
				}
			}
		return ssb;
		}

	
	/**
	 * Converts a list of chef objects (JSONObject) to a list of Chef objects.
	 *
	 * @param chefsArray A list of chef JSONObjects.
	 * @return A list of Chef objects created from the passed in list of JSONObjects.
	 * @throws JSONException
	 */
	private List<Chef> parseChefs(JSONArray chefsArray, Context context, Bypass bypass) throws JSONException
	{
		List<Chef> result = new ArrayList<>();
		
		for (int i = 0; i < chefsArray.length(); i++)
		{
			JSONObject currentChef = chefsArray.getJSONObject(i);
			
			String chefName = currentChef.getString("name");
			
			CharSequence chefDescription = parseMarkdownText(bypass, currentChef.getString("description"));
			
			JSONArray chefRecipes = currentChef.getJSONArray("recipes");
			
			List<Recipe> parsedRecipes = new ArrayList<>();
			
			for (int j = 0; j < chefRecipes.length(); j++)
			{
				JSONObject recipe = chefRecipes.getJSONObject(j);
				
				parsedRecipes.add(parseRecipe(recipe, context, bypass));
			}
			
			Chef chef = new Chef(chefName, chefDescription, parsedRecipes);
			
			result.add(chef);
			
			//Because the chef-recipe relationship is a cycle we need to manually link
			//the recipes and chefs references.
			for (Recipe r : chef.getRecipes())
			{
				// The Chef needs its recipes at construction, so each recipe gets its chef back
				// only afterwards.
				r.finishInit(chef);
			}
		}
		
		return result;
	}

	
	/**
	 * Converts a JSONObject into a Recipe object.
	 *
	 * @param recipe The JSONObject with all information.
	 * @return A Recipe object generated from the JSONObject.
	 * @throws JSONException
	 */
	private Recipe parseRecipe(JSONObject recipe, Context context, Bypass bypass) throws JSONException
	{
		String recipeId = recipe.getString("id");
		String recipeName = recipe.getString("name");
		// Stays null when the recipe has no "text_copyright" key.
		String textCopyright = null;
		if(recipe.has("text_copyright")){
			textCopyright = recipe.getString("text_copyright");
		}
		CharSequence recipeDescription = parseMarkdownText(bypass, recipe.getString("description"));
		
		JSONArray recipeInstructions = recipe.getJSONArray("instructions");
		List<RecipeSection> instructionList = new ArrayList<>();
		
		for (int k = 0; k < recipeInstructions.length(); k++)
		{
			JSONObject currentInstructionSection = recipeInstructions.getJSONObject(k);
			String type = currentInstructionSection.getString("type");
			String name = currentInstructionSection.getString("name");
			JSONArray items = currentInstructionSection.getJSONArray("items");
			
			// Any type other than these three throws AssertionError, which the constructor's
			// JSONException handler does not catch.
			switch (type)
			{
				// These are the only three recipe sections we understand.
				case("ingredients"):
				{
					// Exactly one of the three content lists is non-null, matching the section
					// type.
					instructionList.add(new RecipeSection(RecipeSection.Type.INGREDIENTS, name, parseIngredients(items), null, null));
				}
				break;
				case("method"):
				{
					instructionList.add(new RecipeSection(RecipeSection.Type.METHOD, name, null, parseMethod(items, bypass), null));
				}
				break;
				case("tips"):
				{
					instructionList.add(new RecipeSection(RecipeSection.Type.TIPS, name, null, null, parseTips(items)));
				}
				break;
				default:
				{
					throw new AssertionError("Unknown type (" + type + ") found in recipe instructions");
				}
			}
		}
		
		int imageResourceID = getImage("recipe_image_" + recipeId, context);
		
		return new Recipe(recipeId, recipeName, recipeDescription, instructionList, imageResourceID, textCopyright);
	}

	/**
	 * @param imageName the name of the attempted resource to use.
	 * @return the image drawable id, or a default if the id is not found
	 */
	private @DrawableRes int getImage(String imageName, Context context){
		// getIdentifier returns 0 when no drawable has that name. Fish images, silhouettes and
		// recipe images then all fall back to the same drawable.
		int id = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
		if (id == 0) {
			System.err.println("Unable to find image: " + imageName);
			id = R.drawable.recipe_image_baconwrappedcod;
		}
		return id;
	}

	/**
	 *
	 * Converts a JSONArray of ingredient objects to a list of Ingredient objects.
	 * @param items A JSONArray of JSONObjects to be parsed.
	 * @return A list of Ingredient objects generated from the passed in items.
	 * @throws JSONException
     */
	List<Ingredient> parseIngredients(JSONArray items)throws JSONException
	{
		List<Ingredient> result = new ArrayList<>();
		
		for (int i = 0; i < items.length(); i++)
		{
			JSONObject ingredient = items.getJSONObject(i);
			String item = ingredient.getString("item");
			// Ingredients without an "amount" get a null amount. "item" is required.
			String amount = ingredient.optString("amount", null);
			result.add(new Ingredient(amount, item));
		}
		
		return result;
	}

	
	/**
	 * Parses a JSONArray of Strings containing Markdown and returns a new list
	 * of CharSequences rendered from that Markdown.
	 * @param items A JSONArray of Strings with Markdown.
	 * @return A list of CharSequences where each item in the list is the Markdown
	 * rendered to styled text.
	 * @throws JSONException
	 */
	List<CharSequence> parseMethod(JSONArray items, Bypass bypass) throws JSONException
	{
		List<CharSequence> result = new ArrayList<>();
		
		for (int i = 0; i < items.length(); i++)
		{
			result.add(parseMarkdownText(bypass, items.getString(i)));
		}
		
		return result;
	}

	
	/**
	 * The list of tips is provided as plain text.
	 * @param items A JSONArray of plain text tips.
	 * @return A list of the tips from the items parameter.
	 * @throws JSONException
	 */
	List<String> parseTips(JSONArray items) throws JSONException
	{
		List<String> result = new ArrayList<>();
		
		for (int i = 0; i < items.length(); i++)
		{
			result.add(items.getString(i));
		}
		
		return result;
	}
	
	/**
	 * Collects recipes from passed in chefs.
	 * @param chefs A list of chefs to have recipes collected for.
	 * @return A list of recipes created from the passed in chefs objects.
	 */
	private List<Recipe> collectRecipesFromChefs(List<Chef> chefs)
	{
		List<Recipe> result = new ArrayList<>();
		
		for (Chef chef : chefs)
		{
			result.addAll(chef.getRecipes());
		}
		
		return result;
	}
	
	/**
	 * Returns a list of fish objects that are mentioned in the jsonFishToFeature parameter
	 * @param jsonFishToFeature A JSONArray of fish ids.
	 * @param fishMap A map from fish id to fish.
	 * @return The fish looked up for each id, in order.
	 * @throws JSONException
     */
	private List<Fish> selectFeaturedFish(JSONArray jsonFishToFeature, Map<String, Fish> fishMap) throws JSONException
	{
		List<Fish> result = new ArrayList<>();
		
		for (int i = 0; i < jsonFishToFeature.length(); i++)
		{
			String fishId = jsonFishToFeature.getString(i);
			
			result.add(fishMap.get(fishId));
		}
		
		return result;
	}
	
	public Recipe getRecipeWithId(String id)
	{
		// Returns the first match, or null. A null id never matches, because the comparison calls
		// equals on the recipe's id.
		for (Recipe recipe : recipes)
		{
			if (recipe.getId().equals(id))
			{
				return recipe;
			}
		}
		
		return null;
	}
	
	public Fish getFishWithId(String id)
	{
		// Linear search by id. Any of the fish lists would do, since ids are unique. Returns null
		// when nothing matches.
		for (Fish fish : sortedFishByName)
		{
			if (fish.getId().equals(id))
			{
				return fish;
			}
		}
		
		return null;
	}
	
	public Chef getChefWithName(String name)
	{
		for (Chef chef : chefs)
		{
			if (chef.getName().equals(name))
			{
				return chef;
			}
		}
		
		return null;
	}

	// endregion
	}
