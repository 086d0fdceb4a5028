/*
 * Passes PushPre creation and token deletion to a PushPreController and forwards each asynchronous
 * result to a PushPreView through anonymous ControllerListener callbacks.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.pushpre;

import br.com.zenlavia.higienelimpeza.business.BusinessException;
import br.com.zenlavia.higienelimpeza.controller.ControllerListener;
import br.com.zenlavia.higienelimpeza.controller.pushpre.PushPreController;
import br.com.zenlavia.higienelimpeza.data.model.PushPre;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.pushpre.view.PushPreView;

public class PushPrePresenter {

    private PushPreView pushPreView;
    private PushPreController mPushPreController = new PushPreController();

    public PushPrePresenter( PushPreView pushPreView) {
        this.pushPreView = pushPreView;
    }

    /**
     * Sends pushPre to the controller's createPushPre. Success delivers the controller's String to
     * the view, and failure delivers the BusinessException message.
     */
    public void createEquipe(PushPre pushPre){
        mPushPreController.createPushPre(pushPre, new ControllerListener<String>() {
            @Override
            public void onSuccess(String object) {
                pushPreView.onSuccessCreatePushPre(object);
            }

            @Override
            public void onError(BusinessException e) {
                pushPreView.onFailureCreatePushPre(e.getMessage());
            }
        });
    }

    /**
     * Asks the controller to delete the given token. The view's failure callback takes no
     * argument, so the error text is dropped here.
     */
    public void deleteToken( String token){
        mPushPreController.deleteToken(token, new ControllerListener<String>() {
            @Override
            public void onSuccess(String object) {
                pushPreView.onSuccessDeleteToken(object);
            }

            @Override
            public void onError(BusinessException e) {
                pushPreView.onFailureDeleteToken();
            }
        });
    }

}
