/*
 * Tracks one picture through capture and completion. The capture completer settles the capture,
 * completion settles the whole request, and aborted is volatile so any thread can read it.
 */
package I;

import b5.StateChecks;

import java.util.concurrent.CompletableFuture;

/**
 * One picture request on its way: its output, the capture's completer (whose future is done once
 * the image is captured), whether it was aborted, and the future of its completion (completed
 * once by complete()).
 */
public class PictureRequest {
    public final PictureOutput output;
    public final d6.CaptureCompleter captureCompleter = new d6.CaptureCompleter(new CompletableFuture<>());
    public final CompletableFuture<Object> completion = new CompletableFuture<>();
    public volatile boolean aborted;

    public PictureRequest(PictureOutput output) {
        this.output = output;
    }

    public void complete() {
        // The check runs first because CompletableFuture.complete on its own would just return
        // false on a repeated call.
        StateChecks.checkState("The callback can only complete once.", !completion.isDone());
        completion.complete(null);
    }
}
