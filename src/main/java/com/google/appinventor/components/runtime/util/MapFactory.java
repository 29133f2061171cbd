/*
 * Declares the five kinds of map feature as interfaces with their coordinates in degrees, along
 * with the style traits HasFill and HasStroke. It also declares a visitor with one method per kind
 * and a listener for taps, long presses and drags. GeometryUtil and the controller pick a kind
 * with instanceof checks on these interfaces.
 */
package com.google.appinventor.components.runtime.util;

import java.util.List;

import org.osmdroid.util.GeoPoint;

/**
 * The kinds of map features, what they share, and who hears about them.
 */
public final class MapFactory {
  private MapFactory() {
  }

  /**
   * Does one thing per kind of feature; a feature's accept picks the method for its kind.
   */
  public interface MapFeatureVisitor<T> {
    /**
     * One overload per kind; the extra arguments are whatever accept passes along.
     */
    T visit(MapMarker marker, Object... arguments);

    T visit(MapLineString lineString, Object... arguments);

    T visit(MapPolygon polygon, Object... arguments);

    T visit(MapCircle circle, Object... arguments);

    T visit(MapRectangle rectangle, Object... arguments);
  }

  public interface MapFeature {
    boolean EnableInfobox();

    <T> T accept(MapFeatureVisitor<T> visitor, Object... arguments);
  }

  public interface HasFill {
    int FillColor();
  }

  public interface HasStroke {
    int StrokeColor();

    int StrokeWidth();
  }

  /**
   * Has both fill and stroke, which the controller's marker icon uses for its dot and outline.
   */
  public interface MapMarker extends MapFeature, HasFill, HasStroke {
    double Latitude();

    double Longitude();
  }

  /**
   * No fill, only a stroke: its points form an open path, and GeometryUtil does not close it.
   */
  public interface MapLineString extends MapFeature, HasStroke {
    List<GeoPoint> getPoints();

    void updatePoints(List<GeoPoint> points);
  }

  /**
   * GeometryUtil appends the first point of getPoints and of each hole itself to close the ring.
   */
  public interface MapPolygon extends MapFeature, HasFill, HasStroke {
    List<GeoPoint> getPoints();

    List<List<GeoPoint>> getHolePoints();

    void updatePoints(List<GeoPoint> points);

    void updateHolePoints(List<List<GeoPoint>> holes);
  }

  public interface MapCircle extends MapFeature, HasFill, HasStroke {
    double Latitude();

    double Longitude();

    /** In metres. */
    double Radius();

    void updateCenter(double latitude, double longitude);
  }

  /**
   * Its corners, taken north-west, north-east, south-east, south-west, form its ring in both
   * GeometryUtil and the controller.
   */
  public interface MapRectangle extends MapFeature, HasFill, HasStroke {
    double NorthLatitude();

    double WestLongitude();

    double SouthLatitude();

    double EastLongitude();

    void updateBounds(double north, double west, double south, double east);
  }

  /**
   * Told of taps, long presses and drags on the map's features.
   */
  public interface MapEventListener {
    void onFeatureClick(MapFeature feature);

    void onFeatureLongPress(MapFeature feature);

    void onFeatureStartDrag(MapFeature feature);

    void onFeatureDrag(MapFeature feature);

    void onFeatureStopDrag(MapFeature feature);
  }
}
