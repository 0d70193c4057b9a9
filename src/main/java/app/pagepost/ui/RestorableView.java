/*
 * A view that restores itself from a saved Bundle and returns a boolean.
 */
package app.pagepost.ui;

import android.os.Bundle;

public interface RestorableView {

    boolean onRestoreState(final Bundle savedState);

}
