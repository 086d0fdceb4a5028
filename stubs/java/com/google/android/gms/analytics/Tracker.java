// Stand-in for Google Analytics' tracker (see GoogleAnalytics): sends nothing.
package com.google.android.gms.analytics;

public class Tracker {
}
