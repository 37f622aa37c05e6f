/*
 * The SDK queries it for each alert text and for the scan page's close button. Each alert method
 * takes the current text and returns the text to show.
 */
package com.veldavan.face.api;

/**
 * The host's UI customization: texts of the alert boxes (an empty answer keeps the SDK's text)
 * and the close button of the scan page.
 */
public interface IDTUIListener {
    String onAlertTitle(String title);

    String onAlertMessage(String message);

    String onAlertCancelButton(String cancelText);

    String onAlertOKButton(String okText);

    /** False moves the close button to the right. */
    boolean onIsPageScanCloseImageLeft();

    /** Image resource of the close button; 0 or less keeps the SDK's. */
    int onPageScanCloseImage();
}
