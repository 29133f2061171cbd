/*
 * Async callback that receives the marker icon rebuilt for FillColorVisitor. On success it sets
 * the drawable on the marker and redraws the map owned by the visitor's controller; on failure it
 * only logs the message.
 */
package com.google.appinventor.components.runtime;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.google.appinventor.components.runtime.util.AsyncCallbackPair;
import com.google.appinventor.components.runtime.util.NativeOpenStreetMapController;

class MarkerIconCallback implements AsyncCallbackPair<Drawable> {
    final FillColorVisitor owner;
    final org.osmdroid.views.overlay.Marker marker;

    MarkerIconCallback(FillColorVisitor fillColorVisitor, org.osmdroid.views.overlay.Marker marker) {
        this.owner = fillColorVisitor;
        this.marker = marker;
    }

    @Override
    public void onSuccess(Drawable result) {
        applyIcon(result);
    }

    @Override
    public void onFailure(String message) {
        // A failed rebuild leaves the marker's current icon in place.
        Log.e(NativeOpenStreetMapController.getLogTag(), "Unable to update fill color for marker: " + message);
    }

    public void applyIcon(Drawable result) {
        this.marker.setIcon(result);
        // The redraw is needed for the new icon to show; setIcon alone does not repaint the map.
        NativeOpenStreetMapController.getMapView(this.owner.controller).invalidate();
    }
}
