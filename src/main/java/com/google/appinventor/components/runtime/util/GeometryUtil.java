/*
 * Measures distances between map features on a sphere, either between their centroids or between
 * their outlines. Each feature becomes a list of GeoPoint paths, where a ring repeats its first
 * point. touch then checks for crossing segments or containment; if neither holds, the smallest
 * point-to-segment distance over every pair of paths is taken. Crossing and containment tests work
 * on raw degrees of latitude and longitude, and only lengths use the haversine formula. A circle
 * enters as its centre, and its radius is subtracted at the end.
 */
package com.google.appinventor.components.runtime.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.osmdroid.util.GeoPoint;

/**
 * Distances between map features, in metres on a sphere.
 */
public final class GeometryUtil {
  /** The earth's radius in metres, as osmdroid's GeoPoint takes it. */
  public static final double EARTH_RADIUS = 6378137;

  private GeometryUtil() {
  }

  public static double distanceBetweenCentroids(MapFactory.MapFeature a, MapFactory.MapFeature b) {
    return distance(centroid(a), centroid(b));
  }

  /**
   * The shortest distance between the features' edges: 0 where they cross or one holds a point
   * of the other. A circle counts as its centre less its radius.
   */
  public static double distanceBetweenEdges(MapFactory.MapFeature a, MapFactory.MapFeature b) {
    List<List<GeoPoint>> pathsA = paths(a);
    List<List<GeoPoint>> pathsB = paths(b);
    // Touching features return 0 before anything is measured, because a point deep inside a
    // polygon can lie far from every edge.
    if (touch(a, pathsA, b, pathsB)) {
      return 0;
    }
    double best = Double.MAX_VALUE;
    for (List<GeoPoint> pathA : pathsA) {
      for (List<GeoPoint> pathB : pathsB) {
        for (GeoPoint point : pathA) {
          best = Math.min(best, distanceToPath(point, pathB));
        }
        // Both directions are needed: the nearest pair may be a vertex of B against a segment of
        // A, as with a marker beside a long polygon edge.
        for (GeoPoint point : pathB) {
          best = Math.min(best, distanceToPath(point, pathA));
        }
      }
    }
    // Radii come off last. A circle of radius 50 whose centre is 30 m from a line gives max(0, 30
    // - 50) = 0.
    return Math.max(0, best - radius(a) - radius(b));
  }

  /** Haversine distance between two points. */
  static double distance(GeoPoint a, GeoPoint b) {
    double dLatitude = Math.toRadians(b.getLatitude() - a.getLatitude());
    double dLongitude = Math.toRadians(b.getLongitude() - a.getLongitude());
    double h = Math.pow(Math.sin(dLatitude / 2), 2) + Math.cos(Math.toRadians(a.getLatitude()))
        * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLongitude / 2), 2);
    // h is the haversine of the central angle, and min(1, h) keeps rounding error from taking
    // asin's argument above 1. One degree of latitude gives 2 × 6378137 × asin(sin 0.5°), about
    // 111319 m.
    return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(Math.min(1, h)));
  }

  /**
   * Chooses the centre by feature kind; any feature not matched by the first four branches is cast
   * to MapPolygon.
   */
  static GeoPoint centroid(MapFactory.MapFeature feature) {
    if (feature instanceof MapFactory.MapMarker) {
      MapFactory.MapMarker marker = (MapFactory.MapMarker) feature;
      return new GeoPoint(marker.Latitude(), marker.Longitude());
    } else if (feature instanceof MapFactory.MapCircle) {
      MapFactory.MapCircle circle = (MapFactory.MapCircle) feature;
      return new GeoPoint(circle.Latitude(), circle.Longitude());
    } else if (feature instanceof MapFactory.MapRectangle) {
      MapFactory.MapRectangle r = (MapFactory.MapRectangle) feature;
      // Midpoint of the bounds: north 10 and south 0 give latitude 5.
      return new GeoPoint((r.NorthLatitude() + r.SouthLatitude()) / 2,
          (r.EastLongitude() + r.WestLongitude()) / 2);
    } else if (feature instanceof MapFactory.MapLineString) {
      // The mean of the segments' midpoints, weighted by their lengths.
      List<GeoPoint> points = ((MapFactory.MapLineString) feature).getPoints();
      double latitude = 0;
      double longitude = 0;
      double length = 0;
      for (int i = 1; i < points.size(); i++) {
        GeoPoint p = points.get(i - 1);
        GeoPoint q = points.get(i);
        double d = distance(p, q);
        latitude += d * (p.getLatitude() + q.getLatitude()) / 2;
        longitude += d * (p.getLongitude() + q.getLongitude()) / 2;
        length += d;
      }
      // A single point, or points that all coincide, give length 0, so the plain mean of the
      // points is used instead.
      return length > 0 ? new GeoPoint(latitude / length, longitude / length) : mean(points);
    }
    // A polygon: the area centroid of its outer ring (shoelace formula).
    List<GeoPoint> points = ((MapFactory.MapPolygon) feature).getPoints();
    double area = 0;
    double latitude = 0;
    double longitude = 0;
    for (int i = 0; i < points.size(); i++) {
      GeoPoint p = points.get(i);
      // The modulo pairs the last point with the first, closing the ring without needing a
      // repeated point.
      GeoPoint q = points.get((i + 1) % points.size());
      double cross = p.getLongitude() * q.getLatitude() - q.getLongitude() * p.getLatitude();
      area += cross;
      longitude += (p.getLongitude() + q.getLongitude()) * cross;
      latitude += (p.getLatitude() + q.getLatitude()) * cross;
    }
    // The sum of cross is twice the signed area, so 3 × area is six times the area, as the
    // shoelace centroid needs; the winding direction cancels because numerator and denominator
    // share its sign. Collinear points give area 0 and fall back to the mean.
    return area != 0 ? new GeoPoint(latitude / (3 * area), longitude / (3 * area)) : mean(points);
  }

  private static GeoPoint mean(List<GeoPoint> points) {
    double latitude = 0;
    double longitude = 0;
    for (GeoPoint point : points) {
      latitude += point.getLatitude();
      longitude += point.getLongitude();
    }
    return new GeoPoint(latitude / points.size(), longitude / points.size());
  }

  // The feature's outline as paths; a ring ends on its first point. A polygon's holes follow its
  // outer ring; a point feature is a path of one point.
  private static List<List<GeoPoint>> paths(MapFactory.MapFeature feature) {
    List<List<GeoPoint>> paths = new ArrayList<List<GeoPoint>>();
    if (feature instanceof MapFactory.MapMarker || feature instanceof MapFactory.MapCircle) {
      // A marker or circle is a one-point path with no segments, so touch can only catch it by
      // containment.
      paths.add(Collections.singletonList(centroid(feature)));
    } else if (feature instanceof MapFactory.MapLineString) {
      paths.add(((MapFactory.MapLineString) feature).getPoints());
    } else if (feature instanceof MapFactory.MapRectangle) {
      MapFactory.MapRectangle r = (MapFactory.MapRectangle) feature;
      List<GeoPoint> ring = new ArrayList<GeoPoint>();
      ring.add(new GeoPoint(r.NorthLatitude(), r.WestLongitude()));
      ring.add(new GeoPoint(r.NorthLatitude(), r.EastLongitude()));
      ring.add(new GeoPoint(r.SouthLatitude(), r.EastLongitude()));
      ring.add(new GeoPoint(r.SouthLatitude(), r.WestLongitude()));
      paths.add(closed(ring));
    } else {
      MapFactory.MapPolygon polygon = (MapFactory.MapPolygon) feature;
      // Closing every ring lets the segment loops include the edge from the last point back to the
      // first.
      paths.add(closed(polygon.getPoints()));
      for (List<GeoPoint> hole : polygon.getHolePoints()) {
        paths.add(closed(hole));
      }
    }
    return paths;
  }

  /**
   * Copies before appending, so the feature's own point list is left unchanged.
   */
  private static List<GeoPoint> closed(List<GeoPoint> ring) {
    List<GeoPoint> path = new ArrayList<GeoPoint>(ring);
    path.add(ring.get(0));
    return path;
  }

  private static double radius(MapFactory.MapFeature feature) {
    return feature instanceof MapFactory.MapCircle ? ((MapFactory.MapCircle) feature).Radius() : 0;
  }

  /**
   * True when any segment of one feature meets any segment of the other, or when an area holds a
   * point of the other. One-point paths have no segments and reach only the containment test.
   */
  private static boolean touch(MapFactory.MapFeature a, List<List<GeoPoint>> pathsA,
      MapFactory.MapFeature b, List<List<GeoPoint>> pathsB) {
    for (List<GeoPoint> pathA : pathsA) {
      for (List<GeoPoint> pathB : pathsB) {
        for (int i = 1; i < pathA.size(); i++) {
          for (int j = 1; j < pathB.size(); j++) {
            if (cross(pathA.get(i - 1), pathA.get(i), pathB.get(j - 1), pathB.get(j))) {
              return true;
            }
          }
        }
      }
    }
    return holds(a, pathsA, pathsB) || holds(b, pathsB, pathsA);
  }

  // Whether an area feature holds a point of the other: inside its outer ring, in none of its holes.
  private static boolean holds(MapFactory.MapFeature area, List<List<GeoPoint>> rings,
      List<List<GeoPoint>> others) {
    // Only polygons and rectangles enclose anything; a circle is not tested here, and its radius
    // only shortens the distance.
    if (!(area instanceof MapFactory.MapPolygon || area instanceof MapFactory.MapRectangle)) {
      return false;
    }
    for (List<GeoPoint> path : others) {
      for (GeoPoint point : path) {
        // rings.get(0) is the outer ring because paths adds it first; the loop below stops at the
        // first hole that holds the point.
        boolean inside = inside(point, rings.get(0));
        for (int i = 1; inside && i < rings.size(); i++) {
          inside = !inside(point, rings.get(i));
        }
        if (inside) {
          return true;
        }
      }
    }
    return false;
  }

  // Ray casting along the latitude line through the point.
  private static boolean inside(GeoPoint point, List<GeoPoint> ring) {
    boolean inside = false;
    for (int i = 1; i < ring.size(); i++) {
      GeoPoint p = ring.get(i - 1);
      GeoPoint q = ring.get(i);
      // Toggles once per edge crossed by a ray from the point toward greater longitude. The
      // latitude test keeps only edges that span the point's latitude, which also keeps the
      // division away from an edge with no change in latitude.
      if ((p.getLatitude() > point.getLatitude()) != (q.getLatitude() > point.getLatitude())
          && point.getLongitude() < p.getLongitude() + (point.getLatitude() - p.getLatitude())
              * (q.getLongitude() - p.getLongitude()) / (q.getLatitude() - p.getLatitude())) {
        inside = !inside;
      }
    }
    return inside;
  }

  /**
   * Segments meet when each one's endpoints lie on opposite sides of the other's line. Because the
   * products are compared with <= 0, meeting at an endpoint also counts.
   */
  private static boolean cross(GeoPoint a, GeoPoint b, GeoPoint c, GeoPoint d) {
    double abc = turn(a, b, c);
    double abd = turn(a, b, d);
    double cda = turn(c, d, a);
    double cdb = turn(c, d, b);
    // All four points lie on one line, so the segments meet only if an endpoint of one falls
    // within the other's bounds.
    if (abc == 0 && abd == 0) {
      return onSegment(a, b, c) || onSegment(a, b, d) || onSegment(c, d, a);
    }
    return abc * abd <= 0 && cda * cdb <= 0;
  }

  /**
   * Twice the signed area of triangle abc, with longitude as x and latitude as y. a (0,0), b (lon
   * 1, lat 0), c (lon 0, lat 1) gives 1 × 1 - 0 = 1, positive for a left turn; collinear points
   * give 0.
   */
  private static double turn(GeoPoint a, GeoPoint b, GeoPoint c) {
    return (b.getLongitude() - a.getLongitude()) * (c.getLatitude() - a.getLatitude())
        - (b.getLatitude() - a.getLatitude()) * (c.getLongitude() - a.getLongitude());
  }

  /**
   * Only a bounds check; it is called only for points already known to be collinear.
   */
  private static boolean onSegment(GeoPoint a, GeoPoint b, GeoPoint p) {
    return Math.min(a.getLatitude(), b.getLatitude()) <= p.getLatitude()
        && p.getLatitude() <= Math.max(a.getLatitude(), b.getLatitude())
        && Math.min(a.getLongitude(), b.getLongitude()) <= p.getLongitude()
        && p.getLongitude() <= Math.max(a.getLongitude(), b.getLongitude());
  }

  private static double distanceToPath(GeoPoint point, List<GeoPoint> path) {
    // Starting from the first vertex covers a one-point path, which has no segments to test.
    double best = distance(point, path.get(0));
    for (int i = 1; i < path.size(); i++) {
      best = Math.min(best, distanceToSegment(point, path.get(i - 1), path.get(i)));
    }
    return best;
  }

  // The nearest point of the segment is found on a plane scaled to the point's latitude.
  private static double distanceToSegment(GeoPoint point, GeoPoint a, GeoPoint b) {
    // Scaling longitude by cos(latitude) makes a degree east about as long as a degree north; at
    // 60° a degree of longitude counts half.
    double scale = Math.cos(Math.toRadians(point.getLatitude()));
    double x = (b.getLongitude() - a.getLongitude()) * scale;
    double y = b.getLatitude() - a.getLatitude();
    double px = (point.getLongitude() - a.getLongitude()) * scale;
    double py = point.getLatitude() - a.getLatitude();
    double lengthSquared = x * x + y * y;
    // t projects the point onto the segment and is clamped to [0, 1] so the nearest point stays
    // between a and b; a zero-length segment takes a itself.
    double t = lengthSquared == 0 ? 0 : Math.max(0, Math.min(1, (px * x + py * y) / lengthSquared));
    return distance(point, new GeoPoint(a.getLatitude() + t * (b.getLatitude() - a.getLatitude()),
        a.getLongitude() + t * (b.getLongitude() - a.getLongitude())));
  }
}
