/*
 * Static setters that fill four MapActivity fields, one per method. Each writes its argument
 * straight into the field with no check, so a null is stored as it is, and the methods can run in
 * any order.
 */
package di.map;

import app.album.mapper.ItemDataMapper;
import app.city.CityPagesViewModel;
import app.ui.ErrorAndLoadingHelper;
import loading.ScreenLoadingAnimator;

import com.evtevan.v2.features.map.ui.screens.MapActivity;

/**
 * Member injection for MapActivity:
 *   - uiHelper (ErrorAndLoadingHelper)
 *   - imageParcelMapper (ItemDataMapper)
 *   - screenLoadingAnimator (ScreenLoadingAnimator)
 *   - viewModelFactory (CityPagesViewModel.Factory)
 */
public abstract class MapActivityInjector {

    /**
     * MapActivity is in another package, so these direct assignments compile only while the fields
     * stay public. Making a field private breaks this injector.
     */
    public static void injectUiHelper(MapActivity activity, ErrorAndLoadingHelper uiHelper) {
        activity.uiHelper = uiHelper;
    }

    public static void injectImageParcelMapper(MapActivity activity, ItemDataMapper imageParcelMapper) {
        activity.imageParcelMapper = imageParcelMapper;
    }

    public static void injectScreenLoadingAnimator(MapActivity activity, ScreenLoadingAnimator screenLoadingAnimator) {
        activity.screenLoadingAnimator = screenLoadingAnimator;
    }

    public static void injectViewModelFactory(MapActivity activity, CityPagesViewModel.Factory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
