// Stand-in for osmdroid's org.osmdroid.views.overlay.Polyline: its points and paint; taps and drags are
// handed in by tap() and drag() in place of touch events.
package org.osmdroid.views.overlay;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public class Polyline extends OverlayWithIW {
  public interface OnClickListener {
    boolean onClick(Polyline polyline, MapView mapView, GeoPoint position);

    boolean onLongClick(Polyline polyline, MapView mapView, GeoPoint position);
  }

  public interface OnDragListener {
    void onDragStart(Polyline polyline);

    void onDrag(Polyline polyline);

    void onDragEnd(Polyline polyline);
  }

  private List<GeoPoint> points = new ArrayList<GeoPoint>();
  private int color;
  private float width;
  private OnClickListener onClickListener;
  private OnDragListener onDragListener;

  public void setPoints(List<GeoPoint> points) {
    this.points = new ArrayList<GeoPoint>(points);
  }

  public List<GeoPoint> getPoints() {
    return points;
  }

  public void setColor(int color) {
    this.color = color;
  }

  public int getColor() {
    return color;
  }

  public void setWidth(float width) {
    this.width = width;
  }

  public float getWidth() {
    return width;
  }

  public void setOnClickListener(OnClickListener listener) {
    onClickListener = listener;
  }

  public void setOnDragListener(OnDragListener listener) {
    onDragListener = listener;
  }

  /** A tap (or long press) at the position. */
  public boolean tap(MapView mapView, GeoPoint position, boolean longPress) {
    // No hit test is made, so the listener gets any position, where osmdroid's Polyline only
    // answers taps close to the line; with no listener set this throws NullPointerException.
    return longPress ? onClickListener.onLongClick(this, mapView, position)
        : onClickListener.onClick(this, mapView, position);
  }

  /** Drags the whole line by the given degrees. */
  public void drag(double latitude, double longitude) {
    onDragListener.onDragStart(this);
    points = shift(points, latitude, longitude);
    onDragListener.onDrag(this);
    onDragListener.onDragEnd(this);
  }

  @Override
  public void accept(OverlayWithIWVisitor visitor) {
    visitor.visit(this);
  }

  static List<GeoPoint> shift(List<GeoPoint> points, double latitude, double longitude) {
    List<GeoPoint> moved = new ArrayList<GeoPoint>();
    for (GeoPoint point : points) {
      moved.add(new GeoPoint(point.getLatitude() + latitude, point.getLongitude() + longitude));
    }
    return moved;
  }
}
