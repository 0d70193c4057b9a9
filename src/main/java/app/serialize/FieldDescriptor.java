/*
 * Immutable field identifier made of a name plus annotations indexed by annotation type; created
 * by of or through Builder, and compared, hashed and printed on both parts.
 */
package app.serialize;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptor {

  public static Builder builder(@NonNull String name) {
    return new Builder(name);
  }

  /**
   * Equals a descriptor from a Builder that never received addProperty, since both hold an empty
   * map.
   */
  public static FieldDescriptor of(@NonNull String name) {
    return new FieldDescriptor(name, Collections.emptyMap());
  }

  private final @NonNull String name;
  private final @NonNull Map<Class<? extends Annotation>, Annotation> properties;

  public String getName() {
    return name;
  }

  /**
   * Returns null when no annotation of that type was added.
   */
  @Nullable public Annotation getAnnotation(@NonNull Class<? extends Annotation> type) {
    return properties.get(type);
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FieldDescriptor)) return false;
    FieldDescriptor that = (FieldDescriptor) o;
    // Map equality ignores insertion order, so adding the same annotations in any order yields
    // equal descriptors.
    return name.equals(that.name) && properties.equals(that.properties);
  }

  @Override public int hashCode() {
    int result = name.hashCode();
    result = 31 * result + properties.hashCode();
    return result;
  }

  @Override public String toString() {
    return "FieldDescriptor{" +
      "name=" + name +
      ", properties=" + properties.values() +
      '}';
  }

  private FieldDescriptor(@NonNull String name, @NonNull Map<Class<? extends Annotation>, Annotation> properties) {
    this.name = name;
    this.properties = properties;
  }

  public static final class Builder {
    private final @NonNull String name;
    /**
     * Stays null until the first addProperty, so a builder without properties yields an empty map.
     */
    private @Nullable Map<Class<? extends Annotation>, Annotation> properties = null;

    Builder(@NonNull String name) {
      this.name = name;
    }

    public FieldDescriptor build() {
      // Copies the map before wrapping it, so later addProperty calls on this builder leave
      // descriptors already built unchanged.
      return new FieldDescriptor(name, properties == null
          ? Collections.emptyMap()
          : Collections.unmodifiableMap(new HashMap<>(properties))
      );
    }

    public Builder addProperty(@NonNull Annotation annotation) {
      if (properties == null) properties = new HashMap<>();
      // Keyed by annotation type, so a second annotation of the same type replaces the first.
      properties.put(annotation.annotationType(), annotation);
      return this;
    }
  }

}
