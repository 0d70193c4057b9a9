/*
 * Declares no members of its own; it names ApiContract as a screen type.
 */
package app.screen;

import app.imaging.ApiContract;

public interface Screen extends ApiContract {
}
