/*
 * Static entry point to the OCR settings: one OCRPageConfig shared by all callers, and the UI
 * DocConfig read live from DocConfigManager.
 */
package ocrflow;

import com.veldavan.face.ocr.ui.custom.DocConfig;

import ocrconfig.DocConfigManager;

/**
 * Configuration of the OCR flow: its pages and its UI customization (the DocConfig that the
 * widgets read through DocConfigManager).
 */
public final class OCRConfig {
    private static final OCRPageConfig pageConfig = new OCRPageConfig();

    private OCRConfig() {
    }

    public static OCRPageConfig getPageConfig() {
        return pageConfig;
    }

    /**
     * Not cached here, so a later DocConfigManager.setInstance shows up in the next call.
     */
    public static DocConfig getUiConfig() {
        return DocConfigManager.getInstance();
    }
}
