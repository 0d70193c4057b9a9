/*
 * An unchecked exception with no fields or constructors of its own, only the default one.
 */
package com.evtevan.v2.core.model;

public final class RequiredPropertyException extends RuntimeException {
}
