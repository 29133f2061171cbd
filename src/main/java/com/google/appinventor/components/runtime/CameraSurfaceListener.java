package com.google.appinventor.components.runtime;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

/**
 * Opens the camera on the viewer's surface once the surface exists, and closes it when the
 * surface goes away.
 */
class CameraSurfaceListener implements TextureView.SurfaceTextureListener {
    final CameraViewer.CameraController controller;

    CameraSurfaceListener(CameraViewer.CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        controller.surfaceTexture = surface;
        // onResume starts the preview only if StartCamera asked for it.
        controller.viewer.onResume();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        controller.stopPreview();
        controller.surfaceTexture = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
