/*
 * Live view of the backing C_2 map's values. Iteration uses the map returned by p() when it is
 * non-null, and otherwise uses u_2. Both clear and size pass straight through to the map.
 */
package Ne;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

final class A_2 extends AbstractCollection {
    final C_2 a;

    A_2(C_2 backingMap) {
        a = backingMap;
    }

    @Override
    public final void clear() {
        a.clear();
    }

    @Override
    public final Iterator iterator() {
        C_2 backingMap = this.a;
        Map delegate = backingMap.p();
        return delegate != null ? delegate.values().iterator() : new u_2(backingMap);
    }

    @Override
    public final int size() {
        return a.size();
    }
}
