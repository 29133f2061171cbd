// Stand-in for osmdroid's org.osmdroid.views.overlay.Polygon: its points, holes and paint; taps and drags are
// handed in by tap() and drag() in place of touch events.
package org.osmdroid.views.overlay;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public class Polygon extends OverlayWithIW {
  public interface OnClickListener {
    boolean onClick(Polygon polygon, MapView mapView, GeoPoint position);

    boolean onLongClick(Polygon polygon, MapView mapView, GeoPoint position);
  }

  public interface OnDragListener {
    void onDragStart(Polygon polygon);

    void onDrag(Polygon polygon);

    void onDragEnd(Polygon polygon);
  }

  private List<GeoPoint> points = new ArrayList<GeoPoint>();
  private List<List<GeoPoint>> holes = new ArrayList<List<GeoPoint>>();
  private int fillColor;
  private int strokeColor;
  private float strokeWidth;
  private OnClickListener onClickListener;
  private OnDragListener onDragListener;

  public void setPoints(List<GeoPoint> points) {
    this.points = new ArrayList<GeoPoint>(points);
  }

  public List<GeoPoint> getPoints() {
    return points;
  }

  public void setHoles(List<List<GeoPoint>> holes) {
    this.holes = new ArrayList<List<GeoPoint>>(holes);
  }

  public List<List<GeoPoint>> getHoles() {
    return holes;
  }

  public void setFillColor(int fillColor) {
    this.fillColor = fillColor;
  }

  public int getFillColor() {
    return fillColor;
  }

  public void setStrokeColor(int strokeColor) {
    this.strokeColor = strokeColor;
  }

  public int getStrokeColor() {
    return strokeColor;
  }

  public void setStrokeWidth(float strokeWidth) {
    this.strokeWidth = strokeWidth;
  }

  public float getStrokeWidth() {
    return strokeWidth;
  }

  public void setOnClickListener(OnClickListener listener) {
    onClickListener = listener;
  }

  public void setOnDragListener(OnDragListener listener) {
    onDragListener = listener;
  }

  /** A tap (or long press) at the position. */
  public boolean tap(MapView mapView, GeoPoint position, boolean longPress) {
    // No hit test is made, so the listener gets any position, where osmdroid's Polygon only
    // answers taps inside its outline; with no listener set this throws NullPointerException.
    return longPress ? onClickListener.onLongClick(this, mapView, position)
        : onClickListener.onClick(this, mapView, position);
  }

  /** Drags the whole shape, holes included, by the given degrees. */
  public void drag(double latitude, double longitude) {
    onDragListener.onDragStart(this);
    points = Polyline.shift(points, latitude, longitude);
    List<List<GeoPoint>> moved = new ArrayList<List<GeoPoint>>();
    for (List<GeoPoint> hole : holes) {
      moved.add(Polyline.shift(hole, latitude, longitude));
    }
    holes = moved;
    onDragListener.onDrag(this);
    onDragListener.onDragEnd(this);
  }

  @Override
  public void accept(OverlayWithIWVisitor visitor) {
    visitor.visit(this);
  }
}
