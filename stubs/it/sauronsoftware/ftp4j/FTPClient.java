// Stand-in for ftp4j (it.sauronsoftware.ftp4j.FTPClient): the members FtpClient calls, over commons-net.
package it.sauronsoftware.ftp4j;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.ftp.FTPSClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FTPClient {
  public static final int SECURITY_FTPS = 1;
  public static final int SECURITY_FTPES = 2;
  public static final int TYPE_AUTO = 0;
  public static final int TYPE_BINARY = 2;

  private final FTPConnector connector = new FTPConnector();
  private org.apache.commons.net.ftp.FTPClient client;
  private String charset;
  private int security;

  public void setCharset(String charset) {
    this.charset = charset;
  }

  public void setSecurity(int security) {
    this.security = security;
  }

  public FTPConnector getConnector() {
    return connector;
  }

  /** Connects and returns the server's welcome lines. */
  public String[] connect(String host, int port) throws IOException {
    client = security == SECURITY_FTPS ? new FTPSClient(true)
        : security == SECURITY_FTPES ? new FTPSClient(false) : new org.apache.commons.net.ftp.FTPClient();
    client.setControlEncoding(charset != null ? charset : "UTF-8");
    client.setConnectTimeout(connector.connectionTimeout * 1000);
    client.connect(host, port);
    if (!FTPReply.isPositiveCompletion(client.getReplyCode())) {
      String reply = client.getReplyString();
      client.disconnect();
      throw new IOException(reply.trim());
    }
    return client.getReplyStrings();
  }

  public void login(String username, String password) throws IOException {
    check(client.login(username, password));
    if (client instanceof FTPSClient) {
      ((FTPSClient) client).execPBSZ(0);
      ((FTPSClient) client).execPROT("P");
    }
    check(client.setFileType(FTP.BINARY_FILE_TYPE));
  }

  /** Every transfer is binary (set at login): TYPE_AUTO and TYPE_BINARY both keep the bytes. */
  public void setType(int type) {
  }

  public void setPassive(boolean passive) {
    // Unlike ftp4j, which only keeps the flag, this needs connect() first because client is null
    // before it, and each later connect() makes a fresh client in commons-net's default active
    // mode.
    if (passive) {
      client.enterLocalPassiveMode();
    } else {
      client.enterLocalActiveMode();
    }
  }

  public void changeDirectory(String path) throws IOException {
    check(client.changeWorkingDirectory(path));
  }

  public FTPFile[] list() throws IOException {
    org.apache.commons.net.ftp.FTPFile[] files = client.listFiles();
    FTPFile[] entries = new FTPFile[files.length];
    for (int i = 0; i < files.length; i++) {
      org.apache.commons.net.ftp.FTPFile f = files[i];
      entries[i] = new FTPFile(f.getName(), f.isFile() ? FTPFile.TYPE_FILE : f.isDirectory() ? FTPFile.TYPE_DIRECTORY
          : FTPFile.TYPE_LINK, f.getSize(), f.getTimestamp() == null ? null : f.getTimestamp().getTime());
    }
    return entries;
  }

  public void createDirectory(String directory) throws IOException {
    check(client.makeDirectory(directory));
  }

  public void deleteDirectory(String directory) throws IOException {
    check(client.removeDirectory(directory));
  }

  public void deleteFile(String path) throws IOException {
    check(client.deleteFile(path));
  }

  public void download(String remoteFileName, File localFile) throws IOException {
    try (OutputStream out = new FileOutputStream(localFile)) {
      check(client.retrieveFile(remoteFileName, out));
    }
  }

  /** Stores the stream, from streamOffset on, as fileName, the server resuming at restartAt. */
  public void upload(String fileName, InputStream inputStream, long restartAt, long streamOffset,
      FTPDataTransferListener listener) throws IOException {
    // The listener is never called here, whereas ftp4j reports the transfer's start, progress and
    // end to it.
    client.setRestartOffset(restartAt);
    inputStream.skip(streamOffset);
    check(client.storeFile(fileName, inputStream));
  }

  /** Ends the session (REIN) but keeps the connection. */
  public void logout() throws IOException {
    check(FTPReply.isPositiveCompletion(client.rein()));
  }

  public void disconnect(boolean sendQuitCommand) throws IOException {
    if (sendQuitCommand) {
      client.quit();
    }
    client.disconnect();
  }

  /**
   * A refused command gives an IOException holding only the reply text, where ftp4j throws
   * FTPException carrying the reply code.
   */
  private void check(boolean done) throws IOException {
    if (!done) {
      throw new IOException(client.getReplyString().trim());
    }
  }
}
