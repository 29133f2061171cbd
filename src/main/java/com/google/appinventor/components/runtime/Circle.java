/*
 * A map circle that registers itself with the map controller when it is built, and keeps the
 * overlay the controller returns. Its centre can change later, but its radius stays fixed.
 * Visitors reach it through accept.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.MapFactory;
import com.google.appinventor.components.runtime.util.NativeOpenStreetMapController;

/**
 * A circle on the map, a radius in metres around its centre.
 */
public class Circle extends MapFeatureBaseWithFill implements MapFactory.MapCircle {
  private double latitude;
  private double longitude;
  private final double radius;

  public Circle(NativeOpenStreetMapController controller, double latitude, double longitude,
      double radius) {
    super(controller);
    this.latitude = latitude;
    this.longitude = longitude;
    this.radius = radius;
    // The controller is called only after all three fields are set, so it sees the complete
    // circle.
    overlay = controller.addFeature(this);
  }

  public double Latitude() {
    return latitude;
  }

  public double Longitude() {
    return longitude;
  }

  public double Radius() {
    return radius;
  }

  /**
   * Only the stored coordinates change here; the controller is not called.
   */
  public void updateCenter(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  @Override
  public <T> T accept(MapFactory.MapFeatureVisitor<T> visitor, Object... arguments) {
    // Passes this Circle and the caller's arguments to the visitor's visit method, so the
    // visitor's Circle overload is the one chosen.
    return visitor.visit(this, arguments);
  }
}
