/*
 * Tap handler for a map line. Each tap or long press is forwarded, with this listener's line
 * feature, to every listener the controller returns. A tap also opens the line's info window at
 * the tapped position when the feature enables it.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.MapFactory;
import com.google.appinventor.components.runtime.util.NativeOpenStreetMapController;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polyline;

public class PolylineClickListener implements Polyline.OnClickListener {
    final NativeOpenStreetMapController controller;
    final MapFactory.MapLineString feature;

    public PolylineClickListener(NativeOpenStreetMapController nativeOpenStreetMapController, MapFactory.MapLineString mapLineString) {
        this.controller = nativeOpenStreetMapController;
        this.feature = mapLineString;
    }

    /**
     * Listeners run before the info window opens, and the tap is always reported as handled.
     */
    public boolean onClick(Polyline line, MapView mapView, GeoPoint position) {
        for (MapFactory.MapEventListener listener : NativeOpenStreetMapController.getEventListeners(this.controller)) {
            listener.onFeatureClick(this.feature);
        }
        if (this.feature.EnableInfobox()) {
            // The window is anchored at the tapped point, which may lie anywhere along the line.
            line.showInfoWindow(position);
        }
        return true;
    }

    /**
     * Long presses only notify listeners and are always reported as handled.
     */
    public boolean onLongClick(Polyline line, MapView mapView, GeoPoint position) {
        for (MapFactory.MapEventListener listener : NativeOpenStreetMapController.getEventListeners(this.controller)) {
            listener.onFeatureLongPress(this.feature);
        }
        return true;
    }
}
