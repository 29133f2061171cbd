package com.google.appinventor.components.runtime;

class CloudDBDataChangedRunnable implements Runnable {
    final String tag;
    final Object value;
    final CloudDB cloudDB;

    CloudDBDataChangedRunnable(CloudDB cloudDB, String str, Object obj) {
        this.cloudDB = cloudDB;
        this.tag = str;
        this.value = obj;
    }

    @Override
    public void run() {
        // The event is dispatched by its name string, so "DataChanged" must match the component's
        // event name.
        EventDispatcher.dispatchEvent(this.cloudDB, "DataChanged", this.tag, this.value);
    }
}
