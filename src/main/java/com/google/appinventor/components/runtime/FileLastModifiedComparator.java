/*
 * Orders files by last-modified time, oldest first, so a list sorted with it starts with the least
 * recently modified file.
 */
package com.google.appinventor.components.runtime;

import java.io.File;
import java.util.Comparator;

public final class FileLastModifiedComparator implements Comparator<File>{

	//返回两个文件谁最先被修改的比较
	@Override
	public int compare(File file1, File file2) {
		return coreCompare(file1,file2);
	}

	public int coreCompare(File file1, File file2){
		// File.lastModified returns 0 for a file that does not exist, so such files sort first.
		return Long.valueOf(file1.lastModified()).compareTo(file2.lastModified());
	}

}
