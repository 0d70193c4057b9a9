/*
 * An android.graphics.RectF whose four edges have public setters, so an ObjectAnimator can tween
 * each edge by property name ("left", "right", "top", "bottom").
 */
package com.evtevan.cities.features.bonus_world._features.scan.ui.views;

import android.graphics.RectF;

import androidx.annotation.Keep;

public class AnimatableRectF extends RectF {

  public AnimatableRectF() {
  }

  public AnimatableRectF(float left, float top, float right, float bottom) {
    super(left, top, right, bottom);
  }

  @Keep
  public void setRight(float right) {
    this.right = right;
  }

  @Keep
  public void setLeft(float left) {
    this.left = left;
  }

  @Keep
  public void setTop(float top) {
    this.top = top;
  }

  @Keep
  public void setBottom(float bottom) {
    this.bottom = bottom;
  }
}
