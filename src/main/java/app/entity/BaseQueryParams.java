/*
 * Shared abstract base for query parameter types that must supply a QueryValue.
 */
package app.entity;

import app.query2.QueryValue;

public abstract class BaseQueryParams implements QueryValue {
}
