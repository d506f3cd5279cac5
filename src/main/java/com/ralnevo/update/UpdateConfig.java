/*
 * Holder passed to UpdateManager.init. Its fields are final and package-visible, so the engine
 * reads them directly; "/update" or "/event" is appended to serverUrl.
 */
package com.ralnevo.update;

/**
 * What the app gives the update engine: who shows the update states, the texts of the download,
 * and the base address of the update server.
 */
public final class UpdateConfig {
    final UpdateUiHandler uiHandler;
    final String downloadTitle;
    final String downloadDescription;
    final String serverUrl;

    public UpdateConfig(UpdateUiHandler uiHandler, String downloadTitle, String downloadDescription, String serverUrl) {
        this.uiHandler = uiHandler;
        this.downloadTitle = downloadTitle;
        this.downloadDescription = downloadDescription;
        this.serverUrl = serverUrl;
    }
}
