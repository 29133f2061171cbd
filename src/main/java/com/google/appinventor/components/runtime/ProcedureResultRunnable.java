/*
 * Calls the task's resultProcedure with the background result; ProcedureAsyncTask posts it through
 * runOnUiThread, so the call happens on the UI thread.
 */
package com.google.appinventor.components.runtime;

//回调函数的执行（保证在UI线程中调用）
class ProcedureResultRunnable implements Runnable{

    final ProcedureAsyncTask task;
    final Object result;
     
     ProcedureResultRunnable(ProcedureAsyncTask task, Object result) {
         this.task = task;
         this.result = result;
     }
 
     public void run(){
    	 task.resultProcedure.call(result);
     }
}
