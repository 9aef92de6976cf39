/*
 * Exposes a React Native "scan" method that reports the phone's paired Bluetooth devices through a
 * callback. It answers "0" when there is no adapter and "1" after asking the user to turn
 * Bluetooth on. Otherwise it answers with the string form of a list of Devices built from each
 * bonded device's name and address. scan stores the adapter in a field that getDevices reads, so
 * getDevices relies on scan having run first.
 */
package com.RaldeVo;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.ArrayList;
import java.util.Set;

public class BluetoothDeviceManager extends ReactContextBaseJavaModule {
    private BluetoothAdapter mBluetoothAdapter;
    private ArrayList<Devices> items;
    private final static int REQUEST_ENABLE_BT = 2;

    public BluetoothDeviceManager(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "BluetoothDeviceModule";
    }

    @ReactMethod
    public void scan(final Callback callback) {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            // Device does not support Bluetooth
            callback.invoke("0");

        } else if (!mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // The callback below gets "1" straight away, before the user answers the enable
            // prompt.
            getCurrentActivity().startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            callback.invoke("1");

        } else {
            callback.invoke(getDevices());
        }
    }

    public String getDevices() {
        // A fresh list on every call, so devices from an earlier scan never carry over.
        this.items = new ArrayList<>();
        Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
        if (pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                this.items.add(new Devices(device.getName(), device.getAddress()));
            }
        }
        // ArrayList.toString wraps each element's toString in brackets with comma separators; with
        // no bonded devices this yields "[]".
        return this.items.toString();
    }

}
