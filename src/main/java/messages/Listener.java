/*
 * Callback that receives one Request per onReceive call and returns no result.
 */
package messages;

public interface Listener {
    void onReceive(Request request);
}
