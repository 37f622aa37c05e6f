package ocr.callback;

import widgetapi.PhotoClickListener;

/** The content page's listener of its photo card and dialogs. */
public interface OCRDialogCallback extends PhotoClickListener {
}
