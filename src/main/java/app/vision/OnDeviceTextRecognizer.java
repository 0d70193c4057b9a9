/*
 * Runs text detection through a NodeBuildersKt delegate and logs each attempt that succeeds or
 * throws MlKitException. detect times the delegate's process call and calls logDetect, which emits
 * a per-call event, an aggregated event and a usage record; detect then returns the result or
 * rethrows. b and d load and release the delegate. i casts its generic input to Dg.a_2 and calls
 * detect. The static isColdCall flag is shared by all instances and marks a detection that follows
 * creation or a release.
 */
package app.vision;

import Ne.A9_2;
import Ne.I6_2;
import Ne.J6_2;
import Ne.K6_2;
import Ne.L6_2;
import Ne.k6_2;
import Ne.l9_2;
import Ne.p6_2;
import Ne.p8_2;
import Ne.q6_2;
import Ne.r8_2;
import Ne.t8_2;
import Ne.u1_2;
import Ne.v1_2;
import Ne.w6_2;
import Ne.w9_2;
import Ne.x1_2;
import Ne.x9_2;
import Ne.z9_2;

import android.os.SystemClock;

import com.google.mlkit.common.MlKitException;

import xg.i_2;

public class OnDeviceTextRecognizer extends xg.f_2 {

    private final NodeBuildersKt delegate;

    private final x9_2 eventLogger;

    private final Fg.d_2 options;

    private final z9_2 usageLogger;

    private static final xg.n_2 sharedTaskQueue = new xg.n_2();

    private static final Eg.d_2 imageUtils = Eg.d_2.b();

    // True until the first successful detection after creation or release
    static boolean isColdCall = true;

    OnDeviceTextRecognizer(x9_2 logger, NodeBuildersKt node, Fg.d_2 recognizerOptions) {
        // Options whose d() is 7 or 8, which toModelType maps to DOCUMENT and PIXEL_AI, get their
        // own xg.n_2; all other values share the static one.
        super(recognizerOptions.d() == 8 || recognizerOptions.d() == 7 ? new xg.n_2() : sharedTaskQueue);
        this.delegate = node;
        this.eventLogger = logger;
        // usageLogger is obtained from i_2.c().b() here, while eventLogger is passed in.
        this.usageLogger = z9_2.a(i_2.c().b());
        this.options = recognizerOptions;
    }

    private final void logDetect(J6_2 errorCode, final long startTime, final Dg.a_2 image) {
        // Latency uses elapsedRealtime, the same monotonic clock detect read, so wall-clock
        // changes do not distort it.
        final long latency = SystemClock.elapsedRealtime() - startTime;
        // The factory reads the static isColdCall when it runs, not when it is created. If
        // eventLogger.f defers it, detect may already have set the flag to false.
        w9_2 eventFactory = () -> {
            L6_2 logEvent;
            p8_2 detectionDetails = new p8_2();
            w6_2 logInfo = new w6_2();
            logInfo.c(latency);
            logInfo.d(errorCode);
            logInfo.e(isColdCall);
            Boolean bool = Boolean.TRUE;
            logInfo.a(bool);
            logInfo.b(bool);
            detectionDetails.d(logInfo.f());
            Eg.d_2 utils = OnDeviceTextRecognizer.imageUtils;
            int c = utils.c(image);
            int d = utils.d(image);
            p6_2 imageInfo = new p6_2();
            // The format code maps to the logged enum by value, with -1 as BITMAP and any value
            // not listed as UNKNOWN_FORMAT.
            imageInfo.a(c != -1 ? c != 16 ? c != 17 ? c != 35 ? c != 842094169 ? q6_2.UNKNOWN_FORMAT : q6_2.YV12 : q6_2.YUV_420_888 : q6_2.NV21 : q6_2.NV16 : q6_2.BITMAP);
            imageInfo.b(d);
            detectionDetails.c(imageInfo.d());
            t8_2 modelOptions = new t8_2();
            modelOptions.a(TextRecognizerUtils.toModelType(this.options.d()));
            detectionDetails.e(modelOptions.c());
            r8_2 details = detectionDetails.f();
            // Thick or thin event type follows options.g(), the same test ModuleFeatures uses to
            // pick its feature array.
            if (this.options.g()) {
                logEvent = new L6_2();
                logEvent.e(I6_2.TYPE_THICK);
            } else {
                logEvent = new L6_2();
                logEvent.e(I6_2.TYPE_THIN);
            }
            logEvent.h(details);
            return A9_2.e(logEvent);
        };
        this.eventLogger.f(eventFactory, K6_2.ON_DEVICE_TEXT_DETECT);
        v1_2 aggregatedInfo = new v1_2();
        aggregatedInfo.a(errorCode);
        // Read now, before detect clears the flag, so the aggregated key records this call's cold
        // state.
        aggregatedInfo.b(isColdCall);
        t8_2 aggregatedOptions = new t8_2();
        aggregatedOptions.a(TextRecognizerUtils.toModelType(this.options.d()));
        aggregatedInfo.c(aggregatedOptions.c());
        final Object aggregatedKey = aggregatedInfo.d();
        final InterestEvent callback = new InterestEvent(this);
        final K6_2 eventName = K6_2.AGGREGATED_ON_DEVICE_TEXT_DETECTION;
        // The aggregated event is logged on the object returned by xg.g_2.d(), not on the
        // detecting thread.
        xg.g_2.d().execute(new Runnable() {
            @Override
            public final void run() {
                OnDeviceTextRecognizer.this.eventLogger.h(eventName, aggregatedKey, latency, callback);
            }
        });
        long currentTimeMillis = System.currentTimeMillis();
        // The start time is estimated as now minus latency on the wall clock. Example: latency 120
        // ms at time 1,000,000 gives a start of 999,880.
        this.usageLogger.c(this.options.h(), errorCode.zza(), currentTimeMillis - latency, currentTimeMillis);
    }

    @Override
    public final synchronized void b() throws MlKitException {
        this.delegate.load();
    }

    /**
     * Builds the aggregated log event from the stats, the count and the event info, choosing thick
     * or thin type by options.g() as logDetect does.
     */
    final l9_2 buildAggregatedEvent(x1_2 aggregatedStats, int count, k6_2 eventInfo) {
        L6_2 logEvent;
        if (this.options.g()) {
            logEvent = new L6_2();
            logEvent.e(I6_2.TYPE_THICK);
        } else {
            logEvent = new L6_2();
            logEvent.e(I6_2.TYPE_THIN);
        }
        u1_2 aggregated = new u1_2();
        aggregated.a(count);
        aggregated.c(aggregatedStats);
        aggregated.b(eventInfo);
        logEvent.d(aggregated.e());
        return A9_2.e(logEvent);
    }

    @Override
    public final synchronized void d() {
        // Reset before release, so the next detection on any instance is logged as cold.
        isColdCall = true;
        this.delegate.release();
    }

    @Override
    public final Object i(xg.h_2 input) throws MlKitException {
        // Any input that is not a Dg.a_2 throws ClassCastException here.
        return detect((Dg.a_2) input);
    }

    /**
     * Only MlKitException is logged; other exceptions from process skip logDetect and leave
     * isColdCall unchanged.
     */
    public final synchronized Fg.a_2 detect(Dg.a_2 ownImage) throws MlKitException {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        try {
            Fg.a_2 result = this.delegate.process(ownImage);
            logDetect(J6_2.NO_ERROR, elapsedRealtime, ownImage);
            // Cleared only after a success and after logDetect's immediate reads, so after a
            // failed call the next call is still cold.
            isColdCall = false;
            return result;
        } catch (MlKitException e) {
            // Error code 14 is logged as MODEL_NOT_DOWNLOADED and any other code as UNKNOWN_ERROR
            // before the exception is rethrown.
            logDetect(e.a() == 14 ? J6_2.MODEL_NOT_DOWNLOADED : J6_2.UNKNOWN_ERROR, elapsedRealtime, ownImage);
            throw e;
        }
    }
}
