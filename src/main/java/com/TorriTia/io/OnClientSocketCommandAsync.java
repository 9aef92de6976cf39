/*
 * Callbacks that report only whether a socket command succeeded or failed.
 */
package com.TorriTia.io;

public interface OnClientSocketCommandAsync {
    void onClientSocketCommandSuccess();

    void onClientSocketCommandFail();
}
