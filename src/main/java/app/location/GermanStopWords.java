/*
 * Holds a fixed list of short German words, built once when the class loads and returned as the
 * same list on every call.
 */
package app.location;

import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public abstract class GermanStopWords {

  /**
   * All entries are lowercase and in alphabetical order.
   */
  static final private @NotNull List<String> stopWords = CollectionsKt.listOf(new String[]{
      "am",
      "an",
      "bei",
      "das",
      "dem",
      "den",
      "der",
      "die",
      "im",
      "in",
      "ob",
      "vom",
      "von"
  });

  public static @NotNull List<String> getStopWords() {
    return stopWords;
  }

}
