/*
 * Orders lists by the string at index 0 of each.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

import java.util.Comparator;

class FtpListComparator implements Comparator {
    final FtpClient ftpClient;

    FtpListComparator(FtpClient ftpClient) {
        this.ftpClient = ftpClient;
    }

    public int compareFirstStrings(YailList list1, YailList list2) {
        // String.compareTo is case-sensitive by character code, so "Zeta" sorts before "alpha".
        return list1.getString(0).compareTo(list2.getString(0));
    }

    public int compare(Object arg1, Object arg2) {
        return compareFirstStrings((YailList) arg1, (YailList) arg2);
    }
}
