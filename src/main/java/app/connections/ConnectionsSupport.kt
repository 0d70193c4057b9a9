package app.connections

import app.category3.VhuPageItem
import app.citydetail.CityItemFactory
import app.citydetail.ScreenHost
import app.citydetail.VHUCityItem
import app.citydetail.id
import app.either.Either
import app.either.onSuccess
import app.model.permission.Community
import app.model.permission.User
import app.profile.model.DisconnectResponse

/* The members that the connections and account view models read, under the names they give them. */

/** Runs [action] with a success's value as its receiver; a failure is passed on untouched. */
internal inline fun <A, B> Either<A, B>.onRight(action: B.() -> Unit): Either<A, B> = onSuccess { it.action() }

/** A city of the user's connections as its row; isMyList marks it connected. */
internal fun CityItemFactory.fromListing(city: Community.City, isMyList: Boolean): VHUCityItem =
    fromListing(city, isConnected = isMyList)

/** The city's id, which the connections state matches rows by. */
internal val ScreenHost.entityId: String get() = id

/** The row with its call flag and its connected flag, which the connections state calls selected. */
internal fun VHUCityItem.copy(isDoingApiCall: Boolean = this.isDoingApiCall, isSelected: Boolean): VHUCityItem =
    copy(isDoingApiCall = isDoingApiCall, isConnected = isSelected)

internal fun VhuPageItem.copy(isDoingApiCall: Boolean = this.isDoingApiCall, isSelected: Boolean): VhuPageItem =
    copy(isDoingApiCall = isDoingApiCall, isConnected = isSelected)

/** The city that a disconnect left, if any. */
internal val DisconnectResponse.disconnectedId: String? get() = cityId

/** The page that a disconnect left, if any. */
internal val DisconnectResponse.disconnectedPageId: String? get() = pageId

internal val User.firstName: String? get() = firstname

internal val User.lastName: String? get() = lastname

/** The user with a new first and last name. */
internal fun User.copy(firstName: String?, lastName: String?): User = copy(firstname = firstName, lastname = lastName)

internal val UserEvent.BirthdateChanged.birthDate get() = date
