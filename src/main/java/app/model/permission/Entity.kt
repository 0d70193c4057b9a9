/*
 * Models the kinds of entity a user can hold a role on as a closed set of data classes. Each has
 * an id, a name and a role, and cities and pages also carry a privacy setting. The id extension
 * reads the id through an exhaustive when, so a new subtype fails to compile until it gets a
 * branch there.
 */
package app.model.permission

import acronym.AcronymData
import acronym.ComponentProvider
import app.category.PageCategory
import app.config.Privacy
import app.image.ImageV2

sealed interface Entity {
    data class City(
        val id: String,
        val name: String,
        val role: Role,
        val visibility: Privacy,
        private val acronym: String?,
        val profileImage: ImageV2?
    ) : Entity, ComponentProvider {

        /**
         * Uses the name when no acronym is given, so the component always has a label.
         */
        override val component: AcronymData = AcronymData(acronym ?: name, profileImage)
    }

    data class Organization(
        val id: String,
        val name: String,
        val role: Role
    ) : Entity

    data class Page(
        val id: String,
        val categories: List<PageCategory>,
        val name: String,
        val role: Role,
        val visibility: Privacy,
        private val acronym: String? = null,
        val profileImage: ImageV2? = null
    ) : Entity

    data class Website(
        val id: String,
        val name: String,
        val role: Role
    ) : Entity
}

/** The id of any entity, for callers that hold it as an Entity. */
val Entity.id: String
    get() = when (this) {
        is Entity.City -> id
        is Entity.Organization -> id
        is Entity.Page -> id
        is Entity.Website -> id
    }
