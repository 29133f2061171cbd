/*
 * Adds a fill colour to the shared feature state. Setting it stores the value, then sends a
 * FillColorVisitor to the overlay so the map can restyle it.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.MapFactory;
import com.google.appinventor.components.runtime.util.NativeOpenStreetMapController;

/**
 * A map feature with an inside to fill.
 */
public abstract class MapFeatureBaseWithFill extends MapFeatureBase implements MapFactory.HasFill {
  private int fillColor = 0xFFF34336;

  protected MapFeatureBaseWithFill(NativeOpenStreetMapController controller) {
    super(controller);
  }

  public int FillColor() {
    return fillColor;
  }

  public void FillColor(int color) {
    fillColor = color;
    // Needs the overlay that a subclass constructor takes from controller.addFeature; the field
    // stays null until then.
    overlay.accept(new FillColorVisitor(controller, this));
  }
}
