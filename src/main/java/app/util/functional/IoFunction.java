/*
 * Maps one object to another and may throw IOException; Repeater.applyRepeatedly calls it in a
 * loop.
 */
package app.util.functional;

import java.io.IOException;

public interface IoFunction {

  Object apply(Object t) throws IOException;

}
