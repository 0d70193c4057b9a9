/*
 * Encodes an object into a collector object, possibly throwing IOException.
 */
package app.serialize;

import java.io.IOException;

public interface ValueEncoder {

  void encode(Object object, Object collector) throws IOException;

}
