package I;

import b5.y3_2;

import java.util.concurrent.CompletableFuture;

/**
 * One picture request on its way: its output (a), the capture's completer (c, whose future W is
 * done once the image is captured), whether it was aborted (g), and the future of its completion
 * (e, completed once by a()).
 */
public class p_2 {
    public final f_2 a;
    public final d6.c_2 c = new d6.c_2(new CompletableFuture<>());
    public final CompletableFuture<Object> e = new CompletableFuture<>();
    public volatile boolean g;

    public p_2(f_2 output) {
        a = output;
    }

    public void a() {
        y3_2.e("The callback can only complete once.", !e.isDone());
        e.complete(null);
    }
}
