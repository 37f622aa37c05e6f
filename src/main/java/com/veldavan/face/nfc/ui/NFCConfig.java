/*
 * Holds the look of an NFC reading flow as strings: images, each stored as a file path and as
 * Base64 text, and colours, each stored as raw text. Callers fill an instance with the setters and
 * later read it back through the getters. Image getters hand back the stored string unchanged.
 * Colour getters turn the stored text into an int by calling NfcColors.resolveColor with a default
 * and a Context supplied by the caller. The class keeps no other state, and nothing links one
 * field to another.
 */
package com.veldavan.face.nfc.ui;

import O3.NfcColors;

import android.content.Context;

/**
 * No constructor is declared, so Java supplies the no-argument one and every field starts as null.
 * Fields are plain, with no volatile and no locking, so an instance written on one thread and read
 * on another gets no visibility guarantee from this class.
 */
public class NFCConfig {

    /**
     * Each image comes as a pair: a Path field and a Base64 field. The class never picks one over
     * the other or clears one when the other is set, so both can be filled at once, and the reader
     * of the config decides which to use.
     */
    private String readingAnimBgPath;
    private String readingAnimBgBase64;
    /**
     * The ID card, passport and finger animations each keep their own Path/Base64 pair, declared
     * here in mixed order. Field order has no effect on behaviour.
     */
    private String animIDCardBase64;
    private String animIDCardPath;
    private String animPassportBase64;
    private String animPassportPath;
    private String animFingerBase64;
    private String animFingerPath;
    /**
     * From here to the end, the colour fields hold raw text. Its format is read only by NfcColors.resolveColor in
     * the getters, never by this class.
     */
    private String animSignDarkColor;
    private String animSignLightColor;
    private String readHintColor;
    private String readTitleColor;
    /**
     * chooseIconBase64 is declared away from its partner chooseIconPath further down. The two are
     * still an independent pair with separate accessors.
     */
    private String chooseIconBase64;
    private String readExitIconBase64;
    private String readExitIconPath;
    private String configExitIconBase64;
    private String configExitIconPath;
    private String readBackIconBase64;
    private String readBackIconPath;
    private String chooseIconPath;
    /**
     * The next button has four colours: background and text, each for the enabled and the disabled
     * state. Each of the four is set and resolved on its own, so setting only the enabled pair
     * leaves the disabled getters to work from null.
     */
    private String nextBtnEnableBgColor;
    private String nextBtnEnableTxtColor;
    private String nextBtnDisableBgColor;
    private String nextBtnDisableTxtColor;
    /**
     * The passport number, validity and birthday rows each keep separate colours for label, hint
     * and value, except the passport number row, which pairs a label colour with a value colour
     * and keeps its hint in passportHintColor.
     */
    private String passportNoColor;
    private String passportNoValueColor;
    private String passportHintColor;
    private String validityColor;
    private String validityHintColor;
    private String validityValueColor;
    private String birthdayColor;
    private String birthdayHintColor;
    private String birthdayValueColor;
    private String readBtnBgColor;
    private String readBtnTxtColor;
    private String loadingTxtColor;
    /**
     * verifyLoading is an image pair placed among the colour fields. Its getters return strings
     * and do not go through NfcColors.
     */
    private String verifyLoadingBase64;
    private String verifyLoadingPath;
    /**
     * Two dialogs keep a four-colour set each (title, message, cancel, confirm): one with the
     * NFCPermission prefix and one with NFCReadPermission. The sets are fully independent, so one
     * filled set does not spill into the other.
     */
    private String dialogNFCPermissionTitleColor;
    private String dialogNFCPermissionMsgColor;
    private String dialogNFCPermissionCancelColor;
    private String dialogNFCPermissionConfirmColor;
    private String dialogNFCReadPermissionTitleColor;
    private String dialogNFCReadPermissionMsgColor;
    private String dialogNFCReadPermissionCancelColor;
    private String dialogNFCReadPermissionConfirmColor;
    /**
     * The config-error dialog has only three colours. There is no cancel colour here, unlike the
     * permission dialogs above.
     */
    private String dialogConfigErrTitleColor;
    private String dialogConfigErrMsgColor;
    private String dialogConfigErrConfirmColor;
    /**
     * The readDialog fields mix colours with success and error icon pairs. The icons keep the
     * Path/Base64 form, and the colours go through resolveColor.
     */
    private String readDialogBtnBgColor;
    private String readDialogBtnTxtColor;
    private String readDialogBgColor;
    private String readDialogErrIconPath;
    private String readDialogErrIconBase64;
    private String readDialogSuccessIconBase64;
    private String readDialogSuccessIconPath;
    private String readDialogMsgColor;
    private String readDialogTitleColor;
    private String readDialogHintColor;
    private String readDialogSuccessMsgColor;
    private String readDialogReadingMsgColor;
    private String configTitleColor;
    /**
     * Seven date picker colours follow, each read by its own getter with its own default.
     */
    private String datePickerLineColor;
    private String datePickerSelectedColor;
    private String datePickerDefaultColor;
    private String datePickerDividerColor;
    private String datePickerConfirmColor;
    private String datePickerCancelColor;
    private String datePickerBgColor;
    /**
     * Last two colour fields. Like the rest, they stay null until their setters run.
     */
    private String phoneBgColor;
    private String phoneFrameColor;

    /**
     * Returns the stored reference as is, which is null if the setter was never called or was
     * called with null. Callers must handle that before loading an image.
     */
    public String getReadingAnimBgPath() {
        return readingAnimBgPath;
    }

    /**
     * Overwrites any earlier value, null included. It does not touch readingAnimBgBase64.
     */
    public void setReadingAnimBgPath(String readingAnimBgPath) {
        this.readingAnimBgPath = readingAnimBgPath;
    }

    public String getReadingAnimBgBase64() {
        return readingAnimBgBase64;
    }

    public void setReadingAnimBgBase64(String readingAnimBgBase64) {
        this.readingAnimBgBase64 = readingAnimBgBase64;
    }

    /**
     * ID card animation as Base64 text. It is returned undecoded, and decoding is left to the
     * caller.
     */
    public String getAnimIDCardBase64() {
        return animIDCardBase64;
    }

    public void setAnimIDCardBase64(String animIDCardBase64) {
        this.animIDCardBase64 = animIDCardBase64;
    }

    /**
     * Path form of the ID card animation. It is independent of the Base64 form above.
     */
    public String getAnimIDCardPath() {
        return animIDCardPath;
    }

    public void setAnimIDCardPath(String animIDCardPath) {
        this.animIDCardPath = animIDCardPath;
    }

    /**
     * Passport animation pair. These are plain pass-through accessors with no checks.
     */
    public String getAnimPassportBase64() {
        return animPassportBase64;
    }

    public void setAnimPassportBase64(String animPassportBase64) {
        this.animPassportBase64 = animPassportBase64;
    }

    public String getAnimPassportPath() {
        return animPassportPath;
    }

    public void setAnimPassportPath(String animPassportPath) {
        this.animPassportPath = animPassportPath;
    }

    /**
     * Finger animation pair. It follows the same null-until-set rule as the other images.
     */
    public String getAnimFingerBase64() {
        return animFingerBase64;
    }

    public void setAnimFingerBase64(String animFingerBase64) {
        this.animFingerBase64 = animFingerBase64;
    }

    public String getAnimFingerPath() {
        return animFingerPath;
    }

    public void setAnimFingerPath(String animFingerPath) {
        this.animFingerPath = animFingerPath;
    }

    /**
     * Colour getters do not mirror their setters. The setter takes a String, but the getter
     * returns an int from NfcColors.resolveColor, fed with defaltValue, mContext and the stored string. That string
     * is still null if the setter was never called. The argument order (default, context, string)
     * is the same in every colour getter below, so keep it when adding one. Nothing is cached, so
     * a later setter call is seen on the next get.
     */
    public int getAnimSignDarkColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, animSignDarkColor);
    }

    /**
     * Stores the string exactly as given. Nothing is parsed or checked here, so a malformed value
     * only reaches NfcColors.resolveColor when the matching getter is called.
     */
    public void setAnimSignDarkColor(String animSignDarkColor) {
        this.animSignDarkColor = animSignDarkColor;
    }

    /**
     * Light counterpart of the dark sign colour. It is stored and resolved separately, so setting
     * only the dark one leaves this getter resolving from null with the caller's default.
     */
    public int getAnimSignLightColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, animSignLightColor);
    }

    public void setAnimSignLightColor(String animSignLightColor) {
        this.animSignLightColor = animSignLightColor;
    }

    /**
     * The Context is passed straight to resolveColor and not kept in a field, so the instance
     * holds no reference to it after the call returns.
     */
    public int getReadHintColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, readHintColor);
    }

    public void setReadHintColor(String readHintColor) {
        this.readHintColor = readHintColor;
    }

    /**
     * For example, after setReadTitleColor(s), a call getReadTitleColor(ctx, 5) becomes
     * NfcColors.resolveColor(5, ctx, s). Whatever int that returns is the result.
     */
    public int getReadTitleColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, readTitleColor);
    }

    public void setReadTitleColor(String readTitleColor) {
        this.readTitleColor = readTitleColor;
    }

    /**
     * Exit icon for the reading screen, kept apart from the config screen's exit icon pair below.
     */
    public String getReadExitIconBase64() {
        return readExitIconBase64;
    }

    public void setReadExitIconBase64(String readExitIconBase64) {
        this.readExitIconBase64 = readExitIconBase64;
    }

    public String getReadExitIconPath() {
        return readExitIconPath;
    }

    public void setReadExitIconPath(String readExitIconPath) {
        this.readExitIconPath = readExitIconPath;
    }

    /**
     * Config screen exit icon pair. It does not fall back to the reading screen's exit icon when
     * empty.
     */
    public String getConfigExitIconBase64() {
        return configExitIconBase64;
    }

    public void setConfigExitIconBase64(String configExitIconBase64) {
        this.configExitIconBase64 = configExitIconBase64;
    }

    public String getConfigExitIconPath() {
        return configExitIconPath;
    }

    public void setConfigExitIconPath(String configExitIconPath) {
        this.configExitIconPath = configExitIconPath;
    }

    /**
     * Back icon pair for the reading screen. These are plain pass-through accessors.
     */
    public String getReadBackIconBase64() {
        return readBackIconBase64;
    }

    public void setReadBackIconBase64(String readBackIconBase64) {
        this.readBackIconBase64 = readBackIconBase64;
    }

    public String getReadBackIconPath() {
        return readBackIconPath;
    }

    public void setReadBackIconPath(String readBackIconPath) {
        this.readBackIconPath = readBackIconPath;
    }

    /**
     * Getter for the Base64 choose icon. It pairs with the chooseIconPath field declared
     * separately.
     */
    public String getChooseIconBase64() {
        return chooseIconBase64;
    }

    public void setChooseIconBase64(String chooseIconBase64) {
        this.chooseIconBase64 = chooseIconBase64;
    }

    public String getChooseIconPath() {
        return chooseIconPath;
    }

    public void setChooseIconPath(String chooseIconPath) {
        this.chooseIconPath = chooseIconPath;
    }

    /**
     * Enabled-state background. Callers choose between this and the disabled getter themselves,
     * because the class keeps no enabled flag.
     */
    public int getNextBtnEnableBgColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, nextBtnEnableBgColor);
    }

    public void setNextBtnEnableBgColor(String nextBtnEnableBgColor) {
        this.nextBtnEnableBgColor = nextBtnEnableBgColor;
    }

    public int getNextBtnEnableTxtColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, nextBtnEnableTxtColor);
    }

    public void setNextBtnEnableTxtColor(String nextBtnEnableTxtColor) {
        this.nextBtnEnableTxtColor = nextBtnEnableTxtColor;
    }

    /**
     * Disabled-state pair. It goes through resolveColor with the caller's own default, not with
     * the enabled colour as a default.
     */
    public int getNextBtnDisableBgColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, nextBtnDisableBgColor);
    }

    public void setNextBtnDisableBgColor(String nextBtnDisableBgColor) {
        this.nextBtnDisableBgColor = nextBtnDisableBgColor;
    }

    public int getNextBtnDisableTxtColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, nextBtnDisableTxtColor);
    }

    public void setNextBtnDisableTxtColor(String nextBtnDisableTxtColor) {
        this.nextBtnDisableTxtColor = nextBtnDisableTxtColor;
    }

    /**
     * Passport number label colour. Its value colour has its own getter just below.
     */
    public int getPassportNoColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, passportNoColor);
    }

    public void setPassportNoColor(String passportNoColor) {
        this.passportNoColor = passportNoColor;
    }

    public int getPassportNoValueColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, passportNoValueColor);
    }

    public void setPassportNoValueColor(String passportNoValueColor) {
        this.passportNoValueColor = passportNoValueColor;
    }

    /**
     * Hint colour for the passport row. Passport is the only row without a separate label/value
     * split in its field name.
     */
    public int getPassportHintColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, passportHintColor);
    }

    public void setPassportHintColor(String passportHintColor) {
        this.passportHintColor = passportHintColor;
    }

    /**
     * Validity row colours: label, hint and value each map to their own field.
     */
    public int getValidityColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, validityColor);
    }

    public void setValidityColor(String validityColor) {
        this.validityColor = validityColor;
    }

    public int getValidityHintColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, validityHintColor);
    }

    public void setValidityHintColor(String validityHintColor) {
        this.validityHintColor = validityHintColor;
    }

    public int getValidityValueColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, validityValueColor);
    }

    public void setValidityValueColor(String validityValueColor) {
        this.validityValueColor = validityValueColor;
    }

    /**
     * Birthday row colours. They follow the same three-way split as validity.
     */
    public int getBirthdayColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, birthdayColor);
    }

    public void setBirthdayColor(String birthdayColor) {
        this.birthdayColor = birthdayColor;
    }

    public int getBirthdayHintColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, birthdayHintColor);
    }

    public void setBirthdayHintColor(String birthdayHintColor) {
        this.birthdayHintColor = birthdayHintColor;
    }

    public int getBirthdayValueColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, birthdayValueColor);
    }

    public void setBirthdayValueColor(String birthdayValueColor) {
        this.birthdayValueColor = birthdayValueColor;
    }

    /**
     * Read button background and text colours, resolved separately.
     */
    public int getReadBtnBgColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, readBtnBgColor);
    }

    public void setReadBtnBgColor(String readBtnBgColor) {
        this.readBtnBgColor = readBtnBgColor;
    }

    public int getReadBtnTxtColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, readBtnTxtColor);
    }

    public void setReadBtnTxtColor(String readBtnTxtColor) {
        this.readBtnTxtColor = readBtnTxtColor;
    }

    /**
     * Colour for loading text. The loading image itself comes from the verifyLoading pair below.
     */
    public int getLoadingTxtColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, loadingTxtColor);
    }

    public void setLoadingTxtColor(String loadingTxtColor) {
        this.loadingTxtColor = loadingTxtColor;
    }

    /**
     * verifyLoading getters return raw strings and do not go through resolveColor, though they sit
     * among colour accessors.
     */
    public String getVerifyLoadingBase64() {
        return verifyLoadingBase64;
    }

    public void setVerifyLoadingBase64(String verifyLoadingBase64) {
        this.verifyLoadingBase64 = verifyLoadingBase64;
    }

    public String getVerifyLoadingPath() {
        return verifyLoadingPath;
    }

    public void setVerifyLoadingPath(String verifyLoadingPath) {
        this.verifyLoadingPath = verifyLoadingPath;
    }

    /**
     * Permission dialog colours. Each getter takes its own default, so a caller can pass a
     * different fallback for title and message.
     */
    public int getDialogNFCPermissionTitleColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, dialogNFCPermissionTitleColor);
    }

    public void setDialogNFCPermissionTitleColor(String dialogNFCPermissionTitleColor) {
        this.dialogNFCPermissionTitleColor = dialogNFCPermissionTitleColor;
    }

    public int getDialogNFCPermissionMsgColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, dialogNFCPermissionMsgColor);
    }

    public void setDialogNFCPermissionMsgColor(String dialogNFCPermissionMsgColor) {
        this.dialogNFCPermissionMsgColor = dialogNFCPermissionMsgColor;
    }

    public int getDialogNFCPermissionCancelColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, dialogNFCPermissionCancelColor);
    }

    public void setDialogNFCPermissionCancelColor(String dialogNFCPermissionCancelColor) {
        this.dialogNFCPermissionCancelColor = dialogNFCPermissionCancelColor;
    }

    public int getDialogNFCPermissionConfirmColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, dialogNFCPermissionConfirmColor);
    }

    public void setDialogNFCPermissionConfirmColor(String dialogNFCPermissionConfirmColor) {
        this.dialogNFCPermissionConfirmColor = dialogNFCPermissionConfirmColor;
    }

    /**
     * Read-permission dialog set. It mirrors the four permission getters above but reads its own
     * fields.
     */
    public int getDialogNFCReadPermissionTitleColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, dialogNFCReadPermissionTitleColor);
    }

    public void setDialogNFCReadPermissionTitleColor(String dialogNFCReadPermissionTitleColor) {
        this.dialogNFCReadPermissionTitleColor = dialogNFCReadPermissionTitleColor;
    }

    public int getDialogNFCReadPermissionMsgColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, dialogNFCReadPermissionMsgColor);
    }

    public void setDialogNFCReadPermissionMsgColor(String dialogNFCReadPermissionMsgColor) {
        this.dialogNFCReadPermissionMsgColor = dialogNFCReadPermissionMsgColor;
    }

    public int getDialogNFCReadPermissionCancelColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, dialogNFCReadPermissionCancelColor);
    }

    public void setDialogNFCReadPermissionCancelColor(String dialogNFCReadPermissionCancelColor) {
        this.dialogNFCReadPermissionCancelColor = dialogNFCReadPermissionCancelColor;
    }

    public int getDialogNFCReadPermissionConfirmColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, dialogNFCReadPermissionConfirmColor);
    }

    public void setDialogNFCReadPermissionConfirmColor(String dialogNFCReadPermissionConfirmColor) {
        this.dialogNFCReadPermissionConfirmColor = dialogNFCReadPermissionConfirmColor;
    }

    /**
     * Config-error dialog colours. Only title, message and confirm exist.
     */
    public int getDialogConfigErrTitleColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, dialogConfigErrTitleColor);
    }

    public void setDialogConfigErrTitleColor(String dialogConfigErrTitleColor) {
        this.dialogConfigErrTitleColor = dialogConfigErrTitleColor;
    }

    public int getDialogConfigErrMsgColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, dialogConfigErrMsgColor);
    }

    public void setDialogConfigErrMsgColor(String dialogConfigErrMsgColor) {
        this.dialogConfigErrMsgColor = dialogConfigErrMsgColor;
    }

    public int getDialogConfigErrConfirmColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, dialogConfigErrConfirmColor);
    }

    public void setDialogConfigErrConfirmColor(String dialogConfigErrConfirmColor) {
        this.dialogConfigErrConfirmColor = dialogConfigErrConfirmColor;
    }

    /**
     * Read dialog button colours: background then text.
     */
    public int getReadDialogBtnBgColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, readDialogBtnBgColor);
    }

    public void setReadDialogBtnBgColor(String readDialogBtnBgColor) {
        this.readDialogBtnBgColor = readDialogBtnBgColor;
    }

    public int getReadDialogBtnTxtColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, readDialogBtnTxtColor);
    }

    public void setReadDialogBtnTxtColor(String readDialogBtnTxtColor) {
        this.readDialogBtnTxtColor = readDialogBtnTxtColor;
    }

    /**
     * readDialogBgColor is a colour, so it goes through NfcColors.d. The readDialog icons below are
     * images and are returned as plain strings.
     */
    public int getReadDialogBgColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, readDialogBgColor);
    }

    public void setReadDialogBgColor(String readDialogBgColor) {
        this.readDialogBgColor = readDialogBgColor;
    }

    /**
     * Error icon pair for the read dialog. Path and Base64 are set and read independently.
     */
    public String getReadDialogErrIconPath() {
        return readDialogErrIconPath;
    }

    public void setReadDialogErrIconPath(String readDialogErrIconPath) {
        this.readDialogErrIconPath = readDialogErrIconPath;
    }

    public String getReadDialogErrIconBase64() {
        return readDialogErrIconBase64;
    }

    public void setReadDialogErrIconBase64(String readDialogErrIconBase64) {
        this.readDialogErrIconBase64 = readDialogErrIconBase64;
    }

    /**
     * Success icon pair. These are pass-through strings that may be null.
     */
    public String getReadDialogSuccessIconBase64() {
        return readDialogSuccessIconBase64;
    }

    public void setReadDialogSuccessIconBase64(String readDialogSuccessIconBase64) {
        this.readDialogSuccessIconBase64 = readDialogSuccessIconBase64;
    }

    public String getReadDialogSuccessIconPath() {
        return readDialogSuccessIconPath;
    }

    public void setReadDialogSuccessIconPath(String readDialogSuccessIconPath) {
        this.readDialogSuccessIconPath = readDialogSuccessIconPath;
    }

    /**
     * Read dialog message colour. The success and reading message colours below are separate
     * fields, so each dialog state can differ.
     */
    public int getReadDialogMsgColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, readDialogMsgColor);
    }

    public void setReadDialogMsgColor(String readDialogMsgColor) {
        this.readDialogMsgColor = readDialogMsgColor;
    }

    public int getReadDialogTitleColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, readDialogTitleColor);
    }

    public void setReadDialogTitleColor(String readDialogTitleColor) {
        this.readDialogTitleColor = readDialogTitleColor;
    }

    public int getReadDialogHintColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, readDialogHintColor);
    }

    public void setReadDialogHintColor(String readDialogHintColor) {
        this.readDialogHintColor = readDialogHintColor;
    }

    /**
     * Message colour for the success state. It is resolved independently of readDialogMsgColor.
     */
    public int getReadDialogSuccessMsgColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, readDialogSuccessMsgColor);
    }

    public void setReadDialogSuccessMsgColor(String readDialogSuccessMsgColor) {
        this.readDialogSuccessMsgColor = readDialogSuccessMsgColor;
    }

    /**
     * Message colour shown while reading is in progress.
     */
    public int getReadDialogReadingMsgColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, readDialogReadingMsgColor);
    }

    public void setReadDialogReadingMsgColor(String readDialogReadingMsgColor) {
        this.readDialogReadingMsgColor = readDialogReadingMsgColor;
    }

    /**
     * Title colour for the config screen.
     */
    public int getConfigTitleColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, configTitleColor);
    }

    public void setConfigTitleColor(String configTitleColor) {
        this.configTitleColor = configTitleColor;
    }

    /**
     * Date picker line colour. The divider, selected and default text colours that follow each
     * have their own field.
     */
    public int getDatePickerLineColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, datePickerLineColor);
    }

    public void setDatePickerLineColor(String datePickerLineColor) {
        this.datePickerLineColor = datePickerLineColor;
    }

    public int getDatePickerSelectedColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, datePickerSelectedColor);
    }

    public void setDatePickerSelectedColor(String datePickerSelectedColor) {
        this.datePickerSelectedColor = datePickerSelectedColor;
    }

    public int getDatePickerDefaultColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, datePickerDefaultColor);
    }

    public void setDatePickerDefaultColor(String datePickerDefaultColor) {
        this.datePickerDefaultColor = datePickerDefaultColor;
    }

    public int getDatePickerDividerColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, datePickerDividerColor);
    }

    public void setDatePickerDividerColor(String datePickerDividerColor) {
        this.datePickerDividerColor = datePickerDividerColor;
    }

    /**
     * Confirm and cancel colours for the date picker, each with its own caller-supplied default.
     */
    public int getDatePickerConfirmColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, datePickerConfirmColor);
    }

    public void setDatePickerConfirmColor(String datePickerConfirmColor) {
        this.datePickerConfirmColor = datePickerConfirmColor;
    }

    public int getDatePickerCancelColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, datePickerCancelColor);
    }

    public void setDatePickerCancelColor(String datePickerCancelColor) {
        this.datePickerCancelColor = datePickerCancelColor;
    }

    /**
     * Date picker background. It is resolved the same way as the other colours.
     */
    public int getDatePickerBgColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, datePickerBgColor);
    }

    public void setDatePickerBgColor(String datePickerBgColor) {
        this.datePickerBgColor = datePickerBgColor;
    }

    /**
     * The phone background and frame colours follow the same rule as every other colour getter:
     * the raw string plus the caller's default are handed to NfcColors.d.
     */
    public int getPhoneBgColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, phoneBgColor);
    }

    /**
     * Stores the phone background text without parsing it. Any format problem shows up only when
     * getPhoneBgColor runs.
     */
    public void setPhoneBgColor(String phoneBgColor) {
        this.phoneBgColor = phoneBgColor;
    }

    /**
     * Frame colour, resolved independently of the phone background.
     */
    public int getPhoneFrameColor(Context mContext, int defaltValue) {
        return NfcColors.resolveColor(defaltValue, mContext, phoneFrameColor);
    }

    /**
     * Last setter. Like every other setter, it accepts null and simply replaces the earlier value.
     */
    public void setPhoneFrameColor(String phoneFrameColor) {
        this.phoneFrameColor = phoneFrameColor;
    }

}
