/*
 * Stands in for React Native's bridge in Robolectric tests. The constructor makes the set-up
 * activity the context's current one and builds the modules, and call() then invokes a
 * @ReactMethod by name. answer() runs the main looper until a callback() has stored a value.
 * Static helpers prepare the device around a call: mounted storage, a paired Bluetooth printer and
 * a loopback TCP printer. They also read back what each printer got.
 */
package com.posmoviapprn;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Environment;
import android.os.Looper;
import android.widget.Toast;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.posmoviapprn.stubs.ShadowBluetoothPrinterSocket;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Plays React Native's part in the tests: the modules of NativeModulesPackage on a
 * ReactApplicationContext whose current activity is a Robolectric activity, called by name, with
 * a Callback that keeps what it receives.
 */
public class ReactModules {

    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    public final ReactApplicationContext context = new ReactApplicationContext(activity);
    /**
     * A copy-on-write list lets a callback run on another thread while answer() reads it.
     */
    public final List<Object> answers = new CopyOnWriteArrayList<>();
    private final List<NativeModule> modules;

    public ReactModules() {
        // Resuming first makes activity the context's current activity before any module is built.
        context.onHostResume(activity);
        modules = new NativeModulesPackage().createNativeModules(context);
        // RECEIVED is static and outlives each instance, so clearing it here limits
        // bluetoothPrinted() to this instance's jobs.
        ShadowBluetoothPrinterSocket.RECEIVED.reset();
    }

    /** Calls a module's method as React Native does: by the module's and the method's names. */
    public void call(String moduleName, String methodName, Object... args) throws Exception {
        // The first module and method with matching names and a @ReactMethod annotation win, and
        // only declared methods are searched, not inherited ones. Arguments that don't fit make
        // invoke throw, and the method's own exceptions come wrapped in InvocationTargetException.
        for (NativeModule module : modules) {
            if (!module.getName().equals(moduleName)) continue;
            for (Method method : module.getClass().getDeclaredMethods()) {
                if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)) {
                    method.setAccessible(true);
                    method.invoke(module, args);
                    return;
                }
            }
        }
        // Reached when no module has that name or it has no such annotated method.
        throw new IllegalArgumentException(moduleName + "." + methodName);
    }

    public Callback callback() {
        // Only the first argument is kept, so a callback invoked with no arguments throws.
        return values -> answers.add(values[0]);
    }

    /** Runs the main looper until the callback has answered, and returns its answer. */
    public Object answer() throws InterruptedException {
        // Waits at most 60 seconds and returns null then. The list is never cleared, so later
        // calls still return the first answer.
        long end = System.currentTimeMillis() + 60_000;
        while (answers.isEmpty() && System.currentTimeMillis() < end) {
            // Idling runs tasks posted to the main thread, and the sleep gives background threads
            // time between passes.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return answers.isEmpty() ? null : answers.get(0);
    }

    public List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(activity.getApplication()).getShownToasts()) {
            // The text comes from the toast shadow's "text" field by reflection.
            texts.add(ReflectionHelpers.getField(Shadow.extract(toast), "text"));
        }
        return texts;
    }

    public void storage(boolean granted) {
        if (granted) {
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private static Path sdcard;

    /**
     * Mounted external storage with Downloads inside it, as on a device. It is one folder for the
     * whole run, since FileProvider keeps the first root it sees.
     */
    public static Path sdcard() throws Exception {
        // The folder is created once per JVM, so files written by earlier tests stay in it.
        if (sdcard == null) sdcard = Files.createTempDirectory("sdcard");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(sdcard);
        // Public directories such as Downloads resolve under the same root.
        ShadowEnvironment.setExternalStoragePublicDirectory(sdcard);
        return sdcard;
    }

    /** Bluetooth on, with one paired printer of this address. */
    public static void pairPrinter(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName("Impresora");
        // The set replaces any bonded devices given before, leaving only this one.
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
    }

    public static String bluetoothPrinted() {
        // Decoded with the platform's default charset.
        return ShadowBluetoothPrinterSocket.RECEIVED.toString();
    }

    public static String example(String name) throws Exception {
        // Resolved against the working directory, as example/<name>.
        return Files.readString(Paths.get("example", name));
    }

    /** A receipt printer on port 9100 of the loopback address; takes one job. */
    public static class LoopbackPrinter implements AutoCloseable {
        /**
         * The backlog is 1 and only loopback is bound. Construction throws if port 9100 is taken.
         */
        private final ServerSocket server = new ServerSocket(9100, 1, InetAddress.getLoopbackAddress());
        /**
         * Initialized after server, in textual order, so the accept starts on the common pool as
         * soon as the object exists. in.transferTo reads until the sender closes, so the job is
         * complete only then.
         */
        private final CompletableFuture<byte[]> job = CompletableFuture.supplyAsync(() -> {
            try (Socket client = server.accept(); InputStream in = client.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return out.toByteArray();
            } catch (Exception e) {
                // Any failure reaches job() as an ExecutionException, including accept failing
                // once close() has run.
                throw new IllegalStateException(e);
            }
        });

        public LoopbackPrinter() throws Exception {
        }

        public byte[] job() throws Exception {
            // Throws TimeoutException if no connection has been closed within 60 seconds.
            return job.get(60, TimeUnit.SECONDS);
        }

        @Override
        public void close() throws Exception {
            server.close();
        }
    }
}
