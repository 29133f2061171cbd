/*
 * Maps each MediaUtil.MediaSource constant's ordinal to a fixed case number from 1 to 7, so code
 * can branch on CASE_BY_ORDINAL[source.ordinal()]. The table is filled once, when the class is
 * initialised. Each entry has its own try block, so a constant that is missing at run time throws
 * NoSuchFieldError and leaves only its own slot at 0.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.MediaUtil;

//MediaUtil.MediaSource 各枚举值的序号映射表
public class MediaSourceSwitchMap {
    /**
     * The array is sized from values(), so any constant not assigned below keeps the default 0.
     */
    public static final int[] CASE_BY_ORDINAL = new int[MediaUtil.MediaSource.values().length];

    static {
        try {
            CASE_BY_ORDINAL[MediaUtil.MediaSource.ASSET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[MediaUtil.MediaSource.REPL_ASSET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[MediaUtil.MediaSource.SDCARD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[MediaUtil.MediaSource.FILE_URL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[MediaUtil.MediaSource.URL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[MediaUtil.MediaSource.CONTENT_URI.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[MediaUtil.MediaSource.CONTACT_URI.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
