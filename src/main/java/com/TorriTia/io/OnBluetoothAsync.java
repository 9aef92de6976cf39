/*
 * Callbacks that a Bluetooth connection task reports through: a failure, an incompatible brand, or
 * one success per printer family that carries the resolved characters-per-line width.
 */
package com.TorriTia.io;

public interface OnBluetoothAsync {
    void onBluetoothFailConnection();

    void onBluetoothTSCSuccess(int charPerLine);

    void onBluetoothZebraSuccess(int charPerLine);

    void onBluetoothZebraIMZ320Success(int charPerLine);

    void onBluetoothZebraMZ320Success(int charPerLine);

    void onBluetoothLogoSuccess(int charPerLine);

    void onBluetoothGenericSuccess(int charPerLine);

    void onBluetoothSunmi(int charPerLine);

    void onBluetoothIncompatible();
}
