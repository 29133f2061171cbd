/*
 * Schedules a YAIL procedure to run once after delayMillis: run posts a DelayedCallRunnable, which
 * calls back into this object's procedure.
 */
package com.google.appinventor.components.runtime;

import android.os.Handler;

import com.google.appinventor.components.runtime.util.YailProcedure;

//延迟调用
public final class DelayedProcedureRunnable implements Runnable {

    final YailProcedure procedure;   //回调的函数
    final long delayMillis;         //延迟的时间

    public DelayedProcedureRunnable(YailProcedure procedure, long delayMillis){
        this.procedure = procedure;
        this.delayMillis = delayMillis;
    }

    public void run() {
      // new Handler() binds to the calling thread's Looper, so run must be called on a thread that
      // has one, such as the UI thread; the procedure later runs on that same thread.
      Handler handler = new Handler();
      //在指定时间之后执行该任务
      handler.postDelayed(new DelayedCallRunnable(this), delayMillis);
    }
}
