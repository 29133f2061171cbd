/*
 * A map rectangle given by four bounds. The constructor stores them through updateBounds before
 * registering with the controller and keeping the overlay for the inherited setters. accept routes
 * visitors to their rectangle overload.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.MapFactory;
import com.google.appinventor.components.runtime.util.NativeOpenStreetMapController;

/**
 * A rectangle on the map between two latitudes and two longitudes.
 */
public class Rectangle extends MapFeatureBaseWithFill implements MapFactory.MapRectangle {
  private double north;
  private double west;
  private double south;
  private double east;

  public Rectangle(NativeOpenStreetMapController controller, double north, double west,
      double south, double east) {
    super(controller);
    // Bounds are set before addFeature so the controller receives them; the values are not
    // checked, so north may lie below south.
    updateBounds(north, west, south, east);
    overlay = controller.addFeature(this);
  }

  public double NorthLatitude() {
    return north;
  }

  public double WestLongitude() {
    return west;
  }

  public double SouthLatitude() {
    return south;
  }

  public double EastLongitude() {
    return east;
  }

  /**
   * The parameter order north, west, south, east matches the constructor. Only the fields change;
   * the overlay is not updated here.
   */
  public void updateBounds(double north, double west, double south, double east) {
    this.north = north;
    this.west = west;
    this.south = south;
    this.east = east;
  }

  @Override
  public <T> T accept(MapFactory.MapFeatureVisitor<T> visitor, Object... arguments) {
    return visitor.visit(this, arguments);
  }
}
