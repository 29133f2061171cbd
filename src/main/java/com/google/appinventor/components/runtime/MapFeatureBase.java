package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.MapFactory;
import com.google.appinventor.components.runtime.util.NativeOpenStreetMapController;

import org.osmdroid.views.overlay.OverlayWithIW;

/**
 * What every map feature shares: the map controller that shows it, its overlay there, its info
 * box and its stroke. Each kind hands itself to the controller once its geometry is set.
 */
public abstract class MapFeatureBase implements Component, MapFactory.MapFeature, MapFactory.HasStroke {
  final NativeOpenStreetMapController controller;
  OverlayWithIW overlay;
  private boolean enableInfobox;
  private int strokeColor = 0xFF000000;
  private int strokeWidth = 1;

  protected MapFeatureBase(NativeOpenStreetMapController controller) {
    this.controller = controller;
  }

  public boolean EnableInfobox() {
    return enableInfobox;
  }

  public void EnableInfobox(boolean enable) {
    enableInfobox = enable;
  }

  public int StrokeColor() {
    return strokeColor;
  }

  public void StrokeColor(int color) {
    strokeColor = color;
    overlay.accept(new StrokeVisitor(controller, this));
  }

  public int StrokeWidth() {
    return strokeWidth;
  }

  public void StrokeWidth(int width) {
    strokeWidth = width;
    overlay.accept(new StrokeVisitor(controller, this));
  }
}
