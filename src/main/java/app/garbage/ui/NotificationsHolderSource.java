package app.garbage.ui;

/** An adapter whose rows report their clicks to the host it holds. */
public interface NotificationsHolderSource {
    AdvancedItemListener getHost();

    default AdvancedItemListener getItemListener() {
        return getHost();
    }

    default AdvancedItemListener notificationsItemCallback() {
        return getHost();
    }
}
