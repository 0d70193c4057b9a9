package app.media3;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

/**
 * Transforms a resource.
 */
public interface ResourceTransformation extends Key {
    /**
     * Returns a resource containing the transformed resource data for the requested
     * width and height.
     */
    Resource transform(
            Context context, Resource resourceIn, int outWidth, int outHeight);
}
