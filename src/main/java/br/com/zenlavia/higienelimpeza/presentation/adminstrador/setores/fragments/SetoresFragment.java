/*
 * Drives an administrator drill-down from sectors to their accommodations to their beds, reusing
 * one RecyclerView by swapping its adapter at each level. BedPresenter fetches each level and
 * reports back through the BedView callbacks. Each callback builds a fresh adapter and wires its
 * click listener to request the next level. A breadcrumb TextView collects the chosen sector and
 * accommodation names, and two buttons step back to the sector or accommodation level. A second
 * accommodation listener opens a team-choice dialog and asks EquipePresenter for teams, while one
 * shared progress dialog covers the accommodation, bed and team fetches.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.setores.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.data.model.Acomodacao;
import br.com.zenlavia.higienelimpeza.data.model.CentroCusto;
import br.com.zenlavia.higienelimpeza.data.model.Equipe;
import br.com.zenlavia.higienelimpeza.data.model.Funcionario;
import br.com.zenlavia.higienelimpeza.data.model.Grupo;
import br.com.zenlavia.higienelimpeza.data.model.Leito;
import br.com.zenlavia.higienelimpeza.data.model.Periodo;
import br.com.zenlavia.higienelimpeza.data.model.SetorEquipe;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.adapters.AlocarEquipesAdapter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.fragments.EquipeView;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.presenter.EquipePresenter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.setores.adapters.AcomodacaoAdapter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.setores.adapters.LeitoAdapter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.setores.adapters.SetorRecAdapter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.setores.presenter.BedPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both adapters' onClickListenerLimpa interfaces; only the Acomodacao overload does any
 * work, the CentroCusto one is empty.
 */
public class SetoresFragment extends Fragment implements AcomodacaoAdapter.onClickListenerLimpa, BedView, EquipeView, SetorRecAdapter.onClickListenerLimpa {

    public static final String TAG = SetoresFragment.class.getName();

    private EquipePresenter equipePresenter;
    private BedPresenter mBedPresenter;

    private TextView mLinhFluxo;
    private LinearLayout mSetor_layout, mAccommodation_layout, mBed_layout;
    private RecyclerView mRecyclerView, rec_escolha_equipe;
    private Button mBtnSector, mBtnAcomodacoes, mBtnCancelar;

    private SetorRecAdapter mSetorRecAdapter;
    private AcomodacaoAdapter mAcomodacaoAdapter;
    private AlocarEquipesAdapter alocarEquipesAdapter;
    private LeitoAdapter mLeitoAdapter;

    /**
     * These lists start empty in onCreateView and back only the first adapters built there;
     * adapters created by the BedView callbacks use the lists the presenter delivers instead.
     */
    private List<CentroCusto> setorList;
    private List<Acomodacao> acomodacaoList;
    private List<Leito> leitoList;
    private List<Grupo> gruposList;
    private Context contextRecycler;

    /**
     * Loaded once in onCreateView and reused by every animationRecycler call, so each adapter swap
     * plays the same fall-down animation.
     */
    private LayoutAnimationController controllerAnimation = null;

    /**
     * Holds only the most recently shown progress dialog; it stays null until showProgressDialog
     * first runs.
     */
    private AlertDialog mProgressDialog;

    /**
     * textoSetor holds the selected sector name, mLinhFluxoAcomodacao holds the "  /  "-prefixed
     * accommodation suffix waiting for getBeds to append it, and mLinhFluxoSetor is set only by
     * the initial sector listener in onCreateView.
     */
    private String textoSetor, mLinhFluxoAcomodacao,mLinhFluxoSetor;

    private RelativeLayout mContainerLinhaFluxo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setores, container, false);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mAccommodation_layout = view.findViewById(R.id.accommodation_layout);
        mBed_layout = view.findViewById(R.id.bed_layout);
        mSetor_layout = view.findViewById(R.id.setor_layout);
        mBtnSector = view.findViewById(R.id.btn_sector);
        mLinhFluxo = view.findViewById(R.id.linha_fluxo);
        mBtnAcomodacoes = view.findViewById(R.id.btn_acomodacoes);
        mContainerLinhaFluxo = view.findViewById(R.id.container_linha_fluxo);

        // Only the sector level shows at start; the breadcrumb and the accommodation and bed
        // controls appear as the user drills down.
        mAccommodation_layout.setVisibility(View.GONE);
        mBed_layout.setVisibility(View.GONE);
        mContainerLinhaFluxo.setVisibility(View.GONE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        contextRecycler = mRecyclerView.getContext();
        controllerAnimation = AnimationUtils.loadLayoutAnimation(contextRecycler, R.anim.layout_fall_down);

        setorList = new ArrayList<>();
        acomodacaoList = new ArrayList<>();
        leitoList = new ArrayList<>();

        equipePresenter = new EquipePresenter(this);
        mBedPresenter = new BedPresenter(this);
        // Requests sectors before any adapter exists; the answer arrives in onGetSectorSucess,
        // which builds its own adapter. No progress dialog is shown for this request, so that
        // callback's dismiss finds mProgressDialog null and does nothing.
        mBedPresenter.getSectors();

        // This first adapter is bound to the empty setorList field, so the listener set on it
        // below applies only until getSectorList replaces both the adapter and its listener with
        // ones backed by the fetched sectors.
        mSetorRecAdapter = new SetorRecAdapter(setorList, getContext(), this);
        mRecyclerView.setAdapter(mSetorRecAdapter);
        animationRecycler();

        mSetorRecAdapter.setOnClickListener(new SetorRecAdapter.OnClickListener() {
            @Override
            public void onClick(CentroCusto centroCusto, int position) {
                mAcomodacaoAdapter = new AcomodacaoAdapter(acomodacaoList, getContext(), SetoresFragment.this);
                mRecyclerView.setAdapter(mAcomodacaoAdapter);
                animationRecycler();
                mAccommodation_layout.setVisibility(View.VISIBLE);
                mContainerLinhaFluxo.setVisibility(View.VISIBLE);
                mLinhFluxoSetor = centroCusto.getNomecc();
                mLinhFluxo.setText(mLinhFluxoSetor);

                mAcomodacaoAdapter.setOnClickListener(new AcomodacaoAdapter.OnClickListener() {
                    @Override
                    public void onClick(Acomodacao acomodacao, int position) {
                        mLeitoAdapter = new LeitoAdapter(leitoList, getContext());
                        mRecyclerView.setAdapter(mLeitoAdapter);
                        animationRecycler();
                        mBed_layout.setVisibility(View.VISIBLE);
                        mLinhFluxoAcomodacao = "  /  " + acomodacao.getAccommodation();
                        mLinhFluxo.setText(mLinhFluxo.getText() + mLinhFluxoAcomodacao);
                    }
                });
            }
        });

        mBtnAcomodacoes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the last accommodation adapter that was built, keeping its list and
                // listener. The breadcrumb loses the accommodation suffix because it is reset to
                // the bare sector name.
                mRecyclerView.setAdapter(mAcomodacaoAdapter);
                animationRecycler();
                mAccommodation_layout.setVisibility(View.VISIBLE);
                mBed_layout.setVisibility(View.GONE);
                mLinhFluxo.setText(textoSetor);
            }
        });
        mBtnSector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the adapter from the latest getSectorList call, then clears and hides
                // the breadcrumb along with the deeper levels.
                mRecyclerView.setAdapter(mSetorRecAdapter);
                animationRecycler();
                mSetor_layout.setVisibility(View.VISIBLE);
                mBed_layout.setVisibility(View.GONE);
                mAccommodation_layout.setVisibility(View.GONE);
                mLinhFluxo.setText("");
                mContainerLinhaFluxo.setVisibility(View.GONE);
            }
        });
        return view;
    }


    /**
     * Must run after setAdapter. It calls notifyDataSetChanged on the RecyclerView's current
     * adapter, which throws if no adapter is set, and then replays the layout animation over the
     * new rows.
     */
    private void animationRecycler() {
        mRecyclerView.setLayoutAnimation(controllerAnimation);
        mRecyclerView.getAdapter().notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }

    /**
     * Reached through AcomodacaoAdapter.onClickListenerLimpa. It shows the progress dialog,
     * requests teams, then opens a separate team-choice dialog. The title joins sector and
     * accommodation, so sector "UTI" and accommodation "Ala A" give "UTI / Ala A".
     */
    @Override
    public void onClick(Acomodacao acomodacao, int position) {
        showProgressDialog("Aguarde...");
        equipePresenter.getEquipes();

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.escolha_equipe, null);
        Button btnCancelar = view.findViewById(R.id.btn_cancelar);
        TextView textTitleEscolha = view.findViewById(R.id.textTitleEscolha);
        textTitleEscolha.setText(textoSetor + " / " + acomodacao.getAccommodation());
        // Uses the platform AlertDialog, not the AppCompat one stored in mProgressDialog, so
        // dismissProgressDialog never closes it; only its cancel button does.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        builder.setView(view);

        android.app.AlertDialog dialog = builder.create();
        // Clearing the window background leaves the inflated escolha_equipe layout to draw the
        // visible frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sector navigation goes through the SetorRecAdapter.OnClickListener set in getSectorList, so
     * clicks through this interface change nothing.
     */
    @Override
    public void onClick(CentroCusto centroCusto, int position) {
    }

    /**
     * body is dereferenced directly, so a null list would throw. An empty list only shows a toast
     * and leaves the current adapter on screen.
     */
    @Override
    public void onGetSectorSucess(List<CentroCusto> body) {
        dismissProgressDialog();
        if (!body.isEmpty()) {
            getSectorList(body);
        } else {
            Toast.makeText(getContext(), "N\u00e3o h\u00e1 setores", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * This and the other empty failure callbacks leave the list, the breadcrumb and any open
     * progress dialog as they are.
     */
    @Override
    public void onGetSectorFailure() {

    }

    @Override
    public void onGetAccomodationsSucess(List<Acomodacao> body) {
        dismissProgressDialog();
        if (!body.isEmpty()) {
            getAccomodationList(body);
        } else {
            Toast.makeText(getContext(), "N\u00e3o h\u00e1 acomoda\u00e7\u00f5es", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGetAccomodationsFailure() {

    }

    /**
     * An empty bed list skips getBeds, so the breadcrumb is not extended and the accommodation
     * list stays on screen.
     */
    @Override
    public void onGetLeitoSucess(List<Leito> body) {
        dismissProgressDialog();
        if (!body.isEmpty()) {
            getBeds(body);
        } else {
            Toast.makeText(getContext(), "N\u00e3o h\u00e1 Leitos", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGeLeitoFailure() {

    }

    /**
     * Each call builds and shows a new non-cancelable dialog and overwrites mProgressDialog. Only
     * the latest dialog can then be reached by dismissProgressDialog, so each call must be paired
     * with a dismissal before the next one.
     */
    @Override
    public void showProgressDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialogView = inflater.inflate(R.layout.dialog_progress, null);
        TextView dialog_message = dialogView.findViewById(R.id.dialog_progress_text);
        dialog_message.setText(message);
        builder.setCancelable(false);
        builder.setView(dialogView);
        mProgressDialog = builder.create();
        mProgressDialog.show();

    }

    @Override
    public void changeProgressDialogMessage(String message) {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Handles a null field, which happens when no dialog was ever shown. Any exception from
     * dismiss is logged instead of passed on. The field is not cleared afterwards, so later calls
     * dismiss the same dialog again.
     */
    @Override
    public void dismissProgressDialog() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.e(TAG, "Problem dismissing dialog");
        }

    }

    @Override
    public void showGenericError() {

    }

    @Override
    public void showConnectionError() {

    }

    @Override
    public void showCameraWithCheck() {

    }

    @Override
    public void showGalleryWithCheck() {

    }

    @Override
    public void onCreateSucessEquipe(String message) {

    }

    @Override
    public void onCreateFailureEquipe() {

    }

    /**
     * The parameter shadows the field, so the setorList field keeps the empty list from
     * onCreateView. A sector click starts the accommodation request, sets the breadcrumb to the
     * sector name and opens the progress dialog that onGetAccomodationsSucess dismisses.
     */
    public void getSectorList(List<CentroCusto> setorList) {
        mSetorRecAdapter = new SetorRecAdapter(setorList, getContext(), this);
        mRecyclerView.setAdapter(mSetorRecAdapter);
        animationRecycler();

        mSetorRecAdapter.setOnClickListener(new SetorRecAdapter.OnClickListener() {
            @Override
            public void onClick(CentroCusto centroCusto, int position) {
                mBedPresenter.getAccomodations(centroCusto.getCodcc());
                mLinhFluxo.setText(centroCusto.getNomecc());
                // textoSetor keeps the sector name. The accommodations button restores the
                // breadcrumb to this value, and the team dialog title starts with it.
                textoSetor = centroCusto.getNomecc();
                showProgressDialog("Buscando Acomoda\u00e7\u00f5es");
            }
        });
    }

    /**
     * Shows the fetched accommodations with the breadcrumb visible. A click only stores the
     * suffix, and getBeds appends it once beds arrive, so an empty or failed bed fetch leaves the
     * breadcrumb at the sector name.
     */
    public void getAccomodationList(List<Acomodacao> acomodacaoList) {
        mAcomodacaoAdapter = new AcomodacaoAdapter(acomodacaoList, getContext(), this);
        mRecyclerView.setAdapter(mAcomodacaoAdapter);
        animationRecycler();
        mSetor_layout.setVisibility(View.VISIBLE);
        mContainerLinhaFluxo.setVisibility(View.VISIBLE);
        mAccommodation_layout.setVisibility(View.VISIBLE);

        mAcomodacaoAdapter.setOnClickListener(new AcomodacaoAdapter.OnClickListener() {
            @Override
            public void onClick(Acomodacao acomodacao, int position) {
                showProgressDialog("Buscando Leitos");
                // Beds are requested by the accommodation's getAccommodation value, the same
                // string that appears in the breadcrumb suffix.
                mBedPresenter.getBeds(acomodacao.getAccommodation());
                mLinhFluxoAcomodacao = "  /  " + acomodacao.getAccommodation();
            }
        });
    }

    /**
     * Appends mLinhFluxoAcomodacao to whatever the breadcrumb shows now. For example, sector "UTI"
     * followed by accommodation "Ala A" gives "UTI  /  Ala A". The accommodations button resets
     * the text to textoSetor first, so opening beds again after going back adds only one suffix.
     */
    public void getBeds(List<Leito> leitoList) {
        mLeitoAdapter = new LeitoAdapter(leitoList, getContext());
        mRecyclerView.setAdapter(mLeitoAdapter);
        mBed_layout.setVisibility(View.VISIBLE);
        animationRecycler();
        mLinhFluxo.setText(mLinhFluxo.getText() + mLinhFluxoAcomodacao);
        // A bed click only shows that bed's code in a toast; it does not navigate any further.
        mLeitoAdapter.setOnItemClickListener(new LeitoAdapter.onItemClickListener() {
            @Override
            public void onClick(Leito leito, int position) {
                Toast.makeText(getContext(), leito.getBedCode(), Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Closes the progress dialog opened by onClick(Acomodacao); the team-choice dialog stays open
     * until it is cancelled.
     */
    @Override
    public void onFailureEquipes() {
        Toast.makeText(getContext(), "Erro ao buscar equipes, contate o desenvolvedor", Toast.LENGTH_LONG).show();
        dismissProgressDialog();
    }

    @Override
    public void onFailureListFuncionarios() {

    }

    @Override
    public void onFailureListPeriodo() {

    }

    @Override
    public void onFailureSetorPorEquipe() {

    }

    @Override
    public void onFailureVerificaEquipe(String message) {

    }

    @Override
    public void onFailureEditeEquipe() {

    }

    @Override
    public void onFailureCreateEquipeFunc() {

    }

    @Override
    public void onSuccessVerificaEquipe(int cod) {

    }

    @Override
    public void onSuccessEditeEquipe(String message) {

    }

    @Override
    public void onFailureDeleteOperador() {

    }

    @Override
    public void onSuccessDesativarEquipe(String message) {

    }

    @Override
    public void onFailureDesativarEquipe(String message) {

    }

    @Override
    public void onSuccessDeleteOperador(String message) {

    }

    @Override
    public void onSucessCreateEquipeFunc(String message) {

    }

    @Override
    public void onSucessListPeriodo(List<Periodo> periodoList) {

    }

    /**
     * The received team list is not bound to any view in this fragment.
     */
    @Override
    public void onSucessEquipes(List<Equipe> equipeList) {

    }

    @Override
    public void onSuccessListFuncionarios(List<Funcionario> funcionarioList) {

    }

    @Override
    public void onSuccessSetorPorEquipe(List<SetorEquipe> setorEquipeList) {

    }

    /**
     * These association and deactivation callbacks show fixed messages and ignore the message
     * argument they receive.
     */
    @Override
    public void onSuccessRelacionaSetor(String message) {
        Toast.makeText(getContext(), "Setor associado a equipe", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailureRelacionarSetor() {
        Toast.makeText(getContext(), "Falha ao assocair setor com a equipe", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccessDeleteSetor(String message) {
        Toast.makeText(getContext(), "Setor Desativado", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailureDeleteSetor() {
        Toast.makeText(getContext(), "Falha ao desativar o setor, Tente Novamente", Toast.LENGTH_LONG).show();
    }

}
