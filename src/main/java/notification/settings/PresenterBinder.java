/*
 * Injects an ItemMapper into a PageDetailFragment by assigning its pageDomainParcelMapper field.
 */
package notification.settings;

import app.mapper5.ItemMapper;

public abstract class PresenterBinder {

    public static void bindPresenter(PageDetailFragment target, ItemMapper _pageDomainParcelMapper) {
        target.pageDomainParcelMapper = _pageDomainParcelMapper;
    }
}
