package com.google.appinventor.components.runtime;

//回调函数的执行（保证在UI线程中调用）
class ProcedureResultRunnable implements Runnable{

    final ProcedureAsyncTask base;
    final Object result;
     
     ProcedureResultRunnable(ProcedureAsyncTask base, Object obj) {
         super();
         this.base = base;
         this.result = obj;
     }
 
     public void run(){
    	 // Passes the background result as the single argument.
    	 base.resultProcedure.call(result);
     }
}
