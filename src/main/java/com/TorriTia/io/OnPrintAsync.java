package com.TorriTia.io;

/**
 * A print task reports exactly one of these, after it has closed the connection.
 */
public interface OnPrintAsync {

    void onPrintSuccess();

    void onPrintFail();
}
