/*
 * Drag handler for a map line that relays start, move and end events to the controller's
 * listeners. At drag end the line's current points are copied into the feature before the
 * stop-drag listeners are told.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.MapFactory;
import com.google.appinventor.components.runtime.util.NativeOpenStreetMapController;

import org.osmdroid.views.overlay.Polyline;

public class PolylineDragListener implements Polyline.OnDragListener {
    final NativeOpenStreetMapController controller;
    final MapFactory.MapLineString feature;

    public PolylineDragListener(NativeOpenStreetMapController nativeOpenStreetMapController, MapFactory.MapLineString mapLineString) {
        this.controller = nativeOpenStreetMapController;
        this.feature = mapLineString;
    }

    public void onDrag(Polyline polyline) {
        // Move events carry no geometry; the feature keeps its old points until the drag ends.
        for (MapFactory.MapEventListener listener : NativeOpenStreetMapController.getEventListeners(this.controller)) {
            listener.onFeatureDrag(this.feature);
        }
    }

    public void onDragEnd(Polyline polyline) {
        // Points are converted and stored first, so stop-drag listeners read the new shape;
        // skipping this would leave the feature at its pre-drag points.
        this.feature.updatePoints(NativeOpenStreetMapController.PointLists.convert(polyline.getPoints()));
        for (MapFactory.MapEventListener listener : NativeOpenStreetMapController.getEventListeners(this.controller)) {
            listener.onFeatureStopDrag(this.feature);
        }
    }

    public void onDragStart(Polyline polyline) {
        for (MapFactory.MapEventListener listener : NativeOpenStreetMapController.getEventListeners(this.controller)) {
            listener.onFeatureStartDrag(this.feature);
        }
    }
}
