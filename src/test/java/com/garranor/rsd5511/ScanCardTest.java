/*
 * Tests the card-scanning path: a picture of text is drawn, handed back as the answer to the cam
 * button's pick, read into the card field by text recognition, then dialed by the fill button. A
 * separate test orders hand-made Text blocks with TextBlockComparator. Native graphics mode is
 * needed so the drawn text becomes real pixels that recognition can read.
 */
package com.garranor.rsd5511;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.widget.EditText;

import com.google.android.gms.vision.text.Text;
import com.theartofdev.edmodo.cropper.CropImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanCardTest {

    /** Clicks cam, checks the pick it asks for and answers it with a PNG of the given lines. */
    private static mainUI scan(String... lines) throws Exception {
        MainUITest.grantCall();
        mainUI activity = MainUITest.launch();
        // Asia is chosen so that fill dials *133*<card>#.
        activity.findViewById(ResourceIds.asiard).performClick();
        activity.findViewById(ResourceIds.cam).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The pick is started under CropImage's crop request code and asks for any image type.
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, pick.requestCode);
        assertEquals("image/*", pick.intent.getType());

        // 110 px per line plus 60 of margin: two lines make a 900 by 280 image.
        Bitmap bitmap = Bitmap.createBitmap(900, 110 * lines.length + 60, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(72);
        for (int i = 0; i < lines.length; i++) {
            // Baselines fall at 110, 220 and so on, so each 72-size line sits in its own band.
            canvas.drawText(lines[i], 40, 110 * (i + 1), paint);
        }
        // Written to a file so the result can carry a file: Uri.
        File card = File.createTempFile("card", ".png");
        card.deleteOnExit();
        try (OutputStream out = new FileOutputStream(card)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(card)));
        return activity;
    }

    @Test
    public void scannedCardDigitsFillTheFieldAndRechargeDialsThem() throws Exception {
        // Digits from both lines are joined and everything else is dropped: 8 + 8 = 16 digits.
        mainUI activity = scan("Card 1234 5678", "9012 3456");
        assertEquals("1234567890123456", ((EditText) activity.findViewById(ResourceIds.rsedin)).getText().toString());
        activity.findViewById(ResourceIds.fillbt).performClick();
        assertEquals("tel: *133*1234567890123456%23", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void anImageWithNoDigitsLeavesTheFieldEmpty() throws Exception {
        // No digits are read, so the field stays empty and fill refuses it as blank.
        mainUI activity = scan("RECHARGE");
        assertEquals("", ((EditText) activity.findViewById(ResourceIds.rsedin)).getText().toString());
        activity.findViewById(ResourceIds.fillbt).performClick();
        assertEquals(activity.getString(R.string.cardn), ShadowToast.getTextOfLatestToast());
    }

    /**
     * A 10 by 10 box whose top-left corner is what the sorting test varies.
     */
    private static Text block(String value, int left, int top) {
        return new Text() {
            public Rect getBoundingBox() {
                return new Rect(left, top, left + 10, top + 10);
            }

            public String getValue() {
                return value;
            }
        };
    }

    @Test
    @SuppressWarnings("unchecked")
    public void blocksAreReadTopToBottomThenLeftToRight() {
        // Tops are 11, 10 and 10: a and b share top 10 and sort by left, 100 before 200, and c
        // comes last despite its left of 5, since its top is one pixel lower.
        List<Text> blocks = new ArrayList<>(Arrays.asList(block("c", 5, 11), block("b", 200, 10), block("a", 100, 10)));
        blocks.sort(TextBlockComparator.instance);
        assertEquals("abc", blocks.get(0).getValue() + blocks.get(1).getValue() + blocks.get(2).getValue());
    }
}
