/*
 * Provider that builds be.f_2 from the config given by its provider, passing f_2.a's result
 * through Wd.d_2.d before the cast.
 */
package ae;

import Eh.a_2;

import Wd.b_2;

public final class g_2 implements b_2 {
    private final a_2 a;

    public g_2(a_2 configProvider) {
        this.a = configProvider;
    }

    @Override public be.f_2 get() {
        return a((ee.a_2) a.get());
    }

    public static g_2 b(a_2 configProvider) {
        return new g_2(configProvider);
    }

    public static be.f_2 a(ee.a_2 config) {
        return (be.f_2) Wd.d_2.d(f_2.a(config));
    }
}
