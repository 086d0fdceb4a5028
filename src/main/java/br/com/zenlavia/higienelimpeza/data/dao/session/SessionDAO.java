/*
 * Keeps the logged-in user's session in the private ZenlaviaPreferences store and pairs it with a
 * network snapshot taken once, when the object is built. Each setter opens an editor, writes or
 * removes one group of keys, and saves. Most setters save with apply, which returns before the
 * disk write, while the two version setters use commit, which blocks until the write is done.
 * getUser combines the stored name, code and hospital code with the in-memory ip and macAddress,
 * so a new SessionDAO must be built to see a changed network. clear wipes every key, including the
 * version keys.
 */
package br.com.zenlavia.higienelimpeza.data.dao.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.util.Log;

import br.com.zenlavia.higienelimpeza.AppApplication;
import br.com.zenlavia.higienelimpeza.data.model.Permissao;
import br.com.zenlavia.higienelimpeza.data.model.User;

import java.net.InetAddress;
import java.util.Iterator;

public class SessionDAO {

    private static final String PREF_NAME = "ZenlaviaPreferences";
    private static final String KEY_KEEP_LOGGED_IN = "KEY_KEEP_LOGGED_IN";
    private static final String KEY_USER_NAME       = "KEY_USER_NAME";
    private static final String KEY_USER_CODE       = "KEY_USER_CODE";
    private static final String KEY_USER_LOGGED_IN  = "KEY_USER_LOGGED_IN";
    private static final String KEY_USER_CODE_HOSPITAL = "KEY_USER_CODE_HOSPITAL";
    private static final String KEY_AUTHORIZATION   = "KEY_AUTHORIZATION";
    private static final String VERSION_SERVER      = "VERSION_SERVER";
    private static final String VERSION_CODE        = "VERSION_CODE";

    private final SharedPreferences mSharedPreferences;
    /**
     * Never reassigned in this class, so getUser and getMacAdress always return this initial
     * value.
     */
    private String macAddress = "02:00:00:00:00:00";
    /**
     * Stays null until getNetworkInformation finds a link address, and is not refreshed after
     * construction.
     */
    private String ip;

    /**
     * Fills ip from the active network. If there are no link properties or no addresses, ip keeps
     * its previous value, which is null on a fresh object.
     */
    private void getNetworkInformation() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) AppApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // recupera a rede ativa
        final Network network = mConnectivityManager.getActiveNetwork();
        LinkProperties prop = mConnectivityManager.getLinkProperties(network);
        if (prop != null) {
            // usa apenas o primeiro endereço da interface ativa
            Iterator<LinkAddress> it = prop.getLinkAddresses().iterator();
            while (it.hasNext()) {
                LinkAddress linkAddress = it.next();
                InetAddress unicast = linkAddress.getAddress();
                ip = unicast.toString();
                ip = ip.replace('/', ' ');
                ip = ip.trim();
                // Leaving after the first pass limits ip to the first address in the list,
                // whatever its family.
                break;
            }
            // String.valueOf turns a missing address into the text "null" for the log.
            Log.d("IP Resgatado:", String.valueOf(ip));
        }
    }

    public SessionDAO() {
        mSharedPreferences = AppApplication.getAppContext()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Runs after the preferences are bound, so ip is already set by the time any getter is
        // called.
        getNetworkInformation();
    }

    public void clear(){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // Removes every key of this store, including the backend version and version code, not
        // only the login data.
        editor.clear();
        editor.apply();
    }

    /**
     * Both admin and operador equal to 1 gives "3". Admin alone gives "2". Every other case,
     * including no permission at all, gives "1". permissao must not be null. A false status
     * removes the key instead.
     */
    public void setKeepLoggedIn(boolean status, Permissao permissao){
        // Saved with apply. keepLoggedIn reads this key back and returns null once it has been
        // removed.
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        if (!status) {
            editor.remove(KEY_KEEP_LOGGED_IN);
        } else if (permissao.getAdmin() == 1 && permissao.getOperador() == 1) {
            editor.putString(KEY_KEEP_LOGGED_IN, "3");
        } else if (permissao.getAdmin() == 1) {
            editor.putString(KEY_KEEP_LOGGED_IN, "2");
        } else {
            editor.putString(KEY_KEEP_LOGGED_IN, "1");
        }
        editor.apply();
    }


    public String keepLoggedIn(){

        // null, not an empty string, means no keep-logged-in value is stored.
        return mSharedPreferences.getString(KEY_KEEP_LOGGED_IN, null);
    }

    public void setAuthorization(String token){
         SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_AUTHORIZATION, token);
        editor.apply();
    }

    public String getAuthorization(){
        // A missing token comes back as an empty string rather than null, unlike keepLoggedIn and
        // isLogged.
        return mSharedPreferences.getString(KEY_AUTHORIZATION, "");
    }

    public String isLogged(){
        // return a posição contida no Preferences
        // 3 = Ambos
        // 2 = Admin
        // 1 = Operador
        return mSharedPreferences.getString(KEY_USER_LOGGED_IN, null);
    }

    /**
     * Uses the same admin/operador mapping as setKeepLoggedIn but checks operador explicitly:
     * admin 0 with operador 1 gives "1". When neither flag is 1 it writes null, which
     * SharedPreferences treats as removing the key, so isLogged then returns null. permissao must
     * not be null.
     */
    public void updateLoggedIn(boolean status, Permissao permissao){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        if (permissao.getAdmin() == 1 && permissao.getOperador() == 1) {
            editor.putString(KEY_USER_LOGGED_IN, "3");
        } else if (permissao.getAdmin() == 1) {
            editor.putString(KEY_USER_LOGGED_IN, "2");
        } else if (permissao.getOperador() == 1) {
            editor.putString(KEY_USER_LOGGED_IN, "1");
        } else {
            editor.putString(KEY_USER_LOGGED_IN, null);
        }
        editor.apply();
    }

    /**
     * Writes all three values in one editor so they are saved together. getUser reads them back
     * with empty-string defaults.
     */
    public void setUser(String name, String code, String codHospital){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_USER_NAME, name);
        editor.putString(KEY_USER_CODE, code);
        editor. putString(KEY_USER_CODE_HOSPITAL, codHospital);
        editor.apply();
    }

    /**
     * Builds a fresh User on each call. The stored fields fall back to empty strings, while ip may
     * be null if no address was found at construction.
     */
    public User getUser(){
        final String name = mSharedPreferences.getString(KEY_USER_NAME, "");
        final String code = mSharedPreferences.getString(KEY_USER_CODE, "");
        final String codHospital = mSharedPreferences.getString(KEY_USER_CODE_HOSPITAL, "");
        User user = new User();
        user.setName(name);
        user.setCode(code);
        user.setIp(ip);
        user.setMacAddress(macAddress);
        user.setCodHospital(codHospital);
        return user;
    }

    public String getMacAdress() {
        return macAddress;
    }

    public String getIp() {
        return ip;
    }

    public void setBackendVersion(String version) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(VERSION_SERVER, version);
        // commit writes before returning, unlike the apply used by the session setters.
        editor.commit();
    }

    public String getBackendVersion(){
        // Returns an empty string when no version has been stored yet, or after clear.
        return mSharedPreferences.getString(VERSION_SERVER, "");
    }

    public void setVersionCode(String version) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(VERSION_CODE, version);
        // Also saved with commit, so the value is on disk before the call returns.
        editor.commit();
    }

    public String getVersionCode(){
        return mSharedPreferences.getString(VERSION_CODE, "");
    }
}
