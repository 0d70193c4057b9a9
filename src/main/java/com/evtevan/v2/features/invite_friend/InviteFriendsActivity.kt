/*
 * Draws the invite URL as a QR code in the thumbnail view, and lets the footer share a text
 * message holding the same URL. createContentView must run before setupWindow and showQrCode,
 * since both read the lateinit binding. The code is encoded at the thumbnail's pixel size.
 * showQrCode therefore draws at once when that size is settled, and otherwise waits for the view's
 * next layout.
 */
package com.evtevan.v2.features.invite_friend

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.core.app.ShareCompat
import androidx.lifecycle.ViewModel
import app.backpress.ActivityBackHandler
import app.pagepost.ui.CitiesBaseActivity
import app.tracking2.ActionType
import app.tracking2.ButtonAction
import app.tracking2.ScreenType
import app.ui.binding.AlbumLayoutBinding
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException

class InviteFriendsActivity: CitiesBaseActivity() {

    override var viewModel: ViewModel? = null
    lateinit var binding: AlbumLayoutBinding

    override fun setupWindow() {
        // The eight zero radii, an x and a y value per corner, give the gradient square corners.
        binding.root.background = themeColors.createGradientDrawable(
            GradientDrawable.Orientation.BL_TR,
            themeColors.gradientStart,
            themeColors.gradientEnd,
            floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        )
        // Content lays out under the status bar, which is made transparent so the gradient shows
        // behind it.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun createContentView(): View {
        binding = AlbumLayoutBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun bindClickListeners() {
        binding.toolbar.setToolbarListener(ActivityBackHandler(this))
        binding.footer.setOnClickListener {
            // Tracked on every tap before the chooser opens, whether or not anything is then
            // shared.
            analytics.trackEvent(ScreenType.NAVIGATION_DRAWER, ActionType.CLICK, ButtonAction.INVITE_FRIEND)
            // The shared text is the invite message, a newline, then the invite URL.
            ShareCompat.IntentBuilder(this)
                    .setChooserTitle(R.string.invite_friend_title)
                    .setType("text/plain")
                    .setText(getString(R.string.invite_share_text) + "\n" + getString(R.string.invite_friend_url))
                    .startChooser()
        }
    }

    override fun showQrCode(savedInstanceState: Bundle?) {
        // Being laid out with no pending layout request means width and height are final;
        // otherwise they may be zero or stale.
        if (binding.thumbnail.isLaidOut && !binding.thumbnail.isLayoutRequested) {
            val writer = MultiFormatWriter()
            try {
                val bitMatrix = writer.encode(
                        getString(R.string.invite_friend_url),
                        BarcodeFormat.QR_CODE,
                        binding.thumbnail.width,
                        binding.thumbnail.height
                )
                // The bitmap takes its size from the matrix, not the view. Each cell becomes one
                // pixel, black when set and white otherwise, so a 300 by 300 matrix costs 90,000
                // setPixel calls.
                val width = bitMatrix.width
                val height = bitMatrix.height
                // RGB_565 has no alpha channel, which plain black and white pixels don't need.
                val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
                for (x in 0 until width) {
                    for (y in 0 until height) {
                        bmp.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
                    }
                }
                binding.thumbnail.setImageBitmap(bmp)
            } catch (e: WriterException) {
                // An encoding failure is only logged, and the thumbnail keeps whatever it already
                // showed.
                e.printStackTrace()
            }
        } else {
            binding.thumbnail.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                ) {
                    // The listener is removed first so the code is drawn once, on the first layout
                    // after this call, not on every later resize.
                    view.removeOnLayoutChangeListener(this)
                    // These are the same drawing steps as the branch above, now run with the
                    // view's size settled.
                    val writer = MultiFormatWriter()
                    try {
                        val bitMatrix = writer.encode(
                                getString(R.string.invite_friend_url),
                                BarcodeFormat.QR_CODE,
                                binding.thumbnail.width,
                                binding.thumbnail.height
                        )
                        val width = bitMatrix.width
                        val height = bitMatrix.height
                        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
                        for (x in 0 until width) {
                            for (y in 0 until height) {
                                bmp.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
                            }
                        }
                        binding.thumbnail.setImageBitmap(bmp)
                    } catch (e: WriterException) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }

    override fun injectDependencies() {
        CitiesApplication
                .instance()
                .appComponent
                .injectInviteFriends(this)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(
                    Intent(context, InviteFriendsActivity::class.java)
            )
        }
    }
}
