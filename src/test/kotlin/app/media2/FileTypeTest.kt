package app.media2

import org.junit.Assert.assertEquals
import org.junit.Test

/** The type of a picked, uploaded or listed file, from its ending, its MIME type or its stored name. */
class FileTypeTest {

    @Test
    fun endingsAndMimeTypesGiveTheTypeAndEveryTypeReadsBackFromWhatItWrites() {
        assertEquals(listOf(FileType.JPEG, FileType.PDF, FileType.OTHER), listOf("Scan.JPG", "plan.v2.pdf", "notes.txt").map(FileType::fromFileEnding))
        assertEquals(listOf(FileType.PNG, FileType.OTHER), listOf("image/png", null).map(FileType::fromMimeType))
        for (type in FileType.entries) {
            assertEquals(listOf(type, type, type), listOf(type.name, type.mimeType, "a." + type.getExtension()).map(FileType::fromString))
        }
    }
}
