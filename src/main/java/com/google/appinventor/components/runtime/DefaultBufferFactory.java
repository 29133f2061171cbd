/*
 * Buffer allocator that creates a new bitmap, int array or byte array of the requested size on
 * every call, keeping no pool.
 */
package com.google.appinventor.components.runtime;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

final class DefaultBufferFactory implements FrameDecoder.BufferAllocator {
    @Override
    @NonNull
    public Bitmap allocateBitmap(int width, int height, Bitmap.Config config) {
        // Returns a new mutable bitmap each time; width and height must be positive or
        // Bitmap.createBitmap throws.
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public int[] allocateInts(int size) {
        return new int[size];
    }

    @Override
    public byte[] allocateBytes(int size) {
        return new byte[size];
    }
}
