/*
 * Runs on the main thread an endless loop around a nested Looper.loop, so each throwable escaping
 * message dispatch ends up here. An ordinary throwable becomes a report shown on the next pass
 * before the loop restarts; a FatalErrorException ends the process.
 */
package com.google.appinventor.components.runtime;

import android.os.Looper;

final class CrashLoopTask implements Runnable {
    CrashLoopTask() {
    }

    // Keeps the main looper running after an exception and reports it instead of crashing.
    @Override
    public void run() {
        String crashReport = null;
        while (true) {
            try {
                // A report left by the previous pass is shown once, before message processing
                // resumes, then cleared so it is not shown again.
                if (crashReport != null) {
                    Form.closePopups();
                    CrashHandler.showError(crashReport);
                    crashReport = null;
                }
                Looper.loop();
            } catch (Throwable throwable) {
                // FatalErrorException is the one throwable that is not reported; it kills the
                // process and exits instead.
                if (throwable instanceof FatalErrorException) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                } else {
                    crashReport = CrashHandler.buildReport(throwable);
                }
            }
        }
    }
}
