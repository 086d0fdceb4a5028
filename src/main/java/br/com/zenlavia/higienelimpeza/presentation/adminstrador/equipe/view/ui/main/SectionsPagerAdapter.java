package br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.view.ui.main;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.presenter.FuncionarioPresenter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.view.tabfragments.OperadoresFragmentTab2;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.view.tabfragments.SetoresFragmentTab1;

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {


    private FuncionarioPresenter mFuncionarioPresenter;

    private static final int[] TAB_TITLES = new int[]{R.string.setorres_tab1, R.string.operadores_tab2};
    private final Context mContext;

    //integer para passar para o fragment
    private int numhigeqp;

    /**
     * numhigeqp is kept for the adapter's lifetime and passed to the constructor of both tab
     * fragments whenever getItem builds a page.
     */
    public SectionsPagerAdapter(Context context, FragmentManager fm, int numhigeqp) {
        super(fm);
        mContext = context;
        this.numhigeqp = numhigeqp;
    }

    /**
     * Position 0 builds SetoresFragmentTab1 and position 1 builds OperadoresFragmentTab2.
     * FragmentPagerAdapter calls this only when it holds no fragment for that page yet.
     */
    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.

        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new SetoresFragmentTab1(this.numhigeqp);   //passando numhigeqp para o fragment
                break;
            case 1:
                fragment = new OperadoresFragmentTab2(this.numhigeqp);  //passando numhigeqp para o fragment
                break;
            default:
                break;
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position indexes TAB_TITLES directly, so the array order must match the getItem cases.
        return mContext.getResources().getString(TAB_TITLES[position]);
    }



    /**
     * Must stay equal to the length of TAB_TITLES and to the number of getItem cases.
     */
    @Override
    public int getCount() {
        // Show 2 total pages.
        return 2;
    }
}
