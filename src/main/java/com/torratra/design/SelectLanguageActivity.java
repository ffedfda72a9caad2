/*
 * Screen where the user picks a state and then a language from that state's languages. Selecting a
 * state reloads the language spinner from LanguageDbHelper. Both spinners preselect the ids stored
 * in AppSession and fall back to the first entry when there is no match. The submit button, wired
 * by the binding class, saves the chosen ids and language name, then restarts the app at the
 * dashboard.
 */
package com.torratra.design;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torratra.R;
import com.torratra.adapter.LanguageSpinnerAdapter;
import com.torratra.adapter.StateSpinnerAdapter;
import com.torratra.database.LanguageDbHelper;
import com.torratra.database.StateDbHelper;
import com.torratra.model.LanguageItem;
import com.torratra.model.State;
import com.torratra.util.AppSession;

import java.util.ArrayList;

public class SelectLanguageActivity extends BaseActivity {

    @BindView(R.id.select_sp_state)
    Spinner selectSpState;
    @BindView(R.id.select_sp_langsuge)
    Spinner selectSpLangsuge;

        StateDbHelper stateRepository;
    ArrayList<State> states;
    LanguageDbHelper languageRepository;
    ArrayList<LanguageItem> languages;

    /**
     * Returns the index of the language whose id matches AppSession, or 0 when none matches or the
     * list is empty. It searches the list last loaded for the selected state.
     */
    int getLanguagePosition() {
        for (int i=0;i<languages.size();i++){
            if (languages.get(i).getId() == AppSession.getInstance().getLanguageId())
                return i;
        }
        return 0;
    }

    int getStatePosition() {
        for (int i=0;i<states.size();i++){
            if (states.get(i).getId() == AppSession.getInstance().getStateId())
                return i;
        }
        return 0;
    }

    void loadStates() {
        // The listener is attached before the adapter and selection are set, so the selection the
        // spinner reports once it is filled also loads the matching languages.
        setupStateListener();
        stateRepository = new StateDbHelper(this);
        states = stateRepository.getStates();
        selectSpState.setAdapter(new StateSpinnerAdapter(this,states));
        selectSpState.setSelection(getStatePosition());
    }

    void setupStateListener() {
        selectSpState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                languageRepository = new LanguageDbHelper(getApplicationContext());
                languages = languageRepository.getLanguagesByState(states.get(position).getId());
                selectSpLangsuge.setAdapter(new LanguageSpinnerAdapter(SelectLanguageActivity.this,languages));
                selectSpLangsuge.setSelection(getLanguagePosition());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_state);
        loadBannerAd(getString(R.string.Banner_Language));
        // Binding must happen after setContentView so the spinners and submit button exist, and
        // before loadStates, which uses the spinners.
        ButterKnife.bind(this);
        setTitle(R.string.lbl_select_language);
        loadStates();
    }


    @OnClick()
    public void onViewClicked() {
        AppSession.getInstance().setLanguageId(languages.get(selectSpLangsuge.getSelectedItemPosition()).getId());
        AppSession.getInstance().setStateId(states.get(selectSpState.getSelectedItemPosition()).getId());
        // The screens that read the language by name find it under "eng".
        getSharedPreferences("file_name", MODE_PRIVATE).edit()
                .putString("eng", languages.get(selectSpLangsuge.getSelectedItemPosition()).getName()).apply();
        // finishAffinity closes this task's screens, so the dashboard starts fresh and back does
        // not return here.
        finishAffinity();
        startActivity(new Intent(SelectLanguageActivity.this, Design_DashBoardActivity.class));
    }

}
