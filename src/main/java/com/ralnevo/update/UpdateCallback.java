package com.ralnevo.update;

/**
 * Callback handed to {@link UpdateAgent#init}.
 */
public interface UpdateCallback {

}
