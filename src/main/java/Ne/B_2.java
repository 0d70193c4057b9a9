/*
 * Abstract base combining Android Binder with IInterface; it adds no members.
 */
package Ne;

import android.os.Binder;
import android.os.IInterface;

public abstract class B_2 extends Binder implements IInterface {}
