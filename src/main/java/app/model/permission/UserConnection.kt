/*
 * Identifies a community a user is connected to by id and kind, with a factory for each kind and
 * value-style equality over both fields.
 */
package app.model.permission

class UserConnection(
    val id: String,
    val type: ConnectionType
) {

    enum class ConnectionType(val string: String) {

        CITY("city"), PAGE("page");

        companion object {
            /**
             * Built once from every enum constant, keyed by its lowercase string.
             */
            private val map =
                values().associateBy(ConnectionType::string)

            /**
             * Lookup is exact and case-sensitive: "city" gives CITY, while "City" gives null.
             */
            fun fromString(type: String) = map[type]
        }
    }

    companion object {

        /**
         * Shorthand for a CITY-typed connection; forPage below does the same for PAGE.
         */
        fun forCity(id: String): UserConnection {
            return UserConnection(
                id = id,
                ConnectionType.CITY
            )
        }

        fun forPage(id: String): UserConnection {
            return UserConnection(
                id = id,
                ConnectionType.PAGE
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserConnection) return false

        if (id != other.id) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserConnection(" +
                "id=$id" +
                ", type=$type" +
                ")"
    }

}
