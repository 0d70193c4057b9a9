/*
 * Closed set of value objects for main-screen events, built like MainAction. Data-free events are
 * singletons exposed through a static instance, compared by class and hashed to a fixed constant.
 * The two events that carry data compare and hash on their one field.
 */
package app.mainscreen;

public interface MainEvent {

    /**
     * Carries whether the notification badge should be shown. Two instances are equal when the
     * flags match, and the hash is Boolean.hashCode of the flag (1231 or 1237).
     */
    final class NotificationBadgeReloaded implements MainEvent {
        private final boolean showNotificationBadge;


        public NotificationBadgeReloaded(boolean showNotificationBadge) {
            this.showNotificationBadge = showNotificationBadge;
        }

        public final boolean getShowNotificationBadge() {
            return this.showNotificationBadge;
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof NotificationBadgeReloaded) && this.showNotificationBadge == ((NotificationBadgeReloaded) obj).showNotificationBadge;
        }

        @Override
        public int hashCode() {
            return Boolean.hashCode(this.showNotificationBadge);
        }

        @Override
        public String toString() {
            return "NotificationBadgeReloaded(showNotificationBadge=" + this.showNotificationBadge + ")";
        }
    }

    final class ReactionDialogShown implements MainEvent {
        public static final ReactionDialogShown instance = new ReactionDialogShown();

        private ReactionDialogShown() {
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || obj instanceof ReactionDialogShown;
        }

        @Override
        public int hashCode() {
            // A fixed constant, consistent with equals comparing by class alone.
            return 522434759;
        }

        @Override
        public String toString() {
            return "ReactionDialogShown";
        }
    }

    final class ReloadUnreadNotificationBadge implements MainEvent {
        public static final ReloadUnreadNotificationBadge instance = new ReloadUnreadNotificationBadge();

        /**
         * The private constructor means the event is obtained only through instance.
         */
        private ReloadUnreadNotificationBadge() {
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || obj instanceof ReloadUnreadNotificationBadge;
        }

        @Override
        public int hashCode() {
            return -1455241993;
        }

        @Override
        public String toString() {
            return "ReloadUnreadNotificationBadge";
        }
    }

    final class TabSelected implements MainEvent {
        private final int tabId;


        public TabSelected(int tabId) {
            this.tabId = tabId;
        }

        public final int getTabId() {
            return this.tabId;
        }

        @Override
        public boolean equals(Object obj) {
            // Equal exactly when the tab ids match. hashCode is the tab id itself, so
            // TabSelected(2) hashes to 2.
            return this == obj || (obj instanceof TabSelected) && this.tabId == ((TabSelected) obj).tabId;
        }

        @Override
        public int hashCode() {
            return this.tabId;
        }

        @Override
        public String toString() {
            return "TabSelected(tabId=" + this.tabId + ")";
        }
    }
}
