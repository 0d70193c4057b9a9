/*
 * Encodes an object either onto a Writer, which may throw IOException, or into a returned String.
 */
package app.serialize;

import java.io.IOException;
import java.io.Writer;

public interface ObjectEncoder {
  void encode(Object object, Writer dest) throws IOException;
  String encodeToString(Object object);
}
