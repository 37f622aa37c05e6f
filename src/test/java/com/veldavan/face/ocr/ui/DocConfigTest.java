/*
 * Checks how DocConfig turns configured strings into colours, alphas and images, falling back to
 * the app's resources when a value is missing or will not parse. A static app-wide colour override
 * is set in one test and cleared after each, so it cannot leak into the others.
 */
package com.veldavan.face.ocr.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.wrapper.SessionManager;

import com.veldavan.face.log.RecordService;
import com.veldavan.face.ocr.ui.custom.DocConfig;

import common.DialogTextConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import theme.AppColorOverride;
import com.lygroup.luckywallet.R;

@RunWith(RobolectricTestRunner.class)
public class DocConfigTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DocConfig config = new DocConfig();

    @After
    public void clearOverride() {
        AppColorOverride.colorOverride = null;
    }

    @Test
    public void coloursFallBackToTheScreenColourUnlessTheyParse() {
        SessionManager.getInstance().setContext(context);
        // Unset or unparsable colours give the passed resource's colour, 0xFF222222 here, and a
        // later unparsable value discards an earlier valid one. The notice background is looked up
        // by resource name instead of id.
        assertEquals(0xFF222222, config.getInfoCertNameColor(context, R.color.ocr_text_primary));
        config.setInfoCertNameColor("#FF00FF00");
        assertEquals(0xFF00FF00, config.getInfoCertNameColor(context, R.color.ocr_text_primary));
        config.setInfoCertNameColor("green-ish");
        assertEquals(0xFF222222, config.getInfoCertNameColor(context, R.color.ocr_text_primary));
        assertEquals(0xFFFFF4E5, config.getInfoNoticeBgColor(context, "dtf_ocr_notice_bg"));

        // Dialog configs mix set values with resource defaults field by field: the exit title
        // takes the set colour while the message keeps 0xFF555555.
        config.setDialogExitTitleColor("#FF010203");
        DialogTextConfig dialog = config.getDialogExitConfig(context);
        assertEquals(0xFF010203, dialog.titleColor);
        assertEquals(0xFF555555, dialog.msgColor);
        config.setDialogNetworkErrCancelColor("#FF040506");
        assertEquals(0xFF040506, config.getDialogNetworkErrConfig(context).cancelColor);
    }

    @Test
    public void theAppOverrideReplacesTheNextButtonColourForGood() {
        config.setNextBgColor("#FF00FF00");
        AppColorOverride.colorOverride = "#FF0000FF";
        // Once the override has been read it sticks: clearing it afterwards still yields its
        // colour, not the set one.
        assertEquals(0xFF0000FF, config.getNextBgColor(context, R.color.ocr_white));
        AppColorOverride.colorOverride = null;
        assertEquals(0xFF0000FF, config.getNextBgColor(context, R.color.ocr_white));
    }

    @Test
    public void coverAlphaAcceptsOnlyFractionsAndImagesKeepBothForms() {
        // Alpha is trimmed before parsing. Both 1 and abc leave 0.8 rather than the earlier 0.5,
        // and the last record afterwards is a docConfigEx event.
        config.setTakePhotoCoverAlpha(" 0.5 ");
        assertEquals(0.5, config.getTakePhotoCoverAlpha(), 0);
        config.setTakePhotoCoverAlpha("1");
        assertEquals(0.8, config.getTakePhotoCoverAlpha(), 0);
        config.setTakePhotoCoverAlpha("abc");
        assertEquals(0.8, config.getTakePhotoCoverAlpha(), 0);
        java.util.List<java.util.List<String>> records = RecordService.getInstance().records;
        assertEquals("docConfigEx", records.get(records.size() - 1).get(1));

        config.setFrontDefaultImgBase64("iVBORw0KGgo=");
        config.setFrontDefaultImgPath("/sdcard/front.png");
        assertEquals("iVBORw0KGgo=", config.getFrontDefaultImgBase64());
        assertEquals("/sdcard/front.png", config.getFrontDefaultImgPath());
    }
}
