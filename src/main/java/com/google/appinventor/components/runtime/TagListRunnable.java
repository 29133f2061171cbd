package com.google.appinventor.components.runtime;

import java.util.List;

/**
 * Raises the database component's TagList event with the list of keys gathered by the tag list
 * listener.
 */
class TagListRunnable implements Runnable {
    final TagListListener listener;
    final List tags;

    TagListRunnable(TagListListener tagListListener, List tags) {
        this.listener = tagListListener;
        this.tags = tags;
    }

    @Override
    public void run() {
        this.listener.firebaseDB.TagList(this.tags);
    }
}
