/*
 * Visitor that applies a feature's fill colour to the map overlay it is handed. For a polygon it
 * sets the colour directly and redraws the map; for a marker it asks the controller for a new icon
 * drawable and leaves applying it to MarkerIconCallback.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.MapFactory;
import com.google.appinventor.components.runtime.util.NativeOpenStreetMapController;

import org.osmdroid.views.overlay.OverlayWithIWVisitor;
import org.osmdroid.views.overlay.Polyline;

public class FillColorVisitor implements OverlayWithIWVisitor {
    final NativeOpenStreetMapController controller;
    final MapFactory.HasFill fill;

    public FillColorVisitor(NativeOpenStreetMapController nativeOpenStreetMapController, MapFactory.HasFill hasFill) {
        this.controller = nativeOpenStreetMapController;
        this.fill = hasFill;
    }

    public void visit(org.osmdroid.views.overlay.Marker marker) {
        // The fill must be a MapMarker here or the cast throws; the icon is rebuilt
        // asynchronously, so the marker changes only when the callback succeeds.
        NativeOpenStreetMapController.getMarkerDrawable(this.controller, (MapFactory.MapMarker) this.fill, new MarkerIconCallback(this, marker));
    }

    public void visit(org.osmdroid.views.overlay.Polygon polygon) {
        polygon.setFillColor(this.fill.FillColor());
        // Invalidating the map view makes the new fill colour appear on the next draw.
        NativeOpenStreetMapController.getMapView(this.controller).invalidate();
    }

    /**
     * Polylines are left unchanged; only markers and polygons take the fill.
     */
    public void visit(Polyline polyline) {
    }
}
