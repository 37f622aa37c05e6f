package async;

import app.listenable.Listenable;
import java.util.concurrent.Future;

/** A future that runs listeners on an executor once it is done. */
public interface ResultFuture<V> extends Future<V>, Listenable {
}
