/*
 * Singleton encoder with a single field descriptor, optionsType, tagged 1 when the class loads.
 * The encode method casts the context it receives to Zf.d_2.
 */
package Ne;

final class B4_2 implements Zf.c_2 {
    static final B4_2 a = new B4_2();

    // Field descriptor with its numeric tag
    static {
        Zf.b_2.b_3 optionsTypeField = Zf.b_2.a("optionsType");
        w0_2 optionsTypeTag = new w0_2();
        optionsTypeTag.a(1);
        optionsTypeField.b(optionsTypeTag.b()).a();
    }

    private B4_2() {}

    @Override
    public final void a(Object value, Object encoderContext) {
        android.support.v4.media.session.b_2.a(value);
        Zf.d_2 context = (Zf.d_2) encoderContext;
        throw null;
    }
}
