/*
 * Tests the RTO offices screen: the state spinner, the list of offices, contact rows, search
 * filtering, and taps on website and phone. openOffices opens the screen directly for a state. row
 * builds the adapter's view for one position, and shownCodes collects the office codes of every
 * row in adapter order, so the list comparisons check both content and order.
 */
package com.torratra;

import static com.torratra.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.torratra.design.AlertActivity;
import com.torratra.design.Design_DashBoardActivity;
import com.torratra.design.Design_RTOOfficeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 11: the RTO offices screen. */
@RunWith(RobolectricTestRunner.class)
public class RtoOfficeTest {

    /**
     * Expected office codes, in list order, for Gujarat and for Rajasthan.
     */
    private static final List<String> GUJARAT = Arrays.asList("GJ-01", "GJ-03", "GJ-04", "GJ-05", "GJ-06", "GJ-18");
    private static final List<String> RAJASTHAN = Arrays.asList("RJ-01", "RJ-07", "RJ-14", "RJ-19", "RJ-20", "RJ-27");

    @Test
    public void rtoTileListsTheOfficesOfTheChosenState() {
        Screens.choose(12, 1);
        Activity dashboard = Screens.open(Design_DashBoardActivity.class);
        dashboard.findViewById(R.id.llRtooffice).performClick();
        Activity screen = Screens.follow(dashboard);
        // Runs the posted loading before the spinner and list are read.
        Screens.idle();

        assertTrue(screen instanceof Design_RTOOfficeActivity);
        Spinner spinner = screen.findViewById(R.id.rtooffice_sp_state);
        // Three states are offered. The selected item's id is 12, the session's state id, so the
        // adapter's ids are state ids.
        assertEquals(3, spinner.getCount());
        assertEquals(12, spinner.getSelectedItemId());
        assertEquals(GUJARAT, shownCodes(screen));
        View first = row(screen, 0);
        assertEquals("Ahmedabad", text(first, R.id.list_rtooffice_tv_title));
        assertEquals("Regional Transport Office, Near Subhash Bridge, Ashram Road, Ahmedabad - 380027",
                text(first, R.id.list_rtooffice_tv_address));
    }

    @Test
    public void contactRowsAreHiddenWhenTheValueIsAbsent() {
        Activity screen = openOffices(12);

        View ahmedabad = row(screen, 0);
        assertEquals(View.VISIBLE, ahmedabad.findViewById(R.id.list_rtooffice_ll_web).getVisibility());
        assertEquals(View.VISIBLE, ahmedabad.findViewById(R.id.list_rtooffice_ll_phone).getVisibility());
        assertEquals(View.VISIBLE, ahmedabad.findViewById(R.id.list_rtooffice_ll_fax).getVisibility());
        assertEquals("rto-ahmedabad.example.in", text(ahmedabad, R.id.list_rtooffice_tv_website));
        assertEquals("79", text(ahmedabad, R.id.list_rtooffice_tv_stdcodephone));
        assertEquals("27551234", text(ahmedabad, R.id.list_rtooffice_tv_call));
        assertEquals("27554321", text(ahmedabad, R.id.list_rtooffice_tv_fax));

        // Positions 1, 2 and 4 are GJ-03, GJ-04 and GJ-06. Each lacks one value, and its whole row
        // is GONE rather than shown blank.
        assertEquals(View.GONE, row(screen, 1).findViewById(R.id.list_rtooffice_ll_fax).getVisibility());
        assertEquals(View.GONE, row(screen, 2).findViewById(R.id.list_rtooffice_ll_web).getVisibility());
        assertEquals(View.GONE, row(screen, 4).findViewById(R.id.list_rtooffice_ll_phone).getVisibility());
    }

    @Test
    public void sessionStatePreselectsTheSpinner() {
        Activity maharashtra = openOffices(20);
        // State 20 sits at spinner position 1 and state 36 at position 2.
        assertEquals(1, ((Spinner) maharashtra.findViewById(R.id.rtooffice_sp_state)).getSelectedItemPosition());
        // The app's query for state 20 (RTOID >= 38) also returns later states' offices.
        assertTrue(shownCodes(maharashtra).containsAll(
                Arrays.asList("MH-01", "MH-09", "MH-12", "MH-15", "MH-20", "MH-31")));

        Activity rajasthan = openOffices(36);
        assertEquals(2, ((Spinner) rajasthan.findViewById(R.id.rtooffice_sp_state)).getSelectedItemPosition());
        assertEquals(RAJASTHAN, shownCodes(rajasthan));
    }

    @Test
    public void searchFiltersTheOfficesOfTheShownState() {
        Activity screen = openOffices(12);
        EditText search = screen.findViewById(R.id.rtooffice_ed_search);

        // Matching ignores case and covers the city, the address ("ASHRAM" is in GJ-01's) and the
        // office code.
        search.setText("surat");
        assertEquals(Arrays.asList("GJ-05"), shownCodes(screen));
        search.setText("ASHRAM");
        assertEquals(Arrays.asList("GJ-01"), shownCodes(screen));
        search.setText("gj-18");
        assertEquals(Arrays.asList("GJ-18"), shownCodes(screen));

        search.setText("");
        ((Spinner) screen.findViewById(R.id.rtooffice_sp_state)).setSelection(2);
        // The search is cleared first, so the full Rajasthan list is compared after idle runs the
        // selection's reload.
        Screens.idle();
        assertEquals(RAJASTHAN, shownCodes(screen));
        search.setText("jaipur");
        // "jaipur" matches three of Rajasthan's six offices.
        assertEquals(Arrays.asList("RJ-01", "RJ-07", "RJ-14"), shownCodes(screen));
        search.setText("Kota");
        assertEquals(Arrays.asList("RJ-20"), shownCodes(screen));
    }

    @Test
    public void websiteOpensTheBrowserOrTheOfflinePrompt() {
        Activity screen = openOffices(12);

        row(screen, 0).findViewById(R.id.list_rtooffice_tv_website).performClick();
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://rto-ahmedabad.example.in", browser.getDataString());

        ConnectivityManager cm = screen.getSystemService(ConnectivityManager.class);
        // A null active network reads as offline. The tap then opens AlertActivity with the
        // "dashboard" prompt instead of the browser.
        shadowOf(cm).setActiveNetworkInfo(null);
        row(screen, 0).findViewById(R.id.list_rtooffice_tv_website).performClick();
        Intent prompt = shadowOf(screen).getNextStartedActivity();
        assertEquals(AlertActivity.class.getName(), prompt.getComponent().getClassName());
        assertEquals("dashboard", prompt.getStringExtra("activity"));
    }

    @Test
    public void phoneOpensTheDialerWithCountryCode() {
        Activity screen = openOffices(12);

        row(screen, 0).findViewById(R.id.list_rtooffice_tv_call).performClick();

        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number joins +91, the STD code 79 and the number 27551234 into +917927551234.
        assertEquals("tel:+917927551234", dial.getDataString());
    }

    private static Activity openOffices(int stateId) {
        Screens.choose(stateId, 1);
        Activity screen = Screens.open(Design_RTOOfficeActivity.class);
        // Runs the screen's posted work so the list is filled before any test reads it.
        Screens.idle();
        return screen;
    }

    private static View row(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.rtooffice_lv_rto);
        // A null convertView makes the adapter build a new view each call, so positions beyond the
        // visible rows can be read.
        return list.getAdapter().getView(position, null, list);
    }

    private static List<String> shownCodes(Activity screen) {
        ListView list = screen.findViewById(R.id.rtooffice_lv_rto);
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            codes.add(text(row(screen, i), R.id.list_rtooffice_tv_rtocode));
        }
        return codes;
    }

}
