package di.factory;

import ei.J_2;

import sh.b_2;
import sh.c_2;

/**
 * Holds only the module. Every get calls provideClock again, and nothing is cached here.
 */
public final class ClockServiceFactory implements c_2<J_2> {
  private final ClockModule clockModule;

  public ClockServiceFactory(ClockModule clockModule) {
    this.clockModule = clockModule;
  }

  @Override
  public J_2 get() {
    return provide(clockModule);
  }

  public static ClockServiceFactory create(ClockModule clockModule) {
    return new ClockServiceFactory(clockModule);
  }

  public static J_2 provide(ClockModule instance) {
    return b_2.c(instance.provideClock());
  }
}
