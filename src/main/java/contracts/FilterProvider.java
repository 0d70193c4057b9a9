/*
 * Exposes a FilterView through one getter to whoever needs to show a filter.
 */
package contracts;

public interface FilterProvider {
    FilterView getFilterView();
}
