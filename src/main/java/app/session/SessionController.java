package app.session;

import app.loyalty.SeldeNexCodeNfc;
import app.bonus.SeldeNexItem;

/**
 * Holds one bonus card item as the session, plus an active flag and listener.
 */
public interface SessionController {
    void attach(SeldeNexItem item);
    void setActive(boolean active);
    void setListener(SeldeNexCodeNfc listener);

    SeldeNexItem getSession();

    void reset();
}
