/*
 * Singleton encoder whose class load builds two field descriptors: metric with tag 1 and result
 * with tag 2. Its encode method casts the context it receives to Zf.d_2.
 */
package Ne;

final class A5_2 implements Zf.c_2 {
    static final A5_2 a = new A5_2();

    // Field descriptors with their numeric tags
    static {
        Zf.b_2.b_3 metricField = Zf.b_2.a("metric");
        w0_2 metricTag = new w0_2();
        metricTag.a(1);
        metricField.b(metricTag.b()).a();
        Zf.b_2.b_3 resultField = Zf.b_2.a("result");
        w0_2 resultTag = new w0_2();
        resultTag.a(2);
        resultField.b(resultTag.b()).a();
    }

    private A5_2() {}

    @Override
    public final void a(Object value, Object encoderContext) {
        android.support.v4.media.session.b_2.a(value);
        Zf.d_2 context = (Zf.d_2) encoderContext;
        throw null;
    }
}
