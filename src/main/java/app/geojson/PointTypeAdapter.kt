/*
 * Serializes a Mapbox Point as a bare two-number JSON array, longitude first, e.g. [13.4, 52.5].
 * The companion helpers put each read or write between beginArray and endArray.
 */
package app.geojson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.mapbox.geojson.Point

internal class PointTypeAdapter : TypeAdapter<Point>() {

    override fun read(reader: JsonReader): Point {
        return reader.readFromArray {
            Point.fromLngLat(
                nextDouble(),
                nextDouble(),
            )
        }
    }

    override fun write(writer: JsonWriter, point: Point?) {
        // A null point throws IllegalStateException here. VersionedGsonParser registers this
        // adapter through nullSafe(), which handles null before write is called.
        checkNotNull(point)
        writer.writeArray {
            value(point.longitude())
            value(point.latitude())
        }
    }

    /**
     * Helper functions for processing arrays
     */
    private companion object {
        fun <T> JsonReader.readFromArray(reader: JsonReader.() -> T): T {
            beginArray()
            return reader().also {
                // Runs only after both doubles are read, so an array with a third element makes
                // endArray throw.
                endArray()
            }
        }

        fun JsonWriter.writeArray(writer: JsonWriter.() -> Unit) {
            beginArray()
            writer()
            endArray()
        }
    }

}
