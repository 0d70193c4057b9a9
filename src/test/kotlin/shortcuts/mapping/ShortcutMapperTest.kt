/*
 * Maps a two-level shortcut tree through ShortcutMapper, LeafMapper and ShortcutReferenceMapper
 * and expects a Right result in which nodes the app cannot open are dropped, order is kept, a page
 * leaf carries its page id and each mapped child points back to its mapped parent by identity.
 */
package shortcuts.mapping

import app.either.Either
import app.navigation.NavigationNode.LeafNode
import app.navigation.NavigationNode.NodeReference
import app.navigation.NavigationNode.ParentNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import shortcuts.model.ShortcutNode

/** A city's or page's shortcut tree as the shortcut sheet and the city screen show it. */
class ShortcutMapperTest {
    private val mapper = ShortcutMapper(LeafMapper(ShortcutReferenceMapper()))

    @Test
    fun mapsTheTreeAndLeavesOutWhatTheAppCannotOpen() {
        // The tree mixes kinds: a page leaf, a nested parent holding a URL leaf and a leaf with a
        // NotImplemented reference, and a NotImplemented node at the root; only the page leaf, the
        // nested parent and the URL leaf are expected to survive.
        val tree = ShortcutNode.Parent("root", icon = "folder", name = "Lindenau", nodes = listOf(
            ShortcutNode.Leave("town-hall", "town-hall", ShortcutNode.Reference.Page("p1"), "Gemeindeamt"),
            ShortcutNode.Parent("links", icon = "folder", name = "Links", nodes = listOf(
                ShortcutNode.Leave("recycling", "link", ShortcutNode.Reference.Url("https://lindenau.example/wertstoffhof"), "Wertstoffhof"),
                ShortcutNode.Leave("future", "link", ShortcutNode.Reference.NotImplemented("PollReference"), "Umfrage"),
            )),
            ShortcutNode.NotImplemented("widget"),
        ))
        // If mapping gave a Left, this cast throws ClassCastException and fails the test.
        val root = (mapper.toDomain(tree) as Either.Right).value
        assertEquals(listOf("Gemeindeamt", "Links"), root.shortcutNodes.map { it.name })
        val page = root.shortcutNodes[0] as LeafNode
        assertEquals("p1", (page.reference as NodeReference.PageReference).pageId)
        // assertSame checks identity, so the leaf must point to this very root object, not merely
        // an equal one.
        assertSame(root, page.parent)
        val links = root.shortcutNodes[1] as ParentNode
        assertEquals(listOf("Wertstoffhof"), links.shortcutNodes.map { it.name })
        // The nested leaf's parent must likewise be the mapped nested parent itself.
        assertSame(links, links.shortcutNodes.single().parent)
    }
}
