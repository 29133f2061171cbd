package com.google.appinventor.components.runtime;

/**
 * Raises the viewer's AfterRecording event on the UI thread.
 */
class CameraAfterRecordingTask implements Runnable {
    final CameraViewer viewer;
    final String clip;

    CameraAfterRecordingTask(CameraViewer viewer, String clip) {
        this.viewer = viewer;
        this.clip = clip;
    }

    @Override
    public void run() {
        EventDispatcher.dispatchEvent(viewer, "AfterRecording", clip);
    }
}
