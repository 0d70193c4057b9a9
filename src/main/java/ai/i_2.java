/*
 * Extends k_2 and Uh.l_2 with get, which reads a value from a receiver, and c, which returns the
 * nested a_2 view.
 */
package ai;

public interface i_2 extends k_2, Uh.l_2 {
    public Object get(Object receiver);

    public a_2 c();

    public interface a_2 extends f_2, Uh.l_2 {
    }
}
