/*
 * Supplies, under the name getRouter, the ResultReceiver that results go to.
 */
package app.navigation3;

public interface RouterProvider {

    ResultReceiver getRouter();

}
