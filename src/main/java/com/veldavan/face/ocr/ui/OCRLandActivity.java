package com.veldavan.face.ocr.ui;

import ocr.activity.OCRBaseActivity;

/**
 * des: OCR横屏使用该Activity
 */
public class OCRLandActivity extends OCRBaseActivity {

}
