// Stand-in for ftp4j (it.sauronsoftware.ftp4j.FTPDataTransferListener): a transfer's listener type.
package it.sauronsoftware.ftp4j;

public interface FTPDataTransferListener {
}
