/*
 * Singleton encoder for a record with three fields, inferenceCommonLogEvent, options and
 * imageInfo. Their descriptors get tags 1 to 3 once, when the class loads. The encode method takes
 * a value, hands it to a check call, and casts the context it receives to Zf.d_2.
 */
package Ne;

final class A2_2 implements Zf.c_2 {
    static final A2_2 a = new A2_2();

    // Field descriptors with their numeric tags
    static {
        Zf.b_2.b_3 commonLogEventField = Zf.b_2.a("inferenceCommonLogEvent");
        w0_2 commonLogEventTag = new w0_2();
        // Every descriptor follows the same steps: name it with Zf.b_2.a, set the number on a
        // fresh w0_2, attach that with b(), then call a().
        commonLogEventTag.a(1);
        commonLogEventField.b(commonLogEventTag.b()).a();
        Zf.b_2.b_3 optionsField = Zf.b_2.a("options");
        w0_2 optionsTag = new w0_2();
        optionsTag.a(2);
        optionsField.b(optionsTag.b()).a();
        Zf.b_2.b_3 imageInfoField = Zf.b_2.a("imageInfo");
        w0_2 imageInfoTag = new w0_2();
        imageInfoTag.a(3);
        imageInfoField.b(imageInfoTag.b()).a();
    }

    private A2_2() {}

    @Override
    public final void a(Object value, Object encoderContext) {
        android.support.v4.media.session.b_2.a(value);
        Zf.d_2 context = (Zf.d_2) encoderContext;
        throw null;
    }
}
