package nz.co.garrirex.bestfishguide.utilities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Utility used to coordinate navigation to other
 * external apps
 */
public class NavigationCoordinator {

    //Opens a URL in an external app
    public static void openURL(Context context, Uri url) {

        // Throws ActivityNotFoundException when no installed app can handle the URI.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(url);
        context.startActivity(i);
    }
}
