/*
 * Chains several resource transformations into one. transform feeds each step's output into the
 * next step and returns the last result. updateDigest passes every step the same digest in the
 * same order, so the digest depends on both the steps and their order. Equality and hashing
 * delegate to the collection.
 */
package app.media3;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;
import java.util.Collection;

/**
 * A {@link ResourceTransformation} that applies every {@link ResourceTransformation} in
 * the provided collection to a resource, in iteration order.
 */
public class MultiTransformation implements ResourceTransformation {

    private final Collection transformations;

    public MultiTransformation(Collection transformations) {
        // Rejecting an empty collection means transform always runs at least one step and never
        // just hands back the input.
        if (transformations.isEmpty()) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }

        this.transformations = transformations;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        for (ResourceTransformation transformation : (Collection<ResourceTransformation>) transformations) {
            transformation.updateDigest(messageDigest);
        }
    }

    @Override
    public Resource transform(Context context, Resource resourceIn,
                                             int outWidth, int outHeight) {
        // previous holds the latest output and starts as the caller's resource.
        Resource previous = resourceIn;
        for (ResourceTransformation transformation : (Collection<ResourceTransformation>) transformations) {
            Resource transformed = transformation.transform(context, previous, outWidth, outHeight);

            // Intermediate results are no longer needed once the next transformation has run.
            if (previous != null && !previous.equals(resourceIn) && !previous.equals(transformed)) {
                // Example with steps A and B on input R: A yields R1, and R is kept because it is
                // the input. B then yields R2, and R1 is recycled. A step that returns its
                // argument unchanged keeps that argument alive.
                previous.recycle();
            }

            previous = transformed;
        }

        return previous;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MultiTransformation) {
            MultiTransformation that = (MultiTransformation) o;
            // Equality follows the collection's own equals, so for lists the order also has to
            // match.
            return transformations.equals(that.transformations);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return transformations.hashCode();
    }
}
