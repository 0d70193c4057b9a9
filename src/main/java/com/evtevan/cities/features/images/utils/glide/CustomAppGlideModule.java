/*
 * Sets up the app-wide Glide configuration. Network loads of GlideUrl go through the shared OkHttp
 * client from ClientHolder. Uri sources can be decoded into Bitmaps through the resource drawable
 * decoder, which uses Glide's shared bitmap pool. Input streams can be parsed as SVG and then
 * turned into PictureDrawables.
 */
package com.evtevan.cities.features.images.utils.glide;

import network.ClientHolder;

import com.bumptech.glide.load.model.GlideUrl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.caverock.androidsvg.SVG;

import com.bumptech.glide.load.resource.bitmap.ResourceBitmapDecoder;
import com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import svg.SvgDecoder;
import svg.SvgDrawableTranscoder;

public class CustomAppGlideModule extends AppGlideModule {

  @Override
  public void applyOptions(final Context context, final GlideBuilder builder) {
    super.applyOptions(context, builder);

    // Verbose logging makes Glide log every load step.
    builder.setLogLevel(Log.VERBOSE);
  }

  /**
   * The OkHttp loader uses replace rather than append, so it takes the place of Glide's default
   * GlideUrl loader. The SVG pair needs both steps: the decoder turns a stream into an SVG, and
   * the transcoder turns that SVG into a drawable.
   */
  @Override
  public void registerComponents(final Context context, final Glide glide, final Registry registry) {
    // Register OkHttp with Glide
    registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(ClientHolder.getInstance().getClient()));

    // The decoder gets the bitmap pool from the shared Glide instance passed in here.
    registry.append(Uri.class, Bitmap.class, new ResourceBitmapDecoder(new ResourceDrawableDecoder(context), glide.getBitmapPool()));

    // Register SVG
    registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
        .append(InputStream.class, SVG.class, new SvgDecoder());
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // Returning false makes Glide skip looking for module declarations in the manifest, so only
    // this annotated module configures it.
    return false;
  }
}
