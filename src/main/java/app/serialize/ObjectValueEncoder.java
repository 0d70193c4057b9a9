/*
 * Encodes a non-null object into a non-null collector, possibly throwing IOException.
 */
package app.serialize;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;

public interface ObjectValueEncoder {

  void encode(@NotNull Object object, @NotNull Object collector) throws IOException;

}
