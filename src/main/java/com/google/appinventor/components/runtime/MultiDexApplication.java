/*
 * Application subclass that calls MultiDexInstaller.install in attachBaseContext, which runs
 * before onCreate. onCreate then installs CrashHandler and, only when TBSx5.support() returns
 * true, calls the SDK environment initializer with a null callback.
 */
package com.google.appinventor.components.runtime;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

public class MultiDexApplication extends AppInventorApplication{
    public static boolean installed;

    static {
        installed = false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDexInstaller.install( this, true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CrashHandler.install(getApplicationContext());
        if(TBSx5.support())
            QbSdk.initX5Environment(getApplicationContext(),null);
    }

}
