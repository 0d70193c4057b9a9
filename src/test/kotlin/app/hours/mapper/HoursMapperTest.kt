/*
 * Tests the opening hours mapper built from its real parts. A server record with one exception day
 * and one regular day is read into the domain form, written back and read again. Malformed input
 * yields Left instead of throwing.
 */
package app.hours.mapper

import app.converter.AttributesMapper
import app.converter.DocumentConverter
import app.converter.MarkAttributesFactory
import app.converter.MarkCreator
import app.converter.MarkMapper
import app.converter.NodeAttributesFactory
import app.converter.NodeFactory
import app.either.Either
import app.holiday.OpeningHoursDTO
import app.holiday.OpeningHoursDTO.Hours
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Reading a page's opening hours as the server sends them. */
class HoursMapperTest {

    /**
     * One time range mapper is shared by the exception day mapper and the regular hours mapper.
     */
    private val mapper = HoursMapper.OpeningHoursMapper.TimeRangeMapper().let { ranges ->
        HoursMapper(HoursMapper.OpeningHoursMapper(
            DocumentConverter(NodeFactory(MarkCreator(MarkAttributesFactory()), NodeAttributesFactory()),
                MarkMapper(AttributesMapper(MarkAttributesFactory()), MarkAttributesFactory())),
            HoursMapper.OpeningHoursMapper.ClosedInfoMapper(),
            HoursMapper.OpeningHoursMapper.ExceptionDayMapper(ranges),
            HoursMapper.OpeningHoursMapper.RegularHoursMapper(ranges),
        ))
    }

    /**
     * The defaults give a readable record; each rejection case changes one field, so its failure
     * comes from that field alone.
     */
    private fun dto(exceptionDate: String = "2026-12-24T00:00:00.000Z", day: String = "thursday", setting: String = "regular_hours_apply") =
        OpeningHoursDTO(Hours(
            exceptionDays = listOf(Hours.ExceptionDay(exceptionDate, "closed", emptyList(), false)),
            regular = listOf(Hours.RegularDTO(day, "08-18", listOf(Hours.IntervalDTO("12:00", "18:00"), Hours.IntervalDTO("08:00", "11:00")), false)),
            hoursDisplaySetting = setting,
        ), "Europe/Berlin")

    @Test
    fun readsTheWeekAndItsExceptionDays() {
        // The cast fails the test if the mapping gave Left.
        val hours = (mapper.toDomain(dto()) as Either.Right).value
        assertEquals(ZoneId.of("Europe/Berlin"), hours.timeZone)
        // Only the date part of the exception day's timestamp is kept.
        assertEquals(LocalDate.of(2026, 12, 24), hours.hours.exceptionDays.single().date)
        val thursday = hours.hours.regular.single()
        assertEquals(DayOfWeek.THURSDAY, thursday.day.dayOfWeek)
        // Intervals come sorted by their start.
        assertEquals(listOf("08:00", "12:00"), thursday.intervals.map { it.from.toString() })
        // Written back (the exception day as a date alone), the hours read again.
        assertTrue(mapper.toDomain((mapper.toData(hours) as Either.Right).value) is Either.Right)
    }

    @Test
    fun rejectsWhatItCannotRead() {
        // Refused in turn: a date not in ISO form, a day name that is not lowercase, and an
        // unknown display setting.
        assertTrue(mapper.toDomain(dto(exceptionDate = "24.12.2026")) is Either.Left)
        assertTrue(mapper.toDomain(dto(day = "Thursday")) is Either.Left)
        assertTrue(mapper.toDomain(dto(setting = "open")) is Either.Left)
    }
}
