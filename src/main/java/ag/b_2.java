/*
 * Registration contract that pairs a class with a c_2 handler and returns a b_2 for further
 * registrations.
 */
package ag;

import Zf.c_2;

public interface b_2 {
    b_2 a(Class type, c_2 handler);
}
