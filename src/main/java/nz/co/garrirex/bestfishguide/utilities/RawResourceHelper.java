/*
 * Reads a raw resource into a String. The stream is copied in 8192-byte chunks into an in-memory
 * buffer and then decoded as UTF-8. An IOException is rethrown unchecked with the resource id
 * attached, so callers need no checked handling.
 */
package nz.co.garrirex.bestfishguide.utilities;

import android.content.Context;
import android.support.annotation.RawRes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helper utilities for raw resources
 */
public class RawResourceHelper {

    // Reads the whole raw resource as UTF-8 text
    public static String readRawResource(Context context, @RawRes int resourceId) {
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoding only after every byte is collected keeps a multi-byte character intact even
            // when it spans two chunks.
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new RuntimeException("Unable to read raw resource " + resourceId, e);
        }
    }
}
