/*
 * Writes the JPEG bytes of a taken photo to a new timestamped file under the viewer's picture
 * folder. It then restarts the camera preview and reports the file's path through AfterPicture. A
 * write failure goes to OnError instead.
 */
package com.google.appinventor.components.runtime;

import android.hardware.Camera;

import com.google.appinventor.components.runtime.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Saves a photo under PictureStoreDirectory, restarts the preview and raises AfterPicture.
 */
class CameraPictureCallback implements Camera.PictureCallback {
    final CameraViewer.CameraController controller;

    CameraPictureCallback(CameraViewer.CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        CameraViewer viewer = controller.viewer;
        String dir = FileUtil.AbsoluteFileName(viewer.container.$form(), viewer.pictureStoreDir);
        // Makes sure the folder ends in a slash, so the file name joins as a child. For example,
        // "/sdcard/Pictures" becomes "/sdcard/Pictures/".
        if (!dir.endsWith("/")) {
            dir = dir + "/";
        }
        File file = new File(dir + "welnelio_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg");
        // Creates any missing folders before the write. The result of mkdirs is not checked.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            viewer.OnError(-1, "保存照片失败：" + e.getMessage());
            // On failure the preview is not restarted and AfterPicture is not raised.
            return;
        }
        // The camera stops its preview after a shot.
        camera.startPreview();
        viewer.AfterPicture(file.getPath());
    }
}
