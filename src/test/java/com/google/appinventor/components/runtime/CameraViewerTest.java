/*
 * Drives a CameraViewer through Robolectric's camera, recorder and audio shadows, and checks its
 * preview, photo, video, preview-frame and microphone/speaker behaviour. Each test goes through
 * start(), which registers a back camera and a front camera, starts the viewer and reports its
 * surface ready. Events from the viewer are recorded by a delegated handler, and event(name) looks
 * them up. The private controller is read by reflection so the tests can reach the open Camera and
 * its preview size.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Looper;
import android.util.Base64;
import android.view.TextureView;

import com.google.appinventor.components.runtime.util.YailList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1.Screen1;

@RunWith(RobolectricTestRunner.class)
public class CameraViewerTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  private final List<Object[]> events = new ArrayList<Object[]>();
  /**
   * Each event is stored as a pair of its name and its argument array, and event() unpacks that
   * pair.
   */
  private final HandlesEventDispatching handler = (component, name, event, args) -> events.add(new Object[] {event, args});
  private CameraViewer viewer;

  // The recorder keeps the rotation it is tagged with and, when told, fails to stop, as a device's
  // does after a very short clip.
  @Implements(MediaRecorder.class)
  public static class ShadowRecorder extends ShadowMediaRecorder {
    /**
     * These fields are static and so outlive a single test; setUp resets stopFails, while hint is
     * simply overwritten by the next recording.
     */
    static int hint;
    static boolean stopFails;

    @Implementation
    protected void setOrientationHint(int degrees) {
      hint = degrees;
    }

    @Override
    @Implementation
    protected void stop() {
      if (stopFails) {
        throw new IllegalStateException("stop failed");
      }
      super.stop();
    }
  }

  @Before
  public void setUp() {
    ShadowRecorder.stopFails = false;
    for (String event : new String[] {"AfterPicture", "AfterRecording", "OnPreviewing", "OnAudioRecording", "OnError"}) {
      EventDispatcher.registerEventForDelegation(handler, "viewer", event);
    }
    viewer = new CameraViewer(Robolectric.buildActivity(Screen1.class).setup().visible().get());
  }

  /**
   * Camera info is registered by id, so a test chooses which id is front- or back-facing and what
   * sensor orientation it reports.
   */
  private static void addCamera(int id, int facing, int orientation) {
    Camera.CameraInfo info = new Camera.CameraInfo();
    info.facing = facing;
    info.orientation = orientation;
    ShadowCamera.addCameraInfo(id, info);
  }

  private Camera start() throws Exception {
    addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
    addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
    // The surface-texture listener is then called with a 120x160 texture, as the view would call
    // it once its surface is ready, because the preview starts only after that call.
    viewer.StartCamera();
    ((TextureView) viewer.getView()).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 120, 160);
    return controller().camera;
  }

  /**
   * The controller is private to CameraViewer, so it is read by reflection; it returns null until
   * the camera has been started.
   */
  private CameraViewer.CameraController controller() throws Exception {
    Field field = CameraViewer.class.getDeclaredField("controller");
    field.setAccessible(true);
    return (CameraViewer.CameraController) field.get(viewer);
  }

  /**
   * Returns the argument array of the first recorded event with that name, or null when no such
   * event was raised, which is how assertNull checks that an event never happened.
   */
  private Object[] event(String name) {
    for (Object[] event : events) {
      if (event[0].equals(name)) {
        return (Object[]) event[1];
      }
    }
    return null;
  }

  @Test
  public void startCameraPreviewsOnTheSurfaceAndStopCameraEndsIt() throws Exception {
    Camera camera = start();
    assertTrue(viewer.Previewing());
    assertTrue(shadowOf(camera).isPreviewing());
    // By default the back camera is used, and here that is id 0.
    assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    viewer.StopCamera();
    assertFalse(viewer.Previewing());
    assertTrue(shadowOf(camera).isReleased());

    // After UseFront, StartCamera opens id 1, the front camera that start() registered.
    viewer.UseFront(true);
    viewer.StartCamera();
    assertEquals(1, ShadowCamera.getLastOpenedCameraId());
  }

  @Test
  public void orientationFollowsTheCamerasFacingNotItsId() throws Exception {
    // Only one camera exists here, and it faces front, so the display orientation has to come from
    // its facing rather than from whether it is id 0.
    addCamera(0, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
    viewer.StartCamera();
    ((TextureView) viewer.getView()).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 120, 160);
    // Front camera, orientation 270, display rotation 0: mirrored to 90.
    assertEquals(90, shadowOf(controller().camera).getDisplayOrientation());
  }

  @Test
  public void takePictureSavesUnderPictureStoreDirectory() throws Exception {
    start();
    viewer.PictureStoreDirectory(folder.getRoot().getPath() + "/photos");
    viewer.TakePicture();
    String path = (String) event("AfterPicture")[0];
    // Photos go into a photos subfolder with a fixed prefix and a .jpg suffix, and after the
    // picture is taken the preview carries on.
    assertTrue(path.startsWith(folder.getRoot().getPath() + "/photos/welnelio_") && path.endsWith(".jpg"));
    assertTrue(new File(path).exists());
    assertTrue(viewer.Previewing());
  }

  private void startRecording() {
    // A 480p profile is registered for camera id 0 so that the recorder has a profile to configure
    // from, and the clips are written to the temporary folder.
    ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_480P,
        ShadowCamcorderProfile.createProfile(30, CamcorderProfile.QUALITY_480P, 2, 2, 1000000, 30, 640, 480, 3, 96000, 44100, 1));
    viewer.VideoStoreDirectory(folder.getRoot().getPath());
    viewer.StartRecordVideo();
  }

  @Test
  public void recordingAVideoRaisesAfterRecordingWithTheClip() throws Exception {
    start();
    startRecording();
    assertTrue(viewer.RecordingVideo());
    viewer.StopRecordVideo();
    assertFalse(viewer.RecordingVideo());
    String clip = (String) event("AfterRecording")[0];
    assertTrue(clip.startsWith(folder.getRoot().getPath() + "/welnelio_") && clip.endsWith(".mp4"));
    assertTrue("the preview comes back", viewer.Previewing());
  }

  @Test
  @Config(shadows = ShadowRecorder.class)
  public void frontClipsAreTaggedUnmirroredAndAFailedStopRaisesOnError() throws Exception {
    viewer.UseFront(true);
    start();
    startRecording();
    // Front camera, orientation 270, display rotation 0: the preview is mirrored to 90, the clip
    // is tagged 270.
    assertEquals(270, ShadowRecorder.hint);
    // The next stop throws, as the shadow does when stopFails is set, so the viewer has to report
    // OnError with code -1, skip AfterRecording and leave the recording state.
    ShadowRecorder.stopFails = true;
    viewer.StopRecordVideo();
    assertEquals(-1, event("OnError")[0]);
    assertNull(event("AfterRecording"));
    assertFalse(viewer.RecordingVideo());
  }

  @Test
  public void aPreviewFrameRaisesOnPreviewingWithAJpeg() throws Exception {
    Camera camera = start();
    viewer.EnableOnPreviewingEvent(true);
    CameraViewer.CameraController controller = controller();
    // The frame is sized as a YUV 4:2:0 buffer, that is width times height times 3/2 bytes; a
    // 640x480 preview, for example, gives 460800 bytes.
    shadowOf(camera).invokePreviewCallback(new byte[controller.previewWidth * controller.previewHeight * 3 / 2]);
    byte[] jpeg = Base64.decode((String) event("OnPreviewing")[0], Base64.DEFAULT);
    // The bytes 0xFF 0xD8 are the JPEG start-of-image marker, so the frame was encoded as a JPEG
    // before it was Base64-encoded.
    assertEquals((byte) 0xFF, jpeg[0]);
    assertEquals((byte) 0xD8, jpeg[1]);
  }

  @Test
  public void microphoneSendsRecordedAudioAndSpeakerPlaysIt() throws Exception {
    // One chunk of audio, then the end of the stream, so exactly one event is posted.
    ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
      private boolean read;

      @Override
      public int readInByteArray(byte[] data, int offset, int length, boolean blocking) {
        if (read) {
          return -1;
        }
        read = true;
        Arrays.fill(data, offset, offset + length, (byte) 7);
        return length;
      }
    });
    shadowOf(Looper.getMainLooper()).idle();
    viewer.EnableOnAudioRecordingEvent(true);
    viewer.StartMicrophone();
    ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(5000);
    shadowOf(Looper.getMainLooper()).idle();
    viewer.StopMicrophone();
    byte[] audio = Base64.decode((String) event("OnAudioRecording")[0], Base64.DEFAULT);
    assertTrue(audio.length > 0);
    assertEquals(7, audio[0]);

    List<byte[]> played = new ArrayList<byte[]>();
    CountDownLatch written = new CountDownLatch(1);
    ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> {
      played.add(data);
      written.countDown();
    };
    // Audio-data listeners are registered statically on the shadow, so this one is removed again
    // before the test ends.
    ShadowAudioTrack.addAudioDataListener(listener);
    viewer.StartSpeaker();
    viewer.UpdateSpeaker(Base64.encodeToString(new byte[] {1, 2, 3, 4}, Base64.NO_WRAP));
    // The speaker writes on another thread, so the latch waits up to 5 seconds for the first write
    // before the played bytes are compared.
    assertTrue(written.await(5, TimeUnit.SECONDS));
    ShadowAudioTrack.removeAudioDataListener(listener);
    viewer.StopSpeaker();
    assertTrue(Arrays.equals(new byte[] {1, 2, 3, 4}, played.get(0)));
  }

  @Test
  public void supportedSizesComeFromTheOpenCamera() throws Exception {
    // Before any camera is open the list of preview sizes is empty; once start() has run, it
    // includes 640x480.
    assertEquals(0, viewer.SupportedPreviewSizesList().size());
    start();
    YailList sizes = viewer.SupportedPreviewSizesList();
    assertTrue(sizes.contains(YailList.makeList(new Object[] {640, 480})));
    assertTrue(viewer.SupportedPictureSizesList().size() > 0);
  }

  @Test
  public void aFailedRecordingRaisesOnError() throws Exception {
    start();
    // Here no camcorder profile or video directory is set, so starting a recording fails: OnError
    // -1 is raised and the preview stays on.
    viewer.StartRecordVideo();
    assertEquals(-1, event("OnError")[0]);
    assertFalse(viewer.RecordingVideo());
    assertTrue(viewer.Previewing());
  }
}
