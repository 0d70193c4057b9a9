/*
 * Singleton encoder for four fields: inferenceCommonLogEvent, options, imageInfo and
 * imageQualityScores. Their descriptors get tags 1 to 4, in declaration order, once when the class
 * loads. The encode method passes the value to a check call and casts the context it receives to
 * Zf.d_2.
 */
package Ne;

final class A4_2 implements Zf.c_2 {
    static final A4_2 a = new A4_2();

    // Field descriptors with their numeric tags
    static {
        Zf.b_2.b_3 commonLogEventField = Zf.b_2.a("inferenceCommonLogEvent");
        w0_2 commonLogEventTag = new w0_2();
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
        Zf.b_2.b_3 qualityScoresField = Zf.b_2.a("imageQualityScores");
        w0_2 qualityScoresTag = new w0_2();
        // Tag 4 comes after the three tags this class shares with A2_2 and B2_2.
        qualityScoresTag.a(4);
        qualityScoresField.b(qualityScoresTag.b()).a();
    }

    private A4_2() {}

    @Override
    public final void a(Object value, Object encoderContext) {
        android.support.v4.media.session.b_2.a(value);
        Zf.d_2 context = (Zf.d_2) encoderContext;
        throw null;
    }
}
