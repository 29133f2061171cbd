/*
 * An area on the map made of an outer ring and hole rings, registered with the controller once
 * both are stored. The update methods only swap the stored lists. DistanceToFeature sends a
 * PolygonDistanceVisitor to the other feature, carrying this polygon and the centroid flag.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.MapFactory;
import com.google.appinventor.components.runtime.util.NativeOpenStreetMapController;

import java.util.List;

import org.osmdroid.util.GeoPoint;

/**
 * An area on the map: an outer ring of points, less its holes.
 */
public class Polygon extends MapFeatureBaseWithFill implements MapFactory.MapPolygon {
  private List<GeoPoint> points;
  private List<List<GeoPoint>> holes;

  public Polygon(NativeOpenStreetMapController controller, List<GeoPoint> points,
      List<List<GeoPoint>> holes) {
    super(controller);
    // The lists are kept by reference, not copied, so later changes the caller makes to them show
    // through here.
    this.points = points;
    this.holes = holes;
    overlay = controller.addFeature(this);
  }

  public List<GeoPoint> getPoints() {
    return points;
  }

  public List<List<GeoPoint>> getHolePoints() {
    return holes;
  }

  /**
   * Replaces only the field; nothing in this method tells the controller or the overlay.
   */
  public void updatePoints(List<GeoPoint> points) {
    this.points = points;
  }

  public void updateHolePoints(List<List<GeoPoint>> holes) {
    this.holes = holes;
  }

  /** Metres to the feature, between centroids or else between edges. */
  public double DistanceToFeature(MapFactory.MapFeature feature, boolean centroids) {
    // The other feature's accept picks the overload for its kind, with this as params[0] and
    // centroids as params[1]; a Marker, for example, ends in distanceToMarker.
    return feature.accept(new PolygonDistanceVisitor(), this, centroids);
  }

  @Override
  public <T> T accept(MapFactory.MapFeatureVisitor<T> visitor, Object... arguments) {
    return visitor.visit(this, arguments);
  }
}
