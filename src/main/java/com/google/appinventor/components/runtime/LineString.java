/*
 * A map line feature that holds its GeoPoint list. The controller registers it at construction and
 * returns its overlay. Distance queries go through the visitor pattern.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.MapFactory;
import com.google.appinventor.components.runtime.util.NativeOpenStreetMapController;

import java.util.List;

import org.osmdroid.util.GeoPoint;

/**
 * A line through points on the map.
 */
public class LineString extends MapFeatureBase implements MapFactory.MapLineString {
  private List<GeoPoint> points;

  public LineString(NativeOpenStreetMapController controller, List<GeoPoint> points) {
    super(controller);
    this.points = points;
    // points is assigned before this call, so getPoints already returns the list while the
    // controller registers the feature.
    overlay = controller.addFeature(this);
  }

  public List<GeoPoint> getPoints() {
    return points;
  }

  public void updatePoints(List<GeoPoint> points) {
    this.points = points;
  }

  /** Metres to the feature, between centroids or else between edges. */
  public double DistanceToFeature(MapFactory.MapFeature feature, boolean centroids) {
    // The other feature's accept picks the visit overload for its own type, with this line as
    // params[0] and centroids as params[1].
    return feature.accept(new LineStringDistanceVisitor(), this, centroids);
  }

  @Override
  public <T> T accept(MapFactory.MapFeatureVisitor<T> visitor, Object... arguments) {
    return visitor.visit(this, arguments);
  }
}
