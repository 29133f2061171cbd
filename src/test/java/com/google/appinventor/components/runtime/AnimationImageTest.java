/*
 * Exercises AnimationImage and FrameDecoder on GIFs written at test time with ImageIO. setUp
 * builds a Screen1 and registers a recorder for three events of a component named Animation. It
 * then saves a three-frame 8x8 GIF of solid red, green and blue, shown for 100, 200 and 300 ms.
 * The tests advance the main looper's clock to check which frame is shown, when playback stops and
 * which events fire.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

import welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1.Screen1;

@RunWith(RobolectricTestRunner.class)
public class AnimationImageTest {
  private static final int RED = 0xFFFF0000, GREEN = 0xFF00FF00, BLUE = 0xFF0000FF;
  private final List<String> events = new ArrayList<String>();
  /**
   * Records each delegated event as its name followed by its argument list, for example
   * AnimationStart[] when there are no arguments.
   */
  private final HandlesEventDispatching recorder = (c, name, event, args) -> events.add(event + Arrays.asList(args));
  private Screen1 screen;
  private AnimationImage animation;
  private byte[] gif;
  private String path;

  /** A GIF of w x h frames, frame i painted by paint(i, x, y) and shown for delays[i] hundredths. */
  static byte[] gif(int w, int h, int[] delays, java.util.function.IntBinaryOperator... paint) throws Exception {
    // The frame count is paint.length, so delays must have at least that many entries.
    ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (ImageOutputStream stream = ImageIO.createImageOutputStream(out)) {
      writer.setOutput(stream);
      writer.prepareWriteSequence(null);
      for (int i = 0; i < paint.length; i++) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
          for (int x = 0; x < w; x++) {
            image.setRGB(x, y, paint[i].applyAsInt(x, y));
          }
        }
        IIOMetadata meta = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(image), null);
        IIOMetadataNode root = new IIOMetadataNode("javax_imageio_gif_image_1.0");
        IIOMetadataNode control = new IIOMetadataNode("GraphicControlExtension");
        // No transparency and no disposal, so each decoded pixel should come back as exactly the
        // painted colour.
        control.setAttribute("disposalMethod", "none");
        control.setAttribute("userInputFlag", "FALSE");
        control.setAttribute("transparentColorFlag", "FALSE");
        // delayTime is in hundredths of a second, so 10 becomes 100 ms.
        control.setAttribute("delayTime", String.valueOf(delays[i]));
        control.setAttribute("transparentColorIndex", "0");
        root.appendChild(control);
        // Merging into the default metadata keeps the writer's other fields and changes only the
        // graphic control entry.
        meta.mergeTree("javax_imageio_gif_image_1.0", root);
        writer.writeToSequence(new IIOImage(image, null, meta), null);
      }
      writer.endWriteSequence();
    }
    return out.toByteArray();
  }

  @Before
  public void setUp() throws Exception {
    screen = Robolectric.buildActivity(Screen1.class).setup().visible().get();
    animation = new AnimationImage(screen);
    for (String event : new String[] {"AnimationStart", "AnimationStop", "ErrorOccurred"}) {
      EventDispatcher.registerEventForDelegation(recorder, "Animation", event);
    }
    // 10 + 20 + 30 hundredths give the 600 ms duration that the tests check.
    gif = gif(8, 8, new int[] {10, 20, 30}, (x, y) -> RED, (x, y) -> GREEN, (x, y) -> BLUE);
    java.io.File file = new java.io.File(screen.getFilesDir(), "three.gif");
    Files.write(file.toPath(), gif);
    path = file.getAbsolutePath();
  }

  private int shown() {
    // Samples one inner pixel of the current frame; every frame is a single colour, so that pixel
    // tells which frame is shown.
    return ((AnimatedImageView) animation.getView()).currentFrame.getPixel(3, 3);
  }

  private void idleFor(int ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  @Test
  public void pictureLoadsAndStartsOnLoaded() {
    // StartOnLoaded is left at its default here, and the animation starts on its own.
    animation.Picture(path);
    assertEquals(600, animation.GetDuration());
    assertTrue(animation.Playing());
    assertEquals(Arrays.asList("AnimationStart[]"), events);
    assertEquals(RED, shown());

    animation.StartOnLoaded(false);
    // A data URI holding the same GIF loads again; with StartOnLoaded off, it stays stopped.
    animation.FromBase64String("data:image/gif;base64," + Base64.getEncoder().encodeToString(gif));
    assertFalse(animation.Playing());
    assertEquals(600, animation.GetDuration());
  }

  @Test
  public void playsTheFramesForLoopCountLoopsThenStops() {
    animation.StartOnLoaded(false);
    // Times below add up: 100 ms after Start shows frame 2, 300 ms shows frame 3, and 600 ms wraps
    // to frame 1 for the second loop.
    animation.LoopCount(2);
    animation.Picture(path);
    animation.Start();
    assertEquals(Arrays.asList("AnimationStart[]"), events);
    idleFor(100);
    assertEquals(GREEN, shown());
    idleFor(200);
    assertEquals(BLUE, shown());
    idleFor(300);
    assertEquals(RED, shown());
    assertTrue(animation.Playing());
    // At 1200 ms both loops are done, so playback stops on the last frame, blue, and AnimationStop
    // fires once.
    idleFor(600);
    assertEquals(BLUE, shown());
    assertFalse(animation.Playing());
    assertEquals(Arrays.asList("AnimationStart[]", "AnimationStop[]"), events);

    animation.Start();
    animation.Pause();
    // 150 ms falls in frame 2's span of 100 to 300 ms; because playback is paused, another second
    // leaves it there.
    animation.SeekTo(150);
    assertEquals(GREEN, shown());
    idleFor(1000);
    assertFalse(animation.Playing());
    assertEquals(GREEN, shown());
  }

  @Test
  public void decodesAManyColouredFrameExactly() throws Exception {
    int[] colours = new int[200];
    for (int i = 0; i < colours.length; i++) {
      // The blue channel, 255 - i, makes all 200 colours distinct, and they fit in a 256-entry GIF
      // palette, so the decode can be checked pixel by pixel.
      colours[i] = 0xFF000000 | (i * 97 % 256) << 16 | (i * 31 % 256) << 8 | (255 - i);
    }
    // For example, x = 1 and y = 2 give (7 + 52) % 200 = 59.
    java.util.function.IntBinaryOperator paint = (x, y) -> colours[(x * 7 + y * y * 13) % colours.length];
    FrameDecoder decoder = new FrameDecoder(new DefaultBufferFactory());
    assertTrue(decoder.read(gif(64, 48, new int[] {5}, paint)));
    android.graphics.Bitmap frame = decoder.frame(0);
    for (int y = 0; y < 48; y++) {
      for (int x = 0; x < 64; x++) {
        assertEquals(paint.applyAsInt(x, y), frame.getPixel(x, y));
      }
    }
    // Bytes that begin with a GIF signature but hold no image must make read return false.
    assertFalse(decoder.read("GIF89a not a picture".getBytes()));
  }

  @Test
  public void rotatesExportsAndReportsAnUnreadablePicture() {
    animation.Picture(path);
    animation.RotationAngle(30);
    assertEquals(30f, animation.getView().getRotation(), 0f);
    // Export returns the bytes as loaded, so it equals the encoded source file.
    assertEquals(Base64.getEncoder().encodeToString(gif), animation.ToBase64String());

    events.clear();
    animation.Picture("/no/such.gif");
    // The load error is delivered only once the looper runs.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, events.size());
    // The failure arrives as a single ErrorOccurred event whose last arguments are the Picture
    // property, the code 701 and the message.
    assertTrue(events.get(0), events.get(0).endsWith(", Picture, 701, Unable to load /no/such.gif.]"));
  }
}
