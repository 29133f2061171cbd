/*
 * Drag handler for a map polygon that relays start, move and end events to the controller's
 * listeners. When a drag ends it first writes the shape's new geometry back into the feature, by
 * its kind: a circle gets a new centre, a rectangle new bounds, any other shape new outer and hole
 * points. Only then are the stop-drag listeners told, so they read the updated feature.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.MapFactory;
import com.google.appinventor.components.runtime.util.NativeOpenStreetMapController;

import org.osmdroid.util.GeoPoint;

public class PolygonDragListener implements org.osmdroid.views.overlay.Polygon.OnDragListener {
    final NativeOpenStreetMapController controller;
    final MapFactory.MapFeature feature;

    public PolygonDragListener(NativeOpenStreetMapController nativeOpenStreetMapController, MapFactory.MapFeature mapFeature) {
        this.controller = nativeOpenStreetMapController;
        this.feature = mapFeature;
    }

    @Override
    public void onDrag(org.osmdroid.views.overlay.Polygon polygon) {
        for (MapFactory.MapEventListener listener : NativeOpenStreetMapController.getEventListeners(this.controller)) {
            listener.onFeatureDrag(this.feature);
        }
    }

    @Override
    public void onDragEnd(org.osmdroid.views.overlay.Polygon polygon) {
        // A circle's new centre is the plain average of its vertex coordinates; vertices at (10,
        // 20) and (20, 40) give a centre at (15, 30).
        if (this.feature instanceof MapFactory.MapCircle) {
            int points = polygon.getPoints().size();
            double latitudeSum = 0.0d;
            double longitudeSum = 0.0d;
            for (GeoPoint point : NativeOpenStreetMapController.PointLists.convert(polygon.getPoints())) {
                latitudeSum += point.getLatitude();
                longitudeSum += point.getLongitude();
            }
            // With no vertices the sum would be divided by zero, so the centre falls back to (0,
            // 0).
            if (points > 0) {
                ((MapFactory.MapCircle) this.feature).updateCenter(latitudeSum / points, longitudeSum / points);
            } else {
                ((MapFactory.MapCircle) this.feature).updateCenter(0.0d, 0.0d);
            }
        } else if (this.feature instanceof MapFactory.MapRectangle) {
            // Extremes start inverted so the first point replaces every bound; with no points the
            // bounds stay at north -90, west 180, south 90 and east -180.
            double north = -90.0d;
            double east = -180.0d;
            double south = 90.0d;
            double west = 180.0d;
            for (GeoPoint point : NativeOpenStreetMapController.PointLists.convert(polygon.getPoints())) {
                double latitude = point.getLatitude();
                double longitude = point.getLongitude();
                // Each point widens the box; points (10, 20) and (30, 5) give north 30, south 10,
                // east 20 and west 5.
                north = Math.max(north, latitude);
                south = Math.min(south, latitude);
                east = Math.max(east, longitude);
                west = Math.min(west, longitude);
            }
            ((MapFactory.MapRectangle) this.feature).updateBounds(north, west, south, east);
        } else {
            // Any other feature is treated as a MapPolygon drawn as a PolygonWithHoles; another
            // overlay or feature type makes these casts throw.
            NativeOpenStreetMapController.PolygonWithHoles polygonWithHoles = (NativeOpenStreetMapController.PolygonWithHoles) polygon;
            ((MapFactory.MapPolygon) this.feature).updatePoints(NativeOpenStreetMapController.PolygonWithHoles.getOuterPoints(polygonWithHoles));
            ((MapFactory.MapPolygon) this.feature).updateHolePoints(NativeOpenStreetMapController.PolygonWithHoles.getHolePoints(polygonWithHoles));
        }
        // Sent after the geometry update, so stop-drag listeners see the moved shape.
        for (MapFactory.MapEventListener listener : NativeOpenStreetMapController.getEventListeners(this.controller)) {
            listener.onFeatureStopDrag(this.feature);
        }
    }

    @Override
    public void onDragStart(org.osmdroid.views.overlay.Polygon polygon) {
        // Start events carry no geometry; the feature is sent as it was before the drag.
        for (MapFactory.MapEventListener listener : NativeOpenStreetMapController.getEventListeners(this.controller)) {
            listener.onFeatureStartDrag(this.feature);
        }
    }
}
