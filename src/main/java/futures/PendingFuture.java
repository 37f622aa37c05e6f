package futures;

import async.ResultFuture;
import m0.CompleterFuture;

/** A future completed later through its {@link Completer}. */
public class PendingFuture extends CompleterFuture implements ResultFuture<Object> {
}
