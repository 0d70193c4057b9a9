/*
 * Enumerates analytics action kinds, each constant carrying the lowercase string it reports
 * through EnumValue.getValue, and indexes the constants by that string in a map filled once when
 * the class loads.
 */
package app.analytics;

import app.core.EnumValue;
import org.jetbrains.annotations.NotNull;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum ActionType implements EnumValue {
  ADD("add"),
  EDIT("edit"),
  OPEN("open"),
  REMOVE("remove"),
  REPORT("report")
  ;

  @NotNull private final String value;

  @Override @NotNull public String getValue() {
    return this.value;
  }

  ActionType(@NotNull String v) {
    this.value = v;
  }
  /**
   * Keyed by value string, so "edit" maps to EDIT; the value strings differ, so no entry replaces
   * another.
   */
  private static final @NotNull Map<String, ActionType> lookup = new HashMap<>();
  static {
      EnumSet<ActionType> everything = EnumSet.allOf(ActionType.class);
      for (ActionType t : everything) {
          lookup.put(t.getValue(), t);
      }
  }

}
