package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.apache.ftpserver.ConnectionConfigFactory;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.ftpserver.ftplet.UserManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1.Screen1;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FtpClientTest {
  @Rule public TemporaryFolder temp = new TemporaryFolder();

  /**
   * Every even index holds a newline, so a transfer that altered line endings would change the
   * content and fail the byte comparisons.
   */
  private final byte[] bytes = new byte[300];
  private DefaultFtpServer server;
  private File home;
  private Screen1 screen;
  private FtpClient ftp;
  private RaisedEvents events;

  @Before
  public void setUp() throws Exception {
    for (int i = 0; i < bytes.length; i++) {
      // Example: index 0 is a newline, index 1 is 1, index 2 a newline, index 3 is 3; odd values
      // above 127 wrap when cast to byte.
      bytes[i] = (byte) (i % 2 == 0 ? '\n' : i);
    }
    home = temp.newFolder("home");
    Files.write(new File(home, "b.bin").toPath(), bytes);
    Files.write(new File(home, "a.txt").toPath(), "hello".getBytes());
    new File(home, "zdir").mkdir();
    new File(home, "cdir").mkdir();

    FtpServerFactory factory = new FtpServerFactory();
    ListenerFactory listener = new ListenerFactory();
    listener.setServerAddress("127.0.0.1");
    // Port 0 lets the system choose a free port, read back later for ftp.Port.
    listener.setPort(0);
    factory.addListener("default", listener.createListener());
    ConnectionConfigFactory connections = new ConnectionConfigFactory();
    // Login limits of 100 leave room for the separate connection each operation opens.
    connections.setMaxLogins(100);
    connections.setMaxAnonymousLogins(100);
    factory.setConnectionConfig(connections.createConnectionConfig());
    UserManager users = new PropertiesUserManagerFactory().createUserManager();
    // The anonymous user has no password; alice's password is secret, which the login-failure test
    // gets wrong on purpose.
    users.save(user("anonymous", null));
    users.save(user("alice", "secret"));
    factory.setUserManager(users);
    server = (DefaultFtpServer) factory.createServer();
    server.start();

    screen = Robolectric.buildActivity(Screen1.class).setup().get();
    ftp = new FtpClient(screen);
    // Only the port is set here; the tests rely on the client's own host and user values reaching
    // this server.
    ftp.Port(server.getListener("default").getPort());
    events = new RaisedEvents("FtpClient1", "AfterFileList", "AfterDirectoryList", "AfterDirectoryCreated",
        "AfterDirectoryDelete", "AfterFileDelete", "AfterDownload", "AfterUpload", "ErrorOccurred");
  }

  private BaseUser user(String name, String password) {
    BaseUser user = new BaseUser();
    user.setName(name);
    user.setPassword(password);
    user.setHomeDirectory(home.getPath());
    // WritePermission allows the uploads, deletions and new folders the tests make.
    user.setAuthorities(Arrays.asList(new WritePermission(), new ConcurrentLoginPermission(0, 0)));
    return user;
  }

  // Each operation logs out and closes its connection, whether it succeeds or fails.
  private void assertConnectionsClosed() throws InterruptedException {
    // Polls up to 100 times at 50 ms, about 5 s, because the server may still count a connection
    // for a while after the client closes it.
    for (int i = 0; i < 100 && server.getServerContext().getFtpStatistics().getCurrentConnectionNumber() > 0; i++) {
      Thread.sleep(50);
    }
    assertEquals(0, server.getServerContext().getFtpStatistics().getCurrentConnectionNumber());
  }

  @After
  public void tearDown() {
    events.close();
    server.stop();
  }

  @Test
  public void listsFilesAndDirectoriesSortedByName() throws Exception {
    // listFiles returns an empty list at once; the real listing comes through AfterFileList.
    assertTrue(ftp.listFiles("/").isEmpty());
    Object[] files = events.await("AfterFileList");
    // Argument 0 is the success flag and argument 1 a list of rows of name, size and date, with
    // files only, in name order: a.txt of 5 bytes, then b.bin of 300.
    assertEquals(true, files[0]);
    List<?> list = (List<?>) files[1];
    assertEquals(2, list.size());
    assertEquals(Arrays.asList("a.txt", 5L), ((List<?>) list.get(0)).subList(0, 2));
    assertEquals(Arrays.asList("b.bin", 300L), ((List<?>) list.get(1)).subList(0, 2));
    assertTrue(((List<?>) list.get(0)).get(2) instanceof Date);

    ftp.listDirectoriesAsync("/");
    List<?> dirs = (List<?>) events.await("AfterDirectoryList")[1];
    // Folders come through AfterDirectoryList, again in name order, cdir before zdir.
    assertEquals("cdir", ((List<?>) dirs.get(0)).get(0));
    assertEquals("zdir", ((List<?>) dirs.get(1)).get(0));
    assertEquals(2, dirs.size());
    assertConnectionsClosed();
  }

  @Test
  public void namesAreReadAsUtf8UnlessACharsetIsGiven() throws Exception {
    Files.write(new File(home, "说明.txt").toPath(), "hello".getBytes());
    ftp.listFiles("/");
    // With no charset set, the non-ASCII name is read as UTF-8; it is third in the list, after
    // a.txt and b.bin.
    assertEquals("说明.txt", ((List<?>) ((List<?>) events.await("AfterFileList")[1]).get(2)).get(0));

    ftp.Charset("GBK");
    ftp.listFiles("/");
    // With GBK set, the name's UTF-8 bytes are read as GBK, so the expected text is those same
    // bytes decoded as GBK.
    String inGbk = new String("说明.txt".getBytes(StandardCharsets.UTF_8), "GBK");
    assertEquals(inGbk, ((List<?>) ((List<?>) events.await("AfterFileList")[1]).get(2)).get(0));
  }

  @Test
  public void createsAndDeletesDirectoriesAndDeletesFiles() throws Exception {
    ftp.CreateDirectoryAsync("/made");
    // Each of these events carries a success flag and the remote path given.
    assertEquals(Arrays.asList(true, "/made"), Arrays.asList(events.await("AfterDirectoryCreated")));
    assertTrue(new File(home, "made").isDirectory());

    ftp.DeleteDirectory("/made");
    assertEquals(Arrays.asList(true, "/made"), Arrays.asList(events.await("AfterDirectoryDelete")));
    assertFalse(new File(home, "made").exists());

    ftp.DeleteFile("/a.txt");
    assertEquals(Arrays.asList(true, "/a.txt"), Arrays.asList(events.await("AfterFileDelete")));
    assertFalse(new File(home, "a.txt").exists());
    assertConnectionsClosed();
  }

  @Test
  public void downloadsOneFileOrAWholeFolder() throws Exception {
    // Local download folders are relative to the screen's files directory.
    String dir = screen.getFilesDir().getPath();
    ftp.Download("one", "/", "b.bin");
    Object[] one = events.await("AfterDownload");
    // One named file downloads into the folder one, the event lists its local path, and the bytes
    // match exactly.
    assertEquals(Arrays.asList(true, Arrays.asList(dir + "/one/b.bin")), Arrays.asList(one));
    assertArrayEquals(bytes, Files.readAllBytes(new File(dir, "one/b.bin").toPath()));

    // An empty file name downloads every file in the remote folder, skipping cdir and zdir; the
    // paths are sorted before comparing because their order is not asserted.
    ftp.Download("all", "/", "");
    assertEquals(Arrays.asList(dir + "/all/a.txt", dir + "/all/b.bin"),
        ((List<?>) events.await("AfterDownload")[1]).stream().map(String::valueOf).sorted().toList());
    assertArrayEquals(bytes, Files.readAllBytes(new File(dir, "all/b.bin").toPath()));

    ftp.Download("one", "/", "missing.txt");
    Object[] missing = events.await("AfterDownload");
    assertEquals(false, missing[0]);
    // A missing file gives false and the server's reply, which starts with FTP code 550.
    assertTrue(String.valueOf(missing[1]).startsWith("550"));
    assertConnectionsClosed();

    // A target in the app's asset folder is refused with false and a message.
    ftp.Download("file:///android_asset/x", "/", "a.txt");
    assertEquals(Arrays.asList(false, "不能下载文件到应用的素材目录"), Arrays.asList(events.await("AfterDownload")));
  }

  @Test
  public void uploadsALocalFileAndAnAsset() throws Exception {
    new File(home, "up").mkdir();
    File local = temp.newFile("local.bin");
    Files.write(local.toPath(), bytes);
    // The remote folder must already exist; the event carries the local path.
    ftp.Upload(local.getPath(), "/up");
    assertEquals(Arrays.asList(true, local.getPath()), Arrays.asList(events.await("AfterUpload")));
    assertArrayEquals(bytes, Files.readAllBytes(new File(home, "up/local.bin").toPath()));

    // An asset URL is read from the app's assets, and the upload keeps the asset's file name.
    ftp.Upload("file:///android_asset/title.png", "/up");
    assertEquals(true, events.await("AfterUpload")[0]);
    try (InputStream asset = screen.getAssets().open("title.png")) {
      assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(new File(home, "up/title.png").toPath()));
    }
  }

  @Test
  public void loginFailuresRaiseErrorOccurred() throws Exception {
    ftp.Username("alice");
    ftp.Password("wrong");
    ftp.listFiles("/");
    // A wrong password raises ErrorOccurred with the component, the step login, number -1 and a
    // message, and then AfterFileList with false and null.
    assertEquals(Arrays.asList(ftp, "login", -1, "登录失败：用户名或密码不正确"),
        Arrays.asList(events.await("ErrorOccurred")));
    assertEquals(Arrays.asList(false, null), Arrays.asList(events.await("AfterFileList")));

    int closedPort;
    // Binding a socket to port 0 and closing it again leaves a port that nothing listens on.
    try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
      closedPort = socket.getLocalPort();
    }
    ftp.Port(closedPort);
    ftp.DeleteFile("/a.txt");
    Object[] error = events.await("ErrorOccurred");
    assertEquals("login", error[1]);
    // A refused connection is also reported as a login error, and the operation's own event still
    // follows with false and its path.
    assertTrue(((String) error[3]).startsWith("登录失败："));
    assertEquals(Arrays.asList(false, "/a.txt"), Arrays.asList(events.await("AfterFileDelete")));
  }
}
