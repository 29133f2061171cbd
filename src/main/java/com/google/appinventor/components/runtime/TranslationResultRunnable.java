/*
 * Holds a response code and a translation and, when run, passes both to the owner's
 * GotTranslation, so the event is raised on whichever thread runs this object.
 */
package com.google.appinventor.components.runtime;

//把翻译结果交给 YandexTranslate.GotTranslation
class TranslationResultRunnable implements Runnable {

      final YandexTranslate owner;
      final String responseCode;
      final String translation;

      TranslationResultRunnable(YandexTranslate owner, String responseCode, String translation) {
         this.owner = owner;
         this.responseCode = responseCode;
         this.translation = translation;
      }

      public void run() {
         owner.GotTranslation(responseCode, translation);
      }
   }
