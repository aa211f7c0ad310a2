/*
 * Tests FishRating's ordering and its lookups for each colour. Sorting goes by score alone,
 * highest first, so a BAD rating at 90 comes before a BEST rating at 10. Each colour number from 0
 * to 4 maps through `Color.fromInt` to a goodness equal to that number, plus a background colour,
 * an icon and a text resource. Only BAD uses the cross icon. An out-of-range number fails with an
 * AssertionError carrying a fixed message.
 */
package nz.co.garrirex.bestfishguide.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import nz.co.garrirex.bestfishguide.R;

public class FishRatingTest {

    @Test
    public void higherScoresSortFirstWhateverTheColour() {
        FishRating low = new FishRating(FishRating.Color.BEST, 10);
        FishRating high = new FishRating(FishRating.Color.BAD, 90);
        FishRating middle = new FishRating(FishRating.Color.OK, 50);
        List<FishRating> ratings = new ArrayList<>(Arrays.asList(low, high, middle));
        // Uses FishRating's natural order, so 90, 50, 10 is the expected result.
        Collections.sort(ratings);
        assertEquals(Arrays.asList(high, middle, low), ratings);
    }

    @Test
    public void eachColourHasItsGoodnessColourIconAndText() {
        int[][] expected = {
                {0, R.color.background_deep_orange, R.drawable.ic_cross, R.string.rating_bad},
                {1, R.color.background_orange, R.drawable.ic_tick, R.string.rating_ok_concerns},
                {2, R.color.background_yellow, R.drawable.ic_tick, R.string.rating_ok},
                {3, R.color.background_lime, R.drawable.ic_tick, R.string.rating_good},
                {4, R.color.background_green, R.drawable.ic_tick, R.string.rating_best},
        };
        for (int[] row : expected) {
            // The score is fixed at 0 so that only the colour varies between rows.
            FishRating rating = new FishRating(FishRating.Color.fromInt(row[0]), 0);
            assertEquals(row[0], rating.getGoodness());
            assertEquals(row[1], rating.getBackgroundColorResourceId());
            assertEquals(row[2], rating.getImageResourceId());
            assertEquals(row[3], rating.getRatingString());
        }
        try {
            // 5 is one past the highest colour number in the table.
            FishRating.Color.fromInt(5);
            fail();
        } catch (AssertionError expectedError) {
            assertEquals("Unhandled color enum value", expectedError.getMessage());
        }
    }
}
