// Stand-in for the dialog library's dialog: a built Android AlertDialog.
package c.a.a;

import android.app.AlertDialog;

public class c_2 {
    private final AlertDialog dialog;

    c_2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /** Shows the dialog. */
    public void n() {
        dialog.show();
    }

    /** Dismisses the dialog. */
    public void c() {
        dialog.dismiss();
    }
}
