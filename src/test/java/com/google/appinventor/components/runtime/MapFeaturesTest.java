/*
 * Robolectric tests cover map features built on a NativeOpenStreetMapController from a Screen1
 * activity at xhdpi density. They check distances between features, measured both edge to edge and
 * centroid to centroid, and how polygon holes count. They also check that color and width
 * properties restyle the osmdroid overlays, and that taps and drags on those overlays reach the
 * controller's listener and write geometry back. A last check covers the tile URL of the map's
 * source. Distances are written as multiples of DEGREE, with a one-metre tolerance.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;

import com.google.appinventor.components.runtime.util.MapFactory;
import com.google.appinventor.components.runtime.util.NativeOpenStreetMapController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.tileprovider.MapTile;
import org.osmdroid.util.GeoPoint;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1.Screen1;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class MapFeaturesTest {
  /**
   * About the metres in one degree of arc along the equator, so a feature one degree of latitude
   * away is roughly DEGREE metres off.
   */
  private static final double DEGREE = 111319.49;
  /**
   * Listener callbacks in the order they fire, as short tags that the tap and drag tests compare
   * whole.
   */
  private final List<String> heard = new ArrayList<String>();
  private NativeOpenStreetMapController controller;

  @Before
  public void setUp() {
    controller = new NativeOpenStreetMapController(Robolectric.buildActivity(Screen1.class).setup().get());
    controller.addEventListener(new MapFactory.MapEventListener() {
      public void onFeatureClick(MapFactory.MapFeature feature) { heard.add("click"); }
      public void onFeatureLongPress(MapFactory.MapFeature feature) { heard.add("long"); }
      public void onFeatureStartDrag(MapFactory.MapFeature feature) { heard.add("start"); }
      public void onFeatureDrag(MapFactory.MapFeature feature) { heard.add("drag"); }
      public void onFeatureStopDrag(MapFactory.MapFeature feature) { heard.add("stop"); }
    });
  }

  /**
   * Expects an even count of values, read pairwise as latitude then longitude.
   */
  private static List<GeoPoint> points(double... coordinates) {
    List<GeoPoint> points = new ArrayList<GeoPoint>();
    for (int i = 0; i < coordinates.length; i += 2) {
      points.add(new GeoPoint(coordinates[i], coordinates[i + 1]));
    }
    return points;
  }

  /**
   * Corners go SW, NW, NE, SE with side in degrees; for example, square(2, 0, 1, ...) spans
   * latitude 2..3 and longitude 0..1.
   */
  private Polygon square(double south, double west, double side, List<List<GeoPoint>> holes) {
    return new Polygon(controller, points(south, west, south + side, west, south + side, west + side,
        south, west + side), holes);
  }

  @Test
  public void distancesFromLinesAndPolygons() {
    LineString line = new LineString(controller, points(0, 0, 0, 1));
    Marker marker = new Marker(controller, 1, 0.5);
    // The marker at (1, 0.5) is one degree north of the line's midpoint (0, 0.5), so edge and
    // centroid distances are both one DEGREE.
    assertEquals(DEGREE, line.DistanceToFeature(marker, false), 1);
    assertEquals(DEGREE, line.DistanceToFeature(marker, true), 1);
    // A 50000 m circle at the same spot is 50000 m nearer, because the edge distance subtracts the
    // radius.
    assertEquals(DEGREE - 50000, line.DistanceToFeature(new Circle(controller, 1, 0.5, 50000), false), 1);
    // The arguments are north, west, south, east; the rectangle straddles the equator and so
    // crosses the line (edge distance 0), while its centroid (0, 0.3) lies 0.2 degree from the
    // line's centroid (0, 0.5).
    Rectangle crossing = new Rectangle(controller, 1, 0.2, -1, 0.4);
    assertEquals(0, line.DistanceToFeature(crossing, false), 0);
    assertEquals(0.2 * DEGREE, line.DistanceToFeature(crossing, true), 1);
    assertEquals(2 * DEGREE, line.DistanceToFeature(new LineString(controller, points(2, 0, 2, 1)), false), 1);
    Polygon square = square(2, 0, 1, Collections.<List<GeoPoint>>emptyList());
    // The square's south edge lies 2 degrees from the line, while its centroid (2.5, 0.5) lies 2.5
    // degrees from the line's centroid.
    assertEquals(2 * DEGREE, line.DistanceToFeature(square, false), 1);
    assertEquals(2.5 * DEGREE, line.DistanceToFeature(square, true), 1);

    assertEquals(2 * DEGREE, square.DistanceToFeature(line, false), 1);
    assertEquals(DEGREE, square.DistanceToFeature(marker, false), 1);
    assertEquals(DEGREE - 50000, square.DistanceToFeature(new Circle(controller, 1, 0.5, 50000), false), 1);
    // This rectangle spans latitude -1..0, so its top edge is 2 degrees below the square and its
    // centroid (-0.5, 0.5) is 3 degrees from the square's (2.5, 0.5).
    Rectangle below = new Rectangle(controller, 0, 0, -1, 1);
    assertEquals(2 * DEGREE, square.DistanceToFeature(below, false), 1);
    assertEquals(3 * DEGREE, square.DistanceToFeature(below, true), 1);
    // Overlapping squares are at distance 0.
    assertEquals(0, square.DistanceToFeature(square(2.5, 0.5, 1, Collections.<List<GeoPoint>>emptyList()), false), 0);
  }

  @Test
  public void pointsInHolesAreOutside() {
    // A 4-degree square with a 2-degree hole spanning latitude and longitude 1..3.
    Polygon ring = square(0, 0, 4, Collections.singletonList(points(1, 1, 3, 1, 3, 3, 1, 3)));
    // A point inside the hole counts as outside; (1.5, 2) is 0.5 degree from the hole's south
    // edge, its nearest filled boundary.
    assertEquals(0.5 * DEGREE, ring.DistanceToFeature(new Marker(controller, 1.5, 2), false), 1);
    // (0.5, 0.5) lies in the filled band between the outer ring and the hole, giving 0.
    assertEquals(0, ring.DistanceToFeature(new Marker(controller, 0.5, 0.5), false), 0);
    // Centred in the hole, the circle reaches 2 degrees while the hole edge is only 1 degree away,
    // so it touches the filled area.
    assertEquals(0, ring.DistanceToFeature(new Circle(controller, 2, 2, 2 * DEGREE), false), 0);
  }

  @Test
  public void fillAndStrokeRestyleOverlays() {
    Polygon square = square(0, 0, 1, Collections.<List<GeoPoint>>emptyList());
    org.osmdroid.views.overlay.Polygon area = (org.osmdroid.views.overlay.Polygon) square.overlay;
    square.FillColor(0xFF00FF00);
    square.StrokeColor(0xFF0000FF);
    square.StrokeWidth(3);
    assertEquals(0xFF00FF00, area.getFillColor());
    assertEquals(0xFF0000FF, area.getStrokeColor());
    // At xhdpi the density is 2, so a StrokeWidth of 3 becomes 6 on the overlay; the line below
    // expects 2 to become 4 in the same way.
    assertEquals(6f, area.getStrokeWidth(), 0);

    LineString line = new LineString(controller, points(0, 0, 0, 1));
    line.StrokeColor(0xFFFF0000);
    line.StrokeWidth(2);
    org.osmdroid.views.overlay.Polyline polyline = (org.osmdroid.views.overlay.Polyline) line.overlay;
    assertEquals(0xFFFF0000, polyline.getColor());
    assertEquals(4f, polyline.getWidth(), 0);

    Marker marker = new Marker(controller, 0, 0);
    org.osmdroid.views.overlay.Marker pin = (org.osmdroid.views.overlay.Marker) marker.overlay;
    marker.FillColor(0xFF0000FF);
    // The marker's icon is a GradientDrawable whose colour is the FillColor.
    assertEquals(0xFF0000FF, ((GradientDrawable) pin.getIcon()).getColor().getDefaultColor());
    GradientDrawable filled = (GradientDrawable) pin.getIcon();
    marker.StrokeColor(0xFFFFFF00);
    // Setting StrokeColor replaces the icon with a new drawable instead of changing the one held
    // in filled.
    assertTrue(pin.getIcon() != filled);
  }

  @Test
  public void tapsAndLongPressesReachListeners() {
    Polygon square = square(0, 0, 1, Collections.<List<GeoPoint>>emptyList());
    org.osmdroid.views.overlay.Polygon area = (org.osmdroid.views.overlay.Polygon) square.overlay;
    GeoPoint at = new GeoPoint(0.5, 0.5);
    // With the infobox off, a tap opens no window but still raises the first "click".
    area.tap(NativeOpenStreetMapController.getMapView(controller), at, false);
    assertFalse(area.isInfoWindowOpen());
    square.EnableInfobox(true);
    area.tap(NativeOpenStreetMapController.getMapView(controller), at, false);
    assertTrue(area.isInfoWindowOpen());

    LineString line = new LineString(controller, points(0, 0, 0, 1));
    org.osmdroid.views.overlay.Polyline polyline = (org.osmdroid.views.overlay.Polyline) line.overlay;
    line.EnableInfobox(true);
    // The third argument true marks a long press; it raises "long" and opens no window, while the
    // plain tap after it opens one.
    polyline.tap(NativeOpenStreetMapController.getMapView(controller), at, true);
    assertFalse(polyline.isInfoWindowOpen());
    polyline.tap(NativeOpenStreetMapController.getMapView(controller), at, false);
    assertTrue(polyline.isInfoWindowOpen());
    // The order is two polygon clicks, then the polyline's long press and click.
    assertEquals(Arrays.asList("click", "click", "long", "click"), heard);
  }

  @Test
  public void dragsWriteGeometryBack() {
    // Dragging the overlay by (1, 2) moves the centre from (1, 1) to (2, 3) and fires start, drag
    // and stop once each.
    Circle circle = new Circle(controller, 1, 1, 1000);
    ((org.osmdroid.views.overlay.Polygon) circle.overlay).drag(1, 2);
    assertEquals(2, circle.Latitude(), 1e-9);
    assertEquals(3, circle.Longitude(), 1e-9);
    assertEquals(Arrays.asList("start", "drag", "stop"), heard);

    // North 2, west 0, south 1, east 3 dragged by (-1, 1) gives north 1, west 1, south 0, east 4.
    Rectangle rectangle = new Rectangle(controller, 2, 0, 1, 3);
    ((org.osmdroid.views.overlay.Polygon) rectangle.overlay).drag(-1, 1);
    assertEquals(Arrays.asList(1.0, 1.0, 0.0, 4.0), Arrays.asList(rectangle.NorthLatitude(),
        rectangle.WestLongitude(), rectangle.SouthLatitude(), rectangle.EastLongitude()));

    // A drag by (1, 0) moves the outer point (4, 0) to latitude 5 and the hole point (3, 1) to
    // latitude 4, so holes move with the outline.
    Polygon ring = square(0, 0, 4, Collections.singletonList(points(1, 1, 3, 1, 3, 3)));
    ((org.osmdroid.views.overlay.Polygon) ring.overlay).drag(1, 0);
    assertEquals(5, ring.getPoints().get(1).getLatitude(), 0);
    assertEquals(4, ring.getHolePoints().get(0).get(1).getLatitude(), 0);

    // Dragging by (0, 1) moves the second point from longitude 1 to 2.
    LineString line = new LineString(controller, points(0, 0, 0, 1));
    ((org.osmdroid.views.overlay.Polyline) line.overlay).drag(0, 1);
    assertEquals(2, line.getPoints().get(1).getLongitude(), 0);
  }

  @Test
  public void chineseTilesUrl() {
    // MapTile takes zoom, x, y, so (3, 6, 5) must appear as x=6&y=5&z=3 followed by fixed language
    // and style parameters.
    assertEquals("http://webrd01.is.autonavi.com/appmaptile?x=6&y=5&z=3&lang=zh_cn&size=1&scl=1&style=7",
        NativeOpenStreetMapController.getMapView(controller).getTileSource().getTileURLString(new MapTile(3, 6, 5)));
  }
}
