/*
 * Tap handler for a map polygon. Each tap or long press is forwarded as a feature event, with this
 * listener's feature, to every listener the controller returns. A tap also opens the polygon's
 * info window when the feature enables it.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.MapFactory;
import com.google.appinventor.components.runtime.util.NativeOpenStreetMapController;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public class PolygonClickListener implements org.osmdroid.views.overlay.Polygon.OnClickListener {
    final NativeOpenStreetMapController controller;
    final MapFactory.MapFeature feature;

    public PolygonClickListener(NativeOpenStreetMapController nativeOpenStreetMapController, MapFactory.MapFeature mapFeature) {
        this.controller = nativeOpenStreetMapController;
        this.feature = mapFeature;
    }

    /**
     * Listeners are notified before the info window opens, and the tap is always reported as
     * handled.
     */
    public boolean onClick(org.osmdroid.views.overlay.Polygon polygon, MapView mapView, GeoPoint position) {
        for (MapFactory.MapEventListener listener : NativeOpenStreetMapController.getEventListeners(this.controller)) {
            listener.onFeatureClick(this.feature);
        }
        if (this.feature.EnableInfobox()) {
            // The info window is anchored at the tapped position, not at the polygon's centre.
            polygon.showInfoWindow(position);
        }
        return true;
    }

    @Override
    public boolean onLongClick(org.osmdroid.views.overlay.Polygon polygon, MapView mapView, GeoPoint position) {
        // Long presses only notify listeners; no info window is shown.
        for (MapFactory.MapEventListener listener : NativeOpenStreetMapController.getEventListeners(this.controller)) {
            listener.onFeatureLongPress(this.feature);
        }
        return true;
    }
}
