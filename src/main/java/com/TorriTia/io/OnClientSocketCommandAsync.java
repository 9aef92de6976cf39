package com.TorriTia.io;

public interface OnClientSocketCommandAsync {
    /**
     * Implementers override this name as spelled, so renaming it breaks them.
     */
    void onClientSockeCommandtSuccess();

    void onClientSocketCommandFail();
}
