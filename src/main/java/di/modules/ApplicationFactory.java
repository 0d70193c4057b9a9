/*
 * Dagger factory for the CitiesApplication: get() and the static provideApplication both read it
 * from the ApplicationHolder, and checkNotNullFromProvides throws a NullPointerException if the
 * holder returns null rather than passing null on to dependants.
 */
package di.modules;

import com.evtevan.cities.CitiesApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<CitiesApplication> {
  private final ApplicationHolder holder;

  public ApplicationFactory(ApplicationHolder holder) {
    this.holder = holder;
  }

  @Override
  public CitiesApplication get() {
    return provideApplication(holder);
  }

  public static ApplicationFactory create(ApplicationHolder holder) {
    return new ApplicationFactory(holder);
  }

  public static CitiesApplication provideApplication(ApplicationHolder holder) {
    return Preconditions.checkNotNullFromProvides(holder.getApplication());
  }
}
