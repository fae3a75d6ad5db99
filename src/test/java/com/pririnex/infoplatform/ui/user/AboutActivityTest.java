/*
 * Checks the hotline row on the About screen. A tap must first ask for CALL_PHONE. A refusal shows
 * the permission_not_call toast and starts nothing, while a grant starts an ACTION_CALL intent for
 * "tel:" plus the about_tel string.
 */
package com.pririnex.infoplatform.ui.user;

import android.Manifest;
import android.content.Intent;

import com.pririnex.infoplatform.AppTestSupport;
import com.pririnex.infoplatform.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.enableClicks();
    }

    @Test
    public void hotlineAsksForThePhonePermissionAndCallsOnlyWithIt() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        AppTestSupport.click(about, R.id.rl_tel);
        // The tap alone shows no toast. The permissions asked for must be only CALL_PHONE, and
        // this time the request is refused.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList(Manifest.permission.CALL_PHONE), AppTestSupport.answerPermissions(about, false));
        assertEquals(about.getString(R.string.permission_not_call), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(about).getNextStartedActivity());

        // A second tap goes through the request again, and granting it must lead straight to the
        // call intent.
        AppTestSupport.click(about, R.id.rl_tel);
        AppTestSupport.answerPermissions(about, true);
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + about.getString(R.string.about_tel), call.getDataString());
    }
}
