package com.posmoviapprn;

import com.EvnoNia.EvnoNiaManager;
import com.RaldeVo.BluetoothDeviceManager;
import com.TorriTia.BluetoothPrinterManager;
import com.TorriTia.NewPrinterManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Hands React Native the app's native modules. The app's MainApplication adds it to the packages
 * of its ReactNativeHost; JavaScript then reaches each module by its getName().
 */
public class NativeModulesPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(
                new EvnoNiaManager(reactContext),
                new BluetoothDeviceManager(reactContext),
                new BluetoothPrinterManager(reactContext),
                new NewPrinterManager(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
