package app.pigeon

/** What the proxy APIs share: the instance manager. */
class PigeonRegistrar(val instanceManager: InstanceManager)
