/*
 * Binds each RoteiroDiario of a list to a card row in a RecyclerView and forwards its delete and
 * edit taps to a listener. onBindViewHolder hands the item at a position to ViewHolder.vincula,
 * which first resets the card and then restyles it by status. Status 3 turns the card green and
 * shows start, end and time spent, status 2 turns it yellow and shows the start only, and any
 * other status stays white with delete and edit icons. The host must call setOnClickListrenner
 * before any tap, and call delete afterwards so the list and the view stay in step.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiro_diario.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.data.model.RoteiroDiario;

import java.text.SimpleDateFormat;
import java.util.List;

public class RoteiroDiarioRecAdapter extends RecyclerView.Adapter<RoteiroDiarioRecAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied, so delete removes from this same list and the caller's list
     * shrinks too.
     */
    private List<RoteiroDiario> roteiroDiarios;

    private SimpleDateFormat simpleDateFormat;

    /**
     * Null until setOnClickListrenner is called; a tap on delete or edit before that throws a
     * NullPointerException inside the click handler.
     */
    private OnClickListrenner onClickListrenner;

    public void setOnClickListrenner(OnClickListrenner onClickListrenner) {
        this.onClickListrenner = onClickListrenner;
    }

    public RoteiroDiarioRecAdapter(Context context, List<RoteiroDiario> roteiroDiarios) {
        this.context = context;
        this.roteiroDiarios = roteiroDiarios;
        simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.linha_roteiro_diario, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.vincula(roteiroDiarios.get(position));
    }

    @Override
    public int getItemCount() {
        return roteiroDiarios.size();
    }

    /**
     * Inner, not static, so vincula can read the adapter's context and onClickListrenner.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView data, cc, traco, ca, equipe, periodo, diasem;
        private final ImageView delete, editDiario;
        private final CardView cardRoteiroDiario;
        private final TextView ini, fim, minutos_text, nomeprest;
        private final RelativeLayout tempo_trabalhado;

        public ViewHolder(View view) {
            super(view);


            data = view.findViewById(R.id.data);
            cc = view.findViewById(R.id.cc);
            traco = view.findViewById(R.id.traco);
            ca = view.findViewById(R.id.ca);
            equipe = view.findViewById(R.id.equipe);
            periodo = view.findViewById(R.id.periodo);
            diasem = view.findViewById(R.id.diasem);
            delete = view.findViewById(R.id.delete);
            editDiario = view.findViewById(R.id.editDiario);
            cardRoteiroDiario = view.findViewById(R.id.cardRoteiroDiario);

            ini = view.findViewById(R.id.ini);
            fim = view.findViewById(R.id.fim);
            tempo_trabalhado = view.findViewById(R.id.tempo_trabalhado);
            minutos_text = view.findViewById(R.id.minutos);
            nomeprest = view.findViewById(R.id.nomeprest);

            // The time widgets start hidden. Only a status 3 or 2 bind shows them, and vincula
            // hides them again at the start of each bind.
            ini.setVisibility(View.GONE);
            fim.setVisibility(View.GONE);

            tempo_trabalhado.setVisibility(View.GONE);

        }

        public void vincula(RoteiroDiario roteiroDiario) {
            // Built on each bind. It formats in the device's default time zone and locale, so
            // start and end show local clock time.
            SimpleDateFormat sdfHora = new SimpleDateFormat("HH:mm");
            // A recycled holder may come from a started or done row: back to the waiting look.
            cardRoteiroDiario.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            cardRoteiroDiario.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            delete.setVisibility(View.VISIBLE);
            editDiario.setVisibility(View.VISIBLE);
            ini.setVisibility(View.GONE);
            fim.setVisibility(View.GONE);
            tempo_trabalhado.setVisibility(View.GONE);
            nomeprest.setVisibility(View.GONE);
            try {
                // Reads year, month and day from the fixed positions 0-3, 5-6 and 8-9 of
                // getDataUnica. A null or shorter string throws, and the catch below only prints
                // the trace. The row then keeps the reset look plus whatever texts the recycled
                // holder showed before.
                String ano = roteiroDiario.getDataUnica().substring(0, 4);
                String mes = roteiroDiario.getDataUnica().substring(5, 7);
                String dia = roteiroDiario.getDataUnica().substring(8, 10);
                // A start or end the server left out shows no time, and status 3 then no time spent.
                boolean semHora = roteiroDiario.getDataini() == null || roteiroDiario.getDatafim() == null;
                // Status 3 is the done case: green card, delete and edit hidden, and worker name,
                // start, end and time spent shown.
                if (roteiroDiario.getStatus() == 3) {
                    cardRoteiroDiario.setCardBackgroundColor(context.getResources().getColor(R.color.default_green));
                    delete.setVisibility(View.GONE);
                    editDiario.setVisibility(View.GONE);
                    nomeprest.setVisibility(View.VISIBLE);
                    nomeprest.setText("POR: " + roteiroDiario.getNomeprest());

                    ini.setVisibility(View.VISIBLE);
                    // A null start shows just the label; semHora keeps the same null out of the
                    // arithmetic below.
                    ini.setText("Inicio: " + (roteiroDiario.getDataini() == null ? "" : sdfHora.format(roteiroDiario.getDataini())));

                    fim.setVisibility(View.VISIBLE);
                    fim.setText("/   Fim: " + (roteiroDiario.getDatafim() == null ? "" : sdfHora.format(roteiroDiario.getDatafim())));

                    tempo_trabalhado.setVisibility(semHora ? View.GONE : View.VISIBLE);
                    // Gives the whole hours and leftover minutes of end minus start, both
                    // truncated. Start 08:15 and end 10:40 give 8,700,000 ms, so hours is 2, the
                    // remainder is 1,500,000 ms and minutes is 25. An end before the start makes
                    // both zero or negative: 30 minutes back gives hours 0 and minutes -30.
                    long hours = semHora ? 0 : (roteiroDiario.getDatafim().getTime() - roteiroDiario.getDataini().getTime()) / (60 * 60 * 1000);
                    long minutes = semHora ? 0 : (roteiroDiario.getDatafim().getTime() - roteiroDiario.getDataini().getTime()) - 1000 * 60 * 60 * hours;
                    minutes = minutes / (60 * 1000);

                    // Placeholder text; each branch below sets minutos_text again.
                    minutos_text.setText(hours + ":" + minutes + " min");

                    // LayoutParams sizes are raw pixels, not dp. Android 9 (API 28) and later get
                    // 460 and older versions get 350, so the card's real size varies with screen
                    // density.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        ViewGroup.LayoutParams paramsCardView = cardRoteiroDiario.getLayoutParams();
                        paramsCardView.height = 460;
                        paramsCardView.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        cardRoteiroDiario.setLayoutParams(paramsCardView);

                    } else {
                        ViewGroup.LayoutParams paramsCardView = cardRoteiroDiario.getLayoutParams();
                        paramsCardView.height = 350;
                        paramsCardView.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        cardRoteiroDiario.setLayoutParams(paramsCardView);
                    }


                    // With at least one whole hour, the box shows hours and minutes. Otherwise it
                    // shows minutes only and gets its own size.
                    if (hours != 0) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            ViewGroup.LayoutParams paramsTempTrab = tempo_trabalhado.getLayoutParams();
                            paramsTempTrab.height = 110;
                            paramsTempTrab.width = 310;
                            tempo_trabalhado.setLayoutParams(paramsTempTrab);

                            // Zero-pads hours and minutes from 1 to 9: 2 h 25 min reads "02:25
                            // min", 2 h 5 min reads "02:05 min" and 12 h 5 min reads "12:05 min".
                            // A minute value of 0 is not padded, so exactly 3 h reads "03:0 min".
                            if (hours < 10 && hours > 0 && minutes < 10 && minutes > 0) {
                                minutos_text.setText("0" + hours + ":0" + minutes + " min");

                            } else if (hours < 10 && hours > 0) {
                                minutos_text.setText("0" + hours + ":" + minutes + " min");

                            } else if (minutes < 10 && minutes > 0) {
                                minutos_text.setText(hours + ":0" + minutes + " min");

                            } else {
                                minutos_text.setText(hours + ":" + minutes + " min");

                            }

                        } else {
                            // Same padding as above; only the box is smaller on versions before
                            // Android 9.
                            ViewGroup.LayoutParams paramsTempTrab = tempo_trabalhado.getLayoutParams();
                            paramsTempTrab.height = 75;
                            paramsTempTrab.width = 250;
                            tempo_trabalhado.setLayoutParams(paramsTempTrab);

                            if (hours < 10 && hours > 0 && minutes < 10 && minutes > 0) {
                                minutos_text.setText("0" + hours + ":0" + minutes + " min");

                            } else if (hours < 10 && hours > 0) {
                                minutos_text.setText("0" + hours + ":" + minutes + " min");

                            } else if (minutes < 10 && minutes > 0) {
                                minutos_text.setText(hours + ":0" + minutes + " min");

                            } else {
                                minutos_text.setText(hours + ":" + minutes + " min");

                            }
                        }


                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            ViewGroup.LayoutParams paramsTempTrab = tempo_trabalhado.getLayoutParams();
                            paramsTempTrab.height = 150;
                            paramsTempTrab.width = 350;
                            tempo_trabalhado.setLayoutParams(paramsTempTrab);

                            // Pads values from 1 to 9 only: 5 gives "05 min", 0 gives "0 min" and
                            // 45 gives "45 min". The case with missing times also lands here as "0
                            // min", although its box is hidden.
                            if (minutes < 10 && minutes > 0) {
                                minutos_text.setText("0" + minutes + " min");

                            } else {
                                minutos_text.setText(minutes + " min");

                            }

                        } else {
                            ViewGroup.LayoutParams paramsTempTrab = tempo_trabalhado.getLayoutParams();
                            paramsTempTrab.height = 75;
                            paramsTempTrab.width = 210;
                            tempo_trabalhado.setLayoutParams(paramsTempTrab);

                            if (minutes < 10 && minutes > 0) {
                                minutos_text.setText("0" + minutes + " min");

                            } else {
                                minutos_text.setText(minutes + " min");

                            }
                        }
                    }
                }

                // Status 2 is the started case: yellow card, icons hidden, and start and worker
                // name shown, while end and time spent stay hidden from the reset. Any status
                // other than 2 or 3 keeps the white reset look with both icons.
                if (roteiroDiario.getStatus() == 2) {
                    cardRoteiroDiario.setCardBackgroundColor(context.getResources().getColor(R.color.default_yelow));
                    delete.setVisibility(View.GONE);
                    editDiario.setVisibility(View.GONE);
                    ini.setVisibility(View.VISIBLE);
                    ini.setText("Inicio: " + (roteiroDiario.getDataini() == null ? "" : sdfHora.format(roteiroDiario.getDataini())));
                    nomeprest.setVisibility(View.VISIBLE);
                    nomeprest.setText("POR: " + roteiroDiario.getNomeprest());

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        ViewGroup.LayoutParams paramsCardView = cardRoteiroDiario.getLayoutParams();
                        paramsCardView.height = 460;
                        paramsCardView.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        cardRoteiroDiario.setLayoutParams(paramsCardView);

                    } else {
                        ViewGroup.LayoutParams paramsCardView = cardRoteiroDiario.getLayoutParams();
                        paramsCardView.height = 350;
                        paramsCardView.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        cardRoteiroDiario.setLayoutParams(paramsCardView);
                    }

                }

                // Rebuilt as day/month/year from the pieces cut above.
                data.setText(dia + "/" + mes + "/" + ano);
                cc.setText(roteiroDiario.getNomecc());
                String codaco = roteiroDiario.getCodaco();
                // traco and ca are shown or hidden together, so neither appears alone when codaco
                // is null.
                if (codaco != null) {
                    traco.setVisibility(View.VISIBLE);
                    ca.setVisibility(View.VISIBLE);
                    ca.setText(codaco);
                } else {
                    traco.setVisibility(View.GONE);
                    ca.setVisibility(View.GONE);
                }
                // getNomeeqp and getDescperiod are uppercased; a missing one shows empty.
                equipe.setText(roteiroDiario.getNomeeqp() == null ? "" : roteiroDiario.getNomeeqp().toUpperCase());
                periodo.setText(roteiroDiario.getDescperiod() == null ? "" : roteiroDiario.getDescperiod().toUpperCase());

                // 1 is Sunday through 7 for Saturday. Any other value sets no text, so a recycled
                // holder keeps the previous row's day.
                switch (roteiroDiario.getDiasem()) {
                    case 1:
                        diasem.setText("Domingo");
                        break;
                    case 2:
                        diasem.setText("Segunda");
                        break;
                    case 3:
                        diasem.setText("Terça");
                        break;
                    case 4:
                        diasem.setText("Quarta");
                        break;
                    case 5:
                        diasem.setText("Quinta");
                        break;
                    case 6:
                        diasem.setText("Sexta");
                        break;
                    case 7:
                        diasem.setText("Sábado");
                        break;
                }

                // Listeners are set again on each bind so a click acts on the item now bound.
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1), for example right
                // after the item is removed, and that value is passed on unchanged.
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickListrenner.onClickDelete(roteiroDiario, getAdapterPosition());
                    }
                });

                editDiario.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickListrenner.onClickEdit(roteiroDiario, getAdapterPosition());
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Each call hands the host the tapped item and its current adapter position.
     */
    public interface OnClickListrenner {
        void onClickDelete(RoteiroDiario roteiroDiario, int position);

        void onClickEdit(RoteiroDiario roteiroDiario, int position);
    }


    /**
     * Removes the first element equal to roteiroDiario, then reports position as removed so
     * RecyclerView animates that row out. position must be the item's index before removal, such
     * as the one from onClickDelete, or the wrong row animates. If the item is not in the list,
     * nothing is removed, but the removal is still reported.
     */
    public void delete(RoteiroDiario roteiroDiario, int position) {

        roteiroDiarios.remove(roteiroDiario);
        notifyItemRemoved(position);
    }
}
