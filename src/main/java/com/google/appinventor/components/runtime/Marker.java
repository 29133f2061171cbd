/*
 * A fixed point on the map. The constructor stores its coordinates, then registers itself with the
 * controller and keeps the returned overlay, which the inherited stroke and fill setters restyle.
 * accept routes any visitor to its marker overload.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.MapFactory;
import com.google.appinventor.components.runtime.util.NativeOpenStreetMapController;

/**
 * A point on the map, shown by an icon in its fill and stroke colours.
 */
public class Marker extends MapFeatureBaseWithFill implements MapFactory.MapMarker {
  private final double latitude;
  private final double longitude;

  public Marker(NativeOpenStreetMapController controller, double latitude, double longitude) {
    super(controller);
    this.latitude = latitude;
    this.longitude = longitude;
    // Runs after both coordinates are assigned, so they are set when the controller receives this;
    // being final, they never change afterwards.
    overlay = controller.addFeature(this);
  }

  public double Latitude() {
    return latitude;
  }

  public double Longitude() {
    return longitude;
  }

  @Override
  public <T> T accept(MapFactory.MapFeatureVisitor<T> visitor, Object... arguments) {
    // The static type of this picks the MapMarker overload of visit, and arguments pass through
    // unchanged.
    return visitor.visit(this, arguments);
  }
}
