package com.EvnoNia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CheckPermissionUtilityTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void aHeldPermissionIsTrueWithoutAsking() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA);

        assertTrue(CheckPermissionUtility.isExternalStorage(activity));
        assertTrue(CheckPermissionUtility.checkPermissionForCall(activity));
        assertTrue(CheckPermissionUtility.camera(activity));
        assertTrue(CheckPermissionUtility.writeStorage(activity));
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void aMissingPermissionIsFalseAndRequestedUnderItsCode() {
        assertFalse(CheckPermissionUtility.isExternalStorage(activity));
        assertRequested(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0);
        assertFalse(CheckPermissionUtility.checkPermissionForCall(activity));
        assertRequested(Manifest.permission.CALL_PHONE, 1);
        assertFalse(CheckPermissionUtility.camera(activity));
        assertRequested(Manifest.permission.CAMERA, 0);
        // writeStorage only checks
        assertFalse(CheckPermissionUtility.writeStorage(activity));
    }

    private void assertRequested(String permission, int requestCode) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{permission}, request.requestedPermissions);
        assertEquals(requestCode, request.requestCode);
    }
}
