/*
 * Reports whether the device has a connected active network, logging the answer at debug level.
 */
package br.com.zenlavia.higienelimpeza.mechanism;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkUtils {

  private static final String TAG = NetworkUtils.class.getSimpleName();

  public static boolean isNetworkAvailable(Context context) {
    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    // A null NetworkInfo means no default network. A network that exists but is not yet connected
    // also counts as unavailable.
    boolean isNetworkAvailable = networkInfo != null && networkInfo.isConnected();
    Log.d(TAG, "isNetworkAvailable: " + isNetworkAvailable);
    return isNetworkAvailable;
  }

}
