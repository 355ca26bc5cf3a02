package com.brarafen.atainvest;

import static com.brarafen.atainvest.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendProcess.start();
    }

    @Test
    public void login_storesProfileAndOpensProfile() throws Exception {
        String email = "login" + System.nanoTime() + "@mail.example";
        String id = account(email, "password1");
        MainActivity activity = loggedIn(email, "password1");
        assertEquals("ID: " + id, ((TextView) activity.findViewById(R.id.profileId)).getText().toString());
        assertTrue(prefs().getBoolean("isLoggedIn", false));
    }
}
