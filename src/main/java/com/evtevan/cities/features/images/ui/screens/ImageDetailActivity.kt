/*
 * Shows a list of images as a horizontal gallery that moves one page at a time, and lets the user
 * share the image on screen. The launching intent carries the whole list and the tapped image, and
 * restoreState reads both back. setupImageList builds the pager and scrolls to the tapped image,
 * and the snap listener keeps currentPosition in step with the page on screen. Sharing loads that
 * page's URL as a bitmap through ShareImageTarget, which writes it to a cache file and opens the
 * system share chooser.
 */
package com.evtevan.cities.features.images.ui.screens

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.FileProvider
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.pagepost.ui.CitiesBaseActivity
import app.ui.binding.IconListBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import app.extensions.getParcelableArrayListCompat
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import app.ui.list2.ItemList
import listitem.ImageListItem
import app.model.image.ImageItem
import paging.SnapPositionListener

class ImageDetailActivity : CitiesBaseActivity(), SnapPositionListener.OnPositionChangedListener {

    private var lifecycleOwner: ViewModel? = null

    lateinit var binding: IconListBinding
    /**
     * Set in restoreState and read by setupImageList and by the share click, which throw
     * UninitializedPropertyAccessException if it was never set.
     */
    private lateinit var images: List<ImageItem>
    private lateinit var currentImage: ImageItem

    /**
     * Index of the page in view. onPositionChanged updates it and onSaveInstanceState saves it
     * under "current_position". The share button indexes images with it, so it must stay within
     * the list's bounds.
     */
    private var currentPosition = 0

    companion object {
        /**
         * Puts the whole list under "images" and the tapped image under "image", the two keys
         * restoreState reads back. ImageItem must be Parcelable for both calls.
         */
        fun start(context: Context, images: List<ImageItem>, currentImage: ImageItem) {
            Intent(context, ImageDetailActivity::class.java).apply {
                putParcelableArrayListExtra("images", ArrayList<Parcelable>(images))
                putExtra("image", currentImage)
                context.startActivity(this)
            }
        }
    }

    override fun applyStatusBarStyle() {
        window.statusBarColor = Color.BLACK
    }

    override fun injectDependencies() {
        CitiesApplication.getInstance().appComponent.injectImageDetail(this)
    }

    override fun createContentView(): View {
        binding = IconListBinding.inflate(layoutInflater)
        return binding.root
    }

    override val viewModel: ViewModel? get() = lifecycleOwner

    /**
     * Returns true only when a list under "images" is found in bundle and an "image" extra is
     * found on the launching intent. If either is missing it returns false. The list comes from
     * bundle, but the current image is always taken from intent.
     */
    override fun restoreState(bundle: Bundle?): Boolean {
        return if (bundle != null) {
            val restoredImages = bundle.getParcelableArrayListCompat<ImageItem>(
                "images",
                ImageItem::class.java
            )

            if (restoredImages != null) {
                images = restoredImages
                currentImage = IntentCompat.getParcelableExtra(intent, "image", ImageItem::class.java)
                    ?: return false

                true
            } else false
        } else false
    }

    /**
     * Called by the SnapPositionListener added in setupImageList when the snapped page changes.
     */
    override fun onPositionChanged(position: Int, previousPosition: Int) {
        currentPosition = position
    }

    override fun bindListeners() {
        binding.firstIcon.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.secondIcon.setOnClickListener {
            // Glide loads in the background and hands the decoded bitmap to ShareImageTarget, so
            // the URL is fixed at the moment of the tap even if the user swipes while it loads.
            Glide.with(this)
                .asBitmap()
                .load(images[currentPosition].url)
                .into(ShareImageTarget(this))
        }
    }

    override fun setupImageList(savedInstanceState: Bundle?) {
        /* Setup view pager */
        val snapHelper = PagerSnapHelper()
        // PagerSnapHelper with the horizontal LinearLayoutManager below makes each fling settle on
        // exactly one item, which gives the pager behaviour.
        snapHelper.attachToRecyclerView(binding.recyclerView)

        val listManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.run {
            layoutManager = listManager
            adapter = ItemList(images.map { ImageListItem(it) })
            addOnScrollListener(
                SnapPositionListener(
                    snapHelper,
                    1,
                    true,
                    this@ImageDetailActivity,
                    true
                )
            )
        }

        // Saved position, else the last image with the opened image's filename, else the first
        val itemPosition = savedInstanceState?.getInt("current_position") ?: images
            .indexOfLast { it.filename == currentImage.filename }
            .coerceAtLeast(0)

        // With no saved state, filenames [a.jpg, b.jpg, a.jpg] and a current a.jpg give 2. No
        // match gives -1, which is coerced to 0. If savedInstanceState exists but lacks the key,
        // Bundle.getInt returns 0.
        listManager.scrollToPosition(itemPosition)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The base state is saved first; the position added after it is what setupImageList reads
        // back.
        super.onSaveInstanceState(outState)

        outState.putInt("current_position", currentPosition)
    }

    /**
     * Glide target for one bitmap. It holds the activity to reach its external cache dir and to
     * start the chooser.
     */
    class ShareImageTarget(
        private val activity: ImageDetailActivity
    ) : CustomTarget<Bitmap>() {

        /**
         * No view displays this bitmap, so there is nothing to release when the load is cleared.
         */
        override fun onLoadCleared(placeholder: Drawable?) = Unit

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // The timestamp gives each share its own file, so a new share does not overwrite a
            // file another app may still be reading.
            val appCacheFile = File(activity.externalCacheDir, "image_${System.currentTimeMillis()}.jpeg")

            try {
                // Compresses at JPEG quality 100 into a Sentry-wrapped stream, then closes it. On
                // IOException the trace is printed and the method returns, so no chooser opens.
                SentryFileOutputStream.Factory
                    .create(FileOutputStream(appCacheFile), appCacheFile)
                    .apply {
                        resource.compress(
                            Bitmap.CompressFormat.JPEG,
                            100,
                            this
                        )
                    }
                    .close()
            } catch (e: IOException) {
                e.printStackTrace()
                return
            }

            // The authority must match a FileProvider declared for the app whose paths cover the
            // external cache, or getUriForFile throws IllegalArgumentException.
            val uriToImage: Uri =
                FileProvider.getUriForFile(
                    activity,
                    "com.evtevan.cities.provider",
                    appCacheFile
                )

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "image/*"
                // Lets the receiving app read the content URI without holding storage permission
                // itself.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                putExtra(Intent.EXTRA_STREAM, uriToImage)
            }

            activity.startActivity(
                Intent.createChooser(
                    shareIntent,
                    activity.getString(R.string.share_image)
                )
            )
        }
    }
}
