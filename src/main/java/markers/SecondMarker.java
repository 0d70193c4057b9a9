/*
 * A second member-less subtype of ApiContract, distinct from FirstMarker in type checks.
 */
package markers;

import app.imaging.ApiContract;

public interface SecondMarker extends ApiContract {}
