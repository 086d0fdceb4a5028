package br.com.zenlavia.higienelimpeza.mechanism;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * The installed versionCode, or 0 when the package info can't be read.
     */
    public int versionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
