/*
 * Shows one of several localized prompts, chosen by the "activity" string extra, and then routes
 * the user onward according to the button chosen. onCreate reads the language id from AppSession
 * once. It looks up every title and message, and most button labels, in TitleDatabase by that id
 * and a control key. Each branch builds a fresh d_2 in alertDialog, registers callbacks with e
 * and, for some prompts, d, and ends with a().n(). The callbacks finish this activity and may
 * start another screen; the three language callbacks also write a language name to preferences
 * under "eng" before returning to the dashboard.
 */
package com.torratra.design;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import c.a.a.d_2;
import c.a.a.e_2;

import com.torratra.R;
import com.torratra.database.TitleDatabase;
import com.torratra.util.AppSession;

public class AlertActivity extends androidx.appcompat.app.AppCompatActivity{

    /**
     * Reassigned only in the branch that matches; at most one branch matches, because the compared
     * names differ from each other even ignoring case.
     */
    c.a.a.d_2 alertDialog;
    /**
     * Selector taken from the "activity" extra; every callback below reads this field again when
     * it is invoked.
     */
    String activityName;

    TitleDatabase localizedText;

    /**
     * Captured once in onCreate, and every TitleDatabase lookup uses it, so a later change in
     * AppSession does not affect a prompt that is already built.
     */
    int languageId;

    /**
     * Private preferences file "file_name"; in this class only the language callbacks write to it,
     * under the key "eng".
     */
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before any content is added, so it comes straight
        // after super.onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        preferences = getSharedPreferences("file_name",
                Context.MODE_PRIVATE);

        //databases
        localizedText = new TitleDatabase(this);

        languageId = AppSession.getInstance().getLanguageId();

        // getExtras returns null when the intent has no extras, so the launcher has to put the
        // "activity" extra. A missing key yields "default", which matches no branch, so nothing is
        // built.
        Bundle bundle = getIntent().getExtras();
        activityName = bundle.getString("activity", "default");

        // The branches are separate if statements rather than else-if; equalsIgnoreCase means
        // "TestExit" or "TESTEXIT" also selects this prompt.
        if(activityName.equalsIgnoreCase("testexit")){
            alertDialog = new d_2(this);

            // Title and message come from TitleDatabase by control key, while the two button
            // labels below come from string resources, so they do not follow languageId.
            alertDialog.g(localizedText.getTitleByLanguageAndControl(languageId, "alertTitleExit"));

            alertDialog.f(localizedText.getTitleByLanguageAndControl(languageId,"alertExit"));

            alertDialog.b(true);

            alertDialog.c(false);

            // finish() runs before startActivity, and the instance can still start the intent. If
            // Design_GiveTestActivity is already in the task, CLEAR_TOP closes every activity
            // above it instead of stacking another copy on top.
            alertDialog.e(getString(R.string.ok), dialog -> {
                if (activityName.equalsIgnoreCase("testexit")) {
                    finish();
                    Intent intent=new Intent(AlertActivity.this,
                            Design_GiveTestActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                dialog.c();
            });

            // This callback only closes this screen, returning to whatever launched it.
            alertDialog.d(getString(R.string.dismiss), dialog -> {
                if (activityName.equalsIgnoreCase("testexit")) {
                    finish();
                }

                dialog.c();
            });

            alertDialog.a().n();

        }

        // Launched by Design_DashBoardActivity when its other-apps entry finds no connection; this
        // prompt has a single callback, and it only closes this screen.
        if(activityName.equalsIgnoreCase("dashboard")){
            alertDialog = new d_2(this);

            alertDialog.g(localizedText.getTitleByLanguageAndControl(languageId, "alertInternetTitle"));

            alertDialog.f(localizedText.getTitleByLanguageAndControl(languageId,"alertInternetMsg"));

            alertDialog.b(true);

            alertDialog.c(false);

            alertDialog.e(getString(R.string.ok), dialog -> {
                if (activityName.equalsIgnoreCase("dashboard")) {
                    finish();
                }
                dialog.c();
            });
            alertDialog.a().n();

        }

        // The three language prompts share the title and button keys. They differ in the message
        // key, the value written under "eng", and what declining does.
        if(activityName.equalsIgnoreCase("languageEnglish")){
            alertDialog = new d_2(this);

            alertDialog.g(localizedText.getTitleByLanguageAndControl(languageId, "alertLanguageTitle"));

            alertDialog.f(localizedText.getTitleByLanguageAndControl(languageId,"alertLanguageMsgEng"));

            alertDialog.b(true);
            alertDialog.c(false);

            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the dashboard started next already sees the new value.
            alertDialog.e(localizedText.getTitleByLanguageAndControl(languageId, "alertViewAllAnsPositiveOption"), new e_2() {
                @Override
                public void a(c.a.a.c_2 dialog) {
                    if (activityName.equalsIgnoreCase("languageEnglish")) {
                        SharedPreferences.Editor edit = preferences.edit();
                        edit.putString("eng", "English");
                        edit.apply();

                        finish();
                        Intent intent=new Intent(AlertActivity.this,
                                Design_DashBoardActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }


                    dialog.c();
                }
            });

            // In the English branch, declining opens Design_SettingActivity without finishing this
            // screen. The Hindi and Gujarati branches finish this screen on decline, which returns
            // to the settings screen that opened them.
            alertDialog.d(localizedText.getTitleByLanguageAndControl(languageId, "alertViewAllAnsNegativeOption"), new e_2() {
                @Override
                public void a(c.a.a.c_2 dialog) {
                    if (activityName.equalsIgnoreCase("languageEnglish") || activityName.equalsIgnoreCase("languageHindi") || activityName.equalsIgnoreCase("languageGujarati")) {

                        Intent intent=new Intent(AlertActivity.this,
                                Design_SettingActivity.class);
                        startActivity(intent);

                    }

                    dialog.c();
                }
            });

            alertDialog.a().n();
        }

        if(activityName.equalsIgnoreCase("languageHindi")){
            alertDialog = new d_2(this);

            alertDialog.g(localizedText.getTitleByLanguageAndControl(languageId, "alertLanguageTitle"));

            alertDialog.f(localizedText.getTitleByLanguageAndControl(languageId,"alertLanguageMsgHin"));

            alertDialog.b(true);
            alertDialog.c(false);

            alertDialog.e(localizedText.getTitleByLanguageAndControl(languageId, "alertViewAllAnsPositiveOption"), new e_2() {
                @Override
                public void a(c.a.a.c_2 dialog) {
                    if (activityName.equalsIgnoreCase("languageHindi")) {
                        SharedPreferences.Editor edit = preferences.edit();
                        // The stored value is the language's own name in its own script, not a
                        // code or id.
                        edit.putString("eng", "हिंदी");
                        edit.apply();

                        finish();
                        Intent intent=new Intent(AlertActivity.this,
                                Design_DashBoardActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                    dialog.c();
                }
            });

            alertDialog.d(localizedText.getTitleByLanguageAndControl(languageId, "alertViewAllAnsNegativeOption"), new e_2() {
                @Override
                public void a(c.a.a.c_2 dialog) {
                    finish();
                    dialog.c();
                }
            });
            alertDialog.a().n();

        }

        if(activityName.equalsIgnoreCase("languageGujarati")){
            alertDialog = new d_2(this);

            alertDialog.g(localizedText.getTitleByLanguageAndControl(languageId, "alertLanguageTitle"));

            alertDialog.f(localizedText.getTitleByLanguageAndControl(languageId,"alertLanguageMsgGuj"));

            alertDialog.b(true);
            alertDialog.c(false);

            alertDialog.e(localizedText.getTitleByLanguageAndControl(languageId, "alertViewAllAnsPositiveOption"), new e_2() {
                @Override
                public void a(c.a.a.c_2 dialog) {
                    if (activityName.equalsIgnoreCase("languageGujarati")) {
                        SharedPreferences.Editor edit = preferences.edit();
                        edit.putString("eng", "ગુજરાતી");
                        edit.apply();

                        finish();
                        Intent intent=new Intent(AlertActivity.this,
                                Design_DashBoardActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                    dialog.c();
                }
            });
            alertDialog.d(localizedText.getTitleByLanguageAndControl(languageId, "alertViewAllAnsNegativeOption"), new e_2() {
                @Override
                public void a(c.a.a.c_2 dialog) {
                    finish();
                    dialog.c();
                }
            });

            alertDialog.a().n();

        }

        // The rules prompts set no title, only a message and one button; rules and markedrules
        // share the "alertRules" message but return to different screens.
        if(activityName.equalsIgnoreCase("rules")){
            alertDialog = new d_2(this);

            alertDialog.f(localizedText.getTitleByLanguageAndControl(languageId,"alertRules"));

            alertDialog.b(true);

            alertDialog.c(false);

            // OK clears the task back to an existing Design_LearnActivity, or starts one if none
            // is in the task.
            alertDialog.e(localizedText.getTitleByLanguageAndControl(languageId, "alertOk"), new e_2() {
                @Override
                public void a(c.a.a.c_2 dialog) {
                    if (activityName.equalsIgnoreCase("rules")) {

                        finish();
                        Intent intent = new Intent(AlertActivity.this,
                                Design_LearnActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }

                    dialog.c();
                }
            });

            alertDialog.a().n();
        }

        if(activityName.equalsIgnoreCase("markedrules")){
            alertDialog = new d_2(this);

            alertDialog.f(localizedText.getTitleByLanguageAndControl(languageId,"alertRules"));

            alertDialog.b(true);

            alertDialog.c(false);

            // Same flow as the rules prompt, but it returns to Design_MarkedFromRevisionActivity.
            alertDialog.e(localizedText.getTitleByLanguageAndControl(languageId, "alertOk"), new e_2() {
                @Override
                public void a(c.a.a.c_2 dialog) {
                    if (activityName.equalsIgnoreCase("markedrules")) {
                        finish();
                        Intent intent=new Intent(AlertActivity.this,
                                Design_MarkedFromRevisionActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                    }
                    dialog.c();
                }
            });

            alertDialog.a().n();

        }

        // Both choices in this prompt finish this screen before moving on.
        if (activityName.equalsIgnoreCase("viewanswer")) {
            alertDialog = new d_2(this);

            alertDialog.f(localizedText.getTitleByLanguageAndControl(languageId,"alertViewAllAns"));

            alertDialog.b(true);
            alertDialog.c(false);

            // No CLEAR_TOP here, so Design_ViewAllAnswerActivity is pushed on top of whatever lies
            // below this screen.
            alertDialog.e(localizedText.getTitleByLanguageAndControl(languageId, "alertViewAllAnsPositiveOption"), new e_2() {
                @Override
                public void a(c.a.a.c_2 dialog) {
                    if (activityName.equalsIgnoreCase("viewanswer")) {
                        finish();
                        Intent intent=new Intent(AlertActivity.this, Design_ViewAllAnswerActivity.class);
                        startActivity(intent);

                    }

                    dialog.c();
                }
            });


            // Declining goes back to Design_GiveTestActivity with CLEAR_TOP, the same target as
            // the exit prompt's OK.
            alertDialog.d(localizedText.getTitleByLanguageAndControl(languageId, "alertViewAllAnsNegativeOption"), new e_2() {
                @Override
                public void a(c.a.a.c_2 dialog) {
                    if (activityName.equalsIgnoreCase("viewanswer")) {
                        finish();
                        Intent intent=new Intent(AlertActivity.this, Design_GiveTestActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                    dialog.c();
                }
            });

            alertDialog.a().n();
        }
    }
}
