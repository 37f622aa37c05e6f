package L;

import androidx.lifecycle.B_2;
import androidx.lifecycle.C_2;

/** Live data following its sources (l): each source is observed only while this one is active. */
public class t_2 extends C_2 {
    public final q.f_2 l = new q.f_2();

    @Override
    protected void g() {
        for (q.c_2 entry = l.V; entry != null; entry = entry.X) {
            B_2 source = (B_2) entry.W;
            source.a.f(source);
        }
    }

    @Override
    protected void h() {
        for (q.c_2 entry = l.V; entry != null; entry = entry.X) {
            B_2 source = (B_2) entry.W;
            source.a.j(source);
        }
    }
}
