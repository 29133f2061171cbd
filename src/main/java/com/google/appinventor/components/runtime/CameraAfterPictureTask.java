package com.google.appinventor.components.runtime;

/**
 * Raises the viewer's AfterPicture event on the UI thread.
 */
class CameraAfterPictureTask implements Runnable {
    final CameraViewer viewer;
    final String image;

    CameraAfterPictureTask(CameraViewer viewer, String image) {
        this.viewer = viewer;
        this.image = image;
    }

    @Override
    public void run() {
        EventDispatcher.dispatchEvent(viewer, "AfterPicture", image);
    }
}
