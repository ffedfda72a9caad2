/*
 * Opens the first real screen at app start. If AppSession reports no language id (0), it goes
 * straight to SelectLanguageActivity. Otherwise it waits SPLASH_TIME_OUT milliseconds and opens
 * the dashboard. Both paths finish the splash screen.
 */
package com.torratra.design;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.torratra.R;
import com.torratra.util.AppSession;

public class Design_SplashActivity extends AppCompatActivity {
    /**
     * A delay of 1500 ms, applied only on the dashboard path.
     */
    private static int SPLASH_TIME_OUT = 1500;

    void checkLanguageSelected() {
        int id = AppSession.getInstance().getLanguageId();

        // 0 if no language is selected
        if (id == 0) {
            Intent i = new Intent(this, SelectLanguageActivity.class);
            startActivity(i);
            finish();
        } else {
            openDashboard();
        }
    }

    void openDashboard() {
        // new Handler() binds to the calling thread's Looper, here the main thread, so the delayed
        // runnable runs on the UI thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent intent = new Intent(Design_SplashActivity.this, Design_DashBoardActivity.class);
                startActivity(intent);
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so the splash stays visible during the delay.
        setContentView(R.layout.activity_design_splash);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        checkLanguageSelected();
    }
}
