/*
 * Exercises the File component on the app's Screen1, with a lambda registered for File1's events
 * that records each one as its name followed by its argument list, e.g.
 * AfterFileSaved[notes/a.txt]. The component finishes its work off the UI thread, so next() drains
 * the main looper until a new event arrives, and await() polls the disk for writes that raise no
 * event. The tests expect relative paths to resolve under the screen's files directory.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.appinventor.components.runtime.util.YailList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1.Screen1;

@RunWith(RobolectricTestRunner.class)
public class FileTest {
  private final List<String> events = new ArrayList<String>();
  /**
   * The argument array is printed through Arrays.asList, giving entries like GotText[text]; add's
   * result, always true for an ArrayList, is the handled flag.
   */
  private final HandlesEventDispatching recorder = (c, name, event, args) -> events.add(event + Arrays.asList(args));
  private Screen1 screen;
  private File file;
  private java.io.File dir;

  @Before
  public void setUp() {
    screen = Robolectric.buildActivity(Screen1.class).setup().visible().get();
    file = new File(screen);
    dir = screen.getFilesDir();
    for (String event : new String[] {"AfterFileSaved", "GotText", "GotBase64Text", "AfterFileCopied",
        "AfterFileMoved", "AfterDirectoryDeleted", "ErrorOccurred"}) {
      EventDispatcher.registerEventForDelegation(recorder, "File1", event);
    }
  }

  /** Waits for the background work's event to reach the UI thread. */
  private String next() throws InterruptedException {
    // The count is taken first so the event returned is the first one raised after the call, not
    // an older one.
    int seen = events.size();
    // Gives up after 500 rounds of 10 ms, about 5 s; if nothing arrived, events.get(seen) throws
    // IndexOutOfBoundsException and the test fails.
    for (int i = 0; i < 500 && events.size() == seen; i++) {
      Thread.sleep(10);
      // Runs the results posted to the UI thread, where dispatch records them.
      shadowOf(Looper.getMainLooper()).idle();
    }
    return events.get(seen);
  }

  private String read(String name) throws Exception {
    return new String(Files.readAllBytes(new java.io.File(dir, name).toPath()), StandardCharsets.UTF_8);
  }

  /** Waits for a file written in the background, with no event, to hold the text. */
  private String await(String name, String text) throws Exception {
    java.io.File target = new java.io.File(dir, name);
    // Content is compared, not just existence, because the file may exist before it holds the
    // expected text; after about 5 s the current content is returned and the assertion decides.
    for (int i = 0; i < 500 && !(target.exists() && read(name).equals(text)); i++) {
      Thread.sleep(10);
    }
    return read(name);
  }

  @Test
  public void savesAppendsAndReadsBack() throws Exception {
    file.SaveFile("第一行", "notes/a.txt");
    assertEquals("AfterFileSaved[notes/a.txt]", next());
    file.AppendToFile("\nline 2", "notes/a.txt");
    assertEquals("AfterFileSaved[notes/a.txt]", next());
    file.ReadFrom("notes/a.txt");
    // Appending kept the first text and added the second, so the read gives both lines.
    assertEquals("GotText[第一行\nline 2]", next());
    // An absolute path is accepted too, and the event carries the file's UTF-8 bytes in standard
    // Base64.
    file.ReadBase64From(new java.io.File(dir, "notes/a.txt").getAbsolutePath());
    assertEquals("GotBase64Text[" + Base64.getEncoder().encodeToString("第一行\nline 2".getBytes(StandardCharsets.UTF_8)) + "]", next());
    // Saving again replaces the content instead of appending.
    file.SaveFile("new", "notes/a.txt");
    next();
    assertEquals("new", read("notes/a.txt"));
  }

  @Test
  public void copiesAndMovesFiles() throws Exception {
    file.SaveFile("data", "a.txt");
    next();
    // Copy and move create the missing parent folders copies and moved, and the copy leaves the
    // source in place while the move removes it.
    file.CopyFile("a.txt", "copies/b.txt");
    assertEquals("AfterFileCopied[a.txt, copies/b.txt]", next());
    assertEquals("data", read("copies/b.txt"));
    assertEquals("data", read("a.txt"));
    file.MoveFile("a.txt", "moved/c.txt");
    assertEquals("AfterFileMoved[a.txt, moved/c.txt]", next());
    assertEquals("data", read("moved/c.txt"));
    assertFalse(new java.io.File(dir, "a.txt").exists());

    // ImportFrom raises no registered event, so await polls the file: false replaces the target,
    // true appends to it, giving datadata.
    file.ImportFrom("moved/c.txt", "imported.txt", false);
    assertEquals("data", await("imported.txt", "data"));
    file.ImportFrom("moved/c.txt", "imported.txt", true);
    assertEquals("datadata", await("imported.txt", "datadata"));
  }

  @Test
  public void deletesADirectoryWithItsContent() throws Exception {
    for (String name : new String[] {"tree/sub/x.txt", "tree/b.txt", "tree/A.txt"}) {
      file.SaveFile("x", name);
      next();
    }
    List<String> names = new ArrayList<String>();
    for (Object row : file.ListFiles("tree")) {
      // Column 0 of each row is the entry's name.
      names.add(((YailList) row).getString(0));
    }
    // Rows come in name order, and the sub folder is listed alongside the files.
    assertEquals(Arrays.asList("A.txt", "b.txt", "sub"), names);
    file.DeleteDirectory("tree");
    assertEquals("AfterDirectoryDeleted[tree]", next());
    assertFalse(new java.io.File(dir, "tree").exists());
  }

  @Test
  public void anUnwritablePathRaisesTheFormsError() throws Exception {
    file.SaveFile("x", "plain.txt");
    next();
    // plain.txt is a file, so no path under it can be created; the recorded error is expected to
    // end with the method name AppendTo, number 2103 and a message naming the full path.
    file.AppendToFile("x", "plain.txt/inner.txt");
    String error = next();
    assertTrue(error, error.endsWith(", AppendTo, 2103, Cannot create file " + new java.io.File(dir, "plain.txt/inner.txt") + ".]"));
  }
}
