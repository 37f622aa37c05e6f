/*
 * Holds string-valued appearance settings for the document capture screens and their dialogs, and
 * turns them into values the UI can use. Each color field is read through a getter that takes a
 * Context and an int, and hands both, with the stored string, to ColorUtil.resolveColor. Image
 * fields come back as raw strings through plain getters. Four dialog builders fill a
 * DialogTextConfig from groups of dialog color fields, passing R.color resource ids where the
 * single getters take the caller's int. The only state is the public fields, written directly or
 * through the setters; getNextBgColor may overwrite its field from AppColorOverride, and
 * getTakePhotoCoverAlpha parses and range-checks its value.
 */
package com.veldavan.face.ocr.ui.custom;

import common.DialogTextConfig;
import common.ColorUtil;

import theme.AppColorOverride;

import android.content.Context;
import android.text.TextUtils;

import com.veldavan.face.log.RecordService;
import com.lygroup.luckywallet.R;

/**
 * Every field is a String with no initializer, so it is null until something assigns it. Because
 * the fields are public, callers can assign them without the setters, and the getters then read
 * those values just the same.
 */
public class DocConfig {
    /**
     * ocrActionSheetMaskColor through chooseCancelColor are read only by the getters of the same
     * names, which forward the string unchanged to ColorUtil.resolveColor.
     */
    public String ocrActionSheetMaskColor;
    public String chooseFromAlbumColor;
    public String chooseTakePhotoColor;
    public String chooseCancelColor;

    public String infoCertNameColor;
    public String infoCertNoColor;
    public String resultCertNameColor;
    public String resultCertNoColor;
    public String infoPageBgColor;
    public String infoTipsColor;
    public String infoHintColor;
    public String infoNoticeBgColor;
    public String infoNoticeTxtColor;
    public String infoDividerColor;
    /**
     * Images are kept as pairs of a Base64 field and a Path field. This class neither decodes nor
     * loads either one; its getters return the strings exactly as stored.
     */
    public String exitIconBase64;
    public String exitIconPath;
    public String cleanIconBase64;
    public String cleanIconPath;
    public String frontDefaultImgBase64;
    public String frontDefaultImgPath;
    public String backDefaultImgBase64;
    public String backDefaultImgPath;
    public String chooseEnterIconBase64;
    public String chooseEnterIconPath;


    /**
     * nextBgColor is the only field a getter can rewrite: getNextBgColor copies
     * AppColorOverride.colorOverride into it whenever that value is non-empty.
     */
    public String nextBgColor;
    public String nextTxtColor;
    public String nextDisableTxtColor;
    public String nextDisableBgColor;
    public String infoNoticeIconBase64;
    public String infoNoticeIconPath;
    public String stageLineDefaultColor;
    public String stageLineSelectedColor;
    public String stageDefaultTxtColor;
    public String stageSelectedTxtColor;
    public String stageDefaultBgBase64;
    public String stageDefaultBgPath;
    public String stageSelectedBgBase64;
    public String stageSelectedBgPath;
    public String stageDoneBgBase64;
    public String stageDoneBgPath;


    public String takePhotoTipColor;
    public String takePhotoExitIconBase64;
    public String takePhotoExitIconPath;
    public String takePhotoRectBase64;
    public String takePhotoRectPath;
    public String flashOnIconBase64;
    public String flashOnIconPath;
    public String flashOffIconBase64;
    public String flashOffIconPath;
    public String takePhotoIconBase64;
    public String takePhotoIconPath;
    public String bottomTipsColor;
    public String photoRetakeIconBase64;
    public String photoRetakeIconPath;
    public String photoConfirmIconBase64;
    public String photoConfirmIconPath;

    public String livenessTipsColor;
    public String livenessImgBase64;
    public String livenessImgPath;
    public String livenessMsgColor;
    public String livenessLoadingBgColor;
    public String livenessLoadingMsgColor;
    public String livenessLoadingImgBase64;
    public String livenessLoadingImgPath;
    public String takeRequestTitleColor;
    public String takeRequestColor;
    public String takeRequestImgBase64;
    public String takeRequestImgPath;
    public String takeRequestExitIconBase64;
    public String takeRequestExitIconPath;

    /**
     * Kept as text and parsed only when read; getTakePhotoCoverAlpha applies the accepted range
     * and the default.
     */
    public String takePhotoCoverAlpha;

    /**
     * Within this class the dialogExit and dialogFailTooMany colors have no single getters and are
     * read only by getDialogExitConfig and getDialogFailTooManyConfig.
     */
    public String dialogExitTitleColor;
    public String dialogExitMsgColor;
    public String dialogExitConfirmColor;
    public String dialogExitCancelColor;
    public String dialogFailTooManyTitleColor;
    public String dialogFailTooManyMsgColor;
    public String dialogFailTooManyConfirmColor;
    public String dialogIdentifyFailTitleColor;
    public String dialogIdentifyFailTxtColor;
    public String dialogIdentifyFailHintColor;
    public String dialogIdentifyFailConfirmColor;
    public String dialogIdentifyFailImgBase64;
    public String dialogIdentifyFailImgPath;
    public String dialogIdentifyFailExitIconBase64;
    public String dialogIdentifyFailExitIconPath;
    public String dialogNetworkErrTitleColor;
    public String dialogNetworkErrMsgColor;
    public String dialogNetworkErrConfirmColor;
    public String dialogNetworkErrCancelColor;

    /**
     * dialogNoPermissionToSetColor fills the confirmColor slot when getDialogNoPermissionConfig
     * builds its DialogTextConfig.
     */
    public String dialogNoPermissionTitleColor;
    public String dialogNoPermissionMsgColor;
    public String dialogNoPermissionToSetColor;
    public String dialogNoPermissionCancelColor;

    /**
     * Passes sysColor, the context and the stored string to ColorUtil.resolveColor and returns
     * whatever int it gives back. The choice between the string and sysColor is made there, so a
     * null field is forwarded as null and not replaced here. The color getters below all follow
     * this pattern unless noted.
     */
    public int getOcrActionSheetMaskColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, ocrActionSheetMaskColor);
    }

    public int getChooseFromAlbumColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, chooseFromAlbumColor);
    }

    public int getChooseTakePhotoColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, chooseTakePhotoColor);
    }

    public int getChooseCancelColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, chooseCancelColor);
    }

    /**
     * Name and number colors come in separate info and result pairs, and each getter reads only
     * its own field, so setting the info color leaves the result color unchanged.
     */
    public int getInfoCertNameColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, infoCertNameColor);
    }

    public int getInfoCertNoColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, infoCertNoColor);
    }

    public int getResultCertNameColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, resultCertNameColor);
    }

    public int getResultCertNoColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, resultCertNoColor);
    }

    /**
     * The page background is resolved like any text color; no separate alpha handling happens
     * here.
     */
    public int getInfoPageBgColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, infoPageBgColor);
    }

    public int getInfoTipsColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, infoTipsColor);
    }

    public int getInfoHintColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, infoHintColor);
    }

    public int getInfoNoticeBgColor(Context context, String sysColor) {
        // This is the only color getter whose fallback arrives as a string. It is converted with
        // ColorUtil.colorResourceId before resolving, so callers pass a color string here, not an
        // already resolved int.
        int cValue = ColorUtil.colorResourceId(sysColor);
        // Only the converted fallback cValue sets this apart from the other getters.
        // infoNoticeBgColor itself still goes to resolveColor as a raw string.
        return ColorUtil.resolveColor(cValue, context, infoNoticeBgColor);
    }

    public int getInfoNoticeTxtColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, infoNoticeTxtColor);
    }

    public int getInfoDividerColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, infoDividerColor);
    }

    /**
     * Returns the stored string untouched, or null if nothing assigned it. Callers must handle
     * null or empty values themselves, since no default image is chosen here.
     */
    public String getExitIconBase64() {
        return exitIconBase64;
    }

    public String getExitIconPath() {
        return exitIconPath;
    }

    public String getCleanIconBase64() {
        return cleanIconBase64;
    }

    public String getCleanIconPath() {
        return cleanIconPath;
    }

    /**
     * Front and back default images are independent fields, so setting one side never fills in the
     * other.
     */
    public String getFrontDefaultImgBase64() {
        return frontDefaultImgBase64;
    }

    public String getFrontDefaultImgPath() {
        return frontDefaultImgPath;
    }

    public String getBackDefaultImgBase64() {
        return backDefaultImgBase64;
    }

    public String getBackDefaultImgPath() {
        return backDefaultImgPath;
    }

    public String getChooseEnterIconBase64() {
        return chooseEnterIconBase64;
    }

    public String getChooseEnterIconPath() {
        return chooseEnterIconPath;
    }

    public int getNextBgColor(Context context, int sysColor) {
        // A globally set override replaces the configured color
        if (!TextUtils.isEmpty(AppColorOverride.colorOverride)) {
            // The assignment persists. With the field set to A and the override set to B, the
            // field becomes B and B is resolved. A later call still resolves B even if
            // colorOverride has been emptied meanwhile, and any earlier setNextBgColor value is
            // lost.
            nextBgColor = AppColorOverride.colorOverride;
        }
        // When colorOverride is null or empty the field is left as it is, so an override copied on
        // an earlier call still applies.
        return ColorUtil.resolveColor(sysColor, context, nextBgColor);
    }

    public int getNextTxtColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, nextTxtColor);
    }

    public int getNextDisableTxtColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, nextDisableTxtColor);
    }

    public int getNextDisableBgColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, nextDisableBgColor);
    }

    public String getInfoNoticeIconBase64() {
        return infoNoticeIconBase64;
    }

    public String getInfoNoticeIconPath() {
        return infoNoticeIconPath;
    }

    /**
     * Stage line and stage text colors are four separate fields. Default and selected states are
     * resolved independently, each against the int the caller passes.
     */
    public int getStageLineDefaultColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, stageLineDefaultColor);
    }

    public int getStageLineSelectedColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, stageLineSelectedColor);
    }

    public int getStageDefaultTxtColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, stageDefaultTxtColor);
    }

    public int getStageSelectedTxtColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, stageSelectedTxtColor);
    }

    /**
     * Stage backgrounds have three states (default, selected, done), each with its own Base64 and
     * Path pair returned as stored.
     */
    public String getStageDefaultBgBase64() {
        return stageDefaultBgBase64;
    }

    public String getStageDefaultBgPath() {
        return stageDefaultBgPath;
    }

    public String getStageSelectedBgBase64() {
        return stageSelectedBgBase64;
    }

    public String getStageSelectedBgPath() {
        return stageSelectedBgPath;
    }

    public String getStageDoneBgBase64() {
        return stageDoneBgBase64;
    }

    public String getStageDoneBgPath() {
        return stageDoneBgPath;
    }

    /**
     * The take-photo tip color and the bottom tips color further down are distinct fields with
     * separate getters.
     */
    public int getTakePhotoTipColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, takePhotoTipColor);
    }

    public String getTakePhotoExitIconBase64() {
        return takePhotoExitIconBase64;
    }

    public String getTakePhotoExitIconPath() {
        return takePhotoExitIconPath;
    }

    /**
     * The capture rectangle image is returned as stored; any sizing or placement is left to the
     * caller.
     */
    public String getTakePhotoRectBase64() {
        return takePhotoRectBase64;
    }

    public String getTakePhotoRectPath() {
        return takePhotoRectPath;
    }

    /**
     * Flash on and flash off icons are separate pairs; picking one for the current flash state is
     * the caller's job.
     */
    public String getFlashOnIconBase64() {
        return flashOnIconBase64;
    }

    public String getFlashOnIconPath() {
        return flashOnIconPath;
    }

    public String getFlashOffIconBase64() {
        return flashOffIconBase64;
    }

    public String getFlashOffIconPath() {
        return flashOffIconPath;
    }

    public String getTakePhotoIconBase64() {
        return takePhotoIconBase64;
    }

    public String getTakePhotoIconPath() {
        return takePhotoIconPath;
    }

    public int getBottomTipsColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, bottomTipsColor);
    }

    public String getPhotoRetakeIconBase64() {
        return photoRetakeIconBase64;
    }

    public String getPhotoRetakeIconPath() {
        return photoRetakeIconPath;
    }

    public String getPhotoConfirmIconBase64() {
        return photoConfirmIconBase64;
    }

    public String getPhotoConfirmIconPath() {
        return photoConfirmIconPath;
    }

    /**
     * Liveness tips, message and loading colors are three independent fields resolved by three
     * separate getters.
     */
    public int getLivenessTipsColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, livenessTipsColor);
    }

    public String getLivenessImgBase64() {
        return livenessImgBase64;
    }

    public String getLivenessImgPath() {
        return livenessImgPath;
    }

    public int getLivenessMsgColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, livenessMsgColor);
    }

    public int getLivenessLoadingBgColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, livenessLoadingBgColor);
    }

    public int getLivenessLoadingMsgColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, livenessLoadingMsgColor);
    }

    public String getLivenessLoadingImgBase64() {
        return livenessLoadingImgBase64;
    }

    public String getLivenessLoadingImgPath() {
        return livenessLoadingImgPath;
    }

    /**
     * takeRequestTitleColor and takeRequestColor are resolved separately, so a title color does
     * not carry over to the body text.
     */
    public int getTakeRequestTitleColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, takeRequestTitleColor);
    }

    public int getTakeRequestColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, takeRequestColor);
    }

    public String getTakeRequestImgBase64() {
        return takeRequestImgBase64;
    }

    public String getTakeRequestImgPath() {
        return takeRequestImgPath;
    }

    public String getTakeRequestExitIconBase64() {
        return takeRequestExitIconBase64;
    }

    public String getTakeRequestExitIconPath() {
        return takeRequestExitIconPath;
    }

    // Falls back to 0.8 unless the configured value lies strictly between 0 and 1
    public double getTakePhotoCoverAlpha() {
        // Default for null, empty, unparseable and out-of-range input alike.
        double result = 0.8;
        // TextUtils.isEmpty is true for both null and the empty string, so neither reaches the
        // parser and no event is recorded for them.
        if (!TextUtils.isEmpty(takePhotoCoverAlpha)) {
            try {
                // Double.parseDouble ignores surrounding whitespace, so " 0.3 " yields 0.3, while
                // "abc" throws NumberFormatException, which the catch below handles.
                double tmp = Double.parseDouble(takePhotoCoverAlpha);
                // Both bounds are exclusive: "0" and "1" give 0.8, "0.5" gives 0.5. "NaN" parses
                // but fails both comparisons, so it also gives 0.8, and no event is recorded.
                if (tmp > 0 && tmp < 1) {
                    result = tmp;
                }
            } catch (Throwable e) {
                // Only parse failures are recorded, with the raw string attached. The exception is
                // not rethrown, and the method goes on to return 0.8.
                RecordService.getInstance().recordEvent(3, "docConfigEx", "takePhotoCoverAlpha", takePhotoCoverAlpha);
            }
        }
        return result;
    }


    // --------------------------------对话框 start--------------------------------//
    public int getDialogIdentifyFailTitleColor(Context context, int sysColor) {
        // Each getter here resolves a single color, unlike the DialogTextConfig builders further
        // down. The identify-fail group has no builder, so callers read its colors and images one
        // at a time.
        return ColorUtil.resolveColor(sysColor, context, dialogIdentifyFailTitleColor);
    }

    public int getDialogIdentifyFailTxtColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, dialogIdentifyFailTxtColor);
    }

    public int getDialogIdentifyFailHintColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, dialogIdentifyFailHintColor);
    }

    public int getDialogIdentifyFailConfirmColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, dialogIdentifyFailConfirmColor);
    }

    /**
     * The identify-fail image and exit icon are returned as stored, the same way as the page
     * images above.
     */
    public String getDialogIdentifyFailImgBase64() {
        return dialogIdentifyFailImgBase64;
    }

    public String getDialogIdentifyFailImgPath() {
        return dialogIdentifyFailImgPath;
    }

    public String getDialogIdentifyFailExitIconBase64() {
        return dialogIdentifyFailExitIconBase64;
    }

    public String getDialogIdentifyFailExitIconPath() {
        return dialogIdentifyFailExitIconPath;
    }


    /**
     * No-permission and network-error colors can be read two ways: one at a time here with the
     * caller's int, or bundled by getDialogNoPermissionConfig and getDialogNetworkErrConfig with
     * fixed R.color ids.
     */
    public int getDialogNoPermissionTitleColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, dialogNoPermissionTitleColor);
    }

    public int getDialogNoPermissionMsgColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, dialogNoPermissionMsgColor);
    }

    public int getDialogNoPermissionToSetColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, dialogNoPermissionToSetColor);
    }

    public int getDialogNoPermissionCancelColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, dialogNoPermissionCancelColor);
    }

    /**
     * These single-color getters read the same fields as getDialogNetworkErrConfig, so the two
     * routes differ only in the int handed to resolveColor.
     */
    public int getDialogNetworkErrTitleColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, dialogNetworkErrTitleColor);
    }

    public int getDialogNetworkErrMsgColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, dialogNetworkErrMsgColor);
    }

    public int getDialogNetworkErrConfirmColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, dialogNetworkErrConfirmColor);
    }

    public int getDialogNetworkErrCancelColor(Context context, int sysColor) {
        return ColorUtil.resolveColor(sysColor, context, dialogNetworkErrCancelColor);
    }


    // --------------------------------对话框 end--------------------------------//


    public DialogTextConfig getDialogExitConfig(Context context) {
        // Builds a new DialogTextConfig on every call, so a caller can change the returned object
        // without affecting later calls or this instance.
        DialogTextConfig dialogTextConfig = new DialogTextConfig();
        // R.color ids go where the single getters take sysColor. All four builders use the same
        // four resources for title, message, confirm and cancel.
        dialogTextConfig.titleColor = ColorUtil.resolveColor(R.color.ocr_dialog_title_text, context, dialogExitTitleColor);
        dialogTextConfig.msgColor = ColorUtil.resolveColor(R.color.ocr_dialog_message_text, context, dialogExitMsgColor);
        dialogTextConfig.confirmColor = ColorUtil.resolveColor(R.color.ocr_dialog_confirm_text, context, dialogExitConfirmColor);
        dialogTextConfig.cancelColor = ColorUtil.resolveColor(R.color.ocr_dialog_cancel_text, context, dialogExitCancelColor);
        return dialogTextConfig;
    }

    public DialogTextConfig getDialogFailTooManyConfig(Context context) {
        DialogTextConfig dialogTextConfig = new DialogTextConfig();
        dialogTextConfig.titleColor = ColorUtil.resolveColor(R.color.ocr_dialog_title_text, context, dialogFailTooManyTitleColor);
        dialogTextConfig.msgColor = ColorUtil.resolveColor(R.color.ocr_dialog_message_text, context, dialogFailTooManyMsgColor);
        dialogTextConfig.confirmColor = ColorUtil.resolveColor(R.color.ocr_dialog_confirm_text, context, dialogFailTooManyConfirmColor);
        // No cancelColor is assigned here, so it keeps whatever value DialogTextConfig starts
        // with; this group has only three color fields.
        return dialogTextConfig;
    }

    public DialogTextConfig getDialogNetworkErrConfig(Context context) {
        DialogTextConfig dialogTextConfig = new DialogTextConfig();
        // Same resource ids as the exit dialog; only the four configured strings differ.
        dialogTextConfig.titleColor = ColorUtil.resolveColor(R.color.ocr_dialog_title_text, context, dialogNetworkErrTitleColor);
        dialogTextConfig.msgColor = ColorUtil.resolveColor(R.color.ocr_dialog_message_text, context, dialogNetworkErrMsgColor);
        dialogTextConfig.confirmColor = ColorUtil.resolveColor(R.color.ocr_dialog_confirm_text, context, dialogNetworkErrConfirmColor);
        dialogTextConfig.cancelColor = ColorUtil.resolveColor(R.color.ocr_dialog_cancel_text, context, dialogNetworkErrCancelColor);
        return dialogTextConfig;
    }

    public DialogTextConfig getDialogNoPermissionConfig(Context context) {
        DialogTextConfig dialogTextConfig = new DialogTextConfig();
        dialogTextConfig.titleColor = ColorUtil.resolveColor(R.color.ocr_dialog_title_text, context, dialogNoPermissionTitleColor);
        dialogTextConfig.msgColor = ColorUtil.resolveColor(R.color.ocr_dialog_message_text, context, dialogNoPermissionMsgColor);
        // The confirm slot takes dialogNoPermissionToSetColor, because this group has no field
        // named as a confirm color.
        dialogTextConfig.confirmColor = ColorUtil.resolveColor(R.color.ocr_dialog_confirm_text, context, dialogNoPermissionToSetColor);
        dialogTextConfig.cancelColor = ColorUtil.resolveColor(R.color.ocr_dialog_cancel_text, context, dialogNoPermissionCancelColor);
        return dialogTextConfig;
    }


    /**
     * Setters store the argument as given, without trimming or validation. A malformed color
     * string is used only when the matching getter passes it to ColorUtil.
     */
    public void setOcrActionSheetMaskColor(String ocrActionSheetMaskColor) {
        this.ocrActionSheetMaskColor = ocrActionSheetMaskColor;
    }

    public void setChooseFromAlbumColor(String chooseFromAlbumColor) {
        this.chooseFromAlbumColor = chooseFromAlbumColor;
    }

    public void setChooseTakePhotoColor(String chooseTakePhotoColor) {
        this.chooseTakePhotoColor = chooseTakePhotoColor;
    }

    public void setChooseCancelColor(String chooseCancelColor) {
        this.chooseCancelColor = chooseCancelColor;
    }

    public void setInfoCertNameColor(String infoCertNameColor) {
        this.infoCertNameColor = infoCertNameColor;
    }

    public void setInfoCertNoColor(String infoCertNoColor) {
        this.infoCertNoColor = infoCertNoColor;
    }

    public void setResultCertNameColor(String resultCertNameColor) {
        this.resultCertNameColor = resultCertNameColor;
    }

    public void setResultCertNoColor(String resultCertNoColor) {
        this.resultCertNoColor = resultCertNoColor;
    }

    public void setInfoPageBgColor(String infoPageBgColor) {
        this.infoPageBgColor = infoPageBgColor;
    }

    public void setInfoTipsColor(String infoTipsColor) {
        this.infoTipsColor = infoTipsColor;
    }

    public void setInfoHintColor(String infoHintColor) {
        this.infoHintColor = infoHintColor;
    }

    /**
     * Setting infoNoticeBgColor does not affect the string fallback that getInfoNoticeBgColor
     * converts through ColorUtil.colorResourceId.
     */
    public void setInfoNoticeBgColor(String infoNoticeBgColor) {
        this.infoNoticeBgColor = infoNoticeBgColor;
    }

    public void setInfoNoticeTxtColor(String infoNoticeTxtColor) {
        this.infoNoticeTxtColor = infoNoticeTxtColor;
    }

    public void setInfoDividerColor(String infoDividerColor) {
        this.infoDividerColor = infoDividerColor;
    }

    /**
     * The Base64 text is kept exactly as given and is not decoded or checked here.
     */
    public void setExitIconBase64(String exitIconBase64) {
        this.exitIconBase64 = exitIconBase64;
    }

    public void setExitIconPath(String exitIconPath) {
        this.exitIconPath = exitIconPath;
    }

    public void setCleanIconBase64(String cleanIconBase64) {
        this.cleanIconBase64 = cleanIconBase64;
    }

    public void setCleanIconPath(String cleanIconPath) {
        this.cleanIconPath = cleanIconPath;
    }

    public void setFrontDefaultImgBase64(String frontDefaultImgBase64) {
        this.frontDefaultImgBase64 = frontDefaultImgBase64;
    }

    public void setFrontDefaultImgPath(String frontDefaultImgPath) {
        this.frontDefaultImgPath = frontDefaultImgPath;
    }

    public void setBackDefaultImgBase64(String backDefaultImgBase64) {
        this.backDefaultImgBase64 = backDefaultImgBase64;
    }

    public void setBackDefaultImgPath(String backDefaultImgPath) {
        this.backDefaultImgPath = backDefaultImgPath;
    }

    public void setChooseEnterIconBase64(String chooseEnterIconBase64) {
        this.chooseEnterIconBase64 = chooseEnterIconBase64;
    }

    public void setChooseEnterIconPath(String chooseEnterIconPath) {
        this.chooseEnterIconPath = chooseEnterIconPath;
    }

    /**
     * A value stored here is replaced at the next getNextBgColor call if
     * AppColorOverride.colorOverride is non-empty at that time.
     */
    public void setNextBgColor(String nextBgColor) {
        this.nextBgColor = nextBgColor;
    }

    public void setNextTxtColor(String nextTxtColor) {
        this.nextTxtColor = nextTxtColor;
    }

    public void setNextDisableTxtColor(String nextDisableTxtColor) {
        this.nextDisableTxtColor = nextDisableTxtColor;
    }

    public void setNextDisableBgColor(String nextDisableBgColor) {
        this.nextDisableBgColor = nextDisableBgColor;
    }

    public void setInfoNoticeIconBase64(String infoNoticeIconBase64) {
        this.infoNoticeIconBase64 = infoNoticeIconBase64;
    }

    public void setInfoNoticeIconPath(String infoNoticeIconPath) {
        this.infoNoticeIconPath = infoNoticeIconPath;
    }

    /**
     * Stage colors set here are resolved only when the stage getters are called, so later changes
     * take effect on the next read.
     */
    public void setStageLineDefaultColor(String stageLineDefaultColor) {
        this.stageLineDefaultColor = stageLineDefaultColor;
    }

    public void setStageLineSelectedColor(String stageLineSelectedColor) {
        this.stageLineSelectedColor = stageLineSelectedColor;
    }

    public void setStageDefaultTxtColor(String stageDefaultTxtColor) {
        this.stageDefaultTxtColor = stageDefaultTxtColor;
    }

    public void setStageSelectedTxtColor(String stageSelectedTxtColor) {
        this.stageSelectedTxtColor = stageSelectedTxtColor;
    }

    public void setStageDefaultBgBase64(String stageDefaultBgBase64) {
        this.stageDefaultBgBase64 = stageDefaultBgBase64;
    }

    public void setStageDefaultBgPath(String stageDefaultBgPath) {
        this.stageDefaultBgPath = stageDefaultBgPath;
    }

    public void setStageSelectedBgBase64(String stageSelectedBgBase64) {
        this.stageSelectedBgBase64 = stageSelectedBgBase64;
    }

    public void setStageSelectedBgPath(String stageSelectedBgPath) {
        this.stageSelectedBgPath = stageSelectedBgPath;
    }

    public void setStageDoneBgBase64(String stageDoneBgBase64) {
        this.stageDoneBgBase64 = stageDoneBgBase64;
    }

    public void setStageDoneBgPath(String stageDoneBgPath) {
        this.stageDoneBgPath = stageDoneBgPath;
    }

    /**
     * Only stores the string; resolution happens in getTakePhotoTipColor with the caller's int.
     */
    public void setTakePhotoTipColor(String takePhotoTipColor) {
        this.takePhotoTipColor = takePhotoTipColor;
    }

    public void setTakePhotoExitIconBase64(String takePhotoExitIconBase64) {
        this.takePhotoExitIconBase64 = takePhotoExitIconBase64;
    }

    public void setTakePhotoExitIconPath(String takePhotoExitIconPath) {
        this.takePhotoExitIconPath = takePhotoExitIconPath;
    }

    public void setTakePhotoRectBase64(String takePhotoRectBase64) {
        this.takePhotoRectBase64 = takePhotoRectBase64;
    }

    public void setTakePhotoRectPath(String takePhotoRectPath) {
        this.takePhotoRectPath = takePhotoRectPath;
    }

    public void setFlashOnIconBase64(String flashOnIconBase64) {
        this.flashOnIconBase64 = flashOnIconBase64;
    }

    public void setFlashOnIconPath(String flashOnIconPath) {
        this.flashOnIconPath = flashOnIconPath;
    }

    public void setFlashOffIconBase64(String flashOffIconBase64) {
        this.flashOffIconBase64 = flashOffIconBase64;
    }

    public void setFlashOffIconPath(String flashOffIconPath) {
        this.flashOffIconPath = flashOffIconPath;
    }

    public void setTakePhotoIconBase64(String takePhotoIconBase64) {
        this.takePhotoIconBase64 = takePhotoIconBase64;
    }

    public void setTakePhotoIconPath(String takePhotoIconPath) {
        this.takePhotoIconPath = takePhotoIconPath;
    }

    public void setBottomTipsColor(String bottomTipsColor) {
        this.bottomTipsColor = bottomTipsColor;
    }

    public void setPhotoRetakeIconBase64(String photoRetakeIconBase64) {
        this.photoRetakeIconBase64 = photoRetakeIconBase64;
    }

    public void setPhotoRetakeIconPath(String photoRetakeIconPath) {
        this.photoRetakeIconPath = photoRetakeIconPath;
    }

    public void setPhotoConfirmIconBase64(String photoConfirmIconBase64) {
        this.photoConfirmIconBase64 = photoConfirmIconBase64;
    }

    public void setPhotoConfirmIconPath(String photoConfirmIconPath) {
        this.photoConfirmIconPath = photoConfirmIconPath;
    }

    /**
     * Liveness settings are plain stores like the rest; nothing here links the color and image
     * fields to each other.
     */
    public void setLivenessTipsColor(String livenessTipsColor) {
        this.livenessTipsColor = livenessTipsColor;
    }

    public void setLivenessImgBase64(String livenessImgBase64) {
        this.livenessImgBase64 = livenessImgBase64;
    }

    public void setLivenessImgPath(String livenessImgPath) {
        this.livenessImgPath = livenessImgPath;
    }

    public void setLivenessMsgColor(String livenessMsgColor) {
        this.livenessMsgColor = livenessMsgColor;
    }

    public void setLivenessLoadingBgColor(String livenessLoadingBgColor) {
        this.livenessLoadingBgColor = livenessLoadingBgColor;
    }

    public void setLivenessLoadingMsgColor(String livenessLoadingMsgColor) {
        this.livenessLoadingMsgColor = livenessLoadingMsgColor;
    }

    public void setLivenessLoadingImgBase64(String livenessLoadingImgBase64) {
        this.livenessLoadingImgBase64 = livenessLoadingImgBase64;
    }

    public void setLivenessLoadingImgPath(String livenessLoadingImgPath) {
        this.livenessLoadingImgPath = livenessLoadingImgPath;
    }

    public void setTakeRequestTitleColor(String takeRequestTitleColor) {
        this.takeRequestTitleColor = takeRequestTitleColor;
    }

    public void setTakeRequestColor(String takeRequestColor) {
        this.takeRequestColor = takeRequestColor;
    }

    public void setTakeRequestImgBase64(String takeRequestImgBase64) {
        this.takeRequestImgBase64 = takeRequestImgBase64;
    }

    public void setTakeRequestImgPath(String takeRequestImgPath) {
        this.takeRequestImgPath = takeRequestImgPath;
    }

    public void setTakeRequestExitIconBase64(String takeRequestExitIconBase64) {
        this.takeRequestExitIconBase64 = takeRequestExitIconBase64;
    }

    public void setTakeRequestExitIconPath(String takeRequestExitIconPath) {
        this.takeRequestExitIconPath = takeRequestExitIconPath;
    }

    /**
     * Any string is accepted. Parsing, the exclusive (0, 1) range and the 0.8 default are applied
     * only in getTakePhotoCoverAlpha.
     */
    public void setTakePhotoCoverAlpha(String takePhotoCoverAlpha) {
        this.takePhotoCoverAlpha = takePhotoCoverAlpha;
    }

    /**
     * Exit dialog colors are consumed in this class only by getDialogExitConfig.
     */
    public void setDialogExitTitleColor(String dialogExitTitleColor) {
        this.dialogExitTitleColor = dialogExitTitleColor;
    }

    public void setDialogExitMsgColor(String dialogExitMsgColor) {
        this.dialogExitMsgColor = dialogExitMsgColor;
    }

    public void setDialogExitConfirmColor(String dialogExitConfirmColor) {
        this.dialogExitConfirmColor = dialogExitConfirmColor;
    }

    public void setDialogExitCancelColor(String dialogExitCancelColor) {
        this.dialogExitCancelColor = dialogExitCancelColor;
    }

    /**
     * dialogFailTooMany colors are consumed in this class only by getDialogFailTooManyConfig,
     * which sets no cancel color.
     */
    public void setDialogFailTooManyTitleColor(String dialogFailTooManyTitleColor) {
        this.dialogFailTooManyTitleColor = dialogFailTooManyTitleColor;
    }

    public void setDialogFailTooManyMsgColor(String dialogFailTooManyMsgColor) {
        this.dialogFailTooManyMsgColor = dialogFailTooManyMsgColor;
    }

    public void setDialogFailTooManyConfirmColor(String dialogFailTooManyConfirmColor) {
        this.dialogFailTooManyConfirmColor = dialogFailTooManyConfirmColor;
    }

    /**
     * Identify-fail colors are read only through their single getters, since this group has no
     * builder.
     */
    public void setDialogIdentifyFailTitleColor(String dialogIdentifyFailTitleColor) {
        this.dialogIdentifyFailTitleColor = dialogIdentifyFailTitleColor;
    }

    public void setDialogIdentifyFailTxtColor(String dialogIdentifyFailTxtColor) {
        this.dialogIdentifyFailTxtColor = dialogIdentifyFailTxtColor;
    }

    public void setDialogIdentifyFailHintColor(String dialogIdentifyFailHintColor) {
        this.dialogIdentifyFailHintColor = dialogIdentifyFailHintColor;
    }

    public void setDialogIdentifyFailConfirmColor(String dialogIdentifyFailConfirmColor) {
        this.dialogIdentifyFailConfirmColor = dialogIdentifyFailConfirmColor;
    }

    public void setDialogIdentifyFailImgBase64(String dialogIdentifyFailImgBase64) {
        this.dialogIdentifyFailImgBase64 = dialogIdentifyFailImgBase64;
    }

    public void setDialogIdentifyFailImgPath(String dialogIdentifyFailImgPath) {
        this.dialogIdentifyFailImgPath = dialogIdentifyFailImgPath;
    }

    public void setDialogIdentifyFailExitIconBase64(String dialogIdentifyFailExitIconBase64) {
        this.dialogIdentifyFailExitIconBase64 = dialogIdentifyFailExitIconBase64;
    }

    public void setDialogIdentifyFailExitIconPath(String dialogIdentifyFailExitIconPath) {
        this.dialogIdentifyFailExitIconPath = dialogIdentifyFailExitIconPath;
    }

    /**
     * Network-error colors feed both their single getters and getDialogNetworkErrConfig.
     */
    public void setDialogNetworkErrTitleColor(String dialogNetworkErrTitleColor) {
        this.dialogNetworkErrTitleColor = dialogNetworkErrTitleColor;
    }

    public void setDialogNetworkErrMsgColor(String dialogNetworkErrMsgColor) {
        this.dialogNetworkErrMsgColor = dialogNetworkErrMsgColor;
    }

    public void setDialogNetworkErrConfirmColor(String dialogNetworkErrConfirmColor) {
        this.dialogNetworkErrConfirmColor = dialogNetworkErrConfirmColor;
    }

    public void setDialogNetworkErrCancelColor(String dialogNetworkErrCancelColor) {
        this.dialogNetworkErrCancelColor = dialogNetworkErrCancelColor;
    }

    public void setDialogNoPermissionTitleColor(String dialogNoPermissionTitleColor) {
        this.dialogNoPermissionTitleColor = dialogNoPermissionTitleColor;
    }

    public void setDialogNoPermissionMsgColor(String dialogNoPermissionMsgColor) {
        this.dialogNoPermissionMsgColor = dialogNoPermissionMsgColor;
    }

    /**
     * This value becomes confirmColor in getDialogNoPermissionConfig and is also returned by
     * getDialogNoPermissionToSetColor.
     */
    public void setDialogNoPermissionToSetColor(String dialogNoPermissionToSetColor) {
        this.dialogNoPermissionToSetColor = dialogNoPermissionToSetColor;
    }

    /**
     * Read both by getDialogNoPermissionCancelColor and as cancelColor in
     * getDialogNoPermissionConfig.
     */
    public void setDialogNoPermissionCancelColor(String dialogNoPermissionCancelColor) {
        this.dialogNoPermissionCancelColor = dialogNoPermissionCancelColor;
    }
}
