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
import com.google.zxing.WriterException

class InviteFriendsActivity: CitiesBaseActivity() {

    override var viewModel: ViewModel? = null
    lateinit var binding: AlbumLayoutBinding

    override fun setupWindow() {
        // Reads binding, so this must run after createContentView has set it.
        binding.root.background = getColorTheme().createGradient(
            GradientDrawable.Orientation.BL_TR,
            getColorTheme().getGradientStartColor(),
            getColorTheme().getGradientEndColor(),
            floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        )
        // Lays content out behind the transparent status bar so the gradient also fills that area.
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
            // The click is tracked before the share sheet opens.
            getTracker().track(ScreenType.NAVIGATION_DRAWER, ActionType.CLICK, ButtonAction.INVITE_FRIEND)
            ShareCompat.IntentBuilder(this)
                    .d(R.string.invite_friend_title)
                    .g("text/plain")
                    .f(getString(R.string.invite_share_text) + "\n" + getString(R.string.invite_friend_url))
                    .h()
        }
    }

    override fun showQrCode(savedInstanceState: Bundle?) {
        // The QR code is sized to the thumbnail, whose width and height are only valid after
        // layout. It is drawn right away only when the view is laid out and no layout is pending.
        if (binding.thumbnail.isLaidOut && !binding.thumbnail.isLayoutRequested) {
            val writer = Lg.a_2()
            try {
                val bitMatrix = writer.a(
                        getString(R.string.invite_friend_url),
                        BarcodeFormat.QR_CODE,
                        binding.thumbnail.width,
                        binding.thumbnail.height
                )
                val width = bitMatrix.f()
                val height = bitMatrix.e()
                // RGB_565 is enough because every pixel is set to pure black or pure white.
                val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
                for (x in 0 until width) {
                    for (y in 0 until height) {
                        bmp.setPixel(x, y, if (bitMatrix.d(x, y)) Color.BLACK else Color.WHITE)
                    }
                }
                binding.thumbnail.setImageBitmap(bmp)
            } catch (e: WriterException) {
                e.printStackTrace()
            }
        } else {
            // Otherwise the code waits for the next layout pass.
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
                    // The listener removes itself first so the code is drawn once, not on every
                    // later layout change.
                    view.removeOnLayoutChangeListener(this)
                    val writer = Lg.a_2()
                    try {
                        val bitMatrix = writer.a(
                                getString(R.string.invite_friend_url),
                                BarcodeFormat.QR_CODE,
                                binding.thumbnail.width,
                                binding.thumbnail.height
                        )
                        val width = bitMatrix.f()
                        val height = bitMatrix.e()
                        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
                        for (x in 0 until width) {
                            for (y in 0 until height) {
                                bmp.setPixel(x, y, if (bitMatrix.d(x, y)) Color.BLACK else Color.WHITE)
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
