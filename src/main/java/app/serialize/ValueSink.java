/*
 * Accepts string and boolean values, returning a sink so calls can chain.
 */
package app.serialize;

import java.io.IOException;

public interface ValueSink {
  ValueSink putString(String value) throws IOException;
  ValueSink putBoolean(boolean value) throws IOException;
}
