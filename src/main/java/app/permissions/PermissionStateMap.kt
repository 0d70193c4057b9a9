/*
 * A map from permission name to PermissionState with checks over its values. The overridden
 * members only delegate to HashMap. An empty map counts as all granted and also as having none
 * granted.
 */
package app.permissions

sealed class PermissionStateMap : HashMap<String, PermissionState>() {

    fun allGranted(): Boolean {
        // Empty returns true, so a map with no entries passes allGranted.
        if (isEmpty()) return true
        entries.forEach {
            // Both DENIED and TBD count as not granted.
            if (it.value != PermissionState.GRANTED) {
                return false
            }
        }
        return true
    }

    override fun containsKey(key: String): Boolean {
        return super.containsKey(key)
    }

    override fun containsValue(value: PermissionState): Boolean {
        return super.containsValue(value)
    }

    override val entries: MutableSet<MutableMap.MutableEntry<String, PermissionState>> get() = super.entries

    override fun get(key: String): PermissionState? {
        return super.get(key)
    }

    override fun getOrDefault(key: String, defaultValue: PermissionState): PermissionState {
        return super.getOrDefault(key, defaultValue)
    }

    override val keys: MutableSet<String> get() = super.keys

    override val size: Int get() = super.size

    override val values: MutableCollection<PermissionState> get() = super.values

    override fun remove(key: String): PermissionState? {
        return super.remove(key)
    }

    override fun remove(key: String, value: PermissionState): Boolean {
        return super.remove(key, value)
    }

    fun hasAnyGranted(): Boolean {
        // Empty returns false, which makes hasNoneGranted true for an empty map.
        if (isEmpty()) return false
        values.forEach {
            if (it == PermissionState.GRANTED) {
                return true
            }
        }
        return false
    }

    fun hasNoneGranted(): Boolean {
        return !hasAnyGranted()
    }
}
