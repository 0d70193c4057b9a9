/*
 * Notified when a Promotion item is clicked.
 */
package app.listeners;

import app.promotion.Promotion;

public interface ItemClickListener {
    void onItemClick(Promotion promotion);
}
