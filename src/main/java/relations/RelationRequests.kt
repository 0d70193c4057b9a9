package relations

import app.relations.GetRelationsQuery
import app.relations5.RelationRequestDTO

/** Asks to create the relation that [city] describes. */
data class CityRequest(val city: RelationRequestDTO)

/** Names the relation that [id] describes, to load it. */
data class CityRequestById(val id: RelationRequestDTO)

/** Names the relations that the query [id] selects, to update or delete them. */
data class PageRequestById(val id: GetRelationsQuery)
