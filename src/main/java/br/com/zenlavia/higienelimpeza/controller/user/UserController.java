/*
 * Starts user work in the background and returns at once. Each public method wraps its arguments
 * in a private BaseAsyncTask subclass and starts it on AsyncTask.THREAD_POOL_EXECUTOR, so several
 * calls can run in parallel rather than one after another. Each task's onBackground delegates to
 * the one UserBO this controller builds from its Context. The caller's ControllerListener goes to
 * the BaseAsyncTask constructor. The only error this class reports to the listener itself is a
 * failure while creating or starting a task.
 */
package br.com.zenlavia.higienelimpeza.controller.user;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import br.com.zenlavia.higienelimpeza.business.BusinessException;
import br.com.zenlavia.higienelimpeza.business.user.UserBO;
import br.com.zenlavia.higienelimpeza.controller.BaseAsyncTask;
import br.com.zenlavia.higienelimpeza.controller.ControllerListener;
import br.com.zenlavia.higienelimpeza.data.model.Permissao;
import br.com.zenlavia.higienelimpeza.data.model.User;

public class UserController {

    private static final String TAG = UserController.class.getName();

    /**
     * Every task this controller starts uses this one instance, and because the tasks run on the
     * thread pool, several may call it at the same time.
     */
    private final UserBO userBO;

    public UserController(Context context) {
        userBO = new UserBO(context);
    }

    public void getToken(String userCode, String userPassword, String userName, String timeZone, String ip, String macAddress, String androId, String apptipo, String codigo, String modulo, ControllerListener<Boolean> controllerListener) {
        try {
            // The catch below covers only what is thrown while building or starting the task.
            // Anything thrown later in onBackground happens on a pool thread, outside this try.
            new TokenControllerAsyncTask(userCode, userPassword, userName, timeZone, ip, macAddress, androId, apptipo, codigo, modulo, controllerListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            Log.e(TAG, "Error executing: get token", e);
            // The cause goes only to the log. The listener receives a bare GENERIC_ERROR code with
            // no detail.
            controllerListener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }

    public void getUser(ControllerListener<User> controllerListener) {
        try {
            new UserControllerAsyncTask(controllerListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            Log.e(TAG, "Error executing: get user", e);
            controllerListener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }

    public void checkPermission(String nome, int modulo, int operador, int admin,  ControllerListener<Permissao> controllerListener) {
        try {
            new CheckPermissionControllerAsyncTask(controllerListener, nome, modulo, operador, admin ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            Log.e(TAG, "Error executing: get user", e);
            controllerListener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }

    public void CheckVersionApp(Context context, ControllerListener<Integer> controllerListener) {
        try {
            new CheckVersionApp(controllerListener, context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            Log.e(TAG, "Error executing: get user", e);
            controllerListener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }


    /**
     * The class is non-static so onBackground can reach the enclosing controller's userBO. It
     * keeps the login arguments as they were when getToken was called.
     */
    private class TokenControllerAsyncTask extends BaseAsyncTask<Object, Object, Boolean> {

        private String code;
        private String name;
        private String password;
        private String timeZone;
        private String ip;
        private String macAddress;
        private String androId;
        private String apptipo;
        private String codigo;
        private String modulo;

        /**
         * The parameters run in the order code, password, name, which matches the caller's
         * userCode, userPassword, userName. The fields are read back in that same order for
         * UserBO.getToken.
         */
        TokenControllerAsyncTask(String code, String password, String name, String timeZone, String ip, String macAddress, String androId, String apptipo, String codigo, String modulo, ControllerListener controllerListener) {
            super(controllerListener);

            this.code = code;
            this.name = name;
            this.password = password;
            this.timeZone = timeZone;
            this.ip = ip;
            this.macAddress = macAddress;
            this.androId = androId;
            this.apptipo = apptipo;
            this.codigo = codigo;
            this.modulo = modulo;

        }


        @Override
        protected Boolean onBackground() {
            // Runs on the pool thread, and the Boolean from UserBO becomes this task's result.
            return userBO.getToken(code, password, name, timeZone, ip, macAddress, androId, apptipo, codigo, modulo);
        }
    }

    private class UserControllerAsyncTask extends BaseAsyncTask<Object, Object, User> {

        UserControllerAsyncTask(ControllerListener controllerListener) {
            super(controllerListener);
        }

        @Override
        protected User onBackground() {
            return userBO.getUser();
        }


    }
    private class CheckPermissionControllerAsyncTask extends BaseAsyncTask<Object, Object, Permissao> {
        private String nome;
        private int modulo;
        private int operador;
        private int admin;

        /**
         * The listener comes first here, unlike in checkPermission's parameter list. If either
         * list changes, the argument order must be kept in step.
         */
        CheckPermissionControllerAsyncTask(ControllerListener controllerListener,  String nome, int modulo, int operador, int admin) {
            super(controllerListener);
            this.nome = nome;
            this.modulo = modulo;
            this.operador = operador;
            this.admin = admin;
        }

        @Override
        protected Permissao onBackground() {
            return userBO.checkPermission(nome, modulo, operador, admin);
        }
    }
    private class CheckVersionApp extends BaseAsyncTask<Object, Object, Integer> {
        /**
         * This is the Context passed to CheckVersionApp(), not the one the controller was built
         * with. It is held for the task's lifetime so UserBO.checkVersionApp can use it on the
         * pool thread.
         */
        private Context context;

        public CheckVersionApp(ControllerListener controllerListener, Context context) {
            super(controllerListener);
            this.context = context;

        }

        @Override
        protected Integer onBackground() {
            return userBO.checkVersionApp(context);
        }

    }

}
