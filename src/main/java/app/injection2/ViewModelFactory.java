package app.injection2;

import androidx.lifecycle.K_2;
import androidx.lifecycle.V_2;

public interface ViewModelFactory {
    /**
     * This is the only abstract method, so an implementation can be written as a lambda.
     */
    V_2 create(K_2 handle);
}
