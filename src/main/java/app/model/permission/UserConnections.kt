/*
 * Groups a user's city and page connections in two separate lists, with value equality over both.
 */
package app.model.permission

class UserConnections(val cityConnections: List<UserConnection>, val pageConnections: List<UserConnection>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserConnections) return false

        // List equality is element-wise and order-sensitive, so the same connections in a
        // different order make the two objects unequal.
        if (!cityConnections.equals(other.cityConnections)) return false
        if (!pageConnections.equals(other.pageConnections)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cityConnections.hashCode()
        result = 31 * result + pageConnections.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserConnections(" +
                "cityConnections=$cityConnections" +
                ", pageConnections=$pageConnections" +
                ")"
    }

}
