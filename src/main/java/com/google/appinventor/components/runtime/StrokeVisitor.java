/*
 * Visitor that applies a feature's stroke colour and width to the map overlay it is handed.
 * Polygons and polylines are updated at once, with the width scaled by the screen density, and
 * then the map is redrawn. For a marker it asks the controller for a new icon drawable and hands
 * the result to StrokeMarkerIconCallback.
 */
package com.google.appinventor.components.runtime;

import android.util.DisplayMetrics;

import com.google.appinventor.components.runtime.util.MapFactory;
import com.google.appinventor.components.runtime.util.NativeOpenStreetMapController;

import org.osmdroid.views.overlay.OverlayWithIWVisitor;
import org.osmdroid.views.overlay.Polyline;

public class StrokeVisitor implements OverlayWithIWVisitor {
    final NativeOpenStreetMapController controller;
    final MapFactory.HasStroke stroke;

    public StrokeVisitor(NativeOpenStreetMapController nativeOpenStreetMapController, MapFactory.HasStroke hasStroke) {
        this.controller = nativeOpenStreetMapController;
        this.stroke = hasStroke;
    }

    public void visit(org.osmdroid.views.overlay.Marker marker) {
        // The stroke must be a MapMarker here or the cast throws; the icon is rebuilt
        // asynchronously.
        NativeOpenStreetMapController.getMarkerDrawable(this.controller, (MapFactory.MapMarker) this.stroke, new StrokeMarkerIconCallback(this, marker));
    }

    public void visit(org.osmdroid.views.overlay.Polygon polygon) {
        DisplayMetrics display = new DisplayMetrics();
        // Reads the display density from the controller's activity, so the width is scaled to
        // device pixels.
        NativeOpenStreetMapController.getActivity(this.controller).getWindowManager().getDefaultDisplay().getMetrics(display);
        polygon.setStrokeColor(this.stroke.StrokeColor());
        // The width is multiplied by the density: a stroke width of 3 at density 2.0 gives 6
        // pixels.
        polygon.setStrokeWidth(display.density * this.stroke.StrokeWidth());
        NativeOpenStreetMapController.getMapView(this.controller).invalidate();
    }

    public void visit(Polyline polyline) {
        DisplayMetrics display = new DisplayMetrics();
        NativeOpenStreetMapController.getActivity(this.controller).getWindowManager().getDefaultDisplay().getMetrics(display);
        polyline.setColor(this.stroke.StrokeColor());
        polyline.setWidth(display.density * this.stroke.StrokeWidth());
        // As with polygons, the line's width is scaled by density and the map view is invalidated
        // to show the change.
        NativeOpenStreetMapController.getMapView(this.controller).invalidate();
    }
}
