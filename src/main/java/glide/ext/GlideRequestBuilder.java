/*
 * Subclass of Glide's RequestBuilder whose overrides only narrow the return type of chainable
 * option and load methods to GlideRequestBuilder, so a chain of calls keeps this type without
 * casts at the call site. Each override delegates to the superclass and casts what it returns. The
 * cast holds when the superclass hands back this object or a copy of the same runtime class, and
 * throws ClassCastException otherwise. No override adds behavior of its own.
 */
package glide.ext;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Request builder whose chained calls return this type.
 */
public class GlideRequestBuilder extends RequestBuilder implements Cloneable {
    /**
     * The constructor is package-private. In this package, GlideRequestManager.as creates
     * instances and passes itself as the request manager.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager,
                        Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder optionalFitCenter() {
        return (GlideRequestBuilder) super.optionalFitCenter();
    }

    /**
     * Both override(value) and override(first, second) set the target size. The one-argument form
     * uses the same value for width and height.
     */
    @Override
    public GlideRequestBuilder override(int value) {
        return (GlideRequestBuilder) super.override(value);
    }

    @Override
    public GlideRequestBuilder override(int first, int second) {
        return (GlideRequestBuilder) super.override(first, second);
    }

    @Override
    public GlideRequestBuilder placeholder(Drawable drawable) {
        return (GlideRequestBuilder) super.placeholder(drawable);
    }

    @Override
    public GlideRequestBuilder priority(Priority priority) {
        return (GlideRequestBuilder) super.priority(priority);
    }

    @Override
    public GlideRequestBuilder set(com.bumptech.glide.load.Option option, Object value) {
        return (GlideRequestBuilder) super.set(option, value);
    }

    @Override
    public GlideRequestBuilder signature(com.bumptech.glide.load.Key value) {
        return (GlideRequestBuilder) super.signature(value);
    }

    @Override
    public GlideRequestBuilder sizeMultiplier(float value) {
        return (GlideRequestBuilder) super.sizeMultiplier(value);
    }

    @Override
    public GlideRequestBuilder skipMemoryCache(boolean value) {
        return (GlideRequestBuilder) super.skipMemoryCache(value);
    }

    @Override
    public GlideRequestBuilder theme(Resources.Theme theme) {
        return (GlideRequestBuilder) super.theme(theme);
    }

    /**
     * The thumbnail builder keeps its declared RequestBuilder type, so any RequestBuilder is
     * accepted, not only this subclass.
     */
    @Override
    public GlideRequestBuilder thumbnail(RequestBuilder builder) {
        return (GlideRequestBuilder) super.thumbnail(builder);
    }

    @Override
    public GlideRequestBuilder transform(com.bumptech.glide.load.Transformation value) {
        return (GlideRequestBuilder) super.transform(value);
    }

    @Override
    public GlideRequestBuilder useAnimationPool(boolean value) {
        return (GlideRequestBuilder) super.useAnimationPool(value);
    }

    @Override
    public GlideRequestBuilder addListener(com.bumptech.glide.request.RequestListener value) {
        return (GlideRequestBuilder) super.addListener(value);
    }

    /**
     * apply merges another set of options into this request. The argument may be any
     * BaseRequestOptions, and only the return type is narrowed.
     */
    @Override
    public GlideRequestBuilder apply(com.bumptech.glide.request.BaseRequestOptions options) {
        return (GlideRequestBuilder) super.apply(options);
    }

    @Override
    public GlideRequestBuilder centerInside() {
        return (GlideRequestBuilder) super.centerInside();
    }

    /**
     * Object.clone keeps the runtime class, which is why the cast of the copy to
     * GlideRequestBuilder succeeds.
     */
    @Override
    public GlideRequestBuilder clone() {
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public GlideRequestBuilder decode(Class resourceClass) {
        return (GlideRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public GlideRequestBuilder diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy value) {
        return (GlideRequestBuilder) super.diskCacheStrategy(value);
    }

    @Override
    public GlideRequestBuilder downsample(DownsampleStrategy strategy) {
        return (GlideRequestBuilder) super.downsample(strategy);
    }

    @Override
    public GlideRequestBuilder encodeQuality(int value) {
        return (GlideRequestBuilder) super.encodeQuality(value);
    }

    /**
     * The four error overloads are chosen by the argument's static type: a Drawable, a fallback
     * RequestBuilder, an int resource id, or any other Object. A Drawable held in an Object
     * variable goes to error(Object).
     */
    @Override
    public GlideRequestBuilder error(Drawable drawable) {
        return (GlideRequestBuilder) super.error(drawable);
    }

    @Override
    public GlideRequestBuilder error(RequestBuilder builder) {
        return (GlideRequestBuilder) super.error(builder);
    }

    @Override
    public GlideRequestBuilder error(Object value) {
        return (GlideRequestBuilder) super.error(value);
    }

    @Override
    public GlideRequestBuilder error(int value) {
        return (GlideRequestBuilder) super.error(value);
    }

    @Override
    public GlideRequestBuilder fitCenter() {
        return (GlideRequestBuilder) super.fitCenter();
    }

    /**
     * listener and addListener both take a RequestListener. In Glide, listener replaces any
     * earlier listeners, while addListener adds to them.
     */
    @Override
    public GlideRequestBuilder listener(com.bumptech.glide.request.RequestListener value) {
        return (GlideRequestBuilder) super.listener(value);
    }

    @Override
    public GlideRequestBuilder load(Drawable drawable) {
        return (GlideRequestBuilder) super.load(drawable);
    }

    @Override
    public GlideRequestBuilder load(Uri uri) {
        return (GlideRequestBuilder) super.load(uri);
    }

    /**
     * load(Integer) takes a boxed resource id, and an int argument is boxed to reach it in
     * preference to load(Object). A String goes to load(String), and any other model goes to
     * load(Object).
     */
    @Override
    public GlideRequestBuilder load(Integer resourceId) {
        return (GlideRequestBuilder) super.load(resourceId);
    }

    @Override
    public GlideRequestBuilder load(Object model) {
        return (GlideRequestBuilder) super.load(model);
    }

    @Override
    public GlideRequestBuilder load(String model) {
        return (GlideRequestBuilder) super.load(model);
    }

    @Override
    public GlideRequestBuilder optionalCenterCrop() {
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestBuilder optionalCenterInside() {
        return (GlideRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public GlideRequestBuilder optionalCircleCrop() {
        return (GlideRequestBuilder) super.optionalCircleCrop();
    }
}
