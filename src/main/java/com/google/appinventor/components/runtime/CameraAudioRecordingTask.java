package com.google.appinventor.components.runtime;

/**
 * Raises the viewer's OnAudioRecording event on the UI thread.
 */
class CameraAudioRecordingTask implements Runnable {
    final CameraViewer viewer;
    final String data;

    CameraAudioRecordingTask(CameraViewer viewer, String data) {
        this.viewer = viewer;
        this.data = data;
    }

    @Override
    public void run() {
        EventDispatcher.dispatchEvent(viewer, "OnAudioRecording", data);
    }
}
