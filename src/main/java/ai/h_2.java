/*
 * Extends k_2 and Uh.a_2 with a get that takes no arguments and returns an Object.
 */
package ai;

public interface h_2 extends k_2, Uh.a_2 {
    public Object get();
}
