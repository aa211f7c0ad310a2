/*
 * Pairs a colour band with a numeric score, and maps the band to a goodness level, a string
 * resource, an icon and a background colour resource.
 */
package nz.co.garrirex.bestfishguide.models;

import nz.co.garrirex.bestfishguide.R;

public class FishRating implements Comparable<FishRating>{

    public enum Color {
        BEST, GOOD, OK, OK_CONCERNS, BAD;

        /**
         * Inverse of getGoodness: 3 gives GOOD and 0 gives BAD, and any value outside 0 to 4 falls
         * through to the throw.
         */
        public static Color fromInt(int value) {
            switch (value) {
                case 4: return BEST;
                case 3: return GOOD;
                case 2: return OK;
                case 1: return OK_CONCERNS;
                case 0: return BAD;
            }
            throw new AssertionError("Unhandled color enum value");
        }

    }

    public final Color color;
    public final int score;

    public FishRating(Color color, int score) {
        this.color = color;
        this.score = score;
    }

    public int getGoodness() {
        switch (this.color) {
            case BEST: return 4;
            case GOOD: return 3;
            case OK: return 2;
            case OK_CONCERNS: return 1;
            case BAD: return 0;
        }
        // The Java compiler does not treat an enum switch as exhaustive for returning a value, so
        // each mapping method ends with a throw that is reached only if a new constant is left
        // unhandled.
        throw new AssertionError();
    }

    public int getRatingString() {
        switch (this.color) {
            case BEST: return R.string.rating_best;
            case GOOD: return R.string.rating_good;
            case OK: return R.string.rating_ok;
            case OK_CONCERNS: return R.string.rating_ok_concerns;
            case BAD: return R.string.rating_bad;
        }
        throw new AssertionError();
    }

    /**
     * Every band except BAD shares the tick icon, so the icon alone only tells BAD apart from the
     * rest.
     */
    public int getImageResourceId() {
        switch (this.color) {
            case BEST:
            case GOOD:
            case OK:
            case OK_CONCERNS:
                return R.drawable.ic_tick;
            case BAD:
                return R.drawable.ic_cross;
        }
        throw new AssertionError();
    }

    public int getBackgroundColorResourceId() {
        switch (this.color) {
            case BEST: return R.color.background_green;
            case GOOD: return R.color.background_lime;
            case OK: return R.color.background_yellow;
            case OK_CONCERNS: return R.color.background_orange;
            case BAD: return R.color.background_deep_orange;
        }
        throw new AssertionError();
    }

    @Override
    public int compareTo(FishRating o) {
        // Orders by score alone, highest first, and ignores the colour: scores 8 and 5 give 5 - 8
        // = -3, so the rating scoring 8 sorts first.
        return o.score - score;
    }

}
