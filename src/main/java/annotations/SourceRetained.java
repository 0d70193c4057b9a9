package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marker annotation that is kept in the source only.
 * <p>
 * It is discarded during the compilation and does not exist in the final bytecode.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SourceRetained {
}
