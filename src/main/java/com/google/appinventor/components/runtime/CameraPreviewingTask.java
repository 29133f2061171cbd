package com.google.appinventor.components.runtime;

/**
 * Raises the viewer's OnPreviewing event on the UI thread.
 */
class CameraPreviewingTask implements Runnable {
    final CameraViewer viewer;
    final String data;

    CameraPreviewingTask(CameraViewer viewer, String data) {
        this.viewer = viewer;
        this.data = data;
    }

    @Override
    public void run() {
        EventDispatcher.dispatchEvent(viewer, "OnPreviewing", data);
    }
}
