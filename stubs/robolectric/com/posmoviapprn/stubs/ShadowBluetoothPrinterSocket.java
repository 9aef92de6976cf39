package com.posmoviapprn.stubs;

import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

/**
 * Stand-in for a Bluetooth receipt printer: a Robolectric shadow of BluetoothSocket whose output
 * stream keeps every byte that a job writes to the RFCOMM socket in RECEIVED. Listed in
 * robolectric.properties.
 */
@Implements(BluetoothSocket.class)
public class ShadowBluetoothPrinterSocket extends ShadowBluetoothSocket {

    public static final ByteArrayOutputStream RECEIVED = new ByteArrayOutputStream();

    @Implementation
    @Override
    protected OutputStream getOutputStream() {
        return RECEIVED;
    }
}
