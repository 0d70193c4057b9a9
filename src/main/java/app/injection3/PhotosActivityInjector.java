/*
 * Static setters that fill the dependency fields of a PhotosActivity, each writing one field and
 * doing nothing else. They mirror PhotoAlbumActivityInjector, but this one has no StateMapper and
 * takes a GalleryViewModel factory.
 */
package app.injection3;

import loading.ScreenLoadingAnimator;

import app.album.mapper.ItemDataMapper;
import app.gallery.albums.GalleryViewModel;
import app.image3.ImageLoader;
import app.ui.ErrorAndLoadingHelper;

import com.evtevan.v2.features.page._features.photos.ui.screens.PhotosActivity;

public abstract class PhotosActivityInjector {

    public static void injectViewModel(PhotosActivity activity, ErrorAndLoadingHelper dataLoadingErrorHelper) {
        activity.dataLoadingErrorHelper = dataLoadingErrorHelper;
    }

    /**
     * Writes the activity's imageLoader field. The album injector's injectRouter puts the loader
     * in a field named resourceProvider instead.
     */
    public static void injectRouter(PhotosActivity activity, ImageLoader imageLoader) {
        activity.imageLoader = imageLoader;
    }

    public static void injectAnalytics(PhotosActivity activity, ItemDataMapper imageMapper) {
        activity.imageMapper = imageMapper;
    }

    public static void injectSession(PhotosActivity activity, ScreenLoadingAnimator screenLoadingAnimator) {
        activity.screenLoadingAnimator = screenLoadingAnimator;
    }

    public static void injectAdapterFactory(PhotosActivity activity, GalleryViewModel.GalleryViewModelFactory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
