/*
 * Holds a category's place in the tree (ancestor and child ids), its icon and its translated
 * names. equals and hashCode use only id, so sets and maps treat categories with the same id as
 * one. matches also compares icon and translations, but neither ancestors nor children, so two
 * equal categories can still fail matches.
 */
package app.category

import app.cards.CardProvider
import translation.Translation
import translation.pickTranslation
import java.util.Locale

class PageCategory(
    val ancestors: List<String>,
    val children: List<String>,
    val icon: String,
    val id: String,
    val translations: List<Translation>,
) : CardProvider {

    override fun matches(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageCategory) return false
        return icon == other.icon && id == other.id && translations == other.translations
    }

    fun localize(locale: Locale? = null): String =
        this.translations.pickTranslation(locale)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is PageCategory) {
            return false
        }

        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    fun hasChild(childId: String): Boolean = this.children.contains(childId)

    /**
     * True when the id is this category's own or appears among its ancestors or children; for
     * example, a child's id passes both this and hasChild.
     */
    fun containsId(idToSearch: String): Boolean =
        this.ancestors.contains(idToSearch) || this.children.contains(idToSearch) || id == idToSearch

    override fun toString(): String =
        "PageCategory(ancestors=$ancestors, children=$children, icon=$icon, id=$id, translations=$translations)"
}
