/*
 * Closed set of value objects describing actions for the main screen. Actions without data are
 * singletons, reached through a static instance field behind a private constructor, and they
 * compare by class alone. Actions with data compare and hash on that single field. LabelledAction
 * groups five abstract action kinds whose subclasses supply a label.
 */
package app.mainscreen;

public interface MainAction {

    /**
     * Adds no methods. Each of its five abstract classes declares its own getLabel, so the label
     * is not reachable through the interface type.
     */
    interface LabelledAction extends MainAction {

        public static abstract class HeaderAction implements LabelledAction {
            public abstract String getLabel();
        }

        public static abstract class FooterAction implements LabelledAction {
            public abstract String getLabel();
        }

        public static abstract class TooltipAction implements LabelledAction {
            public abstract String getLabel();
        }

        public static abstract class BadgeAction implements LabelledAction {
            public abstract String getLabel();
        }

        public static abstract class IconAction implements LabelledAction {
            public abstract String getLabel();
        }
    }

    final class ShowReactionUpdateDialog implements MainAction {
        public static final ShowReactionUpdateDialog instance = new ShowReactionUpdateDialog();

        private ShowReactionUpdateDialog() {
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || obj instanceof ShowReactionUpdateDialog;
        }

        @Override
        public int hashCode() {
            // A fixed constant, so every instance hashes alike, which keeps hashCode consistent
            // with the class-only equals.
            return 170590259;
        }

        @Override
        public String toString() {
            return "ShowReactionUpdateDialog";
        }
    }

    final class ShowTab implements MainAction {
        private final int tabId;

        public ShowTab(int tabId) {
            this.tabId = tabId;
        }

        public final int getTabId() {
            return tabId;
        }

        @Override
        public boolean equals(Object obj) {
            // Two ShowTab actions are equal exactly when their tab ids match. hashCode returns the
            // id itself, so ShowTab(3) hashes to 3.
            return this == obj || (obj instanceof ShowTab) && tabId == ((ShowTab) obj).tabId;
        }

        @Override
        public int hashCode() {
            return tabId;
        }

        @Override
        public String toString() {
            return "ShowTab(tabId=" + tabId + ")";
        }
    }

    final class StartOnboarding implements MainAction {
        public static final StartOnboarding instance = new StartOnboarding();

        private StartOnboarding() {
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || obj instanceof StartOnboarding;
        }

        @Override
        public int hashCode() {
            // Same fixed-hash scheme as ShowReactionUpdateDialog.
            return -5596351;
        }

        @Override
        public String toString() {
            return "StartOnboarding";
        }
    }

    final class ToggleNotificationBadge implements MainAction {
        private final boolean show;

        public ToggleNotificationBadge(boolean show) {
            this.show = show;
        }

        public final boolean getShow() {
            return show;
        }

        @Override
        public boolean equals(Object obj) {
            // Equal when both carry the same show flag; Boolean.hashCode gives 1231 for true and
            // 1237 for false.
            return this == obj || (obj instanceof ToggleNotificationBadge) && show == ((ToggleNotificationBadge) obj).show;
        }

        @Override
        public int hashCode() {
            return Boolean.hashCode(show);
        }

        @Override
        public String toString() {
            return "ToggleNotificationBadge(show=" + show + ")";
        }
    }
}
