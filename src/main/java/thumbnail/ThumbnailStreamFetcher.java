/*
 * Loads a local media thumbnail as an InputStream for a Glide load. A factory picks an image or
 * video ThumbnailQuery and pairs it with values obtained from Glide for the context and the
 * content resolver in a ThumbnailStreamOpener. loadData opens the stream through that opener,
 * wraps it when an orientation is known, hands it to the callback and keeps it so cleanup can
 * close it afterwards. Each query selects the mini-kind thumbnail whose image or video id equals
 * the last path segment of the Uri.
 */
package thumbnail;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.media3.GlideTarget;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.ExifOrientationStream;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import pool.BitmapPool;

/**
 * Simple fetcher returning the thumbnail (preview) image for the asset
 * referenced by the {@link Uri}.
 */
public class ThumbnailStreamFetcher implements DataFetcher {

    private final Uri uri;

    private final ThumbnailStreamOpener fetcher;

    /**
     * Set by loadData and closed by cleanup. It is null before loadData runs, or when the opener
     * returned null.
     */
    private InputStream stream;

    ThumbnailStreamFetcher(Uri uri, ThumbnailStreamOpener fetcher) {
        this.uri = uri;
        this.fetcher = fetcher;
    }

    /**
     * Shared by both public factories; only the ThumbnailQuery differs between the image and video
     * cases.
     */
    private static ThumbnailStreamFetcher createFetcher(Context context, Uri uri, ThumbnailQuery query) {
        final BitmapPool bitmapPool = Glide.c(context).e();
        final ThumbnailStreamOpener fetcher = new ThumbnailStreamOpener(Glide.c(context).j().g(), query, bitmapPool, context.getContentResolver());
        return new ThumbnailStreamFetcher(uri, fetcher);
    }

    /**
     * Creates the fetcher that will load image thumbnail.
     *
     * @param context valid context
     * @param uri     {@link Uri} of the image
     * @return the fetcher
     */
    public static ThumbnailStreamFetcher createImageFetcher(Context context, Uri uri) {
        return createFetcher(context, uri, new ImageThumbnailQuery(context.getContentResolver()));
    }

    /**
     * Creates the fetcher that will load video thumbnail.
     *
     * @param context valid context
     * @param uri     {@link Uri} of the video
     * @return the fetcher
     */
    public static ThumbnailStreamFetcher createVideoFetcher(Context context, Uri uri) {
        return createFetcher(context, uri, new VideoThumbnailQuery(context.getContentResolver()));
    }

    /**
     * Opens the thumbnail stream and wraps it so that a known orientation is applied.
     */
    private InputStream openStream() throws FileNotFoundException {
        // When open returns null, getOrientation is skipped and orientation stays -1, so null is
        // returned without wrapping.
        final InputStream bitmapInputStream = fetcher.open(uri);
        final int orientation = bitmapInputStream != null ? fetcher.getOrientation(uri) : -1;
        InputStream stream;

        // -1 means no orientation is known. Any other value, for example 90, wraps the stream so
        // the decoder sees that orientation.
        if (orientation != -1) {
            stream = new ExifOrientationStream(bitmapInputStream, orientation);
        } else {
            stream = bitmapInputStream;
        }

        return stream;
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public GlideTarget getDataSource() {
        return GlideTarget.LOCAL;
    }

    @Override
    public void cancel() {
        // cannot cancel.
    }

    @Override
    public void cleanup() {
        // An IOException from close is swallowed, so cleanup itself never throws.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback callback) {
        try {
            // The stream is stored before the callback so cleanup can close it later. A null
            // stream from the opener is still passed to onDataReady.
            stream = openStream();
            callback.onDataReady(stream);
        } catch (FileNotFoundException e) {
            callback.onLoadFailed(e);
        }
    }

    /**
     * {@link ThumbnailQuery} used to load image thumbnails.
     */
    static class ImageThumbnailQuery implements ThumbnailQuery {

        /**
         * Only the DATA column of the thumbnail row is requested.
         */
        private static final String[] projection = {
                MediaStore.Images.Thumbnails.DATA
        };

        private final ContentResolver resolver;

        ImageThumbnailQuery(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public Cursor query(Uri uri) {
            // The last path segment is taken as the image id, so a Uri ending in "/42" selects
            // thumbnails with IMAGE_ID 42.
            final String selectionArgs[] = new String[]{uri.getLastPathSegment()};

            // Only MINI_KIND thumbnails match, and the id is bound through "?" rather than joined
            // into the selection text. The returned Cursor may be null, and its caller must close
            // it.
            return resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                                  projection,
                                  MediaStore.Images.Thumbnails.KIND + " = "
                                          + MediaStore.Images.Thumbnails.MINI_KIND
                                          + " AND "
                                          + MediaStore.Images.Thumbnails.IMAGE_ID
                                          + " = ?",
                                  selectionArgs,
                                  null);
        }
    }

    /**
     * {@link ThumbnailQuery} used to load video thumbnails.
     */
    static class VideoThumbnailQuery implements ThumbnailQuery {

        private static final String[] projection = {
                MediaStore.Video.Thumbnails.DATA
        };

        private final ContentResolver resolver;

        VideoThumbnailQuery(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public Cursor query(Uri uri) {
            // Same lookup as the image query, but the last path segment is matched against
            // VIDEO_ID in the video thumbnail table.
            final String selectionArgs[] = new String[]{uri.getLastPathSegment()};

            return resolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                                  projection,
                                  MediaStore.Video.Thumbnails.KIND + " = "
                                          + MediaStore.Video.Thumbnails.MINI_KIND
                                          + " AND "
                                          + MediaStore.Video.Thumbnails.VIDEO_ID
                                          + " = ?",
                                  selectionArgs,
                                  null);
        }
    }
}
