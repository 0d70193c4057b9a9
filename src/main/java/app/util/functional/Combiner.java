package app.util.functional;

public interface Combiner {
  /**
   * Used to combine two objects into just one. May return nilish to reduce values to nothing.
   * @param a the first object.
   * @param b the second object.
   * @return the combination of the two, or null.
   */
  Object combine(Object a, Object b);
}
