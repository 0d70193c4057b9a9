/*
 * Contract for submitting an event together with a builder and a callback for the outcome.
 */
package ae;

import Sd.k_2;

import Ud.p_2;

public interface e_2 {
    void a(p_2 builder, Ud.i_2 event, k_2 callback);
}
