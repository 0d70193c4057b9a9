package acronym

import org.junit.Assert.assertEquals
import org.junit.Test

/** The letters a page or user without a picture shows in its round badge. */
class AcronymHelperTest {

    @Test
    fun aGivenAcronymWinsElseTheInitialsOfTheFirstWordsAreUsed() {
        assertEquals("TH", AcronymHelper.buildAcronym(Unit, "TH", "Town Hall", 2))
        assertEquals("AM", AcronymHelper.buildAcronym(Unit, null, "Anna-Maria Berg", 2))
        assertEquals("T", AcronymHelper.buildAcronym(Unit, null, "Town  Hall", 2))
        assertEquals("", AcronymHelper.buildAcronym(Unit, null, "", 2))
    }
}
