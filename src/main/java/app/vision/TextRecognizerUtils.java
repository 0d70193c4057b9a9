/*
 * Logging helpers for the text recognizer: load events go to the logger under ON_DEVICE_TEXT_LOAD,
 * and option codes become model types.
 */
package app.vision;

import Ne.J6_2;
import Ne.K6_2;
import Ne.u8;
import Ne.x9_2;

public abstract class TextRecognizerUtils {

    static void logLoadEvent(x9_2 logger, boolean z, J6_2 errorCode) {
        logger.f(new InterestListener(z, errorCode), K6_2.ON_DEVICE_TEXT_LOAD);
    }

    static u8 toModelType(int i) {
        // Codes 1 to 8 map in order from LATIN through PIXEL_AI, and anything else becomes
        // TYPE_UNKNOWN. Example: 3 gives LATIN_AND_DEVANAGARI.
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? i != 6 ? i != 7 ? i != 8 ? u8.TYPE_UNKNOWN : u8.PIXEL_AI : u8.DOCUMENT : u8.CREDIT_CARD : u8.LATIN_AND_KOREAN : u8.LATIN_AND_JAPANESE : u8.LATIN_AND_DEVANAGARI : u8.LATIN_AND_CHINESE : u8.LATIN;
    }
}
