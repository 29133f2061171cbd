/*
 * Measures the distance from a polygon to a map feature, dispatching by feature type through the
 * visitor pattern. Each visit method forwards to a matching distanceTo method that reads two
 * positional parameters. params[0] is the Polygon measured from, and params[1] is a Boolean that
 * chooses centroid-to-centroid (true) or edge-to-edge (false) distance. GeometryUtil computes the
 * value, which is returned boxed as a Double.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.GeometryUtil;
import com.google.appinventor.components.runtime.util.MapFactory;

final class PolygonDistanceVisitor implements MapFactory.MapFeatureVisitor<Double> {
  @Override
  public Double visit(MapFactory.MapCircle circle, Object... params) {
    return distanceToCircle(circle, params);
  }

  @Override
  public Double visit(MapFactory.MapLineString lineString, Object... params) {
    return distanceToLineString(lineString, params);
  }

  @Override
  public Double visit(MapFactory.MapMarker marker, Object... params) {
    return distanceToMarker(marker, params);
  }

  @Override
  public Double visit(MapFactory.MapPolygon polygon, Object... params) {
    return distanceToPolygon(polygon, params);
  }

  @Override
  public Double visit(MapFactory.MapRectangle rectangle, Object... params) {
    return distanceToRectangle(rectangle, params);
  }

  // params[0] is the polygon to measure from, params[1] selects centroid (true) or edge (false) distance
  public Double distanceToCircle(MapFactory.MapCircle circle, Object... params) {
    // Fewer than two params throws ArrayIndexOutOfBoundsException, and a null params[1] throws
    // NullPointerException when unboxed.
    return (Boolean) params[1] ?
      GeometryUtil.distanceBetweenCentroids((Polygon) params[0], circle) :
      GeometryUtil.distanceBetweenEdges((Polygon) params[0], circle);
  }

  public Double distanceToLineString(MapFactory.MapLineString lineString, Object... params) {
    // Argument order differs from the circle case: the line string is passed first and the polygon
    // second.
    return (Boolean) params[1] ?
      GeometryUtil.distanceBetweenCentroids(lineString, (Polygon) params[0]) :
      GeometryUtil.distanceBetweenEdges(lineString, (Polygon) params[0]);
  }

  public Double distanceToMarker(MapFactory.MapMarker marker, Object... params) {
    return (Boolean) params[1] ?
      GeometryUtil.distanceBetweenCentroids(marker, (Polygon) params[0]) :
      GeometryUtil.distanceBetweenEdges(marker, (Polygon) params[0]);
  }

  public Double distanceToPolygon(MapFactory.MapPolygon polygon, Object... params) {
    return (Boolean) params[1] ?
      GeometryUtil.distanceBetweenCentroids(polygon, (Polygon) params[0]) :
      GeometryUtil.distanceBetweenEdges(polygon, (Polygon) params[0]);
  }

  public Double distanceToRectangle(MapFactory.MapRectangle rectangle, Object... params) {
    // As in the circle case, the polygon is passed first and the rectangle second.
    return (Boolean) params[1] ?
      GeometryUtil.distanceBetweenCentroids((Polygon) params[0], rectangle) :
      GeometryUtil.distanceBetweenEdges((Polygon) params[0], rectangle);
  }
}
