/*
 * Decides from Firebase Remote Config whether the installed app version is current, should show a
 * warning, or must be blocked. initializeRemoteConfig starts an asynchronous fetch and activates
 * the values on success. retrieveRemoteVersion reads only the values active at that moment, so
 * calling it before activation sees defaults or older values. The installed version name has build
 * suffixes removed, then is compared with a "latest" key and checked against a per-version status
 * key.
 */
package br.com.zenlavia.higienelimpeza.mechanism.firebase.remote;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import br.com.zenlavia.higienelimpeza.AppApplication;
import br.com.zenlavia.higienelimpeza.mechanism.firebase.version.Version;
import br.com.zenlavia.higienelimpeza.mechanism.firebase.version.VersionBlockMode;
import br.com.zenlavia.higienelimpeza.mechanism.firebase.version.VersionControl;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class RemoteConfig {

    private static final String TAG = RemoteConfig.class.getSimpleName();

    /**
     * In seconds. Passed to fetch as the cache expiration, so a fetch within 15 minutes of the
     * last one may be served from cache.
     */
    private static final long CACHE_EXPIRATION_TIME = 15 * 60; // 15 minutos

    public static void initializeRemoteConfig() {

        Log.d(TAG, "Initialize Remote Config");

        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        firebaseRemoteConfig.setConfigSettings(configSettings);

        Task<Void> fetch = firebaseRemoteConfig.fetch(CACHE_EXPIRATION_TIME);

        fetch.addOnSuccessListener(
                new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        Log.d(TAG, "Fetch Succeeded");
                        // Without activation, fetched values stay invisible to getString and
                        // retrieveRemoteVersion keeps reading the old set.
                        firebaseRemoteConfig.activateFetched();
                    }
                });

        fetch.addOnFailureListener(
                new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.d(TAG, "Fetch failed");
                        e.printStackTrace();
                    }
                });
    }


    public static VersionControl retrieveRemoteVersion() {

        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        firebaseRemoteConfig.setConfigSettings(configSettings);

        VersionControl versionControl = new VersionControl();

        // getVersionName yields "" on failure, which skips the whole check and returns a
        // VersionControl with nothing set here.
        String currentAppVersion = getVersionName(AppApplication.getAppContext());

        if (currentAppVersion != null && !(currentAppVersion.isEmpty())) {

            String versionHomolog = "-hom";
            String versionRelease = "-release";
            String versionDebug = "-debug";
            String versionDev = "-dev";

            // retira os sufixos release, debug, dev e homolog
            currentAppVersion = currentAppVersion
                    .replace(versionRelease, "")
                    .trim()
                    .replace(versionDebug, "")
                    .trim()
                    .replace(versionDev, "")
                    .trim()
                    .replace(versionHomolog, "")
                    .trim();

            // getString gives an empty string for an absent key, which the check below treats as
            // "no version published".
            String latestAppVersion = firebaseRemoteConfig.getString("zenlavia_latest_version");
            // The key uses the stripped version with dots turned to underscores. "1.2.3-release"
            // becomes "1.2.3", so the key is "zenlavia_version_1_2_3".
            String statusVersion = firebaseRemoteConfig.getString("zenlavia_version_" + currentAppVersion.replace(".", "_"));

            // apenas resgata a versão se possuir algum conteudo
            if (latestAppVersion != null && !(latestAppVersion.trim().isEmpty())) {

                // Any status containing "block" counts, and an empty or absent status means not
                // blocked.
                boolean blocked = statusVersion.contains("block");

                Version versionInstalled = new Version(currentAppVersion);
                Version versionLatest = new Version(latestAppVersion);

                versionControl.setCurrentAppVersion(versionInstalled);
                versionControl.setLatestAppVersion(versionLatest);


                // BLOCK or WARNING apply only when the installed version compares below the
                // latest. Otherwise the result is UPDATED regardless of the block flag.
                if (versionInstalled.compareTo(versionLatest) < 0 && blocked) {
                    versionControl.setBlockMode(VersionBlockMode.BLOCK);
                } else if (versionInstalled.compareTo(versionLatest) < 0 && !blocked) {
                    versionControl.setBlockMode(VersionBlockMode.WARNING);
                } else {
                    versionControl.setBlockMode(VersionBlockMode.UPDATED);
                }
            }
        }
        return versionControl;
    }

    // get versionName
    public static String getVersionName(Context context) {
        // Any exception, including a missing package, is logged and turned into "". A null
        // versionName is caught by the check at the caller.
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
