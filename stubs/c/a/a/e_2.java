// Stand-in for the dialog library's button callback: gets the dialog whose button was pressed.
package c.a.a;

public interface e_2 {
    void a(c_2 dialog);
}
