package J;

import app.listenable.Listenable;

/** A camera of the repository. */
public interface K_2 {
    /** The camera's information. */
    I_2 o();

    /** Starts releasing the camera; the future completes once it is released. */
    Listenable release();
}
