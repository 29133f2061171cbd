// Stand-in for ftp4j (it.sauronsoftware.ftp4j.FTPFile): one entry of a remote listing.
package it.sauronsoftware.ftp4j;

import java.util.Date;

public class FTPFile {
  public static final int TYPE_FILE = 0;
  public static final int TYPE_DIRECTORY = 1;
  public static final int TYPE_LINK = 2;

  private final String name;
  private final int type;
  private final long size;
  private final Date modifiedDate;

  /**
   * Only this package's FTPClient.list builds entries, while ftp4j's FTPFile has a public
   * constructor and setters.
   */
  FTPFile(String name, int type, long size, Date modifiedDate) {
    this.name = name;
    this.type = type;
    this.size = size;
    this.modifiedDate = modifiedDate;
  }

  public String getName() {
    return name;
  }

  public int getType() {
    return type;
  }

  public long getSize() {
    return size;
  }

  public Date getModifiedDate() {
    return modifiedDate;
  }
}
