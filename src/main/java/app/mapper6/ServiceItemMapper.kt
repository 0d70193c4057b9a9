/*
 * Turns a push notification payload, given as a map with string keys, into an Either whose right
 * side holds an Event and whose left side holds Action.NoAction or a Failure.MapperFailure.
 * ServiceItemMapper reads the "type" entry and passes the whole map to one nested mapper, chosen
 * by comparing that entry with the serial names of the PushNotificationDTO subclasses. Each nested
 * mapper reads its own fixed keys and needs the mandatory ones to be present strings. It turns any
 * exception raised while reading them into a left failure tagged with its own class. The nested
 * mappers hold no state.
 */
package app.mapper6

import app.either.Either
import app.either.left
import app.either.right
import app.failure.Failure
import app.mapper6.PayloadMapper as Mapper2
import app.messages.Action
import app.messages.Event
import app.notifications.model.PushNotificationDTO

/**
 * Holds one instance of each nested mapper and reads only the "type" entry itself, leaving every
 * other field to the chosen mapper.
 */
class ServiceItemMapper(
    private val canceledEventMapper: CanceledEventMapper,
    private val garbageReminderMapperV1: GarbageReminderV1Mapper,
    private val garbageReminderMapperV2: GarbageReminderV2Mapper,
    private val genericMapper: GenericMapper,
    private val memberInvitationMapper: MemberInvitationMapper,
    private val nonProfitStatusMapper: NonProfitStatusMapper,
    private val publishedPostMapper: PublishedPostMapper,
    private val relationRequestMapper: RelationRequestMapper,
    private val reportMapper: ReportMapper
) : Mapper2<Any?, Either<Any?, Event>> {

    /**
     * The value must be a Map with String keys; map casts it and delegates to mapItem, so callers
     * may use either entry point.
     */
    override fun map(value: Any?): Either<Any?, Event> {
        return mapItem(value as Map<String, Any?>)
    }

    // Picks the mapper whose notification serial name matches the "type" entry.
    fun mapItem(item: Map<String, Any?>): Either<Any?, Event> {
        // A missing "type" entry gives null here, which matches no serial name, so it falls to the
        // else branch.
        val type = item["type"] as String?
        return when (type) {
            // Serial names come from each DTO's kotlinx serialization descriptor, so the routing
            // keys follow any @SerialName on those classes. A type that no branch lists gives
            // Action.NoAction on the left rather than a failure.
            PushNotificationDTO.CanceledEvent.serializer().descriptor.serialName ->
                canceledEventMapper.mapItem(item)
            PushNotificationDTO.GarbageReminderV1.serializer().descriptor.serialName ->
                garbageReminderMapperV1.mapItem(item)
            PushNotificationDTO.GarbageReminderV2.serializer().descriptor.serialName ->
                garbageReminderMapperV2.mapItem(item)
            PushNotificationDTO.Generic.serializer().descriptor.serialName ->
                genericMapper.mapItem(item)
            PushNotificationDTO.MemberInvitation.serializer().descriptor.serialName ->
                memberInvitationMapper.mapItem(item)
            PushNotificationDTO.NonProfitStatus.serializer().descriptor.serialName ->
                nonProfitStatusMapper.mapItem(item)
            PushNotificationDTO.PublishedPost.serializer().descriptor.serialName ->
                publishedPostMapper.mapItem(item)
            PushNotificationDTO.RelationRequest.serializer().descriptor.serialName ->
                relationRequestMapper.mapItem(item)
            PushNotificationDTO.Report.serializer().descriptor.serialName ->
                reportMapper.mapItem(item)
            else -> Action.NoAction.left()
        }
    }

    /**
     * Requires both "body" and "title" as strings. For example, a map with a title but no body
     * makes the !! throw, and the catch turns that into MapperFailure(GenericMapper::class) on the
     * left.
     */
    class GenericMapper : Mapper2<Any?, Either<Any?, Event>> {
        override fun map(value: Any?): Either<Any?, Event> {
            return mapItem(value as Map<String, Any?>)
        }

        fun mapItem(item: Map<String, Any?>): Either<Any?, Event> {
            return try {
                Event.Generic(
                    body = item["body"]!! as String,
                    title = item["title"]!! as String
                ).right()
            } catch (e: Exception) {
                Failure.MapperFailure(GenericMapper::class).left()
            }
        }
    }

    class ReportMapper : Mapper2<Any?, Either<Any?, Event>> {
        override fun map(value: Any?): Either<Any?, Event> {
            return mapItem(value as Map<String, Any?>)
        }

        fun mapItem(item: Map<String, Any?>): Either<Any?, Event> {
            return try {
                // Only reportId is read; any other entries in the map are ignored.
                Event.Report(
                    reportId = item["reportId"]!! as String
                ).right()
            } catch (e: Exception) {
                Failure.MapperFailure(ReportMapper::class).left()
            }
        }
    }

    class CanceledEventMapper : Mapper2<Any?, Either<Any?, Event>> {
        override fun map(value: Any?): Either<Any?, Event> {
            return mapItem(value as Map<String, Any?>)
        }

        fun mapItem(item: Map<String, Any?>): Either<Any?, Event> {
            return try {
                Event.CanceledEvent(
                    eventId = item["eventId"]!! as String
                ).right()
            } catch (e: Exception) {
                Failure.MapperFailure(CanceledEventMapper::class).left()
            }
        }
    }

    class GarbageReminderV1Mapper : Mapper2<Any?, Either<Any?, Event>> {
        override fun map(value: Any?): Either<Any?, Event> {
            return mapItem(value as Map<String, Any?>)
        }

        fun mapItem(item: Map<String, Any?>): Either<Any?, Event> {
            return try {
                // Keys are read exactly as spelled, in lowercase and snake case, so a payload that
                // used entityId instead of entityid would map to
                // MapperFailure(GarbageReminderV1Mapper::class).
                Event.GarbageReminderV1(
                    entityId = item["entityid"]!! as String,
                    garbageCalendarId = item["garbage_calendarid"]!! as String,
                    garbageCalendarName = item["garbage_calendar_name"]!! as String
                ).right()
            } catch (e: Exception) {
                Failure.MapperFailure(GarbageReminderV1Mapper::class).left()
            }
        }
    }

    class GarbageReminderV2Mapper : Mapper2<Any?, Either<Any?, Event>> {
        override fun map(value: Any?): Either<Any?, Event> {
            return mapItem(value as Map<String, Any?>)
        }

        fun mapItem(item: Map<String, Any?>): Either<Any?, Event> {
            return try {
                // addressNumber is the one optional field: an absent or null entry gives null.
                // Meanwhile cityId, garbageAreaId and street must be present strings, or the whole
                // item becomes a left failure.
                Event.GarbageReminderV2(
                    addressNumber = item["addressNumber"] as String?, //TODO: check if it's null
                    cityId = item["cityId"]!! as String,
                    garbageAreaId = item["garbageAreaId"]!! as String,
                    street = item["street"]!! as String
                ).right()
            } catch (e: Exception) {
                Failure.MapperFailure(GarbageReminderV2Mapper::class).left()
            }
        }
    }

    class MemberInvitationMapper : Mapper2<Any?, Either<Any?, Event>> {
        override fun map(value: Any?): Either<Any?, Event> {
            return mapItem(value as Map<String, Any?>)
        }

        /**
         * Ignores the item's contents and always answers Event.PingEvent on the right, so a member
         * invitation needs only a matching type to map.
         */
        fun mapItem(item: Map<String, Any?>): Either<Any?, Event> {
            return try {
                Event.PingEvent.right()
            } catch (e: Exception) {
                Failure.MapperFailure(MemberInvitationMapper::class).left()
            }
        }
    }

    class NonProfitStatusMapper : Mapper2<Any?, Either<Any?, Event>> {
        override fun map(value: Any?): Either<Any?, Event> {
            return mapItem(value as Map<String, Any?>)
        }

        /**
         * Like the member invitation mapper, this reads no keys and always returns Event.AckEvent
         * on the right.
         */
        fun mapItem(item: Map<String, Any?>): Either<Any?, Event> {
            return try {
                Event.AckEvent.right()
            } catch (e: Exception) {
                Failure.MapperFailure(NonProfitStatusMapper::class).left()
            }
        }
    }

    class PublishedPostMapper : Mapper2<Any?, Either<Any?, Event>> {
        override fun map(value: Any?): Either<Any?, Event> {
            return mapItem(value as Map<String, Any?>)
        }

        fun mapItem(item: Map<String, Any?>): Either<Any?, Event> {
            return try {
                Event.PublishedPost(
                    postId = item["postId"]!! as String
                ).right()
            } catch (e: Exception) {
                Failure.MapperFailure(PublishedPostMapper::class).left()
            }
        }
    }

    class RelationRequestMapper : Mapper2<Any?, Either<Any?, Event>> {
        override fun map(value: Any?): Either<Any?, Event> {
            return mapItem(value as Map<String, Any?>)
        }

        /**
         * Reads no keys; every relation request maps to Event.RefreshEvent, which is built without
         * any entries from the item.
         */
        fun mapItem(item: Map<String, Any?>): Either<Any?, Event> {
            return try {
                Event.RefreshEvent.right()
            } catch (e: Exception) {
                Failure.MapperFailure(RelationRequestMapper::class).left()
            }
        }
    }
}
