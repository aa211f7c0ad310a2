package nz.co.garrirex.bestfishguide.utilities;

import java.text.Normalizer;

/**
 * Helper utilities for search
 */
public class SearchUtils {

    // Lower-cases the text and folds accents and macrons to plain letters, so "Tāmure" becomes "tamure"
    public static String normalize(String text) {
        String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD);
        return decomposed.replaceAll("\\p{M}", "").toLowerCase();
    }
}
