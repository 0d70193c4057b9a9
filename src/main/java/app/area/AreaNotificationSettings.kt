package app.area

/** The notification settings of one area connection, as sent when connecting: ConnectWithArea. */
typealias AreaNotificationSettings = ConnectWithArea

/** The notification settings of one garbage type. */
typealias PickupDateTypeNotificationSettings = GarbageAreaNotificationSettings

/** The notification settings of an area connection, as sent when updating it: UpdateAreaConnection. */
typealias GarbageNotificationSettings = UpdateAreaConnection

/** An area connection that names its area by id: GarbageAreaConnectionWithAreaId. */
typealias GarbageAreaIdNotificationSettings = GarbageAreaConnectionWithAreaId
