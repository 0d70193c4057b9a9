package app.util.functional;

import java.io.IOException;

abstract public class Repeater {
    /**
     * Applies a function repeatedly, passing each input and result through the combiner to obtain the next input.
     * @param repeats The number of times to apply the function. If this is less than 1, the function will be applied
     *                once (ie fn will be called with the supplied params).
     * @param values The input to the first invocation of the function.
     * @param fn the function to apply.
     * @param combiner produces the input for the next invocation of fn, unless the reduced value is nil, in which case
     *                 the repeat operation will end.
     * @return the result of fn(values) the last time fn was applied.
     * @throws IOException if thrown by fn.
     */
    public static Object applyRepeatedly(int repeats, Object values, IoFunction fn, Combiner combiner) throws IOException {
        // With repeats below 1, fn runs once and the combiner is never called.
        if (repeats < 1) return fn.apply(values);

        var modified_values = values;
        do {

            var result = fn.apply(modified_values);
            // The combiner also runs after the final call, and its output is then discarded.
            modified_values = combiner.combine(modified_values, result);

            // With repeats 3 and a combiner that never returns null, fn runs three times and the
            // third result is returned. A null from the combiner stops the loop at once.
            if (modified_values == null || --repeats < 1) return result;

        } while(true);
    }
}
