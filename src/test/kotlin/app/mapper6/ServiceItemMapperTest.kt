/*
 * Runs push payload maps through a ServiceItemMapper built with one of each sub-mapper, and checks
 * the three outcomes of mapItem. A known type gives Right with its event, a known type missing a
 * field it needs gives Left with a MapperFailure, and an unknown or absent type gives
 * Left(NoAction).
 */
package app.mapper6

import app.either.Either
import app.failure.Failure
import app.messages.Action
import app.messages.Event
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The push payload rules the push job rests on: a payload's `type` picks its event, and what can't be read is no event. */
class ServiceItemMapperTest {

    private val mapper = ServiceItemMapper(
        ServiceItemMapper.CanceledEventMapper(), ServiceItemMapper.GarbageReminderV1Mapper(),
        ServiceItemMapper.GarbageReminderV2Mapper(), ServiceItemMapper.GenericMapper(),
        ServiceItemMapper.MemberInvitationMapper(), ServiceItemMapper.NonProfitStatusMapper(),
        ServiceItemMapper.PublishedPostMapper(), ServiceItemMapper.RelationRequestMapper(), ServiceItemMapper.ReportMapper(),
    )

    @Test
    fun theTypePicksTheEventAndItsFields() {
        assertEquals(Either.Right(Event.Report("r1")), mapper.mapItem(mapOf("type" to "reports", "reportId" to "r1")))
        // Extra keys such as "id" are ignored; only the event's id field reaches the event.
        assertEquals(Either.Right(Event.CanceledEvent("e1")), mapper.mapItem(mapOf("type" to "event-canceled", "eventId" to "e1", "id" to "x")))
    }

    @Test
    fun aPayloadWithoutItsFieldIsAMapperFailure() {
        // The generic type needs a body as well as a title, and a missing body is reported as a
        // failure rather than as NoAction.
        val result = mapper.mapItem(mapOf("type" to "generic-with-title-and-body", "title" to "Hello"))
        assertTrue((result as Either.Left).value is Failure.MapperFailure)
    }

    @Test
    fun anUnknownOrMissingTypeIsNoAction() {
        assertEquals(Either.Left(Action.NoAction), mapper.mapItem(mapOf("type" to "something-new")))
        // An empty map, with no "type" key at all, is treated the same as an unknown type.
        assertEquals(Either.Left(Action.NoAction), mapper.mapItem(emptyMap()))
    }
}
