/*
 * Checks for a network connection before network-dependent work. The check throws a
 * BusinessException instead of returning a flag, so a caller stops at the call.
 */
package br.com.zenlavia.higienelimpeza.business.connection;

import br.com.zenlavia.higienelimpeza.AppApplication;
import br.com.zenlavia.higienelimpeza.business.BusinessException;
import br.com.zenlavia.higienelimpeza.mechanism.NetworkUtils;

public class ConnectionBO {

    /**
     * Throws INTERNET_CONNECTION_UNAVAILABLE when the device has no connected network.
     */
    public void assertInternetConnection() {
        // Uses the application context, so any layer can call this without an Activity.
        if (!NetworkUtils.isNetworkAvailable(AppApplication.getAppContext())) {
            throw new BusinessException(BusinessException.BusinessErrorCode.INTERNET_CONNECTION_UNAVAILABLE);
        }
    }
}
