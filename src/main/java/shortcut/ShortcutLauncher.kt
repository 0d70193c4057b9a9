package shortcut

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.files.File2
import app.media2.FileType
import app.navigation.NavigationNode
import app.ui.IntentLauncher
import com.evtevan.v2.features.article.ui.screens.ArticleDetailActivity
import com.evtevan.v2.features.city.ui.screens.CityDetailActivity
import com.evtevan.v2.features.contacts.ui.screens.ContactDetailFragment
import com.evtevan.v2.features.contacts.ui.screens.ContactListActivity
import com.evtevan.v2.features.events.ui.screens.EventDetailActivity
import com.evtevan.v2.features.feed.ui.screens.PostDetailActivity
import com.evtevan.v2.features.page._features.photos.ui.screens.PhotoAlbumActivity
import com.evtevan.v2.features.page.ui.screens.FilesListActivity
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2

/**
 * Shortcut Launcher
 * --------------------
 * Abstracts navigation to leaf-node shortcuts into a single Controller.
 */
class ShortcutLauncher {

	/**
	 * Launch Shortcut
	 * ------------------
	 * Launch the navigation for a ``NavigationNode.LeafNode`` object.
	 * Launches the corresponding leaf node based on its ``NodeReference`` subclass.
	 *
	 * @param fragment The fragment requesting the launch; sometimes used for a context or activity.
	 * @param shortcut ``NavigationNode.LeafNode`` to launch.
	 */
	fun launchShortcut(fragment: Fragment, shortcut: NavigationNode.LeafNode) {

		// Exit early, if we have no valid context for a screen-based shortcut
		val context = fragment.context ?: return

		// Launch the corresponding screen into view.
		when (val reference = shortcut.reference) {
			is NavigationNode.NodeReference.AlbumReference -> PhotoAlbumActivity.launcher.start(
				context,
				reference.pageId,
				reference.albumId,
				false
			)
			is NavigationNode.NodeReference.ArticleReference -> ArticleDetailActivity.start(context, reference.articleId)
			is NavigationNode.NodeReference.CityReference -> CityDetailActivity.launcher.start(context, reference.cityId)
			is NavigationNode.NodeReference.ContactReference -> ContactDetailFragment.start(
				fragment,
				reference.pageId,
				reference.contactId,
				false
			)
			is NavigationNode.NodeReference.EventReference -> EventDetailActivity.start(context, reference.eventId)
			is NavigationNode.NodeReference.ExternalUrlReference -> {
				// The URL is passed to IntentLauncher as stored in the reference, with no checks
				// here.
				IntentLauncher.instance.openUrl(context, reference.url)
			}
			is NavigationNode.NodeReference.PageReference -> PageDetailActivityV2.start(
				context,
				reference.pageId,
				false
			)
			is NavigationNode.NodeReference.PostReference -> PostDetailActivity.LAUNCHER.start(
				context,
				reference.postId
			)
			is NavigationNode.NodeReference.FileReference -> {
				// File2 is built only from what the reference carries. The MIME string goes
				// through FileType.fromMimeType, and fields the reference has no value for are
				// null. launchShortcutFromActivity builds the same File2, so keep the two in step.
				// Contact-folder and file-folder references are ignored by launchShortcut and only
				// open list screens when launched from an activity.
				IntentLauncher.instance.openFile(
					context,
					File2(
						reference.fileName,
						FileType.fromMimeType(reference.fileType),
						null,
						null,
						reference.size,
						null,
						reference.url
					)
				)
			}
			is NavigationNode.NodeReference.ContactFolderReference, is NavigationNode.NodeReference.FileFolderReference,
			is NavigationNode.NodeReference.DeletedReference, is NavigationNode.NodeReference.UnpublishedReference,
			-> return
		}
	}

	/**
	 * Launch Shortcut From Activity
	 * ---------------------------------
	 * Launch the navigation for a ``NavigationNode.LeafNode`` object.
	 * Launches the corresponding leaf node based on its ``NodeReference`` subclass.
	 *
	 * @param activity The activity requesting the launch; used as a context for the intent.
	 * @param shortcut ``NavigationNode.LeafNode`` to launch.
	 */
	fun launchShortcutFromActivity(
		activity: FragmentActivity,
		shortcut: NavigationNode.LeafNode
	) {
		// No null check is needed here because the activity is itself the Context. Unlike
		// launchShortcut, contact and file folders open their list screens here. Unpublished and
		// deleted references still do nothing.
		when (val reference = shortcut.reference) {
			is NavigationNode.NodeReference.AlbumReference -> PhotoAlbumActivity.launcher.start(
				activity,
				reference.pageId,
				reference.albumId,
				false
			)
			is NavigationNode.NodeReference.ArticleReference -> ArticleDetailActivity.start(
				activity,
				reference.articleId
			)
			is NavigationNode.NodeReference.CityReference -> CityDetailActivity.launcher.start(
				activity,
				reference.cityId
			)
			is NavigationNode.NodeReference.ContactReference -> ContactDetailFragment.start(
				activity,
				reference.pageId,
				reference.contactId,
				false
			)
			is NavigationNode.NodeReference.EventReference -> EventDetailActivity.start(
				activity,
				reference.eventId
			)
			is NavigationNode.NodeReference.ExternalUrlReference -> {
				IntentLauncher.instance.openUrl(activity, reference.url)
			}
			is NavigationNode.NodeReference.PageReference -> PageDetailActivityV2.start(
				activity,
				reference.pageId,
				false
			)
			is NavigationNode.NodeReference.PostReference -> PostDetailActivity.LAUNCHER.start(
				activity,
				reference.postId
			)
			is NavigationNode.NodeReference.FileReference -> {
				// This File2 construction mirrors launchShortcut, so changes to the argument order
				// must be made in both places.
				IntentLauncher.instance.openFile(
					activity,
					File2(
						reference.fileName,
						FileType.fromMimeType(reference.fileType),
						null,
						null,
						reference.size,
						null,
						reference.url
					)
				)
			}
			is NavigationNode.NodeReference.ContactFolderReference ->
				ContactListActivity.start(activity, reference.pageId, false, reference.folderId)
			is NavigationNode.NodeReference.FileFolderReference ->
				FilesListActivity.start(activity, reference.pageId, false, reference.folderId)
			is NavigationNode.NodeReference.UnpublishedReference,
			is NavigationNode.NodeReference.DeletedReference -> return
		}
	}

}
