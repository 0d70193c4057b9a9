/*
 * Controls one bonus-card session: attach an item, toggle whether it is active, set a
 * BonusCardCodeNfc listener, read the session or reset it.
 */
package app.session;

import app.loyalty.BonusCardCodeNfc;
import app.bonus.BonusCardItem;

public interface SessionController {
    void attach(BonusCardItem item);
    void setActive(boolean active);
    void setListener(BonusCardCodeNfc listener);

    BonusCardItem getSession();

    void reset();
}
