package I;

import b5.StateChecks;

import java.util.concurrent.CompletableFuture;

/**
 * One picture request on its way: its output (a), the capture's completer (c, whose future W is
 * done once the image is captured), whether it was aborted (g), and the future of its completion
 * (e, completed once by a()).
 */
public class PictureRequest {
    public final PictureOutput a;
    public final d6.CaptureCompleter c = new d6.CaptureCompleter(new CompletableFuture<>());
    public final CompletableFuture<Object> e = new CompletableFuture<>();
    public volatile boolean g;

    public PictureRequest(PictureOutput output) {
        a = output;
    }

    public void a() {
        StateChecks.e("The callback can only complete once.", !e.isDone());
        e.complete(null);
    }
}
