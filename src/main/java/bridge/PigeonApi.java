/*
 * Bundles the messenger and instance manager, fixed at construction, with a codec that is built
 * from that instance manager only when first asked for.
 */
package bridge;

import callbacks.InstanceManager;
import messaging.Messenger;
import messaging.PayloadCodec;

/** The web view plug-in's registrar: messenger, instance manager and codec. */
public final class PigeonApi {
    public final Messenger messenger;
    public final InstanceManager instanceManager;
    private PayloadCodec codec;

    public PigeonApi(Messenger messenger, InstanceManager instanceManager) {
        this.messenger = messenger;
        this.instanceManager = instanceManager;
    }

    /**
     * Synchronized, so racing first calls still create one codec, which every later call returns.
     */
    public synchronized PayloadCodec codec() {
        if (codec == null) codec = new PayloadCodec(instanceManager);
        return codec;
    }
}
