package apps.arcapps.cleaner.sdk;

/**
 * Empty implementation of the library's callback interface, handed to UpdateAgent.init.
 */
final class UpdateCallback implements com.ralnevo.update.UpdateCallback {
}
