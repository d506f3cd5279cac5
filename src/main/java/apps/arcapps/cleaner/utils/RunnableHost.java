package apps.arcapps.cleaner.utils;

/**
 * Owner that NoOpRunnableA and NoOpRunnableB keep a reference to.
 */
interface RunnableHost {
}
