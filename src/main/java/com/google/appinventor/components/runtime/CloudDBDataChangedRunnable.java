/*
 * Raises the CloudDB component's DataChanged event through EventDispatcher. It uses the tag and
 * value captured at construction, so the event can be queued and fired later.
 */
package com.google.appinventor.components.runtime;

class CloudDBDataChangedRunnable implements Runnable {
    final String tag;
    final Object value;
    final CloudDB cloudDB;

    CloudDBDataChangedRunnable(CloudDB cloudDB, String tag, Object value) {
        this.cloudDB = cloudDB;
        this.tag = tag;
        this.value = value;
    }

    @Override
    public void run() {
        EventDispatcher.dispatchEvent(this.cloudDB, "DataChanged", this.tag, this.value);
    }
}
