/*
 * Dims the whole view and cuts a clear scan window out of the dimming, framed by four L-shaped
 * corner marks. onSizeChanged records the size and places the window at once. setScanMode later
 * moves the window to the new mode's shape over 400 ms, tweening each edge through the
 * AnimatableRectF setters and redrawing on every frame.
 */
package com.evtevan.cities.features.bonus_world._features.scan.ui.views;

import app.bonuscard.CollectedPointsResponse;

import app.ui.theme.ThemeDrawables;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import com.evtevan.cities.CitiesApplication;
import com.evtevan.cities.R;

import androidx.core.content.ContextCompat;

public class ScanOverlay extends AppCompatImageView {

  /**
   * Package-private so ScanOverlayInjector, in the same package, can assign it; it gives the
   * corner colour.
   */
  ThemeDrawables themeColors;

  private final Paint cornerPaint, backgroundPaint, clearPaint;

  private final float halfStrokeWidth;
  private final AnimatableRectF scanRect;

  /**
   * Arm length of each corner mark; for a 1080 px wide view, (int)(1080 / 1.2 / 12) = 75.
   */
  private int cornerLength;
  private int viewWidth;
  private int viewHeight;
  private CollectedPointsResponse.CodeType scanMode = CollectedPointsResponse.CodeType.QR;

  public ScanOverlay(Context context, AttributeSet attrs) {
    super(context, attrs);

    // The injection has to come before cornerPaint reads themeColors further down.
    CitiesApplication.Companion.getInstance().getAppComponent().injectScanOverlay(this);

    // An own layer confines the CLEAR paint to erasing this view's shadow, so whatever lies behind
    // shows through the window.
    setLayerType(LAYER_TYPE_HARDWARE, null);

    backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    backgroundPaint.setColor(ContextCompat.getColor(context, R.color.shadow));
    backgroundPaint.setStyle(Paint.Style.FILL);

    clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    clearPaint.setStyle(Paint.Style.FILL);
    clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    scanRect = new AnimatableRectF();

    cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    cornerPaint.setStyle(Paint.Style.STROKE);
    cornerPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, context.getResources().getDisplayMetrics()));
    cornerPaint.setColor(themeColors.getPrimaryColor());
    // Strokes are centred on their line, so shifting a line by half the width puts the whole
    // stroke just outside the window edge.
    halfStrokeWidth = cornerPaint.getStrokeWidth() / 2;
  }

  /**
   * Centres scanRect for the current size and mode. For a 1080x1920 view, QR gives a 720 px square
   * at (180,600)-(900,1320), and EFSTA gives a 900x150 strip at (90,885)-(990,1035). Any other
   * mode leaves the rect as it was.
   */
  private void updateScanRect(boolean animate) {

    AnimatableRectF original = new AnimatableRectF(scanRect.left, scanRect.top, scanRect.right, scanRect.bottom);

    switch (scanMode) {
      case EFSTA:
        int scannerWidth = (int) (viewWidth / 1.2);
        int scannerHeight = scannerWidth / 6;
        int x = (viewWidth - scannerWidth) / 2;
        int yOff = (viewHeight - scannerHeight) / 2;

        scanRect.set(x, yOff, x + scannerWidth, yOff + scannerHeight);
        break;
      case QR:
        int squareSize = (int) (viewWidth / 1.5);
        int paddingLeftRight = (viewWidth - squareSize) / 2;
        int paddingTopBottom = (viewHeight - squareSize) / 2;

        scanRect.set(paddingLeftRight, paddingTopBottom, paddingLeftRight + squareSize, paddingTopBottom + squareSize);
        break;
      default:
        break;
    }

    // scanRect already holds the target here, and each animator starts its edge back at the old
    // value. Without animation the new rect simply appears on the next draw.
    if (animate) {
      ObjectAnimator left = ObjectAnimator.ofFloat(scanRect, "left", original.left, scanRect.left);
      ObjectAnimator right = ObjectAnimator.ofFloat(scanRect, "right", original.right, scanRect.right);
      ObjectAnimator top = ObjectAnimator.ofFloat(scanRect, "top", original.top, scanRect.top);
      ObjectAnimator bottom = ObjectAnimator.ofFloat(scanRect, "bottom", original.bottom, scanRect.bottom);
      // All four animators share a start and a duration, so redrawing on one of them covers every
      // frame.
      bottom.addUpdateListener(this::invalidateOnAnimation);

      AnimatorSet animatorSet = new AnimatorSet();
      animatorSet.playTogether(left, right, top, bottom);
      animatorSet.setDuration(400).start();
    }
  }

  private void invalidateOnAnimation(ValueAnimator valueAnimator) {
    invalidate();
  }

  /**
   * Each horizontal arm reaches a full stroke past the side edge, filling the outer corner square
   * that the vertical arm leaves open.
   */
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    canvas.drawPaint(backgroundPaint);

    // Mask clearing
    canvas.drawRect(scanRect, clearPaint);

    // Corner top left
    // Left line
    canvas.drawLine(
            scanRect.left - halfStrokeWidth,
            scanRect.top,
            scanRect.left - halfStrokeWidth,
            scanRect.top + cornerLength,
            cornerPaint);
    // Top line
    canvas.drawLine(
            scanRect.left - cornerPaint.getStrokeWidth(),
            scanRect.top - halfStrokeWidth,
            scanRect.left + cornerLength,
            scanRect.top - halfStrokeWidth,
            cornerPaint);

    // Corner bottom left
    // Left line
    canvas.drawLine(
            scanRect.left - halfStrokeWidth,
            scanRect.bottom,
            scanRect.left - halfStrokeWidth,
            scanRect.bottom - cornerLength,
            cornerPaint);
    // Bottom line
    canvas.drawLine(
            scanRect.left - cornerPaint.getStrokeWidth(),
            scanRect.bottom + halfStrokeWidth,
            scanRect.left + cornerLength,
            scanRect.bottom + halfStrokeWidth,
            cornerPaint);

    // Corner top right
    // Right line
    canvas.drawLine(
            scanRect.right + halfStrokeWidth,
            scanRect.top,
            scanRect.right + halfStrokeWidth,
            scanRect.top + cornerLength,
            cornerPaint);
    // Top line
    canvas.drawLine(
            scanRect.right + cornerPaint.getStrokeWidth(),
            scanRect.top - halfStrokeWidth,
            scanRect.right - cornerLength,
            scanRect.top - halfStrokeWidth,
            cornerPaint);

    // Corner bottom right
    // Right line
    canvas.drawLine(
            scanRect.right + halfStrokeWidth,
            scanRect.bottom,
            scanRect.right + halfStrokeWidth,
            scanRect.bottom - cornerLength,
            cornerPaint);
    // Bottom line
    canvas.drawLine(
            scanRect.right + cornerPaint.getStrokeWidth(),
            scanRect.bottom + halfStrokeWidth,
            scanRect.right - cornerLength,
            scanRect.bottom + halfStrokeWidth,
            cornerPaint);
  }

  /**
   * The first sizing places the window without animation.
   */
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    this.viewWidth = w;
    this.viewHeight = h;
    this.cornerLength = (int) (w / 1.2 / 12);
    updateScanRect(false);

    super.onSizeChanged(w, h, oldw, oldh);
  }

  public void setScanMode(CollectedPointsResponse.CodeType scanMode) {
    this.scanMode = scanMode;
    // Before the first sizing both dimensions are zero, so the mode is only stored, and
    // onSizeChanged applies it later.
    if (viewWidth != 0 && viewHeight != 0) {
      updateScanRect(true);
    }
  }

}
