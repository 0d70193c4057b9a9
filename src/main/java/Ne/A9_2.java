/*
 * Wraps an L6_2 request and serializes it on demand. Each call to c() fills the K8_2 builder and
 * builds it, sets the result on the request, and only then encodes the request's j() value. Format
 * 0 gives UTF-8 text and any other format gives binary; both are configured from D5_2.a. zza()
 * returns the kind fixed by the factory: 0 from e and 1 from f.
 */
package Ne;

import java.io.UnsupportedEncodingException;

public final class A9_2 implements l9_2 {
    /**
     * Starts as a fresh builder; a() can replace it before c() runs.
     */
    private K8_2 b = new K8_2();
    private final L6_2 a;
    private final int c;

    private A9_2(L6_2 request, int kind) {
        a = request;
        J9_2.a();
        this.c = kind;
    }

    public static l9_2 e(L6_2 request) {
        return new A9_2(request, 0);
    }

    public static l9_2 f(L6_2 request, int type) {
        return new A9_2(request, 1);
    }

    @Override
    public final l9_2 a(K8_2 b) {
        this.b = b;
        return this;
    }

    @Override
    public final String b() {
        M8_2 details = a.j().f();
        if (details != null && !fa_2.b(details.k())) {
            return (String) re.s_2.l(details.k());
        }
        return "NA";
    }

    @Override
    public final byte[] c(int format, boolean flag) {
        // The flag is true only for format 0. For example, 0^1 is 1, so the flag is true; 1^1 is
        // 0, so the flag is false.
        b.f(1 == (format ^ 1));
        b.e(Boolean.FALSE);
        M8_2 details = b.m();
        // The details must be on the request before j() is read below, so that they appear in the
        // encoded output.
        a.i(details);
        try {
            J9_2.a();
            // Format 0 is encoded as UTF-8 text, any other format as raw bytes
            if (format == 0) {
                N6_2 event = a.j();
                return new bg.d_2().j(D5_2.a).k(true).i().b(event).getBytes("utf-8");
            }
            N6_2 event = a.j();
            F0_2 encoderBuilder = new F0_2();
            D5_2.a.a(encoderBuilder);
            return encoderBuilder.b().a(event);
        } catch (UnsupportedEncodingException e) {
            // The Java platform always supports UTF-8, so this wrap into an unchecked exception is
            // not expected to run.
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
        }
    }

    @Override
    public final l9_2 d(K6_2 info) {
        a.f(info);
        return this;
    }

    @Override
    public final int zza() {
        return c;
    }
}
