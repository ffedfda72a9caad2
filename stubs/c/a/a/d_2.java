// Stand-in for the dialog library's builder: builds the prompt on Android's own AlertDialog.
package c.a.a;

import android.app.Activity;
import android.app.AlertDialog;

public class d_2 {
    private final AlertDialog.Builder builder;
    private boolean cancelOnTouchOutside;
    private c_2 dialog;

    public d_2(Activity activity) {
        builder = new AlertDialog.Builder(activity);
    }

    /** Sets the title. */
    public d_2 g(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    /** Sets the message. */
    public d_2 f(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    /** Whether the back key cancels the dialog. */
    public d_2 b(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    /** Whether a touch outside the dialog cancels it. */
    public d_2 c(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        return this;
    }

    /** Adds the positive button. */
    public d_2 e(CharSequence text, e_2 callback) {
        builder.setPositiveButton(text, (button, which) -> callback.a(dialog));
        return this;
    }

    /** Adds the negative button. */
    public d_2 d(CharSequence text, e_2 callback) {
        builder.setNegativeButton(text, (button, which) -> callback.a(dialog));
        return this;
    }

    /** Builds the dialog. */
    public c_2 a() {
        AlertDialog built = builder.create();
        built.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog = new c_2(built);
        return dialog;
    }
}
