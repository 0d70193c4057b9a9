package di.factory;

import sh.c_2;

import ti.b_2;

/**
 * Needs only the module. Every get calls createHttpClient again with no arguments, and nothing is
 * cached here.
 */
public final class StorageServiceFactory implements c_2<b_2> {
  private final NetworkModule module;

  public StorageServiceFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public b_2 get() {
    return provide(module);
  }

  public static StorageServiceFactory create(NetworkModule module) {
    return new StorageServiceFactory(module);
  }

  public static b_2 provide(NetworkModule instance) {
    return sh.b_2.c(instance.createHttpClient());
  }
}
