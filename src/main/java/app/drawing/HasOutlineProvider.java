/*
 * Declares a single accessor that returns the implementer's RoundRectOutlineProvider.
 */
package app.drawing;

public interface HasOutlineProvider {

    RoundRectOutlineProvider getOutlineProvider();
}
