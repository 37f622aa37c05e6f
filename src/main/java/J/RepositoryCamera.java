package J;

import app.listenable.Listenable;

/** A camera of the repository. */
public interface RepositoryCamera {
    /** The camera's information. */
    CameraInfo getCameraInfo();

    /** Starts releasing the camera; the future completes once it is released. */
    Listenable release();
}
