/*
 * Singleton encoder whose class load tags two fields: result as 1 and ok as 2. The encode method
 * passes the value to a check call and casts the context it receives to Zf.d_2.
 */
package Ne;

final class B5_2 implements Zf.c_2 {
    static final B5_2 a = new B5_2();

    // Field descriptors with their numeric tags
    static {
        Zf.b_2.b_3 resultField = Zf.b_2.a("result");
        w0_2 resultTag = new w0_2();
        resultTag.a(1);
        resultField.b(resultTag.b()).a();
        Zf.b_2.b_3 okField = Zf.b_2.a("ok");
        w0_2 okTag = new w0_2();
        okTag.a(2);
        okField.b(okTag.b()).a();
    }

    private B5_2() {}

    @Override
    public final void a(Object value, Object encoderContext) {
        android.support.v4.media.session.b_2.a(value);
        Zf.d_2 context = (Zf.d_2) encoderContext;
        throw null;
    }
}
