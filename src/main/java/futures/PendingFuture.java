package futures;

import async.ResultFuture;
import m0.k;

/** A future completed later through its {@link Completer}. */
public class PendingFuture extends k implements ResultFuture<Object> {
}
