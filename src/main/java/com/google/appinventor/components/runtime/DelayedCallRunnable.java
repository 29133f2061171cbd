/*
 * Runs the owning DelayedProcedureRunnable's procedure when the delayed post fires, keeping no
 * state of its own.
 */
package com.google.appinventor.components.runtime;

class DelayedCallRunnable implements Runnable {

    final DelayedProcedureRunnable owner;

    DelayedCallRunnable(DelayedProcedureRunnable owner) {
      this.owner = owner;
    }

    public void run() {
      owner.procedure.call();
    }
}
