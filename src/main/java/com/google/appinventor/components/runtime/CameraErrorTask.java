/*
 * Carries an error code and message so that OnError can be raised later on the UI thread.
 */
package com.google.appinventor.components.runtime;

/**
 * Raises the viewer's OnError event on the UI thread.
 */
class CameraErrorTask implements Runnable {
    final CameraViewer viewer;
    final int code;
    final String message;

    CameraErrorTask(CameraViewer viewer, int code, String message) {
        this.viewer = viewer;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        // The code and the message become the event's two arguments, in that order.
        EventDispatcher.dispatchEvent(viewer, "OnError", code, message);
    }
}
