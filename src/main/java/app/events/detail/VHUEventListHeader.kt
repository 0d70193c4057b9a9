/*
 * A list header item that holds only a title; two headers match when they are the same instance or
 * their titles are equal.
 */
package app.events.detail

import app.cards.CardProvider

data class EventListHeader(val title: String) : CardProvider {

    override fun matches(newItem: Any?): Boolean {
        return when {
            this === newItem -> true
            newItem !is EventListHeader -> false
            title != newItem.title -> false

            else -> true
        }
    }
}
