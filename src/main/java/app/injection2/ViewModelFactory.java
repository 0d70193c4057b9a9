/*
 * Builds a ViewModel from a SavedStateHandle; usable as a lambda.
 */
package app.injection2;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public interface ViewModelFactory {
    ViewModel create(SavedStateHandle handle);
}
