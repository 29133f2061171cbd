/*
 * Parses a GIF held in memory in one pass that records, for each image, its rectangle, delay,
 * disposal, transparency, optional local colour table and the offset of its compressed data. Full
 * pictures are then built on request by replaying frames onto one ARGB canvas. frame() reuses the
 * canvas while frames are asked for in increasing order and rebuilds from the first frame
 * otherwise; compose applies the previous frame's disposal before drawing, and decodePixels
 * expands the LZW data. Every array and bitmap comes from the caller's BufferAllocator, and read
 * must succeed before frame is called.
 */
package com.google.appinventor.components.runtime;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Decodes the frames of a GIF (87a or 89a): reads the frames' places and delays up front, then
 * composes each frame on demand, honouring transparency and the disposal methods.
 */
final class FrameDecoder {
  interface BufferAllocator {
    Bitmap allocateBitmap(int width, int height, Bitmap.Config config);

    int[] allocateInts(int size);

    byte[] allocateBytes(int size);
  }

  /** Where one frame lies in the data, and how it is drawn. */
  private static final class Frame {
    int x, y, w, h, transparent = -1, dispose, delay, dataStart;
    boolean interlaced;
    int[] table;
  }

  private final BufferAllocator allocator;
  private final List<Frame> frames = new ArrayList<Frame>();
  private byte[] data;
  private int pos;
  private int width;
  private int height;
  private int[] globalTable;
  private int[] canvas;
  private int[] saved;
  /**
   * Index of the last frame drawn onto canvas; -1 means the canvas holds nothing yet.
   */
  private int composed = -1;

  FrameDecoder(BufferAllocator allocator) {
    this.allocator = allocator;
  }

  /** Reads a GIF; false when the bytes hold no GIF with at least one frame. */
  boolean read(byte[] bytes) {
    data = bytes;
    frames.clear();
    // The 13 bytes cover the 6-byte header and the 7-byte screen descriptor; only the signature is
    // checked, so the version bytes may hold anything.
    if (bytes.length < 13 || !new String(bytes, 0, 3, java.nio.charset.StandardCharsets.US_ASCII).equals("GIF")) {
      return false;
    }
    try {
      pos = 6;
      width = readShort();
      height = readShort();
      int packed = data[pos++] & 0xFF;
      // Skips the background colour index and the aspect-ratio byte.
      pos += 2;
      if ((packed & 0x80) != 0) {
        // A size field n gives 2 << n entries, so 7 gives 256.
        globalTable = readTable(2 << (packed & 7));
      }
      Frame next = new Frame();
      while (pos < data.length) {
        int block = data[pos++] & 0xFF;
        if (block == 0x21) {
          // The label byte is consumed here; skipBlocks skips any extension other than a graphic
          // control whole.
          if ((data[pos++] & 0xFF) == 0xF9) {
            pos++;
            int flags = data[pos++] & 0xFF;
            // Disposal is bits 2-4 of the flags; the delay, disposal and transparency wait in next
            // until the image they belong to arrives.
            next.dispose = (flags >> 2) & 7;
            // Delays are in hundredths; a delay under 20 ms plays at 100 ms, as viewers do.
            next.delay = readShort() * 10;
            if (next.delay < 20) {
              next.delay = 100;
            }
            next.transparent = (flags & 1) != 0 ? data[pos] & 0xFF : -1;
            pos++;
          }
          skipBlocks();
        } else if (block == 0x2C) {
          next.x = readShort();
          next.y = readShort();
          next.w = readShort();
          next.h = readShort();
          int flags = data[pos++] & 0xFF;
          next.interlaced = (flags & 0x40) != 0;
          if ((flags & 0x80) != 0) {
            next.table = readTable(2 << (flags & 7));
          }
          // An image with no graphic control block keeps delay 0 and is given 100 ms.
          if (next.delay == 0) {
            next.delay = 100;
          }
          // dataStart points at the LZW minimum-code-size byte, which decodePixels reads first.
          next.dataStart = pos++;
          skipBlocks();
          frames.add(next);
          next = new Frame();
        } else {
          // Any other byte, the trailer 0x3B included, ends parsing.
          break;
        }
      }
    } catch (ArrayIndexOutOfBoundsException e) {
      // A cut-off file keeps the frames read whole.
    }
    if (frames.isEmpty() || width == 0 || height == 0) {
      return false;
    }
    canvas = allocator.allocateInts(width * height);
    return true;
  }

  int getFrameCount() {
    return frames.size();
  }

  /** How long frame index shows, in milliseconds. */
  int getDelay(int index) {
    return frames.get(index).delay;
  }

  /** The whole picture as it shows at frame index. */
  Bitmap frame(int index) {
    // Asking for the same frame again, or an earlier one, clears the canvas to transparent and
    // replays from frame 0, since each picture depends on every frame before it. With composed at
    // 3, frame(5) draws frames 4 and 5, while frame(2) redraws 0, 1 and 2.
    if (index <= composed) {
      java.util.Arrays.fill(canvas, 0);
      composed = -1;
    }
    while (composed < index) {
      compose(++composed);
    }
    // A new bitmap is allocated on every call.
    Bitmap bitmap = allocator.allocateBitmap(width, height, Bitmap.Config.ARGB_8888);
    bitmap.setPixels(canvas, 0, width, 0, 0, width, height);
    return bitmap;
  }

  private void compose(int index) {
    if (index > 0) {
      Frame last = frames.get(index - 1);
      // Disposal 2 clears the previous frame's rectangle, clipped to the canvas, to transparent;
      // disposal 3 restores the canvas saved before that frame was drawn; other values leave the
      // canvas as it is.
      if (last.dispose == 2) {
        for (int y = last.y; y < Math.min(height, last.y + last.h); y++) {
          for (int x = last.x; x < Math.min(width, last.x + last.w); x++) {
            canvas[y * width + x] = 0;
          }
        }
      } else if (last.dispose == 3 && saved != null) {
        System.arraycopy(saved, 0, canvas, 0, canvas.length);
      }
    }
    Frame f = frames.get(index);
    // The snapshot is taken before drawing, so the next frame can undo this one.
    if (f.dispose == 3) {
      saved = allocator.allocateInts(canvas.length);
      System.arraycopy(canvas, 0, saved, 0, canvas.length);
    }
    int[] table = f.table != null ? f.table : globalTable;
    byte[] pixels = decodePixels(f);
    int pass = 0;
    int step = f.interlaced ? 8 : 1;
    int line = 0;
    for (int row = 0; row < f.h; row++) {
      int y = f.y + line;
      for (int col = 0; col < f.w && y < height && f.x + col < width; col++) {
        int k = pixels[row * f.w + col] & 0xFF;
        // Pixels equal to the transparent index, or with no colour in the table, leave the canvas
        // as it was.
        if (k != f.transparent && table != null && k < table.length) {
          canvas[y * width + f.x + col] = table[k];
        }
      }
      // Interlaced rows come in four passes: every 8th from 0, every 8th from 4, every 4th
      // from 2, every 2nd from 1.
      line += step;
      // A while rather than an if lets small images skip empty passes: with h of 3, rows are drawn
      // in the order 0, 2, 1.
      while (f.interlaced && line >= f.h && pass < 3) {
        pass++;
        line = 8 >> pass;
        step = line * 2;
      }
    }
  }

  /** The frame's colour indices, LZW-decoded. */
  private byte[] decodePixels(Frame f) {
    int count = f.w * f.h;
    byte[] out = allocator.allocateBytes(count);
    int p = f.dataStart;
    int minSize = data[p++] & 0xFF;
    // With minSize 8, code 256 clears the table, 257 ends the data, new codes start at 258, and
    // codes begin 9 bits wide.
    int clear = 1 << minSize;
    int size = minSize + 1;
    int mask = (1 << size) - 1;
    int avail = clear + 2;
    int old = -1;
    int first = 0;
    short[] prefix = new short[4096];
    byte[] suffix = new byte[4096];
    byte[] stack = new byte[4097];
    for (int i = 0; i < clear; i++) {
      suffix[i] = (byte) i;
    }
    int bits = 0;
    int datum = 0;
    int blockLeft = 0;
    int n = 0;
    while (n < count) {
      while (bits < size) {
        if (blockLeft == 0) {
          // A zero-length sub-block or the end of the data stops decoding early; pixels not
          // reached keep whatever the allocator gave.
          if (p >= data.length || (blockLeft = data[p++] & 0xFF) == 0) {
            return out;
          }
        }
        if (p >= data.length) {
          return out;
        }
        // Each byte is added above the bits already held, so codes are read least significant bit
        // first.
        datum |= (data[p++] & 0xFF) << bits;
        bits += 8;
        blockLeft--;
      }
      int code = datum & mask;
      datum >>= size;
      bits -= size;
      if (code == clear) {
        size = minSize + 1;
        mask = (1 << size) - 1;
        avail = clear + 2;
        old = -1;
        continue;
      }
      // The end code, or a code not yet defined, stops decoding.
      if (code == clear + 1 || code > avail) {
        break;
      }
      if (old == -1) {
        out[n++] = suffix[code];
        old = code;
        first = code;
        continue;
      }
      int in = code;
      int sp = 0;
      // A code equal to avail, one past the table, stands for the string of old followed by that
      // string's own first byte.
      if (code == avail) {
        stack[sp++] = (byte) first;
        code = old;
      }
      // Following prefix links gives the string backwards, so its bytes are pushed on a stack and
      // popped in order.
      while (code >= clear) {
        stack[sp++] = suffix[code];
        code = prefix[code];
      }
      first = suffix[code] & 0xFF;
      stack[sp++] = (byte) first;
      if (avail < 4096) {
        prefix[avail] = (short) old;
        suffix[avail] = (byte) first;
        avail++;
        // The width grows when the next free code reaches a power of two: with size 3 and mask 7,
        // avail reaching 8 gives size 4 and mask 15; codes never exceed 12 bits.
        if ((avail & mask) == 0 && avail < 4096) {
          size++;
          mask += avail;
        }
      }
      old = in;
      while (sp > 0 && n < count) {
        out[n++] = stack[--sp];
      }
    }
    return out;
  }

  private int readShort() {
    // Little-endian: bytes 0x40 0x01 give 320.
    int value = (data[pos] & 0xFF) | (data[pos + 1] & 0xFF) << 8;
    pos += 2;
    return value;
  }

  private int[] readTable(int entries) {
    int[] table = allocator.allocateInts(entries);
    for (int i = 0; i < entries; i++) {
      // Each entry is 3 bytes, red, green and blue, stored as an opaque ARGB int.
      table[i] = 0xFF000000 | (data[pos] & 0xFF) << 16 | (data[pos + 1] & 0xFF) << 8 | (data[pos + 2] & 0xFF);
      pos += 3;
    }
    return table;
  }

  private void skipBlocks() {
    int length;
    // Each data sub-block starts with its length; a zero length ends the chain and is consumed.
    while ((length = data[pos++] & 0xFF) > 0) {
      pos += length;
    }
  }
}
