package br.com.zenlavia.higienelimpeza.presentation.base.presenter;

/**
 * Common parent of the presenters used with BaseActivity. It holds no state.
 */
public class BasePresenter {

    public BasePresenter() {
    }
}
