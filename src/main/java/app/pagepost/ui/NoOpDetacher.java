/*
 * onDetach accepts a PageResource and does nothing with it.
 */
package app.pagepost.ui;

public abstract class NoOpDetacher {

    public static void onDetach(final PageResource injectable) {
    }

}
