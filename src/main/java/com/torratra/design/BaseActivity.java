/*
 * Shared base for the app's screens: subclasses call setContentView, then loadBannerAd to place an
 * adaptive banner into the layout's adView_container frame. They can also load a full-screen
 * interstitial into the shared interstitialAd field and show it later. The class also supplies a
 * press-to-shrink touch animation, the Gujarati typeface loaded from assets, and a runtime
 * storage-permission check. For up-navigation, onCreate enables the action bar's home arrow and
 * onOptionsItemSelected finishes the screen when it is tapped.
 */
package com.torratra.design;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.torratra.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class BaseActivity extends AppCompatActivity {

    /**
     * Set only by loadInterstitialAd and null until then, which is why showInterstitialAd checks
     * it before use.
     */
    private InterstitialAd interstitialAd;

    /**
     * Converts the display width from pixels to density-independent units, because the adaptive
     * banner size is requested in dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Example: a width of 1080 px at density 3.0 gives 360, and the cast drops any fraction.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void applyPressAnimation(final ConstraintLayout constraintLayout) {
        // Shrinks the layout to 92% on finger down and restores full size on up. The default
        // branch also restores the size for cancel and other non-move actions, so the view does
        // not stay shrunk when a gesture is interrupted. Move events leave the scale unchanged.
        constraintLayout.setOnTouchListener((view, motionEvent) -> {
            try {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        constraintLayout.clearAnimation();
                        constraintLayout.animate().scaleX(0.92f).setDuration(50).start();
                        constraintLayout.animate().scaleY(0.92f).setDuration(50).start();
                        break;
                    case MotionEvent.ACTION_UP:
                        constraintLayout.clearAnimation();
                        constraintLayout.animate().scaleX(1f).setDuration(50).start();
                        constraintLayout.animate().scaleY(1f).setDuration(50).start();
                        break;
                    default:
                        if (MotionEvent.ACTION_MOVE != motionEvent.getAction()) {
                            constraintLayout.clearAnimation();
                            constraintLayout.animate().scaleX(1).setDuration(50).start();
                            constraintLayout.animate().scaleY(1).setDuration(50).start();
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returning false leaves the event unconsumed, so the view's own touch handling, such
            // as its click listener, still runs.
            return false;
        });
    }

    public void showInterstitialAd() {
        // Does nothing until loadInterstitialAd has run and the ad has finished loading, so
        // callers may invoke it at any time.
        if (interstitialAd != null && interstitialAd.isLoaded())
            interstitialAd.show();
    }

    public Typeface getGujaratiTypeface() {
        return Typeface.createFromAsset(getAssets(), "Lohit-Gujarati.ttf");
    }

    public boolean checkStoragePermission() {
        // Check the SDK version and whether the permission is already granted or not.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Returns true at once if the permission is granted. Otherwise it opens the system
            // prompt with request code 1 and returns false, and the user's answer arrives later in
            // onRequestPermissionsResult rather than in this return value.
            if (checkSelfPermission(WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                return true;
            else {
                ActivityCompat
                        .requestPermissions(
                                this,
                                new String[]{WRITE_EXTERNAL_STORAGE},
                                1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    public void loadBannerAd(String bannerId) {
        // Requires the current layout to contain adView_container, so this must be called after
        // setContentView, as the subclasses do.
        FrameLayout adContainerView = findViewById(R.id.adView_container);

        // Create an AdView and set the ad unit ID on it.
        AdView adView = new AdView(this);
        adView.setAdUnitId(bannerId);
        adContainerView.addView(adView);

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        builder.addTestDevice("57DD62402ACC4A2E2850C99C73A72E72");
        builder.addTestDevice("9C3C1C4068C53EA782DAED721F88B735");
        AdRequest adRequest = builder.build();
        // The size is set before loadAd because the banner needs a size in order to load.
        adView.setAdSize(getAdSize());
        adView.loadAd(adRequest);
    }

    public void loadInterstitialAd(String interstitialAdId) {
        // Each call replaces the previous interstitial, so only the most recently requested ad can
        // be shown.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(interstitialAdId);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("57DD62402ACC4A2E2850C99C73A72E72");
        builder.addTestDevice("9C3C1C4068C53EA782DAED721F88B735");
        interstitialAd.loadAd(builder.build());
    }

    public void applyFontToViews(View[] views) {
        // Each TextView gets its font from getGujaratiTypeface, which reads the asset file again
        // on every call. Other view types are left unchanged.
        for (int i = 0; i < views.length; i++) {
            if (views[i] instanceof TextView) {
                ((TextView) views[i]).setTypeface(getGujaratiTypeface());
            } else if (views[i] instanceof Button) {
                ((Button) views[i]).setTypeface(getGujaratiTypeface());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar can be absent, hence the null check. The up arrow enabled here is handled
        // in onOptionsItemSelected.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The up arrow closes this screen and returns to whatever is below it on the back
            // stack. The item is still passed on to super.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
