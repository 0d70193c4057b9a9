/*
 * Empty class that only implements e_2 and adds no members.
 */
package location.internal;

public final class LocationApiHolder implements com.google.android.gms.location.e_2 {}
