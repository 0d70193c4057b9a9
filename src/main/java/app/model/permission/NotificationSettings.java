/*
 * Holds two immutable notification flags as a value object. Both flags are set once in the
 * constructor, read through getters, and compared, hashed and printed field by field. New values
 * come from copy, or from copyWithDefaults, which picks each flag from either the caller's
 * argument or the source before delegating to copy.
 */
package app.model.permission;

public final class NotificationSettings {
	private final boolean notificationsEnabled;
	private final boolean pushNotificationsEnabled;

	public NotificationSettings(boolean notificationsEnabled, boolean pushNotificationsEnabled) {
		this.notificationsEnabled = notificationsEnabled;
		this.pushNotificationsEnabled = pushNotificationsEnabled;
	}

	public final boolean getNotificationsEnabled() {
		return this.notificationsEnabled;
	}

	public final boolean getPushNotificationsEnabled() {
		return this.pushNotificationsEnabled;
	}

	public final NotificationSettings copy(boolean notificationsEnabled, boolean pushNotificationsEnabled) {
		return new NotificationSettings(notificationsEnabled, pushNotificationsEnabled);
	}

	// Copy with defaults: each bit set in mask keeps the source's value for that field
	public static NotificationSettings copyWithDefaults(NotificationSettings source, boolean notificationsEnabled, boolean pushNotificationsEnabled, int mask, Object marker) {
		// Bit 1 guards the first flag and bit 2 the second. For example, mask 3 keeps both source
		// flags and ignores both arguments, mask 0 uses both arguments, and mask 2 takes the first
		// flag from the argument and the second from the source.
		if ((mask & 1) != 0) {
			notificationsEnabled = source.notificationsEnabled;
		}

		if ((mask & 2) != 0) {
			pushNotificationsEnabled = source.pushNotificationsEnabled;
		}

		return source.copy(notificationsEnabled, pushNotificationsEnabled);
	}

	public String toString() {
		return "NotificationSettings(notificationsEnabled=" + this.notificationsEnabled +
				", pushNotificationsEnabled=" + this.pushNotificationsEnabled + ")";
	}

	/**
	 * Hashes the same two fields that equals compares, so equal instances hash alike.
	 * Boolean.hashCode gives 1231 for true and 1237 for false, so true,false yields 1231*31+1237 =
	 * 39398.
	 */
	public int hashCode() {
		return Boolean.hashCode(this.notificationsEnabled) * 31 + Boolean.hashCode(this.pushNotificationsEnabled);
	}

	public boolean equals(Object other) {
		// The same reference is always equal. Otherwise only another NotificationSettings with
		// both flags matching is equal, and null fails the instanceof test.
		if (this != other) {
			if (other instanceof NotificationSettings) {
				NotificationSettings settings = (NotificationSettings)other;
				if (this.notificationsEnabled == settings.notificationsEnabled && this.pushNotificationsEnabled == settings.pushNotificationsEnabled) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}
}
