/*
 * A labelled link of a waste system whose target is either a file, with its type and URL, or an
 * external URL.
 */
package app.area

import app.media2.FileType

data class WasteManagementShortcut(
	val id: String,
	val shortcut: ShortcutTarget,
	val text: String
)
{
	sealed interface ShortcutTarget
	{
		data class FileTarget(
			val type: FileType,
			val url: String
		) : ShortcutTarget
		{
			override fun toString(): String
			{
				return "FileTarget(type=$type, url=$url)"
			}
		}
		
		data class ExternalTarget(
			val url: String
		) : ShortcutTarget
		{
			override fun toString(): String
			{
				return "External(url=$url)"
			}
		}
	}
}
