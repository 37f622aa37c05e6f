package J;

import androidx.lifecycle.Observer;

/** An observer of a camera's state. */
public interface CameraStateObserver extends Observer {
}
