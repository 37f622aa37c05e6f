package com.veldavan.face.ocr.ui;

import ocrbase.OCRBaseActivity;

/**
 * des: OCR竖屏使用该Activity
 */
public class OCRPortActivity extends OCRBaseActivity {

}
