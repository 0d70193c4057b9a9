package app.listener2;

import app.pagemodel.Page;

public interface ChangeListener {

    /**
     * Tells onChange whether the page was added or removed.
     */
    enum ChangeType {
        ADD,
        REMOVE;

    }

    /**
     * Called when a page has been added or removed.
     *
     * @param page The page affected
     * @param changeType Type of event
     */
    void onChange(Page page, ChangeType changeType);
}
