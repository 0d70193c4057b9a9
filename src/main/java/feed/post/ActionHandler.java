package feed.post;

/**
 * Receives an action as a type string with a message. getMenu also exposes a menu.
 */
public interface ActionHandler {
    void onAction(String type, String message);

    d.c_2 getMenu();
}
