/*
 * Parcelable value that exposes its string form through getValue2.
 */
package app.query2;

import android.os.Parcelable;

public interface QueryValue extends Parcelable {

    String getValue2();

}
