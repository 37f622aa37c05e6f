package com.veldavan.face.ocr.ui;

import ocr.activity.OCRBaseActivity;

/**
 * des: OCR竖屏使用该Activity
 */
public class OCRPortActivity extends OCRBaseActivity {

}
