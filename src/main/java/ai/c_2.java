/*
 * Combines e_2 and a_2 with two string accessors, an object test d and a redeclared hashCode.
 */
package ai;

public interface c_2 extends e_2, a_2 {

    public String a();

    public String b();

    public boolean d(Object o);

    @Override
    public int hashCode();
}
