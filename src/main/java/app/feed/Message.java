/*
 * Message type with an empty abstract base class that implementers can extend.
 */
package app.feed;

public interface Message {
    abstract class MessageBase implements Message { }
}
