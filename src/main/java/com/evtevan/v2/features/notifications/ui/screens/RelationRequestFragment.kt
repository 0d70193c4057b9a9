package com.evtevan.v2.features.notifications.ui.screens

/** The dialog that answers a relation request between two entities (NotificationSettingsFragment2). */
typealias RelationRequestFragment = NotificationSettingsFragment2
