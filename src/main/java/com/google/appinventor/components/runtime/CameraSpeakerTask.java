/*
 * Decodes a Base64 block of audio and writes it to the viewer's speaker track. It starts playback
 * first if the track is not already playing, and does nothing when the viewer has no speaker.
 */
package com.google.appinventor.components.runtime;

import android.media.AudioTrack;
import android.util.Base64;

/**
 * Plays Base64 16-bit PCM on the viewer's speaker, on its own thread.
 */
class CameraSpeakerTask implements Runnable {
    final CameraViewer viewer;
    final String audio;

    CameraSpeakerTask(CameraViewer viewer, String audio) {
        this.viewer = viewer;
        this.audio = audio;
    }

    @Override
    public void run() {
        byte[] bytes = Base64.decode(audio, Base64.DEFAULT);
        // Reads the field once, so the null check, play and write all act on the same track.
        AudioTrack track = viewer.speaker;
        if (track != null) {
            if (track.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                track.play();
            }
            track.write(bytes, 0, bytes.length);
        }
    }
}
