/*
 * Empty abstract class that declares no members of its own.
 */
package Ne;

public abstract class B8_2 {}
