package com.google.appinventor.components.runtime;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Hands each preview frame to OnPreviewing as a Base64 JPEG, then gives the buffer back to the
 * camera for the next frame.
 */
class CameraPreviewCallback implements Camera.PreviewCallback {
    final CameraViewer.CameraController controller;
    final int cameraId;

    CameraPreviewCallback(CameraViewer.CameraController controller, int cameraId) {
        this.controller = controller;
        this.cameraId = cameraId;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (controller.viewer.enableOnPreviewingEvent) {
            controller.viewer.OnPreviewing(toJpegBase64(data));
        }
        // Without the buffer back the camera delivers no further frame.
        camera.addCallbackBuffer(data);
    }

    // NV21 (a luma plane, then interleaved V/U at half resolution) to ARGB, mirrored for a
    // front camera as the preview shows it.
    private String toJpegBase64(byte[] nv21) {
        int width = controller.previewWidth;
        int height = controller.previewHeight;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        boolean mirror = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int luma = nv21[y * width + x] & 0xff;
                int uv = width * height + (y >> 1) * width + (x & ~1);
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                int r = clamp(luma + 1.402 * v);
                int g = clamp(luma - 0.344 * u - 0.714 * v);
                int b = clamp(luma + 1.772 * u);
                argb[y * width + (mirror ? width - 1 - x : x)] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bitmap.recycle();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, value));
    }
}
