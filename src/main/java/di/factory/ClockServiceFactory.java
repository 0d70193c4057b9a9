/*
 * Lets the IO dispatcher from ClockModule be requested as a Factory. Each get calls provideClock
 * again and null-checks the result.
 */
package di.factory;

import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
public final class ClockServiceFactory implements Factory<CoroutineDispatcher> {
  private final ClockModule clockModule;

  public ClockServiceFactory(ClockModule clockModule) {
    this.clockModule = clockModule;
  }

  @Override
  public CoroutineDispatcher get() {
    return provide(clockModule);
  }

  public static ClockServiceFactory create(ClockModule clockModule) {
    return new ClockServiceFactory(clockModule);
  }

  /**
   * Static, so callers that hold a ClockModule can skip the factory. A null from provideClock
   * throws a NullPointerException.
   */
  public static CoroutineDispatcher provide(ClockModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideClock());
  }
}
