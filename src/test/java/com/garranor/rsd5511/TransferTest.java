/*
 * Tests transulateUI, the transfer screen that mainUI's expaired button opens with the carrier
 * name in the "compname" extra. send types an amount and a number and returns what the send button
 * started: a tel: dial for korek and acia, or an SMS view for zain. The Contacts provider answers
 * the contact pick, and a log entry tagged InterstitialAd shows that an ad was shown.
 */
package com.garranor.rsd5511;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TransferTest {

    /**
     * The carrier reaches the screen as the compname extra, spelled "zain", "acia" or "korek".
     */
    private static transulateUI open(String compname) {
        return Robolectric.buildActivity(transulateUI.class,
                new Intent().putExtra("compname", compname)).setup().get();
    }

    /** Types the amount and the number into their fields' Editables, then presses send. */
    private static Intent send(transulateUI screen, String amount, String number) {
        ((EditText) screen.findViewById(ResourceIds.plancamounth)).getText().append(amount);
        ((EditText) screen.findViewById(ResourceIds.thersever)).getText().append(number);
        screen.findViewById(ResourceIds.sendbut).performClick();
        // null when send started nothing, as with an empty field or a missing permission.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void transferButtonOpensTheScreenWithTheChosenCarrier() throws Exception {
        int[] radios = {ResourceIds.zainrd, ResourceIds.asiard, ResourceIds.korekrd};
        // Asia is passed as "acia", not the "asia" kept in preferences.
        String[] names = {"zain", "acia", "korek"};
        mainUI activity = MainUITest.launch();
        // Drops the permission request that launch started, since nothing is granted, so the loop
        // reads only transfer screens.
        shadowOf(activity).getNextStartedActivity();
        for (int i = 0; i < radios.length; i++) {
            activity.findViewById(radios[i]).performClick();
            // expaired opens the transfer screen for whichever radio is checked.
            activity.findViewById(ResourceIds.expaired).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(transulateUI.class.getName(), started.getComponent().getClassName());
            assertEquals(names[i], started.getStringExtra("compname"));
            // Built from the started intent, so the screen gets the same compname.
            transulateUI screen = Robolectric.buildActivity(transulateUI.class, started).setup().get();
            assertNotNull(screen.findViewById(ResourceIds.sendbut));
        }
    }

    @Test
    public void sendDialsOrTextsTheTransferInTheCarriersFormat() {
        // Needed for the korek and acia dials.
        MainUITest.grantCall();
        // Korek dials *215*amount*number# and acia *123*amount*number#, with %23 encoding '#'.
        assertEquals("tel: *215*1000*07701234567%23", send(open("korek"), "1000", "07701234567").getDataString());
        assertEquals("tel: *123*1000*07701234567%23", send(open("acia"), "1000", "07701234567").getDataString());
        // Zain texts 21112 with a body of the number, two spaces, then the amount.
        Intent sms = send(open("zain"), "1000", "07801234567");
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms: 21112", sms.getDataString());
        assertEquals("07801234567  1000", sms.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sendRefusesAnEmptyFieldOrAMissingCallPermission() {
        // Nothing is granted in this test: an empty amount is refused with the box toast before
        // any permission check.
        assertNull(send(open("korek"), "", "07701234567"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.box), ShadowToast.getTextOfLatestToast());
        assertNull(send(open("korek"), "1000", ""));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.box), ShadowToast.getTextOfLatestToast());
        // Both fields filled but CALL_PHONE not held: nothing starts and permisn is shown.
        assertNull(send(open("acia"), "1000", "07701234567"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.permisn), ShadowToast.getTextOfLatestToast());
    }

    /** The phone's contacts as the pick's answer: one row with its number in data1. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            // true reports the provider as started.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only _id and data1; data1 is the column that holds a phone row's number in the
            // contacts data table.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "data1"});
            // The row's _id comes from the Uri's last segment, so .../data/7 yields 7; the number
            // is always 07501234567.
            cursor.addRow(new Object[] {Long.parseLong(uri.getLastPathSegment()), "07501234567"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickedContactsNumberFillsTheNumberField() {
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        transulateUI screen = open("zain");
        // The view with id button opens the contact pick.
        screen.findViewById(ResourceIds.button).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // phone_v2 items are the phone-number rows.
        assertEquals("vnd.android.cursor.dir/phone_v2", pick.intent.getType());
        // The pick uses the request code the screen exposes, so its result is routed back to it.
        assertEquals(screen.getRequestCode(), pick.requestCode);
        // The answer's Uri is queried and its data1 value lands in thersever.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/7")));
        assertEquals("07501234567", ((EditText) screen.findViewById(ResourceIds.thersever)).getText().toString());
    }

    @Test
    public void interstitialIsShownOnceLoaded() {
        // Starts from an empty log, so only this screen's entry is seen.
        ShadowLog.clear();
        open("korek");
        // Runs the main-looper post from InterstitialAd.loadAd, which sets loaded and calls
        // onAdLoaded; the "shown" entry is written by InterstitialAd.show().
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").stream().anyMatch(log -> log.msg.equals("shown")));
    }

    @Test
    public void pauseResumeAndLeaveDoNotCrash() {
        ActivityController<transulateUI> controller = Robolectric.buildActivity(transulateUI.class,
                new Intent().putExtra("compname", "zain")).setup();
        // Same lifecycle walk as mainUI's; any thrown exception fails it.
        controller.pause().resume().pause().stop().start().resume().pause().stop().destroy();
    }
}
