package com.google.appinventor.components.runtime;

import android.media.AudioRecord;
import android.util.Base64;

/**
 * Reads the viewer's microphone on its own thread and hands each chunk of 16-bit PCM to
 * OnAudioRecording as Base64, until StopMicrophone clears the recorder or a read fails.
 */
class CameraMicrophoneTask implements Runnable {
    final CameraViewer viewer;
    final int size;

    CameraMicrophoneTask(CameraViewer viewer, int size) {
        this.viewer = viewer;
        this.size = size;
    }

    @Override
    public void run() {
        AudioRecord recorder = viewer.recorder;
        byte[] buffer = new byte[size];
        while (recorder != null && recorder == viewer.recorder) {
            int read = recorder.read(buffer, 0, size);
            if (read < 0) {
                break;
            }
            viewer.OnAudioRecording(Base64.encodeToString(buffer, 0, read, Base64.NO_WRAP));
        }
    }
}
