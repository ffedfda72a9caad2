/*
 * ButterKnife binding for SelectLanguageActivity. The constructor finds the two spinners and the
 * submit button in the given root view and routes submit clicks to onViewClicked, and unbind
 * reverses this. If a view with one of these ids is missing, the lookup fails with a message
 * naming the field or method.
 */
package com.torratra.design;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torratra.R;

public class SelectLanguageActivity_ViewBinding implements Unbinder {
    private SelectLanguageActivity target;

    private View submitButton;

    public SelectLanguageActivity_ViewBinding(SelectLanguageActivity target, View source) {
        this.target = target;

        target.selectSpState = Utils.findRequiredViewAsType(source, R.id.select_sp_state, "field 'selectSpState'", Spinner.class);
        target.selectSpLangsuge = Utils.findRequiredViewAsType(source, R.id.select_sp_langsuge, "field 'selectSpLangsuge'", Spinner.class);
        submitButton = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores a click that arrives right after another one, so a
        // double tap does not submit twice.
        submitButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View submitButton) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SelectLanguageActivity target = this.target;
        // A second call to unbind fails here because the first call cleared the target. After
        // unbinding, the activity's spinner fields are null and the button has no listener.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectSpState = null;
        target.selectSpLangsuge = null;

        submitButton.setOnClickListener(null);
        submitButton = null;
    }
}
