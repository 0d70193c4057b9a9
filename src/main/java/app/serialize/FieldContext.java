/*
 * Receives field values keyed by FieldDescriptor, with typed overloads for primitives; each method
 * returns a FieldContext so calls can chain, and each may throw IOException.
 */
package app.serialize;

import java.io.IOException;

public interface FieldContext {
  FieldContext add(FieldDescriptor field, Object value) throws IOException;
  FieldContext addInt(FieldDescriptor field, int value) throws IOException;
  FieldContext addDouble(FieldDescriptor field, double value) throws IOException;
  FieldContext addLong(FieldDescriptor field, long value) throws IOException;
  FieldContext addBoolean(FieldDescriptor field, boolean value) throws IOException;
}
