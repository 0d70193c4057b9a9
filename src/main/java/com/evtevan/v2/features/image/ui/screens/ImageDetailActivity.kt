/*
 * Shows a list of images as a horizontally swiping gallery that snaps to one page at a time, and
 * lets the user share the page on screen. restoreImages fills images and currentImage from a
 * Bundle, then setupViews feeds images to the list and scrolls to the starting page.
 * onPositionChanged keeps currentPosition in step as pages snap. The share button, the
 * shared-element mapping and the result returned by finishAfterTransition all read
 * currentPosition. The enter transition is postponed in onCreate and started only from
 * onTransitionReady.
 */
package com.evtevan.v2.features.image.ui.screens

import app.mapping3.toDataList
import android.app.Activity
import android.app.SharedElementCallback
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.album.mapper.ItemDataMapper
import app.either.getOrNull
import app.extensions.getParcelableArrayListCompat
import app.extensions.getParcelableCompat
import app.extensions.setVisibleIf
import app.image.ImageV2
import app.image2.ImageParcel
import app.pagepost.ui.CitiesBaseActivity
import app.photos.ui.PhotoItemList
import screen.CitiesScreen
import app.ui.binding.IconListBinding
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import com.evtevan.cities.CitiesApplication
import paging.SnapPositionListener
import serialization.createSerializer
import java.net.URL
import java.nio.charset.Charset
import javax.inject.Inject

class ImageDetailActivity : CitiesBaseActivity(), CitiesScreen, SnapPositionListener.OnPositionChangedListener {

    @Inject
    lateinit var imageMapper: ItemDataMapper

    override var viewModel: ViewModel? = null
    private var transitionName: String? = null

    private val json = createSerializer {
        setEnabled(false)
    }
    private lateinit var binding: IconListBinding
    /**
     * Assigned only in restoreImages in this class, so it must have returned true before
     * setupViews or the share button read this, or the read throws.
     */
    private lateinit var images: List<ImageV2>
    /**
     * Stays null when the Bundle has no "image" entry or that entry fails to map; setupViews then
     * starts at page 0.
     */
    private var currentImage: ImageV2? = null
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Changes only in onPositionChanged, not from the starting page chosen in setupViews.
     */
    private var currentPosition = 0

    companion object {
        /**
         * Uses the keys "images" and "image", the same ones restoreImages reads; no
         * "image_transition" extra is set.
         */
        fun start(context: Context, images: List<ImageParcel>, currentImage: ImageParcel) {
            context.startActivity(
                Intent(context, ImageDetailActivity::class.java).apply {
                    putParcelableArrayListExtra("images", ArrayList(images))
                    putExtra("image", currentImage)
                }
            )
        }
    }

    override fun injectDependencies() {
        CitiesApplication
            .instance()
            .appComponent
            .injectImageDetail(this)
    }

    override fun setupWindow() {
        window.statusBarColor = Color.BLACK
    }

    override fun setControlsVisible(visible: Boolean) {
        setVisibleIf(binding.firstIcon, visible)
        setVisibleIf(binding.secondIcon, visible)
    }


    override fun createContentView(): View {
        binding = IconListBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Returns false when there is no Bundle, no "images" list, or the list fails to map. A failing
     * "image" entry only leaves currentImage null and still returns true.
     */
    override fun restoreImages(savedInstanceState: Bundle?): Boolean {
        if (savedInstanceState == null) return false

        val imageParcels =
            savedInstanceState.getParcelableArrayListCompat("images", ImageParcel::class.java)
                ?: return false

        val curImageParcel = savedInstanceState
            .getParcelableCompat("image", ImageParcel::class.java)

        images = imageMapper.toDataList(imageParcels).getOrNull() ?: return false
        currentImage = curImageParcel?.let { imageMapper.toData(it).getOrNull() }

        return true
    }

    override fun onPositionChanged(position: Int, oldPosition: Int) {
        currentPosition = position
    }

    override fun bindClickListeners() {
        binding.firstIcon.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.secondIcon.setOnClickListener {
            // The bucket is the host text before ".s3", and the key is the path without its
            // leading slash. For example, host "pics.s3…" with path "/a/b.jpg" gives bucket "pics"
            // and key "a/b.jpg".
            val imageUrl = images[currentPosition].url
            val url = URL(imageUrl)
            val bucket = url.host.substring(0, url.host.indexOf(".s3"))
            val key = url.path.removePrefix("/")

            // trimMargin strips each line up to its "|", leaving a small JSON object with the two
            // fields.
            val string = """
                |{
                |   "bucket":"$bucket",
                |   "key":"$key"
                | }
                | """.trimMargin()

            // The toString text of json's parse result is Base64-encoded with NO_WRAP, so no line
            // breaks end up inside the URL path.
            val encodedString =
                Base64.encodeToString(json.parse(string).toString().toByteArray(Charset.defaultCharset()), Base64.NO_WRAP)


            // Loaded as a Bitmap because ShareImageTarget casts its resource to Bitmap.
            Glide.with(this)
                .asBitmap()
                .load("${CitiesApplication.instance().getEnvironment().getImageServiceUrl()}/images/${encodedString}")
                .into(ShareImageTarget(this))
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        val photoList = PhotoItemList()
        photoList.addItems(images)
        photoList.setListener(this)

        layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        binding.recyclerView.setAdapter(photoList)
        binding.recyclerView.setLayoutManager(layoutManager)
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerView)

        binding.recyclerView.addOnScrollListener(
            SnapPositionListener(
                snapHelper,
                1,
                true,
                this,
                true,
            )
        )

        // With saved state, the stored "current_position" wins, or 0 if it is missing. Otherwise
        // the loop keeps the last image whose url matches currentImage's, or 0 when none matches.
        var selectedImage: Int = 0
        if (savedInstanceState != null) {
            selectedImage = savedInstanceState.getInt("current_position")
        } else {
            for (i in images.indices) {
                val image: ImageV2 = images[i]

                if (image.url == currentImage?.url) {
                    selectedImage = i
                }
            }
        }

        layoutManager.scrollToPosition(selectedImage)
    }

    override fun onTransitionReady(transitionName: String) {
        // If the launching intent had no "image_transition" extra, this never matches, so the
        // postponed transition is not started here.
        if (this.transitionName != null && this.transitionName == transitionName) {
            supportStartPostponedEnterTransition()
        }
    }

    override fun finishAfterTransition() {
        val data = Intent()
        // Returns the page on screen to the caller before super starts the exit.
        data.putExtra("current_position", currentPosition);
        setResult(Activity.RESULT_OK, data)

        super.finishAfterTransition()
    }

    private fun findCurrentItemView(): View? {
        return layoutManager.findViewByPosition(currentPosition)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.transitionName = intent.getStringExtra("image_transition")

        // The enter animation is held until onTransitionReady sees the matching name.
        supportPostponeEnterTransition()

        setEnterSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(
                names: MutableList<String>,
                sharedElements: MutableMap<String, View>
            ) {
                // With no view for the current page, the default mapping stays. Otherwise it is
                // replaced by that page's view, so the transition lines up with the page actually
                // shown.
                val view = findCurrentItemView() ?: return

                names.clear()
                sharedElements.clear()

                val transitionName = ViewCompat.getTransitionName(view)
                if (transitionName != null) {
                    names.add(transitionName)
                    sharedElements[transitionName] = view
                }

                // Clear the exit callback
                setExitSharedElementCallback(null)
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // setupViews reads this back as the starting page after recreation.
        outState.putInt("current_position", currentPosition)
    }
}
