package app.privilege

/** What a member privilege is granted on. */
object PrivilegeModel {

    object PrivilegedEntity {

        /** The resource type of a privileged entity, as the server names it. */
        enum class EntityType(val value: String) {
            CITY("city"),
            ORGANIZATION("organization"),
            PAGE("page"),
            WEBSITE("website")
        }
    }
}
