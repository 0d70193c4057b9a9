package app.ui;

import androidx.annotation.Nullable;
import androidx.lifecycle.B_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public class SingleEventLiveData extends B_2 {

    @Override
    public void observe(LifecycleOwner owner, final Observer observer) {
        // Every observer is wrapped, so filtering and exception handling apply to all
        // subscriptions.
        super.observe(owner, new Observer() {
            @Override
            public void onChanged(@Nullable Object item) {
                dispatchIfNotNull(observer, item);
            }
        });
    }

    private static void dispatchIfNotNull(Observer observer, Object item) {
        if (item != null) {
            // A pair with both parts empty is not dispatched
            if ((item instanceof p0.c_2) == false || ((p0.c_2) item).a != null || ((p0.c_2) item).b != null) {
                // Exceptions from the observer are printed and swallowed instead of propagating
                // out of the dispatch.
                try {
                    observer.onChanged(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
