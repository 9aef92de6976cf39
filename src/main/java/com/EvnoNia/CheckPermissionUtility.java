/*
 * Runtime-permission checks for Android. `isExternalStorage`, `checkPermissionForCall` and
 * `camera` share one pattern. Below API 23 (M) they return true at once. If the permission is
 * already granted they also return true. Otherwise they ask the activity to show the system
 * request and return false, so the caller must try again once the user has answered.
 * `writeStorage` only checks and never asks.
 */
package com.EvnoNia;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class CheckPermissionUtility {
    /**
     * Request codes passed to `requestPermissions`; the activity's result callback receives the
     * same number back and can use it to tell requests apart.
     */
    public static final int REQUEST_WRITE_EXTERNAL = 0;
    public static final int REQUEST_CALL_PHONE = 1;


    /**
     * A false result means a request has just been started, not that the user refused. The dialog
     * is asynchronous, so even a later grant is not reflected in this call's return value.
     */
    public static boolean isExternalStorage(Activity activity) {
        int currentapiversion = android.os.Build.VERSION.SDK_INT;
        boolean status = false;
        if (currentapiversion < Build.VERSION_CODES.M) {
            status = true;
        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_EXTERNAL);
        } else {
            status = true;
        }
        return status;
    }

    /**
     * Same pattern for placing calls, using request code 1.
     */
    public static boolean checkPermissionForCall(Activity activity) {
        int currentapiversion = android.os.Build.VERSION.SDK_INT;
        boolean status = false;

        if (currentapiversion < Build.VERSION_CODES.M) {
            status = true;
        } else {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE);
            } else {
                status = true;
            }
        }
        return status;
    }

    /**
     * Same pattern for the camera.
     */
    public static boolean camera(Activity activity) {
        int currentapiversion = android.os.Build.VERSION.SDK_INT;
        boolean status = false;
        if (currentapiversion < Build.VERSION_CODES.M) {
            status = true;
        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_WRITE_EXTERNAL);
        } else {
            status = true;
        }
        return status;
    }

    /**
     * Accepts any `Context` and never shows a dialog. Below M, value stays 0, which equals
     * `PERMISSION_GRANTED`, so older devices report true. From M on, the real grant state is
     * returned.
     */
    public static boolean writeStorage(Context activity) {
        int currentapiversion = android.os.Build.VERSION.SDK_INT;
        int value = 0;
        if (currentapiversion >= Build.VERSION_CODES.M) {
            value = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return value == PackageManager.PERMISSION_GRANTED;
    }

}
