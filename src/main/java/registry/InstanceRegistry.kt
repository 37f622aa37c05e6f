package registry

import app.pigeon.InstanceManager

/** The pigeon instance manager as platform views look their instances up. */
class InstanceRegistry : InstanceManager() {
    /** The instance under [identifier], or null. */
    fun getInstance(identifier: Long): Any? = get(identifier)
}
