// Stand-in for ftp4j (it.sauronsoftware.ftp4j.FTPConnector): the connection timeout FTPClient uses.
package it.sauronsoftware.ftp4j;

public class FTPConnector {
  int connectionTimeout = 10;

  /** In seconds. */
  public void setConnectionTimeout(int connectionTimeout) {
    this.connectionTimeout = connectionTimeout;
  }
}
