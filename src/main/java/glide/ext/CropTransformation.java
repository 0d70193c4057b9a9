/*
 * Glide bitmap transformation that cuts a region out of a loaded image. The region is given in a
 * reference size from a CropSizeProvider and is scaled to the bitmap's real pixels. cropKey()
 * turns the region and reference size into a string that feeds the disk cache key, equals and
 * hashCode, so instances with the same region and size share cached results.
 */
package glide.ext;

import android.graphics.Bitmap;
import android.os.Build;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import app.model.image.CropRegion;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class CropTransformation extends BitmapTransformation {
    private static final byte[] ID_BYTES;
    private final CropSizeProvider sizeProvider;

    public interface CropSizeProvider {
        String getKey();

        CropRegion getImageSize();

        int getHeight();

        int getWidth();
    }

    public CropTransformation(CropSizeProvider sizeProvider) {
        this.sizeProvider = sizeProvider;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The cache key bytes are the UTF-8 bytes of Build.ID, set once in the static block, then
        // those of the crop's region and size.
        messageDigest.update(ID_BYTES);
        messageDigest.update(cropKey().getBytes(StandardCharsets.UTF_8));
    }

    // The region and the size it is given in, all that the crop's result depends on.
    private String cropKey() {
        CropRegion region = this.sizeProvider.getImageSize();
        return (region == null ? "" : region.getLeft() + "," + region.getTop() + "," + region.getWidth() + "," + region.getHeight())
                + "/" + this.sizeProvider.getWidth() + "x" + this.sizeProvider.getHeight();
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        CropRegion region = this.sizeProvider.getImageSize();
        // A missing region, or one of zero by zero, returns the input bitmap as it is. A region
        // with only one side zero goes on to the crop.
        if (region == null || (region.getWidth() == 0 && region.getHeight() == 0)) {
            return toTransform;
        }
        // Each coordinate is scaled by bitmap size over reference size, and the region's width and
        // height are first clamped to the reference size. For example, left 100 in a reference
        // width 400 on an 800-pixel bitmap gives x 200, and a region width of 200 gives 400.
        float x = (((float) region.getLeft()) / ((float) this.sizeProvider.getWidth())) * ((float) toTransform.getWidth());
        float width = ((((float) Math.min(region.getWidth(), this.sizeProvider.getWidth())) / ((float) this.sizeProvider.getWidth())) * ((float) toTransform.getWidth())) - 0.0f;
        float y = (((float) region.getTop()) / ((float) this.sizeProvider.getHeight())) * ((float) toTransform.getHeight());
        float height = ((((float) Math.min(region.getHeight(), this.sizeProvider.getHeight())) / ((float) this.sizeProvider.getHeight())) * ((float) toTransform.getHeight())) - 0.0f;
        // A region that runs past the right or bottom edge keeps the whole image instead of
        // cropping it. In the example, x 200 plus width 400 is 600, which is within 800, so the
        // crop goes ahead.
        if ((x + width > ((float) toTransform.getWidth())) || (y + height > ((float) toTransform.getHeight()))) {
            return toTransform;
        }
        // The int casts truncate toward zero, so fractional pixels are dropped from the offset and
        // the size.
        return Bitmap.createBitmap(toTransform, (int) x, (int) y, (int) width, (int) height);
    }

    @Override
    public boolean equals(Object o) {
        // Instances are equal when they cut the same region from the same size, which matches
        // hashCode.
        return o instanceof CropTransformation && cropKey().equals(((CropTransformation) o).cropKey());
    }

    @Override
    public int hashCode() {
        // The hash is built from the class name, a fixed version text and cropKey(), so instances
        // that are equal by cropKey() get equal hashes.
        return (CropTransformation.class.getName() + ".version.114" + cropKey()).hashCode();
    }

    static {
        String encoderImplementationBuild = Build.ID;
        Charset charSet = StandardCharsets.UTF_8;
        byte[] bytes = encoderImplementationBuild.getBytes(charSet);
        ID_BYTES = bytes;
    }
}
