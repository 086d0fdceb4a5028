/*
 * Session access for the rest of the app, with every method forwarding to a SessionDAO that this
 * object creates and owns. Most calls pass straight through. setAuthorization adds a prefix to the
 * token before storing it. setUser stores only three fields of the User. logoutUser resets the
 * logged-in flag and then clears the stored session.
 */
package br.com.zenlavia.higienelimpeza.business.sessionBO;

import br.com.zenlavia.higienelimpeza.data.dao.session.SessionDAO;
import br.com.zenlavia.higienelimpeza.data.model.Permissao;
import br.com.zenlavia.higienelimpeza.data.model.User;

public class SessionBO {

    private final SessionDAO mSessionDAO = new SessionDAO();

    public String isLogged(){
        return mSessionDAO.isLogged();
    }
    public void setKeepLoggedIn(boolean isLoggedIn, Permissao role){
        mSessionDAO.setKeepLoggedIn(isLoggedIn, role);
    }

    public String keepLoggedIn(){
        return mSessionDAO.keepLoggedIn();
    }

    public void setAuthorization(String token){
       // Stores a value ready for an Authorization header: token "abc" is saved as "Bearer abc",
       // and getAuthorization returns it with the prefix.
       String authorization = String.format("Bearer %s", token);
       mSessionDAO.setAuthorization(authorization);
    }

    public String getAuthorization(){
        return mSessionDAO.getAuthorization();
    }

    public void setUser(User user){
        // Only name, code and hospital code are passed on, and a null user throws
        // NullPointerException here.
        mSessionDAO.setUser(user.getName(), user.getCode(), user.getCodHospital());
    }

    public User getUser(){
        return mSessionDAO.getUser();
    }

    public void logoutUser() {
        // The flag is reset with an empty Permissao first, and clear() runs only after that call
        // returns.
        mSessionDAO.updateLoggedIn(false, new Permissao());
        mSessionDAO.clear();
    }

    public String getMacAddrees() {
        return mSessionDAO.getMacAdress();
    }

    public String getIp() {
        return mSessionDAO.getIp();
    }

    public void setBackendVersion(String versionCode) {
        mSessionDAO.setBackendVersion(versionCode);
    }

    public String getBackendVersion() {
        return mSessionDAO.getBackendVersion();
    }

    public void setVersionCode(String versionCode) {
        mSessionDAO.setVersionCode(versionCode);
    }
    public String getVersionCode() {
        return mSessionDAO.getVersionCode();
    }
}
