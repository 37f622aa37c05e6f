/*
 * Mutable page settings, shared through OCRConfig.getPageConfig.
 */
package ocrflow;

/**
 * Page settings of the OCR flow. fragmentClass replaces the take-photo page (null: the default).
 */
public class OCRPageConfig {
    public Class<?> fragmentClass;
}
