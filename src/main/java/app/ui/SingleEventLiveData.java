/*
 * A LiveData that hands each set value to one observer once. setValue raises a shared pending
 * flag, and every observer passed to observe is wrapped so that it dispatches only if it can
 * atomically clear that flag. Values sent with post, emit or postValue reach observers through
 * setValue on the main thread, so they raise the flag the same way.
 */
package app.ui;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import java.util.concurrent.atomic.AtomicBoolean;

public class SingleEventLiveData<T> extends MutableLiveData<T> {

    /**
     * The flag is shared by all wrapped observers, so with several observers only the first one
     * notified receives a value.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T item) {
                // Redelivery of the same value, such as to an observer registered again after a
                // configuration change, finds the flag already cleared and is skipped.
                if (pending.compareAndSet(true, false)) {
                    dispatchIfNotNull(observer, item);
                }
            }
        });
    }

    /** Posts the value from any thread; post and emit are postValue under the names the callers use. */
    public void post(T value) {
        postValue(value);
    }

    public void emit(T value) {
        postValue(value);
    }

    @Override
    public void setValue(T value) {
        // The flag is raised before super.setValue because that call notifies active observers
        // synchronously, and they must see it set.
        pending.set(true);
        super.setValue(value);
    }

    private static <T> void dispatchIfNotNull(Observer<? super T> observer, T item) {
        // Null values are dropped here, although they have already cleared the pending flag.
        if (item != null) {
            // A pair with both parts empty is not dispatched
            if ((item instanceof androidx.core.util.Pair) == false || ((androidx.core.util.Pair<?, ?>) item).first != null || ((androidx.core.util.Pair<?, ?>) item).second != null) {
                try {
                    observer.onChanged(item);
                } catch (Exception e) {
                    // An exception from the observer is printed and swallowed, so the value still
                    // counts as delivered.
                    e.printStackTrace();
                }
            }
        }
    }

}
