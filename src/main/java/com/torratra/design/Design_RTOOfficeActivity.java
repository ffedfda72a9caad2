/*
 * Shows a state picker and a searchable list of RTO/ARTO offices. setupViews loads the states into
 * the spinner, sets a localized title, and preselects a spinner position from the session's state
 * id. Selecting a state replaces the list with that state's offices and stores them in a per-state
 * field. Each keystroke in the search box filters whichever of those stored lists matches the
 * current spinner selection. onCreate must set activityInstance and bind the views before
 * setupViews runs, because setupViews uses all of them.
 */
package com.torratra.design;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.torratra.R;
import com.torratra.adapter.OfficeListAdapter;
import com.torratra.adapter.StateSpinnerAdapter;
import com.torratra.database.RtoOfficeDatabase;
import com.torratra.database.StateDbHelper;
import com.torratra.database.TitleDatabase;
import com.torratra.model.Office;
import com.torratra.model.State;
import com.torratra.util.AppSession;

import java.util.ArrayList;

public class Design_RTOOfficeActivity extends BaseActivity {

    /** Activity context */
    Activity activityInstance;

    EditText searchEditText;
    Spinner stateSpinner;
    ArrayList<State> states;
    StateDbHelper stateRepository;
    RtoOfficeDatabase officeRepository;
    int languageId;
    /**
     * Each per-state list is filled only when its state is chosen in the spinner, and the search
     * reads it back from here.
     */
    ArrayList<Office> officesOfState12;
    ArrayList<Office> searchResults;
    ArrayList<Office> officesOfState20;
    ArrayList<Office> officesOfState36;
    ListView officeListView;
    TitleDatabase translator;


    //-------------------------------

    public void bindViews() {
        officeListView  = findViewById(R.id.rtooffice_lv_rto);
        searchEditText  = findViewById(R.id.rtooffice_ed_search);
    }

    //-------------------------------

    public void setupViews() {

        stateSpinner    = findViewById(R.id.rtooffice_sp_state);
        stateRepository = new StateDbHelper(this);
        states          = stateRepository.getStates();
        stateSpinner.setAdapter(new StateSpinnerAdapter(this, states));

        // activityInstance is assigned in onCreate before setupViews is called, so it already
        // holds this activity here.
        officeRepository        = new RtoOfficeDatabase(activityInstance);
        translator              = new TitleDatabase(this);
        languageId              = AppSession.getInstance().getLanguageId();
        int stateId             = AppSession.getInstance().getStateId();

        // Languages 2 and 3 take their title from the translation table and draw it in the
        // Gujarati font through a span. Language 1 gets a fixed English title, and any other id
        // keeps the default title.
        if (languageId == 2 || languageId == 3) {
            SpannableString s = new SpannableString
                    (translator.getTitleByLanguageAndControl(languageId,"ActionbarRTOARTO"));
            s.setSpan(new CustomTypefaceSpan(this, "Lohit-Gujarati.ttf"), 0, s.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setTitle(s);
        }

        if (languageId == 1) {
            setTitle(" RTO/ARTO Offices");
        }

        // Session state 20 selects spinner position 1 and state 36 selects position 2. Any other
        // state stays at position 0.
        if (stateId == 20) {

            stateSpinner.setSelection(1);
        }

        if (stateId == 36) {

            stateSpinner.setSelection(2);
        }

        /* When user is selects state from the spinner */
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The adapter's item id for the selection decides which office query runs. Ids
                // other than 12, 20 and 36 leave the current list as it is.
                int selectedStateId = (int) stateSpinner.getSelectedItemId();

                if (selectedStateId == 12) {

                    officesOfState12 = officeRepository.getRtoOfficesBelowId38();
                    officeListView.setAdapter(new OfficeListAdapter(activityInstance, officesOfState12));
                }

                if (selectedStateId == 20) {

                    officesOfState20 = officeRepository.getRtoOfficesFromId38();
                    officeListView.setAdapter(new OfficeListAdapter(activityInstance, officesOfState20));
                }

                if (selectedStateId == 36) {

                    officesOfState36 = officeRepository.getRtoOfficesFromId89();
                    officeListView.setAdapter(new OfficeListAdapter(activityInstance, officesOfState36));
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        /* To search any value into edittext box and display search value's */
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The whole box text is read instead of the changed slice, so every keystroke
                // filters from scratch.
                String item = searchEditText.getText().toString();
                searchResults = new ArrayList<>();
                long shownStateId = stateSpinner.getSelectedItemId();
                // Selected id 20 searches the state-20 list and 36 searches the state-36 list.
                // Every other id falls back to the state-12 list.
                ArrayList<Office> shownOffices = shownStateId == 20 ? officesOfState20 : shownStateId == 36 ? officesOfState36 : officesOfState12;

                for (int i=0;i<shownOffices.size(); i++) {

                    // An office matches when its name, address, city, district or code contains
                    // the typed text, ignoring case. For example, typing "ahm" keeps an office
                    // whose city is "Ahmedabad". Empty text is contained in every string, so
                    // clearing the box shows the full list again.
                    if (shownOffices.get(i).getName().toLowerCase().contains
                            (item.toLowerCase()) || shownOffices.get(i).getAddress().toLowerCase()
                            .contains(item.toLowerCase()) ||  shownOffices.get(i).getCity().toLowerCase()
                            .contains(item.toLowerCase()) || shownOffices.get(i).getDistrict().toLowerCase()
                            .contains(item.toLowerCase()) || shownOffices.get(i).getCode().toLowerCase()
                            .contains(item.toLowerCase())) {

                        searchResults.add(shownOffices.get(i));
                    }
                }

                // A new adapter is built each time rather than updating the old one, so the list
                // always shows exactly this pass's matches.
                officeListView.setAdapter(new OfficeListAdapter(activityInstance, searchResults));

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    //-------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_rtooffice);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activityInstance        = this;
        // The views are bound first because setupViews attaches listeners to the search box and
        // sets adapters on the list.
        bindViews();
        loadBannerAd(getString(R.string.Banner_RTOOffices));

        setupViews();
    }

}
