/*
 * Admin screen that lists standard routes and lets a route be deleted after confirmation. The
 * RoteiroPresenter is created in onCreateView and asked for the full list on every onResume. Its
 * onSucessListRoteiros callback installs a new RoteirosAdapter, with this fragment as the row
 * click listener. Tapping a row's delete icon opens a dialog. Confirming removes the row locally
 * first, then asks the presenter to delete the route, and the result is shown as a toast. The
 * create button opens CriarRoteiroActivity; when the user returns, onResume loads the list again.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiros.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.data.model.Equipe;
import br.com.zenlavia.higienelimpeza.data.model.Roteiro;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiros.adapter.RoteirosAdapter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiros.presenter.RoteiroPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoteiroFragment extends Fragment implements RoteiroView, RoteirosAdapter.onCLickListener {


    private Button mBtnCriarRoteiro;

    private RecyclerView rec_roteiros;
    /**
     * mRoteirosAdapter is the adapter that is actually attached to rec_roteiros. The confirmation
     * dialog uses it to drop the deleted row.
     */
    private RoteirosAdapter mRoteirosAdapter,roteirosAdapter;
    private RoteiroPresenter mRoteiroPresenter;

    /**
     * This is kept in a field so that the dialog's own button handlers can dismiss it. Each call
     * to click replaces it with a new dialog.
     */
    private AlertDialog alertDialog;


    public RoteiroFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_roteiro, container, false);

        mBtnCriarRoteiro  = view.findViewById(R.id.btn_criar_roteiro);
        rec_roteiros  = view.findViewById(R.id.rec_roteiros);
        // A LinearLayoutManager is required here; without a layout manager RecyclerView shows no
        // rows.
        rec_roteiros.setLayoutManager(new LinearLayoutManager(getContext()));

        mBtnCriarRoteiro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(),CriarRoteiroActivity.class);
                startActivity(intent);
            }
        });

        // The presenter is created here because onResume runs after onCreateView and uses it
        // straight away.
        mRoteiroPresenter = new RoteiroPresenter( this);


        return view;
    }

    @Override
    public void onSucessCreateRoteiro(String objeto) {

    }

    @Override
    public void onFailureCreateRoteiro() {

    }

    @Override
    public void onSucessDeleteRoteiro(String objeto) {
        Toast.makeText(getContext(),"Roteiro deletado com Sucesso!",Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailureDeleteRoteiro() {
        Toast.makeText(getContext(),"Falha ao deletar roteiro!",Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSucessListRoteiros(List<Roteiro> objeto) {
        // A null list leaves the current adapter and its rows unchanged. A non-null list replaces
        // the whole adapter, so the previous adapter and its list are dropped.
        if (objeto != null){
            mRoteirosAdapter = new RoteirosAdapter(objeto,getActivity());
            rec_roteiros.setAdapter(mRoteirosAdapter);
            mRoteirosAdapter.setOnCLickListener(this);
        }
    }

    @Override
    public void onFailureListRoteiros() {

    }

    @Override
    public void onSucessUpdateRoteiro(String mensagem) {

    }

    @Override
    public void onFailureUpdateRoteiro() {

    }

    @Override
    public void onSucessListRoteirosFilter(List<Roteiro> objeto) {

    }

    @Override
    public void onFailureListRoteirosFilter() {

    }

    @Override
    public void onSucessGetEquipePorCc(List<Equipe> objeto) {

    }

    @Override
    public void onFailureGetEquipePorCc() {

    }


    @Override
    public void onResume() {
        // The full list is reloaded on every resume, which includes coming back from
        // CriarRoteiroActivity. A route created there therefore appears without any other signal.
        mRoteiroPresenter.getRoteiros();
        super.onResume();
    }

    @Override
    public void click(final Roteiro roteiro, final int position) {

        // These codes match the adapter's weekday switch. A code not in the map makes get return
        // null, and the string concatenation then writes "null" into the message.
        Map<String,String> dias = new HashMap<>();

        dias.put("1","Domingo");
        dias.put("2","Segunda");
        dias.put("3","Terça");
        dias.put("4","Quarta");
        dias.put("5","Quinta");
        dias.put("6","Sexta");
        dias.put("7","Sabado");

        AlertDialog.Builder alerta = new AlertDialog.Builder(getContext());
        alerta.setTitle("Deseja excluir?");
        alerta.setMessage(dias.get(roteiro.getDiasem()) +", "+roteiro.getNomeeqp());
        alerta.setPositiveButton("SIM", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The row is removed from the adapter before the server answers. On failure only a
                // toast is shown, and the row stays hidden until the next onResume reloads the
                // list. The position was captured when the icon was tapped.
                mRoteirosAdapter.remove(position);
                mRoteiroPresenter.deleteRoeiros(roteiro.getNumrtpadr());
                // The dialog already closes itself after a button click, so this dismiss repeats
                // that on the same dialog.
                alertDialog.dismiss();
            }
        }).setNegativeButton("CANCELAR", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                alertDialog.dismiss();
            }
        });

        alertDialog = alerta.create();
        alertDialog.show();

    }

    @Override
    public void editClick(Roteiro roteiro, int position) {
    }
}
