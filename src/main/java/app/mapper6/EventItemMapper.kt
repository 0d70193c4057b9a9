/*
 * Turns a NotificationDTO into the matching Notification by handing it to one nested mapper per
 * subtype. Each nested mapper parses the ISO date-time strings into LocalDateTime inside a try
 * block and copies the other fields across. A parse error therefore comes back as a Left holding
 * Failure.MapperFailure rather than as an exception. String fields that must match a known value
 * are looked up through fromValue, and an unknown value returns early with a MapperFailure naming
 * that type or property instead of LocalDateTime. The mappers come in through the constructor and
 * keep no state, so map can be called per item in any order.
 */
package app.mapper6

import app.content.ResourceType
import app.either.Either
import app.either.toLeft
import app.either.right
import app.failure.Failure
import app.mapping3.Mapper2
import app.messages.Notification
import app.notifications.model.NotificationDTO
import app.pages.EntityType as RelationParticipantType
import graphics.utils.parseColorOrDefault
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Holds one mapper per handled DTO subtype; NotImplemented needs none because map answers it
 * directly.
 */
class EventItemMapper(
    private val canceledEventMapper: CanceledEventMapper,
    private val garbageReminderMapper: GarbageReminderMapper,
    private val genericMapper: GenericMapper,
    private val memberInvitationMapper: MemberInvitationMapper,
    private val nonProfitApplicationMapper: NonProfitApplicationMapper,
    private val publishedPostMapper: PublishedPostMapper,
    private val relationRequestMapper: RelationRequestMapper,
) : Mapper2<NotificationDTO, Notification> {

    /**
     * Returns the chosen sub-mapper's Either unchanged, so a Left from any field failure reaches
     * the caller as it is.
     */
    override fun map(item: NotificationDTO): Either<Failure, Notification> {
        // The when is an expression with no else branch, so every new DTO subtype needs a branch
        // here; NotImplemented ends as Failure.Idle, distinct from the MapperFailure the nested
        // mappers produce.
        return when (item) {
            is NotificationDTO.CanceledEvent -> canceledEventMapper.map(item)
            is NotificationDTO.GarbageReminder -> garbageReminderMapper.map(item)
            is NotificationDTO.Generic -> genericMapper.map(item)
            is NotificationDTO.MemberInvitation -> memberInvitationMapper.map(item)
            is NotificationDTO.NonProfitApplication -> nonProfitApplicationMapper.map(item)
            is NotificationDTO.NotImplemented -> Either.Left(Failure.Idle)
            is NotificationDTO.PublishedPost -> publishedPostMapper.map(item)
            is NotificationDTO.RelationRequest -> relationRequestMapper.map(item)
        }
    }

    /**
     * receivedAt and canceledAt are required and parsed; readAt is parsed only when present and
     * stays null otherwise.
     */
    class CanceledEventMapper : Mapper2<NotificationDTO.CanceledEvent, Notification.CanceledEvent> {
        override fun map(item: NotificationDTO.CanceledEvent): Either<Failure, Notification.CanceledEvent> {
            return try {
                // ISO_DATE_TIME accepts a local date-time with an optional offset and zone, and
                // LocalDateTime.from keeps the clock time while dropping the offset. A value
                // ending in +02:00 and the same value without it therefore give equal results. A
                // string with a date but no time part throws, and the catch turns that into a
                // Left.
                val dateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME

                Either.Right(
                    Notification.CanceledEvent(
                        id = item.id,
                        receivedAt = dateTimeFormatter.parse<LocalDateTime>(item.receivedAt) { LocalDateTime.from(it) },
                        readAt = item.readAt?.let { dateTimeFormatter.parse<LocalDateTime>(it) { LocalDateTime.from(it) } },
                        canceledAt = dateTimeFormatter.parse<LocalDateTime>(item.canceledAt) { LocalDateTime.from(it) },
                        eventId = item.eventId,
                        name = item.name,
                        organizerId = item.organizerId,
                        organizerName = item.organizerName,
                    )
                )
            } catch (ex: Exception) {
                // Every exception thrown in the try block lands here, so this failure names
                // LocalDateTime whichever field actually threw.
                Failure.MapperFailure(
                    mapperClass = CanceledEventMapper::class,
                    propertyClass = LocalDateTime::class
                ).toLeft()
            }
        }
    }

    /**
     * Besides the timestamps, the required collectionDate is parsed with the same formatter, and
     * both colour strings go through parseColorOrDefault before the Right is built.
     */
    class GarbageReminderMapper : Mapper2<NotificationDTO.GarbageReminder, Notification.GarbageReminder> {
        override fun map(item: NotificationDTO.GarbageReminder): Either<Failure, Notification.GarbageReminder> {
            return try {
                val dateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME

                Notification.GarbageReminder(
                    id = item.id,
                    receivedAt = dateTimeFormatter.parse<LocalDateTime>(item.receivedAt) { LocalDateTime.from(it) },
                    readAt = item.readAt?.let { dateTimeFormatter.parse<LocalDateTime>(it) { LocalDateTime.from(it) } },
                    addressNumber = item.addressNumber,
                    backgroundColor = item.backgroundColor.parseColorOrDefault(),
                    cityId = item.cityId,
                    collectionDate = dateTimeFormatter.parse<LocalDateTime>(item.collectionDate) { LocalDateTime.from(it) },
                    color = item.color.parseColorOrDefault(),
                    displayName = item.displayName,
                    garbageAreaId = item.garbageAreaId,
                    icon = item.icon,
                    street = item.street,
                ).right()
            } catch (ex: Exception) {
                // Same failure shape as the other nested mappers: this mapper's class plus
                // LocalDateTime as the property class.
                Failure.MapperFailure(
                    mapperClass = GarbageReminderMapper::class,
                    propertyClass = LocalDateTime::class
                ).toLeft()
            }
        }
    }

    /**
     * Simplest variant: only receivedAt and readAt can fail, while body and title are copied
     * unchanged.
     */
    class GenericMapper : Mapper2<NotificationDTO.Generic, Notification.Generic> {
        override fun map(item: NotificationDTO.Generic): Either<Failure, Notification.Generic> {
            return try {
                val dateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME

                Notification.Generic(
                    id = item.id,
                    receivedAt = dateTimeFormatter.parse<LocalDateTime>(item.receivedAt) { LocalDateTime.from(it) },
                    readAt = item.readAt?.let { dateTimeFormatter.parse<LocalDateTime>(it) { LocalDateTime.from(it) } },
                    body = item.body,
                    title = item.title,
                ).right()
            } catch (ex: Exception) {
                Failure.MapperFailure(
                    mapperClass = GenericMapper::class,
                    propertyClass = LocalDateTime::class
                ).toLeft()
            }
        }
    }

    /**
     * Adds a resourceType lookup to the timestamp parsing; an unrecognised value is signalled by a
     * null from fromValue, not by an exception.
     */
    class MemberInvitationMapper : Mapper2<NotificationDTO.MemberInvitation, Notification.MemberInvitation> {
        override fun map(item: NotificationDTO.MemberInvitation): Either<Failure, Notification.MemberInvitation> {
            return try {
                val dateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME

                // The elvis return leaves map from inside the constructor arguments, so no
                // Notification is built and the catch is not involved. That Left names the
                // ResourceType class, which sets it apart from a date failure. Arguments run top
                // to bottom, so a bad invitedAt throws before resourceType is looked up, and the
                // date failure is the one reported.
                Notification.MemberInvitation(
                    id = item.id,
                    receivedAt = dateTimeFormatter.parse<LocalDateTime>(item.receivedAt) { LocalDateTime.from(it) },
                    readAt = item.readAt?.let { dateTimeFormatter.parse<LocalDateTime>(it) { LocalDateTime.from(it) } },
                    invitedAt = dateTimeFormatter.parse<LocalDateTime>(item.invitedAt) { LocalDateTime.from(it) },
                    inviterId = item.inviterId,
                    inviterName = item.inviterName,
                    resourceId = item.resourceId,
                    resourceName = item.resourceName,
                    resourceType = Notification.MemberInvitation.ResourceType
                        .fromValue(item.resourceType)
                        ?: return Failure.MapperFailure(
                            mapperClass = MemberInvitationMapper::class,
                            propertyClass = Notification.MemberInvitation.ResourceType::class
                        ).toLeft(),
                ).right()
            } catch (ex: Exception) {
                // Reached only through thrown exceptions from the date parsing, never through an
                // unknown resourceType.
                Failure.MapperFailure(
                    mapperClass = MemberInvitationMapper::class,
                    propertyClass = LocalDateTime::class
                ).toLeft()
            }
        }
    }

    /**
     * resolvedAt is required and parsed like receivedAt. status goes through
     * ApplicationStatus.fromValue with the same early return as the invitation mapper.
     */
    class NonProfitApplicationMapper : Mapper2<NotificationDTO.NonProfitApplication, Notification.NonProfitApplication> {
        override fun map(item: NotificationDTO.NonProfitApplication): Either<Failure, Notification.NonProfitApplication> {
            return try {
                val dateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME

                // Argument order matters: an invalid resolvedAt throws before status is checked,
                // and an unknown status returns before resolveMessage is read.
                Notification.NonProfitApplication(
                    id = item.id,
                    receivedAt = dateTimeFormatter.parse<LocalDateTime>(item.receivedAt) { LocalDateTime.from(it) },
                    readAt = item.readAt?.let { dateTimeFormatter.parse<LocalDateTime>(it) { LocalDateTime.from(it) } },
                    nonProfitApplicationId = item.nonProfitApplicationId,
                    pageId = item.pageId,
                    pageName = item.pageName,
                    resolvedAt = dateTimeFormatter.parse<LocalDateTime>(item.resolvedAt) { LocalDateTime.from(it) },
                    status = Notification.NonProfitApplication.ApplicationStatus
                        .fromValue(item.status)
                        ?: return Failure.MapperFailure(
                            mapperClass = NonProfitApplicationMapper::class,
                            propertyClass = Notification.NonProfitApplication.ApplicationStatus::class
                        ).toLeft(),
                    resolveMessage = item.resolveMessage,
                ).right()
            } catch (ex: Exception) {
                // The property class here is always LocalDateTime; an unknown status never reaches
                // this branch.
                Failure.MapperFailure(
                    mapperClass = NonProfitApplicationMapper::class,
                    propertyClass = LocalDateTime::class
                ).toLeft()
            }
        }
    }

    /**
     * Unlike the other variants, publishedAt and resourceType are optional: each is converted only
     * when the DTO carries it and is left null otherwise.
     */
    class PublishedPostMapper : Mapper2<NotificationDTO.PublishedPost, Notification.PublishedPost> {
        override fun map(item: NotificationDTO.PublishedPost): Either<Failure, Notification.PublishedPost> {
            return try {
                val dateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME

                // ResourceType.fromString has no elvis after it, so whatever it returns for an
                // unrecognised string is stored as it is; if it throws, the catch reports the
                // failure under LocalDateTime.
                Notification.PublishedPost(
                    id = item.id,
                    receivedAt = dateTimeFormatter.parse<LocalDateTime>(item.receivedAt) { LocalDateTime.from(it) },
                    readAt = item.readAt?.let { dateTimeFormatter.parse<LocalDateTime>(it) { LocalDateTime.from(it) } },
                    postId = item.postId,
                    publisherId = item.publisherId,
                    publisherName = item.publisherName,
                    content = item.content,
                    publishedAt = item.publishedAt?.let { dateTimeFormatter.parse<LocalDateTime>(it) { LocalDateTime.from(it) } },
                    resourceName = item.resourceName,
                    resourceType = item.resourceType?.let { ResourceType.fromString(it) },
                ).right()
            } catch (ex: Exception) {
                // Covers failures from all three date fields and from the resourceType conversion
                // alike.
                Failure.MapperFailure(
                    mapperClass = PublishedPostMapper::class,
                    propertyClass = LocalDateTime::class
                ).toLeft()
            }
        }
    }

    /**
     * Resolves both initiatorType and receiverType through RelationParticipantType.fromValue, each
     * with its own early return.
     */
    class RelationRequestMapper : Mapper2<NotificationDTO.RelationRequest, Notification.RelationRequest> {
        override fun map(item: NotificationDTO.RelationRequest): Either<Failure, Notification.RelationRequest> {
            return try {
                val dateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME

                // These failures pass a property reference rather than a class, so the Left names
                // the exact field. The initiator is checked first, so when both types are unknown
                // only initiatorType is reported.
                Notification.RelationRequest(
                    id = item.id,
                    receivedAt = dateTimeFormatter.parse<LocalDateTime>(item.receivedAt) { LocalDateTime.from(it) },
                    readAt = item.readAt?.let { dateTimeFormatter.parse<LocalDateTime>(it) { LocalDateTime.from(it) } },
                    initiatedAt = dateTimeFormatter.parse<LocalDateTime>(item.initiatedAt) { LocalDateTime.from(it) },
                    initiatorId = item.initiatorId,
                    initiatorName = item.initiatorName,
                    initiatorType = RelationParticipantType.fromValue(item.initiatorType)
                        ?: return Failure.MapperFailure(
                            mapperClass = RelationRequestMapper::class,
                            property = Notification.RelationRequest::initiatorType
                        ).toLeft(),
                    receiverId = item.receiverId,
                    receiverName = item.receiverName,
                    receiverType = RelationParticipantType.fromValue(item.receiverType)
                        ?: return Failure.MapperFailure(
                            mapperClass = RelationRequestMapper::class,
                            property = Notification.RelationRequest::receiverType
                        ).toLeft(),
                ).right()
            } catch (ex: Exception) {
                // Reached only by thrown exceptions, such as a bad receivedAt, readAt or
                // initiatedAt; unknown participant types return before this point.
                Failure.MapperFailure(
                    mapperClass = RelationRequestMapper::class,
                    propertyClass = LocalDateTime::class
                ).toLeft()
            }
        }
    }
}
