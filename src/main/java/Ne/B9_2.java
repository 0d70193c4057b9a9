/*
 * Function that returns its input cast to byte[]; a non-array input throws ClassCastException.
 */
package Ne;

public final class B9_2 implements Sd.h_2 {
    @Override
    public final Object apply(Object input) {
        return (byte[]) input;
    }
}
