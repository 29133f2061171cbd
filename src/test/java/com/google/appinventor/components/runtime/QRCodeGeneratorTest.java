/*
 * Checks QRCodeGenerator on a started Screen1 by reading its output back with ZXing's
 * QRCodeReader. It covers three outputs: a Base64 PNG with set colours and error correction, a PNG
 * file written in the background, and pictures drawn into an Image, a Canvas and an AnimationImage
 * once they are laid out. Errors arrive as OnError events, delegated under the name "QR" to a
 * recorder that keeps each one as a single string.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.google.appinventor.components.runtime.errors.IllegalArgumentError;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1.Screen1;

@RunWith(RobolectricTestRunner.class)
public class QRCodeGeneratorTest {
  /**
   * Each entry is the event name followed by the text form of its argument list, such as
   * "OnError[-1, Data too big]", so a whole sequence of events compares as strings.
   */
  private final List<String> events = new ArrayList<String>();
  private final HandlesEventDispatching recorder = (c, name, event, args) -> events.add(event + Arrays.asList(args));
  private Screen1 screen;
  private QRCodeGenerator qr;

  @Before
  public void setUp() {
    screen = Robolectric.buildActivity(Screen1.class).setup().visible().get();
    qr = new QRCodeGenerator(screen);
    EventDispatcher.registerEventForDelegation(recorder, "QR", "OnError");
  }

  /**
   * HybridBinarizer turns the ARGB pixels into black and white before decoding; ZXing throws if it
   * finds no code, which fails the test.
   */
  static Result decode(int w, int h, int[] argb) throws Exception {
    return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, argb))));
  }

  @Test
  public void base64PngHasTheSizeColoursAndContent() throws Exception {
    // Level 4 is read back from the decoded metadata as "H".
    qr.ErrorCorrection(4);
    qr.Margin(2);
    qr.BackgroundColor(0xFFFFFF00);
    qr.ForegroundColor(0xFF0000FF);
    byte[] png = Base64.getDecoder().decode(qr.ToBase64String("hello", 100, 100));
    BufferedImage image = ImageIO.read(new ByteArrayInputStream(png));
    // (21 + 2 × 2) × 4 = 100, so the 25-module code at 4 pixels a module fills the image edge to
    // edge.
    assertEquals(100, image.getWidth());
    assertEquals(100, image.getHeight());
    // 21 modules and a margin of 2 at 4 pixels each, centred: the finder pattern starts at 8.
    assertEquals(0xFFFFFF00, image.getRGB(7, 7));
    assertEquals(0xFF0000FF, image.getRGB(8, 8));
    Result result = decode(100, 100, image.getRGB(0, 0, 100, 100, null, 0, 100));
    assertEquals("hello", result.getText());
    assertEquals("H", result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));

    // Empty content gives an empty string and, as the next check shows, raises no event.
    assertEquals("", qr.ToBase64String("", 100, 100));
    assertEquals(Arrays.asList(), events);
    char[] big = new char[3000];
    Arrays.fill(big, 'x');
    // 3000 characters do not fit a code at level H, so the result is empty and OnError carries
    // code -1.
    assertEquals("", qr.ToBase64String(new String(big), 100, 100));
    assertEquals(Arrays.asList("OnError[-1, Data too big]"), events);
    // A zero width throws IllegalArgumentError at once instead of raising an event.
    try {
      qr.ToBase64String("hello", 0, 100);
      fail();
    } catch (IllegalArgumentError expected) {
    }
  }

  @Test
  public void saveFileWritesThePngOrRaisesOnError() throws Exception {
    // The write happens off the calling thread; the loop polls for up to 500 × 10 ms, about five
    // seconds.
    qr.SaveFile("qr/code.png", "saved", 90, 90);
    java.io.File file = new java.io.File(screen.getFilesDir(), "qr/code.png");
    BufferedImage image = null;
    for (int i = 0; i < 500 && image == null; i++) {
      Thread.sleep(10);
      image = file.length() > 0 ? ImageIO.read(file) : null;
    }
    assertEquals("saved", decode(90, 90, image.getRGB(0, 0, 90, 90, null, 0, 90)).getText());

    // A path starting with "//" is refused before any background work, so its OnError is already
    // recorded without waiting.
    qr.SaveFile("//asset.png", "saved", 90, 90);
    assertEquals(Arrays.asList("OnError[-1, 不能保存文件到素材]"), events);
    events.clear();
    // "qr/code.png" is now a file, so nothing can be created beneath it; that error comes back
    // later, so the loop idles the main looper while it waits.
    qr.SaveFile("qr/code.png/inner.png", "saved", 90, 90);
    for (int i = 0; i < 500 && events.isEmpty(); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(Arrays.asList("OnError[-1, 创建文件失败]"), events);
  }

  @Test
  @Config(qualifiers = "xhdpi")
  public void toImageDrawsAtTheLaidOutSizeOnceLaidOut() throws Exception {
    Image image = new Image(screen);
    image.Width(100);
    image.Height(100);
    Canvas canvas = new Canvas(screen);
    canvas.Width(120);
    canvas.Height(120);
    AnimationImage animation = new AnimationImage(screen);
    animation.Width(80);
    animation.Height(80);
    // ToImage defers drawing until the targets are laid out, so right after these calls the Image
    // has no drawable; 300 ms of looper time lets layout and then the drawing run.
    qr.ToImage("image", image);
    qr.ToImage("canvas", canvas);
    qr.ToImage("animation", animation);
    assertEquals(null, ((ImageDrawableView) image.getView()).getDrawable());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

    Bitmap bitmap = ((BitmapDrawable) ((ImageDrawableView) image.getView()).getDrawable()).getBitmap();
    // Sizes are density-independent: at xhdpi (2.0) the pictures have twice as many pixels.
    assertEquals(200, bitmap.getWidth());
    // In the same way, 120 dp gives 240 pixels on the Canvas and 80 dp gives 160 on the
    // AnimationImage frame.
    assertEquals(240, ((Canvas.CanvasView) canvas.getView()).picture.getHeight());
    assertEquals(160, ((AnimatedImageView) animation.getView()).currentFrame.getWidth());
    assertEquals("image", decode(bitmap));
    assertEquals("canvas", decode(((Canvas.CanvasView) canvas.getView()).picture));
    assertEquals("animation", decode(((AnimatedImageView) animation.getView()).currentFrame));
  }

  static String decode(Bitmap bitmap) throws Exception {
    int w = bitmap.getWidth();
    int h = bitmap.getHeight();
    int[] argb = new int[w * h];
    bitmap.getPixels(argb, 0, w, 0, 0, w, h);
    return decode(w, h, argb).getText();
  }
}
