/*
 * Relays the eventual screen's requests to an EventualController and routes each asynchronous
 * answer back to an EventualView. Create, list-all and delete each pass an anonymous
 * ControllerListener whose onSuccess or onError calls the matching view method. The presenter
 * holds no state besides these two references.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.eventuais.presenter;

import br.com.zenlavia.higienelimpeza.business.BusinessException;
import br.com.zenlavia.higienelimpeza.controller.ControllerListener;
import br.com.zenlavia.higienelimpeza.controller.eventual.EventualController;
import br.com.zenlavia.higienelimpeza.data.model.Eventual;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.eventuais.view.EventualView;

import java.util.List;

public class EventualPresenter {

    private EventualView eventualView;

    /**
     * Created with the presenter, so every call made through this presenter uses the same
     * controller instance.
     */
    private EventualController mEventualController = new EventualController();

    public EventualPresenter(EventualView eventualView) {
        this.eventualView = eventualView;
    }

    public void createEventual(Eventual eventual){
        mEventualController.createEventual(eventual, new ControllerListener<String>() {
            @Override
            public void onSuccess(String object) {
                eventualView.onSuccessCadEventual(object);
            }

            @Override
            public void onError(BusinessException e) {
                eventualView.onFailureCadEventual(e.getMessage());
            }
        });
    }

    /**
     * The list arrives as the controller's onSuccess argument and is handed to the view as is.
     */
    public void getAllList(){
        mEventualController.getAllList(new ControllerListener<List<Eventual>>() {
            @Override
            public void onSuccess(List<Eventual> object) {
                eventualView.onSuccessGetAllList(object);
            }

            @Override
            public void onError(BusinessException e) {
                eventualView.onFailureGetAllList(e.getMessage());
            }
        });
    }

    /**
     * Takes the numeric key of the eventual to remove. On error the view gets no message, unlike
     * create and list, which forward the BusinessException text.
     */
    public void deletar(int numhiglim){
        mEventualController.deleteEventual(numhiglim, new ControllerListener<String>() {
            @Override
            public void onSuccess(String object) {
                eventualView.onSuccessDeleteEventual(object);
            }

            @Override
            public void onError(BusinessException e) {
                eventualView.onFailureDeleteEventual();
            }
        });
    }
}
