package app.media3;

import android.content.Context;

import U1.c_2;

/**
 * Transforms a resource.
 */
public interface ResourceTransformation extends Key {
    /**
     * Returns a resource containing the transformed resource data for the requested
     * width and height.
     */
    c_2 transform(
            Context context, c_2 resourceIn, int outWidth, int outHeight);
}
