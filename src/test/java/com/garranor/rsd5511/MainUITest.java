/*
 * Robolectric tests that drive mainUI through its launcher intent and check what each button
 * starts: a tel: dial, an SMS view, the transfer or info screen, or only a toast. The static
 * helpers here are reused by ScanCardTest and TransferTest. Permissions are granted on the
 * application shadow before launch, so the next started activity a click reads is the dial and not
 * a permission request; tests that grant nothing answer the request through answerPermissions
 * instead. The carrier choice lives in the "company" preferences, which persist across launches
 * within one test, so each check picks its radio button after launching.
 */
package com.garranor.rsd5511;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainUITest {
    /**
     * Same application that launch reads; used below for the preferences and for string lookups.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** mainUI as the launcher starts it: the manifest's MAIN/LAUNCHER intent, run through create, start and resume. */
    static mainUI launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the activity the manifest marks MAIN/LAUNCHER; with no launcher entry this is
        // null and the next line throws.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException unless the launcher class is mainUI or a subclass
        // of it, so the tests break if the manifest points at another activity.
        Class<? extends mainUI> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(mainUI.class);
        // setup() also makes the activity visible, so its views are attached and clickable when it
        // is returned.
        return Robolectric.buildActivity(type, launcher).setup().get();
    }

    /**
     * Both permissions the activity asks for are granted before launch in these tests, so later
     * CALL_PHONE checks find them held.
     */
    static void grantCall() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA);
    }

    /** Answers the activity's open permission request as the system's dialog does. */
    static void answerPermissions(mainUI activity, int answer) {
        // Robolectric records requestPermissions as a started activity, so the request intent is
        // read and removed from the queue; it must be the next one waiting.
        Intent request = shadowOf(activity).getNextStartedActivity();
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // Two results because the activity asks for two permissions; both get the same answer,
        // delivered to the activity's permission callback through the RESULT_OK path.
        shadowOf(activity).receiveResult(request, android.app.Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {answer, answer}));
    }

    /**
     * Returns the data Uri of whatever the click started, for example "tel: *100%23" for Zain's
     * balancbt, or null when nothing started; each call consumes that intent from the queue.
     */
    static String click(mainUI activity, int id) {
        activity.findViewById(id).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getDataString();
    }

    /**
     * Looks the text up by resource id, so the assertions follow the app's own strings.
     */
    private String toast(int id) {
        return app.getString(id);
    }

    @Test
    public void startsWithItsLayoutAsksForPermissionsAndRestoresTheCarrier() throws Exception {
        mainUI first = launch();
        // The fill button is found only once the layout has been set.
        assertNotNull(first.findViewById(ResourceIds.fillbt));
        // With nothing granted, launching requests CALL_PHONE and then CAMERA, in that order.
        ShadowActivity.PermissionsRequest request = shadowOf(first).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA}, request.requestedPermissions);
        // With no carrier saved, compnam is shown.
        assertEquals(View.VISIBLE, first.findViewById(ResourceIds.compnam).getVisibility());

        // Saves Korek under the "name" key; commit writes synchronously, so the launch below reads
        // it.
        app.getSharedPreferences("company", 0).edit().putString("name", "korek").commit();
        mainUI restored = launch();
        assertTrue(((RadioButton) restored.findViewById(ResourceIds.korekrd)).isChecked());
        // A restored carrier hides compnam and shows a logo in imageView instead.
        assertEquals(View.INVISIBLE, restored.findViewById(ResourceIds.compnam).getVisibility());
        assertEquals(View.VISIBLE, restored.findViewById(ResourceIds.imageView).getVisibility());
        assertNotNull(((ImageView) restored.findViewById(ResourceIds.imageView)).getDrawable());
    }

    @Test
    public void choosingACarrierShowsItsLogoAndIsSaved() throws Exception {
        // radios[i] and names[i] pair a button with the value it saves; Asia is stored as "asia"
        // here, while the transfer screen's extra spells it "acia".
        int[] radios = {ResourceIds.asiard, ResourceIds.zainrd, ResourceIds.korekrd};
        String[] names = {"asia", "zain", "korek"};
        for (int i = 0; i < radios.length; i++) {
            // A fresh activity each round: the previous round's saved carrier is restored first,
            // then overridden by the click.
            mainUI activity = launch();
            activity.findViewById(radios[i]).performClick();
            assertEquals(View.INVISIBLE, activity.findViewById(ResourceIds.compnam).getVisibility());
            ImageView logo = activity.findViewById(ResourceIds.imageView);
            assertEquals(View.VISIBLE, logo.getVisibility());
            assertNotNull(logo.getDrawable());
            // The click alone saves the choice, with no lifecycle step in between.
            assertEquals(names[i], app.getSharedPreferences("company", 0).getString("name", null));
            // Another launch reads the saved name back and checks the matching radio.
            assertTrue(((RadioButton) launch().findViewById(radios[i])).isChecked());
        }
    }

    /** Dials the button's code for Zain, Asia and Korek in turn. */
    private void assertDials(int button, String zain, String asia, String korek) throws Exception {
        grantCall();
        // Order here is Zain, Asia, Korek, matching the parameters, not the order of the logo
        // test.
        int[] radios = {ResourceIds.zainrd, ResourceIds.asiard, ResourceIds.korekrd};
        String[] codes = {zain, asia, korek};
        for (int i = 0; i < radios.length; i++) {
            // A fresh launch per carrier; the grant above holds for all of them, so the click
            // dials straight away.
            mainUI activity = launch();
            activity.findViewById(radios[i]).performClick();
            // %23 is the percent-encoded '#', so "tel: *321%23" dials *321#.
            assertEquals(codes[i], click(activity, button));
        }
    }

    @Test
    public void internetBalanceDialsTheCarriersCode() throws Exception {
        assertDials(ResourceIds.intrntbt, "tel: *321%23", "tel: *299%23", "tel: *250%23");
    }

    @Test
    public void callTheCarrierDialsItsNumber() throws Exception {
        assertDials(ResourceIds.callcombt, "tel: 107", "tel: 111", "tel: 411");
    }

    @Test
    public void ussdMenuDialsTheCarriersCode() throws Exception {
        assertDials(ResourceIds.balancbt, "tel: *100%23", "tel: *133%23", "tel: *211%23");
    }

    @Test
    public void balanceDialsOrOpensAnSmsForZain() throws Exception {
        grantCall();
        mainUI activity = launch();
        activity.findViewById(ResourceIds.zainrd).performClick();
        // For Zain the balance button opens a view intent on an sms: Uri instead of dialing.
        activity.findViewById(ResourceIds.getbalnce).performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms: 2042", sms.getDataString());
        // The message body "1" travels as EXTRA_TEXT.
        assertEquals("1", sms.getStringExtra(Intent.EXTRA_TEXT));
        // Switching carrier on the same activity changes what the next click starts, with no
        // relaunch.
        activity.findViewById(ResourceIds.asiard).performClick();
        assertEquals("tel: *288%23", click(activity, ResourceIds.getbalnce));
        activity.findViewById(ResourceIds.korekrd).performClick();
        assertEquals("tel: *202%23", click(activity, ResourceIds.getbalnce));
    }

    @Test
    public void withNoCarrierTheButtonsOnlyAskForOne() throws Exception {
        grantCall();
        mainUI activity = launch();
        for (int button : new int[] {ResourceIds.intrntbt, ResourceIds.callcombt, ResourceIds.balancbt,
                ResourceIds.getbalnce, ResourceIds.expaired}) {
            // Clears earlier toasts so each check sees only this button's.
            ShadowToast.reset();
            activity.findViewById(button).performClick();
            // Nothing starts, neither a dial, an SMS nor the transfer screen, while no radio is
            // checked.
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertEquals(toast(R.string.chooscomp), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void rechargeDialsTheTypedCardNumber() throws Exception {
        grantCall();
        mainUI activity = launch();
        EditText card = activity.findViewById(ResourceIds.rsedin);
        activity.findViewById(ResourceIds.zainrd).performClick();
        // 13 digits is an accepted length; Zain wraps the card as *101#<card>#.
        card.getText().append("1234567890123");
        assertEquals("tel: *101%231234567890123%23", click(activity, ResourceIds.fillbt));
        activity.findViewById(ResourceIds.asiard).performClick();
        // The field keeps its text across a carrier switch, so appending makes 16 digits:
        // 1234567890123456.
        card.getText().append("456");
        // Asia's format is *133*<card>#; Korek's, below, is *221*<card>#.
        assertEquals("tel: *133*1234567890123456%23", click(activity, ResourceIds.fillbt));
        activity.findViewById(ResourceIds.korekrd).performClick();
        assertEquals("tel: *221*1234567890123456%23", click(activity, ResourceIds.fillbt));

        // A rotation restores the typed number, and that number is dialed.
        ActivityController<mainUI> controller = Robolectric.buildActivity(mainUI.class).setup();
        ((EditText) controller.get().findViewById(ResourceIds.rsedin)).getText().append("9876543210987");
        // recreate() destroys and rebuilds the activity as a configuration change does, passing
        // the saved instance state that holds the EditText's text.
        mainUI rotated = controller.recreate().get();
        // The carrier is chosen after the rotation, so the dial combines the restored number with
        // Korek's format.
        rotated.findViewById(ResourceIds.korekrd).performClick();
        assertEquals("tel: *221*9876543210987%23", click(rotated, ResourceIds.fillbt));
    }

    @Test
    public void rechargeRefusesAnEmptyOrWrongLengthCard() throws Exception {
        grantCall();
        mainUI activity = launch();
        activity.findViewById(ResourceIds.asiard).performClick();
        EditText card = activity.findViewById(ResourceIds.rsedin);
        // An empty field starts nothing and shows the cardn toast.
        assertNull(click(activity, ResourceIds.fillbt));
        assertEquals(toast(R.string.cardn), ShadowToast.getTextOfLatestToast());
        // 12 and 17 digits, just outside the 13 and 16 accepted above, are refused with validcrdn.
        for (String number : new String[] {"123456789012", "12345678901234567"}) {
            // Replaces the whole text, so each number is checked on its own.
            card.getText().replace(0, card.length(), number);
            ShadowToast.reset();
            assertNull(click(activity, ResourceIds.fillbt));
            assertEquals(toast(R.string.validcrdn), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void infoOpensTheInfoScreen() throws Exception {
        mainUI activity = launch();
        activity.findViewById(ResourceIds.infoaboutpro).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // An explicit intent naming infoui.
        assertEquals(infoui.class.getName(), started.getComponent().getClassName());
        // Built from the intent mainUI started, so whatever it carries reaches infoui.
        infoui info = Robolectric.buildActivity(infoui.class, started).setup().get();
        assertNotNull(info.findViewById(android.R.id.content));
        // One child under the content root: a single layout was set.
        assertEquals(1, ((android.view.ViewGroup) info.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void dialingWithoutCallPermissionAsksForItAndTheAnswerIsShown() throws Exception {
        mainUI activity = launch();
        // No grant here, so launching leaves a request pending.
        ShadowActivity.PermissionsRequest atStart = shadowOf(activity).getLastRequestedPermission();
        // Denying it shows the permisn toast.
        answerPermissions(activity, PackageManager.PERMISSION_DENIED);
        assertEquals(toast(R.string.permisn), ShadowToast.getTextOfLatestToast());

        activity.findViewById(ResourceIds.korekrd).performClick();
        // Dialing while CALL_PHONE is missing starts a new request instead of a dial.
        activity.findViewById(ResourceIds.intrntbt).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // A different request object shows a new ask, not the launch request read again.
        assertNotSame(atStart, asked);
        assertArrayEquals(new String[] {Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA}, asked.requestedPermissions);
        // Granting shows permisn2.
        answerPermissions(activity, PackageManager.PERMISSION_GRANTED);
        assertEquals(toast(R.string.permisn2), ShadowToast.getTextOfLatestToast());
        // The grant does not replay the refused dial.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // An interrupted request comes back with no result data, so both arrays are empty.
        mainUI again = launch();
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivity(), android.app.Activity.RESULT_CANCELED, null);
        // The empty answer is read as a denial: the same permisn toast as an explicit no.
        assertEquals(toast(R.string.permisn), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pauseResumeAndLeaveDoNotCrash() {
        ActivityController<mainUI> controller = Robolectric.buildActivity(mainUI.class).setup();
        // Walks pause, stop, restart and destroy in one order; nothing is asserted, so any
        // exception from a lifecycle callback is what fails it.
        controller.pause().resume().pause().stop().start().resume().pause().stop().destroy();
    }
}
