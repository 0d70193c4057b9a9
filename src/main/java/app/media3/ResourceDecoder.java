package app.media3;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/**
 * Decodes resources from a model.
 */
public interface ResourceDecoder {
    /**
     * Returns {@code true} if this decoder can decode the given model.
     */
    boolean handles(Object model, Options options) throws IOException;

    /**
     * Returns a resource decoded from the given model for the requested width and height.
     */
    Resource decode(Object model, int width, int height, Options options) throws IOException;
}
