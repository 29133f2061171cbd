/*
 * Owns an osmdroid MapView using the Chinese tile server at CHINESE_TILE_URL, and turns MapFactory
 * features into overlays. A marker becomes a Marker, a line string a Polyline, and polygons,
 * circles and rectangles a Polygon. Line strings and polygon-like overlays also get click and drag
 * listeners, and every overlay is styled through fill and stroke visitors. addFeature returns the
 * overlay without putting it on the view. The listener set, view and activity are private, reached
 * through static accessors that take the controller.
 */
package com.google.appinventor.components.runtime.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.google.appinventor.components.runtime.ChineseTileSource;
import com.google.appinventor.components.runtime.FillColorVisitor;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.PolygonClickListener;
import com.google.appinventor.components.runtime.PolygonDragListener;
import com.google.appinventor.components.runtime.PolylineClickListener;
import com.google.appinventor.components.runtime.PolylineDragListener;
import com.google.appinventor.components.runtime.StrokeVisitor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.OverlayWithIW;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

/**
 * Shows map features as osmdroid overlays on AutoNavi's Chinese tiles, and tells its listeners
 * what the user does to them.
 */
public class NativeOpenStreetMapController {
  private static final String TAG = "NativeOsmController";
  private static final String CHINESE_TILE_URL = "http://webrd01.is.autonavi.com/appmaptile?";
  /**
   * Vertices used to draw a circle: 60 places one every 6 degrees around it.
   */
  private static final int CIRCLE_POINTS = 60;

  private final Activity activity;
  private final MapView view;
  /**
   * A HashSet, so adding the same listener twice keeps one copy, and the order of iteration is
   * unspecified.
   */
  private final Set<MapFactory.MapEventListener> eventListeners = new HashSet<MapFactory.MapEventListener>();

  public NativeOpenStreetMapController(Form form) {
    activity = form;
    view = new MapView(form);
    view.setTileSource(new ChineseTileSource("AutoNavi", 1, 19, 256, ".png",
        new String[] {CHINESE_TILE_URL}, "AutoNavi"));
  }

  public void addEventListener(MapFactory.MapEventListener listener) {
    eventListeners.add(listener);
  }

  /**
   * Makes the overlay that shows the feature, with its tap and drag listeners and its style.
   */
  public OverlayWithIW addFeature(MapFactory.MapFeature feature) {
    OverlayWithIW overlay;
    if (feature instanceof MapFactory.MapMarker) {
      // A marker overlay gets no listeners or position here; only the style visitors below touch
      // it.
      overlay = new Marker();
    } else if (feature instanceof MapFactory.MapLineString) {
      MapFactory.MapLineString lineString = (MapFactory.MapLineString) feature;
      Polyline line = new Polyline();
      line.setPoints(lineString.getPoints());
      line.setOnClickListener(new PolylineClickListener(this, lineString));
      line.setOnDragListener(new PolylineDragListener(this, lineString));
      overlay = line;
    } else {
      Polygon polygon;
      if (feature instanceof MapFactory.MapPolygon) {
        // PolygonWithHoles lets the outer ring and the holes be read back later as copies.
        polygon = new PolygonWithHoles();
        polygon.setPoints(((MapFactory.MapPolygon) feature).getPoints());
        polygon.setHoles(((MapFactory.MapPolygon) feature).getHolePoints());
      } else if (feature instanceof MapFactory.MapCircle) {
        polygon = new Polygon();
        polygon.setPoints(circlePoints((MapFactory.MapCircle) feature));
      } else {
        MapFactory.MapRectangle rectangle = (MapFactory.MapRectangle) feature;
        polygon = new Polygon();
        // Same corner order as GeometryUtil's rectangle ring, without the closing point.
        List<GeoPoint> corners = new ArrayList<GeoPoint>();
        corners.add(new GeoPoint(rectangle.NorthLatitude(), rectangle.WestLongitude()));
        corners.add(new GeoPoint(rectangle.NorthLatitude(), rectangle.EastLongitude()));
        corners.add(new GeoPoint(rectangle.SouthLatitude(), rectangle.EastLongitude()));
        corners.add(new GeoPoint(rectangle.SouthLatitude(), rectangle.WestLongitude()));
        polygon.setPoints(corners);
      }
      polygon.setOnClickListener(new PolygonClickListener(this, feature));
      polygon.setOnDragListener(new PolygonDragListener(this, feature));
      overlay = polygon;
    }
    // Line strings lack HasFill, so only the other kinds get a fill visitor.
    if (feature instanceof MapFactory.HasFill) {
      overlay.accept(new FillColorVisitor(this, (MapFactory.HasFill) feature));
    }
    // The cast holds for every kind reaching here, since all five feature interfaces extend
    // HasStroke.
    overlay.accept(new StrokeVisitor(this, (MapFactory.HasStroke) feature));
    return overlay;
  }

  // The circle's outline, evenly spaced around its centre, so that their mean is the centre.
  private static List<GeoPoint> circlePoints(MapFactory.MapCircle circle) {
    double latitude = circle.Latitude();
    // Radius in metres over the earth's radius is the arc in radians: 1000 m gives about 0.00898
    // degrees of latitude.
    double dLatitude = Math.toDegrees(circle.Radius() / GeometryUtil.EARTH_RADIUS);
    // A degree of longitude shrinks by cos(latitude), so the same distance needs more degrees of
    // longitude; at 60° the offset doubles.
    double dLongitude = dLatitude / Math.cos(Math.toRadians(latitude));
    List<GeoPoint> points = new ArrayList<GeoPoint>();
    for (int i = 0; i < CIRCLE_POINTS; i++) {
      // The angle steps by 2π/60; sin moves north and cos moves east, so the first point lies due
      // east of the centre.
      double angle = 2 * Math.PI * i / CIRCLE_POINTS;
      points.add(new GeoPoint(latitude + dLatitude * Math.sin(angle),
          circle.Longitude() + dLongitude * Math.cos(angle)));
    }
    return points;
  }

  public static Set<MapFactory.MapEventListener> getEventListeners(NativeOpenStreetMapController controller) {
    return controller.eventListeners;
  }

  public static MapView getMapView(NativeOpenStreetMapController controller) {
    return controller.view;
  }

  public static Activity getActivity(NativeOpenStreetMapController controller) {
    return controller.activity;
  }

  public static String getLogTag() {
    return TAG;
  }

  /**
   * A marker's icon: a dot in its fill colour, outlined in its stroke colour and width.
   */
  public static void getMarkerDrawable(NativeOpenStreetMapController controller,
      MapFactory.MapMarker marker, AsyncCallbackPair<Drawable> callback) {
    // The 24-unit size and the stroke width are scaled by screen density, so at density 2 the dot
    // is 48 pixels across.
    float density = controller.activity.getResources().getDisplayMetrics().density;
    GradientDrawable icon = new GradientDrawable();
    icon.setShape(GradientDrawable.OVAL);
    icon.setSize(Math.round(24 * density), Math.round(24 * density));
    icon.setColor(marker.FillColor());
    icon.setStroke(Math.round(density * marker.StrokeWidth()), marker.StrokeColor());
    // The callback is called at once on the caller's thread; nothing is loaded in the background.
    callback.onSuccess(icon);
  }

  public static final class PointLists {
    private PointLists() {
    }

    /**
     * Returns a new ArrayList, so callers can change the result without touching the overlay's
     * list.
     */
    public static List<GeoPoint> convert(List<GeoPoint> points) {
      return new ArrayList<GeoPoint>(points);
    }
  }

  /**
   * The overlay of a MapPolygon: its outer ring and its holes.
   */
  public static class PolygonWithHoles extends Polygon {
    public static List<GeoPoint> getOuterPoints(PolygonWithHoles polygon) {
      return PointLists.convert(polygon.getPoints());
    }

    /**
     * Each hole is copied too, so the caller owns both the outer list and every inner one.
     */
    public static List<List<GeoPoint>> getHolePoints(PolygonWithHoles polygon) {
      List<List<GeoPoint>> holes = new ArrayList<List<GeoPoint>>();
      for (List<GeoPoint> hole : polygon.getHoles()) {
        holes.add(PointLists.convert(hole));
      }
      return holes;
    }
  }
}
