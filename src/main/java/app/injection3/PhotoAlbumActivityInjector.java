/*
 * Static setters that fill the dependency fields of a PhotoAlbumActivity, so an injection
 * framework or a test can supply them before the activity uses them. Each method writes one field
 * and nothing else. Go by the parameter type and the field written, not the method name; for
 * example, injectRouter stores the image loader.
 */
package app.injection3;

import mapper.StateMapper;

import loading.ScreenLoadingAnimator;

import app.album.mapper.ItemDataMapper;
import app.gallery.albums.PageViewModel;
import app.image3.ImageLoader;
import app.ui.ErrorAndLoadingHelper;

import com.evtevan.v2.features.page._features.photos.ui.screens.PhotoAlbumActivity;

public abstract class PhotoAlbumActivityInjector {

    public static void injectViewModel(PhotoAlbumActivity activity, ErrorAndLoadingHelper dataLoadingErrorHelper) {
        activity.dataLoadingErrorHelper = dataLoadingErrorHelper;
    }

    public static void injectRouter(PhotoAlbumActivity activity, ImageLoader resourceProvider) {
        activity.resourceProvider = resourceProvider;
    }

    public static void injectAnalytics(PhotoAlbumActivity activity, ItemDataMapper imageMapper) {
        activity.imageMapper = imageMapper;
    }

    public static void injectSession(PhotoAlbumActivity activity, ScreenLoadingAnimator screenLoadingAnimator) {
        activity.screenLoadingAnimator = screenLoadingAnimator;
    }

    /**
     * Only the album screen gets a StateMapper. PhotosActivityInjector has no counterpart for it.
     */
    public static void injectNavigator(PhotoAlbumActivity activity, StateMapper shareableMapper) {
        activity.shareableMapper = shareableMapper;
    }

    public static void injectAdapterFactory(PhotoAlbumActivity activity, PageViewModel.Factory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
