/*
 * Opens a TCP connection to host and port on a background thread, then on the main thread hands
 * the open socket and its DataOutputStream to the listener or reports failure.
 */
package com.TorriTia.async.matching;

import android.os.AsyncTask;

import com.TorriTia.io.OnClientSocketAsync;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

public class ClientSocketAsync extends AsyncTask {

    private Socket clientSocket;
    private OnClientSocketAsync listener;
    private String host;
    private int port,charPerLine;
    private boolean isSuccessful;
    private DataOutputStream os;

    public ClientSocketAsync(String host, int port, OnClientSocketAsync listener,int charPerLine) {
        this.listener = listener;
        this.host = host;
        this.port = port;
        this.os = null;
        this.clientSocket = null;
        this.charPerLine=charPerLine;
    }

    @Override
    protected Object doInBackground(Object[] objects) {

        try {

            // The Socket constructor both resolves host and connects, blocking until it is done;
            // an unknown host or a refused connection throws an IOException subclass, which is
            // caught below.
            clientSocket = new Socket(host, port);
            os = new DataOutputStream(clientSocket.getOutputStream());
            isSuccessful = true;

        } catch (IOException e) {
            isSuccessful = false;
        }
        // The result travels through the isSuccessful, os and clientSocket fields, so null is
        // returned; charPerLine is passed through unchanged.
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        if (listener != null) {

            if (isSuccessful) {
                // The socket and stream are handed over open, and this class never closes them, so
                // the listener owns them from here on.
                listener.onClientSocketSuccess(os, clientSocket,charPerLine);
            } else {
                listener.onClientSocketFail();
            }

        }
    }
}
