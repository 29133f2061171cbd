/*
 * Uncaught-exception handling that turns a throwable into a short report and shows it on the main
 * thread instead of letting the app close. A single shared instance holds the context and is
 * registered as the default handler by install or installWithDebug. install also posts a
 * CrashLoopTask, which catches what the main looper throws. buildReport produces the text, and
 * showError displays it as a dialog over the active form, or as a Toast when no form is active.
 * Errors from other threads are posted back to the main looper through CrashReportTask.
 */
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.widget.Toast;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Single shared instance; the static methods write its context and flag, and showError reads
     * its context for the Toast fallback.
     */
    private static CrashHandler INSTANCE = new CrashHandler();
    private Context context;
    private boolean debugMode;

    private CrashHandler() {
    }

    private static void startCrashLoop() {
        // Queued on the main looper, so the crash loop only starts once the main thread next
        // processes messages.
        new Handler(Looper.getMainLooper()).post(new CrashLoopTask());
    }

    /**
     * Registers for every thread and starts the crash loop, so main-thread errors caught by the
     * loop and errors on other threads both reach showError.
     */
    public static void install(Context context) {
        INSTANCE.context = context;
        Thread.setDefaultUncaughtExceptionHandler(INSTANCE);
        startCrashLoop();
    }

    /**
     * Unlike install, posts no crash loop; both store the context used by the Toast fallback.
     */
    public static void installWithDebug(Context context, boolean debug) {
        INSTANCE.context = context;
        INSTANCE.debugMode = debug;
        Thread.setDefaultUncaughtExceptionHandler(INSTANCE);
    }

    /**
     * The report is the message plus only the top stack frame; String.valueOf turns a null message
     * into "null", and an empty stack trace leaves just the message, e.g. "null" alone.
     */
    static String buildReport(Throwable t) {
        StringBuilder crashReport = new StringBuilder(String.valueOf(t.getMessage()));
        StackTraceElement[] stack = t.getStackTrace();
        if (stack.length > 0) {
            crashReport.append("\n").append(stack[0]);
        }
        return crashReport.toString();
    }

    /**
     * Shows the full message in a dialog when a form is active; otherwise falls back to a Toast
     * built from the stored context, so install or installWithDebug must have run first.
     */
    static void showError(String message) {
        if (Form.getActiveForm() != null) {
            AlertDialog alertDialog = new AlertDialog.Builder(Form.getActiveForm()).create();
            alertDialog.setTitle("运行错误");
            alertDialog.setMessage(message);
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "知道了", new DismissClickListener());
            alertDialog.show();
            return;
        }
        // Only the Toast path is cut to 600 characters; a 900-character report shows its first
        // 600, while the dialog path shows the whole text.
        if (message.length() > 600) {
            message = message.substring(0, 600);
        }
        Toast toast = Toast.makeText(INSTANCE.context, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        String crashReport = buildReport(error);
        // On the main thread the error is shown at once; any other thread cannot touch the UI, so
        // its report is posted to the main looper below.
        if (Looper.getMainLooper().getThread() == thread) {
            Form.closePopups();
            showError("未知错误，请联系系统管理员\n" + crashReport);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new CrashReportTask(this, crashReport));
    }
}
