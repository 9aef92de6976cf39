/*
 * Outcome of opening a client socket: either failure, or the open stream and socket with the
 * width.
 */
package com.TorriTia.io;

import java.io.DataOutputStream;
import java.net.Socket;

public interface OnClientSocketAsync {

    void onClientSocketFail();

    void onClientSocketSuccess(DataOutputStream os, Socket clientSocket, int charPerLine);
}
