/*
 * Converts a PushNotificationDTO into an Event by handing it to one nested mapper per subtype and
 * returns the result typed as Any. Most nested mappers copy between one and four identifiers or
 * texts into the matching Event. The member invitation, non-profit status and relation request
 * mappers ignore the payload and return the fixed Event.PingEvent, Event.AckEvent and
 * Event.RefreshEvent. No dates are parsed here, so apart from NotImplemented, which yields
 * Left(Failure.Idle), a Left appears only if building an event throws inside a try block. The
 * mappers hold no state.
 */
package app.mapper6

import app.either.Either
import app.either.toLeft
import app.either.right
import app.failure.Failure
import app.mapping3.Mapper2
import app.messages.Event
import app.notifications.model.PushNotificationDTO
import java.time.LocalDateTime

/**
 * Nine mappers, one per subtype except NotImplemented; the two garbage reminder versions have
 * separate mappers because they copy entirely different fields.
 */
class ExtendedItemMapper(
    private val canceledEventMapper: CanceledEventIdMapper,
    private val garbageReminderMapperV1: GarbageReminderV1Mapper,
    private val garbageReminderMapperV2: GarbageReminderV2Mapper,
    private val genericMapper: GenericItemMapper,
    private val memberInvitationMapper: MemberInvitationItemMapper,
    private val publishedPostMapper: PublishedPostItemMapper,
    private val relationRequestMapper: RelationRequestItemMapper,
    private val reportMapper: ReportItemMapper,
    private val nonProfitStatusMapper: NonProfitStatusMapper,
) : Mapper2<PushNotificationDTO, Any> {
    /**
     * The Right carries Any, so callers must check its runtime type. Each branch returns its
     * mapper's Either unchanged, and a new subtype needs a branch because the when has no else.
     */
    override fun map(item: PushNotificationDTO): Either<Failure, Any> {
        return when (item) {
            is PushNotificationDTO.CanceledEvent -> canceledEventMapper.map(item)
            is PushNotificationDTO.GarbageReminderV1 -> garbageReminderMapperV1.map(item)
            is PushNotificationDTO.GarbageReminderV2 -> garbageReminderMapperV2.map(item)
            is PushNotificationDTO.Generic -> genericMapper.map(item)
            is PushNotificationDTO.MemberInvitation -> memberInvitationMapper.map(item)
            is PushNotificationDTO.NonProfitStatus -> nonProfitStatusMapper.map(item)
            is PushNotificationDTO.NotImplemented -> Either.Left(Failure.Idle)
            is PushNotificationDTO.PublishedPost -> publishedPostMapper.map(item)
            is PushNotificationDTO.RelationRequest -> relationRequestMapper.map(item)
            is PushNotificationDTO.Report -> reportMapper.map(item)
        }
    }

    /**
     * Keeps only eventId; any exception from building the event is reported under LocalDateTime.
     */
    class CanceledEventIdMapper : Mapper2<PushNotificationDTO.CanceledEvent, Event> {
        override fun map(item: PushNotificationDTO.CanceledEvent): Either<Failure, Event> {
            return try {
                Event.CanceledEvent(eventId = item.eventId).right()
            } catch (ex: Exception) {
                Failure.MapperFailure(
                    mapperClass = CanceledEventIdMapper::class,
                    propertyClass = LocalDateTime::class
                ).toLeft()
            }
        }
    }

    /**
     * No try block here: an exception while reading the DTO or building the event propagates to
     * the caller instead of becoming a Left.
     */
    class GarbageReminderV1Mapper : Mapper2<PushNotificationDTO.GarbageReminderV1, Event.GarbageReminderV1> {
        override fun map(item: PushNotificationDTO.GarbageReminderV1): Either<Failure, Event.GarbageReminderV1> {
            return Event.GarbageReminderV1(
                entityId = item.entityId,
                garbageCalendarId = item.garbageCalendarId,
                garbageCalendarName = item.garbageCalendarName,
            ).right()
        }
    }

    /**
     * Copies the address fields of the newer reminder format, and like the V1 mapper has no try
     * block.
     */
    class GarbageReminderV2Mapper : Mapper2<PushNotificationDTO.GarbageReminderV2, Event.GarbageReminderV2> {
        override fun map(item: PushNotificationDTO.GarbageReminderV2): Either<Failure, Event.GarbageReminderV2> {
            return Event.GarbageReminderV2(
                addressNumber = item.addressNumber,
                cityId = item.cityId,
                garbageAreaId = item.garbageAreaId,
                street = item.street,
            ).right()
        }
    }

    /**
     * Copies title and body only; this mapper also has no try block, so exceptions propagate.
     */
    class GenericItemMapper : Mapper2<PushNotificationDTO.Generic, Event.Generic> {
        override fun map(item: PushNotificationDTO.Generic): Either<Failure, Event.Generic> {
            return Event.Generic(
                body = item.body,
                title = item.title,
            ).right()
        }
    }

    /**
     * Returns Event.PingEvent regardless of the DTO's contents; no field of the invitation is
     * read.
     */
    class MemberInvitationItemMapper : Mapper2<PushNotificationDTO.MemberInvitation, Event> {
        override fun map(item: PushNotificationDTO.MemberInvitation): Either<Failure, Event> {
            return try {
                Event.PingEvent.right()
            } catch (ex: Exception) {
                Failure.MapperFailure(
                    mapperClass = MemberInvitationItemMapper::class,
                    propertyClass = LocalDateTime::class
                ).toLeft()
            }
        }
    }

    /**
     * Returns Event.AckEvent regardless of the DTO's contents, so all status changes map to the
     * same event.
     */
    class NonProfitStatusMapper : Mapper2<PushNotificationDTO.NonProfitStatus, Event> {
        override fun map(item: PushNotificationDTO.NonProfitStatus): Either<Failure, Event> {
            return try {
                Event.AckEvent.right()
            } catch (ex: Exception) {
                Failure.MapperFailure(
                    mapperClass = NonProfitStatusMapper::class,
                    propertyClass = LocalDateTime::class
                ).toLeft()
            }
        }
    }

    /**
     * Builds Event.PublishedPost from postId alone.
     */
    class PublishedPostItemMapper : Mapper2<PushNotificationDTO.PublishedPost, Event> {
        override fun map(item: PushNotificationDTO.PublishedPost): Either<Failure, Event> {
            return try {
                Event.PublishedPost(
                    postId = item.postId
                ).right()
            } catch (ex: Exception) {
                Failure.MapperFailure(
                    mapperClass = PublishedPostItemMapper::class,
                    propertyClass = LocalDateTime::class
                ).toLeft()
            }
        }
    }

    /**
     * Returns Event.RefreshEvent for each relation request without reading any DTO field.
     */
    class RelationRequestItemMapper : Mapper2<PushNotificationDTO.RelationRequest, Event> {
        override fun map(item: PushNotificationDTO.RelationRequest): Either<Failure, Event> {
            return try {
                Event.RefreshEvent.right()
            } catch (ex: Exception) {
                Failure.MapperFailure(
                    mapperClass = RelationRequestItemMapper::class,
                    propertyClass = LocalDateTime::class
                ).toLeft()
            }
        }
    }

    /**
     * Builds Event.Report from reportId alone; the catch shares the LocalDateTime failure shape
     * used throughout this file.
     */
    class ReportItemMapper : Mapper2<PushNotificationDTO.Report, Event> {
        override fun map(item: PushNotificationDTO.Report): Either<Failure, Event> {
            return try {
                Event.Report(
                    reportId = item.reportId
                ).right()
            } catch (ex: Exception) {
                Failure.MapperFailure(
                    mapperClass = ReportItemMapper::class,
                    propertyClass = LocalDateTime::class
                ).toLeft()
            }
        }
    }
}
