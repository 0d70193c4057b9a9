/*
 * Builds the rows for one folder of a file tree and hands them to the FlexibleAdapter. loadFolder
 * finds the shown folder under the root and lists a breadcrumb row, then one row per subfolder,
 * then either one row per file or a single header card when the folder is empty. The whole list
 * replaces the old data through updateDataSet. Files are numbered after the subfolders, so both
 * groups share one run of card positions.
 */
package adapters

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

import app.ui.list.CardLayout.CardPosition
import app.files.FileFolder
import app.folders.FolderHeaderModel
import app.pages2.Breadcrumb
import app.pages2.FileTreeItem
import app.pages2.FileTreeLeave
import app.cities.sections.ClickHandler
import app.cities.sections.FileItem
import app.cities.sections.FolderItem
import app.cities.sections.InfoItem
import app.cities.sections.RichTextItem

/**
 * Items that are not IFlexible are dropped before they reach the base adapter.
 */
class FolderListAdapter(items: List<Any> = emptyList(), recycler: Any? = null, hasMergeCell: Boolean = false) : FlexibleAdapter<IFlexible<*>>(items.filterIsInstance<IFlexible<*>>(), recycler, hasMergeCell) {

	var headerItem: ClickHandler? = null

	/** Hands the rows the screen that hears their taps. */
	@JvmName("setHeaderItemHandler")
	fun setHeaderItem(handler: ClickHandler?) {
		headerItem = handler
	}

	/** Shows the folder of selectedFolderId inside the tree. */
	fun setFileTree(fileTree: FileFolder, selectedFolderId: String) = loadFolder(fileTree, selectedFolderId)

	/**
	 * When no folder matches the id, the list stays empty and the adapter is left with no rows.
	 */
	fun loadFolder(rootFolder: FileFolder, displayedFolderId: String) {

		val list = mutableListOf<IFlexible<*>>()

		//find displayed folder
		val displayedFolder = rootFolder.findFolder(displayedFolderId)
		if (displayedFolder != null) {
			// The folder's childCount is passed to the styler as the level for every card.
			val displayedLevel = displayedFolder.childCount

			//breadcrumbs at top
			list.add(RichTextItem(Breadcrumb(displayedFolder)))

			//folders
			list.addAll(displayedFolder.subFolders
				.mapIndexed { index, fileFolder ->
					InfoItem(
						FileTreeItem(
							CardPosition.STYLER.create(
								displayedLevel, index
							), fileFolder
						)
					)
				}
			)

			//when empty, add folder header card instead of files
			if (displayedFolder.isEmpty()) {
				// The header card stands alone, so it takes CardPosition.OnlyPosition.
				list.add(FileItem(FolderHeaderModel(CardPosition.OnlyPosition)))
			} else {

				//files
				list.addAll(
					displayedFolder.files.mapIndexed { index, fileLeaf ->
						FolderItem(
							FileTreeLeave(
								CardPosition.STYLER.create(
									displayedLevel,
									displayedFolder.subFolders.size + index
								), fileLeaf
							)
						)
					}
				)
			}
		}
		// Replaces every row at once rather than adding to the current ones.
		this.updateDataSet(list)
	}


}
