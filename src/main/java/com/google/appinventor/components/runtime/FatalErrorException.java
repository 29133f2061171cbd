/*
 * A Throwable, not an Exception, that CrashLoopTask treats as fatal and ends the process.
 */
package com.google.appinventor.components.runtime;

public class FatalErrorException extends Throwable {
    private static final long serialVersionUID = -1554485733551689353L;
}
