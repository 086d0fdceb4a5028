/*
 * Wraps UserDAO calls for login, user lookup, permission checks and app-version checks. Each
 * method asserts an internet connection, calls the DAO and maps failures to BusinessException with
 * GENERIC_ERROR. A PersistenceException loses its message, a BusinessException passes through
 * unchanged, and any other exception keeps its message in the new BusinessException. getToken and
 * getUser also write their result into the session through SessionBO, while checkPermission and
 * checkVersionApp only return the DAO's value.
 */
package br.com.zenlavia.higienelimpeza.business.user;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import br.com.zenlavia.higienelimpeza.business.BusinessException;
import br.com.zenlavia.higienelimpeza.business.connection.ConnectionBO;
import br.com.zenlavia.higienelimpeza.business.sessionBO.SessionBO;
import br.com.zenlavia.higienelimpeza.data.dao.PersistenceException;
import br.com.zenlavia.higienelimpeza.data.dao.user.UserDAO;
import br.com.zenlavia.higienelimpeza.data.model.Permissao;
import br.com.zenlavia.higienelimpeza.data.model.Token;
import br.com.zenlavia.higienelimpeza.data.model.User;

public class UserBO {

    private final UserDAO userDAO = new UserDAO();
    private final ConnectionBO connectionBO = new ConnectionBO();
    private final SessionBO mSessionBO = new SessionBO();
    /**
     * Used only to show the invalid-credentials Toast in getToken; checkVersionApp takes its own
     * Context parameter instead.
     */
    private  Context context;

    public UserBO(Context contex){
        this.context = contex;
    }

    public boolean getToken(String usuario, String senha, String name,
                            String timeZone,
                            String ip,
                            String macAddress,
                            String androId,
                            String apptipo,
                            String codigo,
                            String modulo) {
        // Called outside the try, so whatever it throws reaches the caller without being
        // rewrapped.
        connectionBO.assertInternetConnection();
        try {
            Token token = userDAO.getToken(usuario,
                    senha,
                    name,
                    timeZone,
                    ip,
                    macAddress,
                    androId,
                    apptipo,
                    codigo,
                    modulo);
            // A null token becomes a BusinessException, which the BusinessException catch below
            // rethrows unchanged.
            if (token == null){
                throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
            }
            // A token of "400" means the credentials were refused. The message is shown on the main
            // thread, false is returned, and the stored authorization is left unchanged.
            if (token.getToken().equals("400")){
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "Usuário ou senha inválidos", Toast.LENGTH_SHORT).show());
                return false;
            }
            // Only a token other than "400" reaches here, and SessionBO stores it as "Bearer "
            // followed by the token.
            mSessionBO.setAuthorization(token.getToken());
            return true;
        } catch (PersistenceException persistenceException) {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        } catch (BusinessException be) {
            throw be;
        } catch (Exception e) {
            String msg = "Generic get token error " + e.getMessage();
            // Only this generic branch logs; the other branches rethrow without logging.
            Log.e("ERRRRRO", msg);
            throw new BusinessException(msg, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }

    public User getUser() {
        connectionBO.assertInternetConnection();
        try {
            User user = userDAO.getUser();
            if (user == null){
                throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
            }
            // The user's name, code and hospital code are saved in the session before the user is
            // returned, and a null user never reaches this line.
            mSessionBO.setUser(user);
            return user;
        } catch (PersistenceException persistenceException) {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        } catch (BusinessException be) {
            throw be;
        } catch (Exception e) {
            String msg = "Generic get user error " + e.getMessage();
            throw new BusinessException(msg, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }

    public Permissao checkPermission(String usuario, int modulo, int operador, int admin){
        connectionBO.assertInternetConnection();
        try {
            // Returned as the DAO gives it, with no null check, unlike getToken and getUser.
            Permissao permissao = userDAO.checkPermission(usuario, modulo, operador, admin);
            return permissao;
        } catch (PersistenceException persistenceException) {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        } catch (BusinessException be) {
            throw be;
        } catch (Exception e) {
            String msg = "Generic get user error " + e.getMessage();
            throw new BusinessException(msg, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }

    public int checkVersionApp(Context context) {
        connectionBO.assertInternetConnection();
        try {
            // Passed through unchanged, and its meaning is set by UserDAO.
            int version = userDAO.checkVersionApp(context);
            return version;
        } catch (PersistenceException persistenceException) {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        } catch (BusinessException be) {
            throw be;
        } catch (Exception e) {
            String msg = "Generic get user error " + e.getMessage();
            throw new BusinessException(msg, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }
}
