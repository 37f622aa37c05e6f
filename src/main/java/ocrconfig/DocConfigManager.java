/*
 * Keeps one DocConfig for the whole process. getInstance creates an empty one on first use, and
 * setInstance replaces it; both lock on the class.
 */
package ocrconfig;

import com.veldavan.face.ocr.ui.custom.DocConfig;

/**
 * Holds the DocConfig of the running OCR session; an empty one until the host sets its own.
 */
public final class DocConfigManager {
    private static DocConfig instance;

    private DocConfigManager() {
    }

    public static synchronized DocConfig getInstance() {
        if (instance == null) {
            instance = new DocConfig();
        }
        return instance;
    }

    /**
     * Passing null makes the next getInstance build a fresh empty DocConfig.
     */
    public static synchronized void setInstance(DocConfig config) {
        instance = config;
    }
}
