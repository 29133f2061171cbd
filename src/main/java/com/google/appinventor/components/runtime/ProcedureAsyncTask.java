/*
 * Runs one YAIL procedure on AsyncTask's background thread and passes its return value to a second
 * procedure. onPostExecute wraps the result in a ProcedureResultRunnable and posts it with the
 * active Form's runOnUiThread.
 */
package com.google.appinventor.components.runtime;

import android.os.AsyncTask;

import com.google.appinventor.components.runtime.util.YailProcedure;

//异步调用
public final class ProcedureAsyncTask extends AsyncTask{

    final YailProcedure backgroundProcedure;     //后台执行的函数
    final YailProcedure resultProcedure;        //前台回调的函数

    public ProcedureAsyncTask(
            YailProcedure backgroundProcedure,
            YailProcedure resultProcedure) {
        this.backgroundProcedure = backgroundProcedure;
        this.resultProcedure = resultProcedure;
    }

    //后台执行
    protected Object doInBackground(Object... params){
        // Whatever backgroundProcedure returns, including null, becomes the result that is passed
        // on.
        return backgroundProcedure.call();
    }

    //保证前台回调的任务在UI线程中执行
    protected void onPostExecute(Object result){
        // The active form is looked up when the task finishes, not when it started.
        Form currentForm = Form.getActiveForm();
        currentForm.runOnUiThread(new ProcedureResultRunnable(this, result));
    }

}
