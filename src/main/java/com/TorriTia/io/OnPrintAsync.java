package com.TorriTia.io;

/**
 * Only completion is reported; there is no failure callback here.
 */
public interface OnPrintAsync {

    void onPrintSuccess();
}
