/*
 * Hands out a Listener through getListener and has no other members.
 */
package messages;

public interface Provider {
    Listener getListener();
}
