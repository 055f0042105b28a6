/*
 * Forwards application creation, base-context attachment, configuration changes and termination to
 * _65SDK, and serves as a static singleton. attachBaseContext makes the running instance the
 * singleton and initializes the package log before _65SDK sees the context. onTerminate shuts the
 * log down after _65SDK. An optional callback registration tracks live activities and records in
 * shared preferences when the last one is destroyed.
 */
package com._65.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com._65.sdk.utils.SharedPreferencesHelper;

import java.util.Stack;

public class _65Application extends com.bbbtgo.supersdk.common.model.ChudianApplication {
    private Stack<Activity> mStack = new Stack<>();

    private static _65Application instance;
    private final String TAG = getClass().getSimpleName();
    private static String oaid;

    public _65Application() {
        super(0);
    }

    public void onCreate() {
        super.onCreate();
        Log.w("xy", "onCreate()");
        _65SDK.getInstance().onAppCreate(this);
        _65SDK.getInstance().getSDKParams();
    }

    /**
     * A call before attachBaseContext builds a separate instance; attachBaseContext then replaces
     * it with the application the framework created.
     */
    public static _65Application getInstance() {
        if (instance == null) {
            instance = new _65Application();
        }
        return instance;
    }


    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        com._65.sdk.log.Log.init(base);
        Log.w("xy", "attachBaseContext()");
        _65SDK.getInstance().onAppAttachBaseContext(this,base);
    }


    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.w("xy", "onConfigurationChanged()");
        _65SDK.getInstance().onAppConfigurationChanged(this,newConfig);
    }

    public void onTerminate() {
        super.onTerminate();
        _65SDK.getInstance().onTerminate();
        com._65.sdk.log.Log.destory();
    }


    @SuppressLint("NewApi")
    public void getResisterActivityLifecycleCallbacks() {
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                try {
                    if (activity != null) {
                        mStack.remove(activity);
                    }
                    // The emptiness check runs on every destroy, so a destroy after the last
                    // tracked activity sets the flag again. A null activity removes nothing but is
                    // still checked.
                    if (mStack.isEmpty()) {
                        SharedPreferencesHelper.getInstance().setAppDestoryStatus(_65Application.getInstance(), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mStack.add(activity);

            }
        });
    }
}
