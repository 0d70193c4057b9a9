/*
 * Turns a stream of serialized preferences into a PreferencesProto.PreferenceMap, and reports
 * unreadable bytes as a CorruptionException.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import kotlin.jvm.Throws

internal abstract class PreferencesSerializer {

    companion object SerializerCompanion {
        /**
         * Kotlin calls this as PreferencesSerializer(input) and Java as readFrom on the companion.
         * A protobuf parse failure becomes a CorruptionException that keeps the original exception
         * as its cause.
         */
        @Throws(CorruptionException::class)
        @JvmName("readFrom")
        operator fun invoke(input: InputStream): PreferencesProto.PreferenceMap =
                try {
                    PreferencesProto.PreferenceMap.parseFrom(input)
                } catch (exception: InvalidProtocolBufferException) {
                    throw CorruptionException("Unable to parse preferences proto.", exception)
                }

    }

}
