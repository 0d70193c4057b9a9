/*
 * Extends b_2 and Kotlin's Function with boolean modifier flags: suspend, infix, inline, operator
 * and external.
 */
package ai;

import kotlin.Function;

public interface f_2 extends b_2, Function {
    public boolean isSuspend();

    public boolean isInfix();

    public boolean isInline();

    public boolean isOperator();

    public boolean isExternal();
}
