package com.posmoviapprn.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.posmoviapprn.NativeModulesPackage;
import com.posmoviapprn.stubs.ShadowBluetoothPrinterSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Host example: plays React Native's part for the app's native modules, under Robolectric. It
 * builds a ReactApplicationContext on an activity, takes the modules from NativeModulesPackage,
 * calls one method of one module by their names with the arguments of a JSON array, waits on the
 * main looper for the callback, then prints the toasts and the started activities.
 *
 * mvn -q test -Dtest=HostExample -Dmodule=BluetoothDeviceModule -Dmethod=scan -Dargs='[]'
 *
 * Settings (system properties):
 * args        JSON array; a string "@path" stands for that file's text, a Context parameter gets
 *             the current activity, a Callback parameter prints what it receives
 * bluetooth   absent, off or on (default on)
 * paired      paired devices, "Name@AA:BB:CC:DD:EE:FF,..."
 * sim         the SIM's country, ISO code (default cr)
 * storage     granted or denied: the storage permission (default granted)
 * sdcard      the external storage folder; Downloads is its Download folder (default a new one)
 * printerFile receives what a job writes to the Bluetooth printer's socket
 *             (default target/bluetooth-printer.bin)
 * timeout     seconds to wait for the callback (default 60)
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    private volatile boolean called;

    @Test
    public void call() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        setUpDevice(activity.getApplication());

        ReactApplicationContext reactContext = new ReactApplicationContext(activity);
        reactContext.onHostResume(activity);
        NativeModule module = null;
        for (NativeModule candidate : new NativeModulesPackage().createNativeModules(reactContext)) {
            if (candidate.getName().equals(System.getProperty("module"))) module = candidate;
        }
        if (module == null) throw new IllegalArgumentException("no module " + System.getProperty("module"));
        Method method = findMethod(module.getClass(), System.getProperty("method"));

        JsonArray json = JsonParser.parseString(System.getProperty("args", "[]")).getAsJsonArray();
        Class<?>[] types = method.getParameterTypes();
        Object[] args = new Object[types.length];
        boolean waits = false;
        for (int i = 0, j = 0; i < types.length; i++) {
            if (types[i] == Callback.class) {
                args[i] = (Callback) values -> {
                    System.out.println("callback: " + Arrays.toString(values));
                    called = true;
                };
                waits = true;
            } else if (types[i] == Context.class) {
                args[i] = reactContext.getCurrentActivity();
            } else {
                args[i] = convert(json.get(j++), types[i]);
            }
        }
        method.setAccessible(true);
        method.invoke(Modifier.isStatic(method.getModifiers()) ? null : module, args);

        long end = System.currentTimeMillis() + 1000L * Long.getLong("timeout", 60);
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (waits && !called && System.currentTimeMillis() < end);
        if (waits && !called) System.out.println("no callback within the time limit");
        report(activity);
    }

    private void setUpDevice(Application application) throws Exception {
        String bluetooth = System.getProperty("bluetooth", "on");
        ShadowBluetoothAdapter.setIsBluetoothSupported(!bluetooth.equals("absent"));
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            shadowOf(adapter).setEnabled(bluetooth.equals("on"));
            Set<BluetoothDevice> paired = new HashSet<>();
            for (String entry : System.getProperty("paired", "").split(",")) {
                if (entry.isEmpty()) continue;
                String[] nameAndAddress = entry.split("@");
                BluetoothDevice device = ShadowBluetoothDevice.newInstance(nameAndAddress[1]);
                shadowOf(device).setName(nameAndAddress[0]);
                paired.add(device);
            }
            shadowOf(adapter).setBondedDevices(paired);
        }
        TelephonyManager telephony = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimCountryIso(System.getProperty("sim", "cr"));
        if (System.getProperty("storage", "granted").equals("granted")) {
            shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            shadowOf(application).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        Path sdcard = System.getProperty("sdcard") == null ? Files.createTempDirectory("sdcard")
                : Files.createDirectories(Paths.get(System.getProperty("sdcard")).toAbsolutePath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(sdcard);
        ShadowEnvironment.setExternalStoragePublicDirectory(sdcard);
        System.out.println("external storage: " + sdcard);
    }

    private static Method findMethod(Class<?> moduleClass, String name) {
        for (Method method : moduleClass.getDeclaredMethods()) {
            boolean callable = method.isAnnotationPresent(ReactMethod.class)
                    || (Modifier.isStatic(method.getModifiers()) && Modifier.isPublic(method.getModifiers()));
            if (callable && method.getName().equals(name)) return method;
        }
        throw new IllegalArgumentException("no method " + name + " in " + moduleClass.getSimpleName());
    }

    private static Object convert(JsonElement value, Class<?> type) throws Exception {
        if (type == int.class) return value.getAsInt();
        if (type == double.class) return value.getAsDouble();
        if (type == boolean.class) return value.getAsBoolean();
        String text = value.isJsonPrimitive() ? value.getAsString() : value.toString();
        return text.startsWith("@") ? Files.readString(Paths.get(text.substring(1))) : text;
    }

    private static void report(Activity activity) throws Exception {
        for (Toast toast : shadowOf(activity.getApplication()).getShownToasts()) {
            System.out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(toast), "text"));
        }
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            System.out.println("permission request: " + Arrays.toString(request.requestedPermissions));
        }
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("started activity: " + describe(intent));
        }
        byte[] received = ShadowBluetoothPrinterSocket.RECEIVED.toByteArray();
        if (received.length > 0) {
            Path file = Paths.get(System.getProperty("printerFile", "target/bluetooth-printer.bin")).toAbsolutePath();
            Files.write(file, received);
            System.out.println("bluetooth printer received " + received.length + " bytes: " + file);
        }
    }

    private static String describe(Intent intent) {
        StringBuilder text = new StringBuilder(intent.toString());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                text.append("\n    ").append(key).append(" = ").append(value instanceof Intent ? describe((Intent) value)
                        : value instanceof Object[] ? Arrays.toString((Object[]) value) : String.valueOf(value));
            }
        }
        return text.toString();
    }
}
