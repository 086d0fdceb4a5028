/*
 * Android application subclass: on start it keeps a weak reference to the application context for
 * static lookup, initializes Firebase and gets the Google Analytics instance. getDefaultTracker
 * builds one shared Tracker from that instance, so it relies on onCreate having run first.
 */
package br.com.zenlavia.higienelimpeza;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;

import java.lang.ref.WeakReference;

public class AppApplication extends Application {

    private static WeakReference<Context> mContext;
    private static GoogleAnalytics sAnalytics;
    private static Tracker sTracker;

    @Override
    public void onCreate()
    {
        super.onCreate();

        final Context appContext = getApplicationContext(); // Returns the application context
        // Kept statically so getAppContext can serve code that has no Context of its own; mContext
        // stays null until this line runs.
        mContext = new WeakReference<Context>(appContext);

        this.setupFirebase();

        AppApplication.sAnalytics = GoogleAnalytics.getInstance(this);
    }

    public static Context getAppContext() {
        return mContext.get();
    }


    private void setupFirebase() {
        FirebaseApp.initializeApp(this);
    }


    public synchronized Tracker getDefaultTracker() {
        if (sTracker == null) {
            sTracker = sAnalytics.newTracker(R.xml.global_tracker);
        }
        return sTracker;
    }

}
