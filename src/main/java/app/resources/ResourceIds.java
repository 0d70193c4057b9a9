/*
 * Holds the resource id app.R.id.dynamic as a public constant.
 */
package app.resources;

public abstract class ResourceIds {
    public static final int resourceId= app.R.id.dynamic;
}
