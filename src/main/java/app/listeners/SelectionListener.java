/*
 * Notified when a Promotion becomes selected or unselected.
 */
package app.listeners;

import app.promotion.Promotion;

public interface SelectionListener {
    void onSelectionChanged(Promotion promotion, boolean selected);
}
