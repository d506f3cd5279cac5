package apps.arcapps.cleaner.utils;

/**
 * The owner NoOpRunnableA and NoOpRunnableB are created for; they keep it but never call it.
 */
interface RunnableHost {
}
