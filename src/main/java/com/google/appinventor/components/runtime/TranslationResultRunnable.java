package com.google.appinventor.components.runtime;

//把翻译结果交给 YandexTranslate.GotTranslation
class TranslationResultRunnable implements Runnable {

      final YandexTranslate owner;
      final String param1;
      final String param2;

      TranslationResultRunnable(YandexTranslate owner, String param1, String param2) {
         this.owner = owner;
         this.param1 = param1;
         this.param2 = param2;
      }

      public void run() {
         // Both values are forwarded unchanged and in the same order.
         owner.GotTranslation(param1, param2);
      }
   }
