/*
 * Function2-based type whose p takes a receiver and a value, and whose c returns the nested a_2
 * view.
 */
package ai;

import kotlin.jvm.functions.Function2;

public interface j_2 extends k_2, Function2 {
    public a_2 c();

    public Object p(Object receiver, Object value);

    public interface a_2 extends f_2, Function2 {

    }
}
