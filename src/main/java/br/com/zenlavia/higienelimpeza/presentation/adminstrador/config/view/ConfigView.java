/*
 * Callbacks through which ConfigPresenter reports the fetched app versions or a failed fetch.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.config.view;

import br.com.zenlavia.higienelimpeza.data.model.VersionApp;

import java.util.List;

public interface ConfigView {
    void onSucessGetVersion(List<VersionApp> versionApp);
    void onFailureGetVersion();
}
