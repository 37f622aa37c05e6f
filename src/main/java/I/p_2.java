package I;

import b5.y3_2;

/**
 * One picture request on its way: its output (a), the future of the capture (c, completed by b),
 * whether it was aborted (g), and the future of its completion (e, completed once by a()).
 */
public class p_2 {
    public final f_2 a;
    public final m0.h_2 b = new m0.h_2();
    public final m0.k c = b.d;
    public final m0.h_2 d = new m0.h_2();
    public final m0.k e = d.d;
    public volatile boolean g;

    public p_2(f_2 output) {
        a = output;
    }

    public void a() {
        y3_2.e("The callback can only complete once.", !e.isDone());
        d.b(null);
    }
}
