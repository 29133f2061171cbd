/*
 * Delivers text read from a file as GotBase64Text when isBase64 is set and as GotText otherwise,
 * on whichever thread runs it.
 */
package com.google.appinventor.components.runtime;

class FileReadNotifier implements Runnable {
    final File fileComponent;
    final boolean isBase64;
    final String text;

    FileReadNotifier(File file, boolean isBase64, String text) {
        this.fileComponent = file;
        this.isBase64 = isBase64;
        this.text = text;
    }

    public void run() {
        if (this.isBase64) {
            this.fileComponent.GotBase64Text(this.text);
        } else {
            this.fileComponent.GotText(this.text);
        }
    }
}
