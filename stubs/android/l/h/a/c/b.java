// Stand-in for the picker library's time-select listener.
package l.h.a.c;

public interface b {
    void a(java.util.Date date, android.view.View view);
}
