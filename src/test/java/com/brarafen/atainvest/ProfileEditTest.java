package com.brarafen.atainvest;

import static com.brarafen.atainvest.AppDriver.*;
import static com.brarafen.atainvest.AccountsTest.email;
import static com.brarafen.atainvest.AccountsTest.error;
import static com.brarafen.atainvest.AccountsTest.text;
import static com.brarafen.atainvest.AccountsTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendProcess.start();
    }

    static MainActivity editScreen(String email) throws Exception {
        account(email, "password1");
        MainActivity activity = loggedIn(email, "password1");
        click(activity, R.id.editProfile);
        assertTrue(screen(activity) instanceof Profile_Edit_Fragment);
        return activity;
    }

    @Test
    public void details_savedAndShownOnProfile() throws Exception {
        MainActivity activity = editScreen(email());
        click(activity, R.id.btnSaveProfile);
        assertEquals("Please Enter Full Name", error(activity, R.id.etFullName));
        assertEquals("Please Enter Valid Phone Number", error(activity, R.id.etPhone));

        type(activity, R.id.etFullName, "Renamed User");
        type(activity, R.id.etPhone, "01899999999");
        type(activity, R.id.etAddress, "Chattogram");
        click(activity, R.id.btnSaveProfile);
        waitFor(() -> alert() != null && title(alert()).equals("Success"));
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> screen(activity) instanceof Profile_Fragment
                && text(activity, R.id.profileName).equals("Renamed User"));
        assertEquals("Chattogram", text(activity, R.id.addressInfo));
    }

    @Test
    public void password_tabChecksWrongCurrentThenChanged() throws Exception {
        String email = email();
        MainActivity activity = editScreen(email);
        click(activity, R.id.tabUpdatePassword);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutPasswordUpdate).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layoutProfileUpdate).getVisibility());
        int pressed = ((ColorDrawable) activity.findViewById(R.id.cardSecurityTab).getBackground()).getColor();
        int flat = ((ColorDrawable) activity.findViewById(R.id.cardProfileTab).getBackground()).getColor();
        assertNotEquals(pressed, flat);

        type(activity, R.id.etCurrentPassword, "short");
        click(activity, R.id.btnUpdatePassword);
        assertEquals("Enter Minimum 8 digit Password", error(activity, R.id.etCurrentPassword));

        type(activity, R.id.etCurrentPassword, "password9");
        type(activity, R.id.etNewPassword, "newpassword");
        type(activity, R.id.etConfirmNewPassword, "newpassworx");
        click(activity, R.id.btnUpdatePassword);
        assertEquals("Confirm Password Does Not Match", error(activity, R.id.etConfirmNewPassword));

        type(activity, R.id.etConfirmNewPassword, "newpassword");
        click(activity, R.id.btnUpdatePassword);
        waitFor(() -> "Current Password Incorrect".equals(ShadowToast.getTextOfLatestToast()));

        type(activity, R.id.etCurrentPassword, "password1");
        click(activity, R.id.btnUpdatePassword);
        waitFor(() -> alert() != null && title(alert()).equals("Success"));
        String login = "https://www.learnhub.example/investapp/login_data.php";
        assertEquals("invalid", post(login, "email", email, "password", "password1"));
        assertTrue(post(login, "email", email, "password", "newpassword").startsWith("success|"));

        click(activity, R.id.tabProfileUpdate);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutProfileUpdate).getVisibility());
    }

    @Test
    @Config(shadows = FdImageDecoder.class)
    public void picture_pickedScaledAndUploaded() throws Exception {
        Robolectric.setupContentProvider(ImageProvider.class, ImageProvider.AUTHORITY);
        MainActivity activity = editScreen(email());
        click(activity, R.id.btnUpdateImage);
        assertEquals("Please Select Image First", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.btnChangeImage);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, asked.requestedPermissions[0]);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);

        ImageProvider.reportedSize = 3 * 1024 * 1024;
        pick(activity);
        assertEquals("Please select an image within 2 MB", ShadowToast.getTextOfLatestToast());

        ImageProvider.reportedSize = 1000;
        pick(activity);
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imgProfile)).getDrawable()).getBitmap();
        assertEquals(400, shown.getWidth());
        assertEquals(500, shown.getHeight());

        // an account the server does not know: its refusal is shown, and is no success
        String id = prefs().getString("User_ID", "");
        prefs().edit().putString("User_ID", "1").commit();
        activity.getSupportFragmentManager().popBackStackImmediate();
        click(activity, R.id.editProfile);
        pick(activity);
        click(activity, R.id.btnUpdateImage);
        waitFor(() -> "user_not_found".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(alert());
        prefs().edit().putString("User_ID", id).commit();
        activity.getSupportFragmentManager().popBackStackImmediate();
        click(activity, R.id.editProfile);
        pick(activity);

        click(activity, R.id.btnUpdateImage);
        waitFor(() -> alert() != null && title(alert()).equals("Success"));
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> prefs().getString("Image_Link", "").contains("/investapp/images/IMG_"));
        assertNotNull(new URL(prefs().getString("Image_Link", "")).openStream().readAllBytes());
    }

    static void pick(MainActivity activity) {
        click(activity, R.id.btnChangeImage);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(ImageProvider.uri()));
        idle();
    }
}
