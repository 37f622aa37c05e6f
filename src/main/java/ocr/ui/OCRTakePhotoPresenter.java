/*
 * Presenter behind the take-photo screen. It receives verify and camera-surface events, sizes the
 * preview to the surface's aspect ratio, and forwards results to the UI and camera callbacks held
 * in its untyped fields. As a log-event source, buildLogEvent reads the same fields as recognizer
 * inputs. From them it builds a recognizer event carrying inference details, options, two lazily
 * held values, and the input frame's format and byte size.
 */
package ocr.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.media.Image;
import android.widget.FrameLayout;

import app.media.ImageInfo;
import app.media.InferenceInfo;
import app.media.InputImageFormat;
import app.media.LogEventSource;
import app.media.ModelType;
import app.media.RecognizerLogEvent;
import app.media.ResultCode;

import app.wrapper.EventHolder;

import camera.CameraCallback;
import camera.CameraPreviewView;
import camera.PreviewFrame;

import checks.NullChecks;

import com.veldavan.face.log.RecordService;

import eventlog.LogBuilder;

import events.LoggingEvent;

import imagelog.ImageInfoBuilder;

import lazy.LazyValue;

import ocr.callback.OCRCameraCallback;
import ocr.callback.OCRUICallback;
import ocrflow.OCRStage;
import ocr.core.OCRVerifyListener;

import recognizer.RecognizerOptionsMapper;
import recognizer.TextRecognizerTask;

import util.DisplayUtil;

import vision.InputFrame;

/**
 * The Object fields take different types per method. buildLogEvent reads them as task, result
 * code, lazy values and frame; the other methods read them as activity, callbacks and preview
 * view.
 */
public final class OCRTakePhotoPresenter implements OCRVerifyListener, CameraCallback, LogEventSource {

    /**
     * reportVerifyCost measures elapsed time from this value, and buildLogEvent copies it into the
     * inference payload.
     */
    public long startTime;
    public Object ocrView;
    public Object ocrCallback;
    public Object cameraView;
    public Object uiCallback;
    /**
     * Set to null when the user taps retake.
     */
    public Object imageData;

    @Override
    public final void onVerifyError(Throwable th) {
        // Records the throwable first, then reports a fixed error code to the UI callback.
        RecordService.getInstance().recordException(th);
        ((OCRUICallback) this.uiCallback).onError("Z1020");
    }

    @Override
    public final void onVerifyStart() {
    }

    @Override
    public final void reportVerifyCost() {
        long currentTimeMillis = System.currentTimeMillis() - this.startTime;
        OCRUICallback uiCallbackRef = (OCRUICallback) this.uiCallback;
        // A missing UI callback does not fail the report; the stage is logged as
        // iOCRCallbackIsNull instead.
        OCRStage currentStage = uiCallbackRef != null ? uiCallbackRef.getCurrentStage() : null;
        RecordService.getInstance().recordEvent(2, "ocrVerify", "takePhotoCost", String.valueOf(currentTimeMillis), "stage", currentStage == null ? "iOCRCallbackIsNull" : currentStage.name);
        OCRCameraCallback cameraCallback = (OCRCameraCallback) this.ocrCallback;
        if (cameraCallback != null) {
            cameraCallback.onVerifyEnd();
        }
    }

    @Override
    public final void onPreviewFrame(PreviewFrame previewFrame) {
    }

    @Override
    public final void onSurfaceChanged(double previewWidth, double previewHeight) {
        CameraPreviewView previewView = (CameraPreviewView) this.cameraView;
        if (previewView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) previewView.getLayoutParams();
            // The preview fills the screen's width (portrait) or height and keeps its shape along
            // the other side: 720x1440 on a 360 px wide screen is 720 px high.
            Point screen = DisplayUtil.getScreenSize(previewView.getContext());
            // Taken only when the surface is taller than wide; equal sides go to the else branch.
            // For example, a 1440x720 surface on a screen 800 px high fills the height, and its
            // width becomes 800 / 720 * 1440 = 1600 px.
            if (previewWidth < previewHeight) {
                layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = (int) (screen.x / (1.0d * previewWidth) * previewHeight);
            } else {
                layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                layoutParams.width = (int) (screen.y / (1.0d * previewHeight) * previewWidth);
            }
            previewView.setLayoutParams(layoutParams);
            previewView.setBackgroundColor(Color.TRANSPARENT);
        }
        // The camera callback is told of the change after the preview layout has been adjusted.
        OCRCameraCallback cameraCallback = (OCRCameraCallback) this.ocrCallback;
        if (cameraCallback != null) {
            cameraCallback.onSurfaceChanged(previewWidth, previewHeight);
        }
    }

    @Override
    public final LoggingEvent buildLogEvent() {
        TextRecognizerTask task = (TextRecognizerTask) this.ocrView;
        long duration = this.startTime;
        ResultCode resultCode = (ResultCode) this.ocrCallback;
        LazyValue firstValue = (LazyValue) this.cameraView;
        LazyValue secondValue = (LazyValue) this.uiCallback;
        InputFrame frame = (InputFrame) this.imageData;
        // getClass() acts as a null check, so a null task throws here before any builder is
        // created.
        task.getClass();
        LogBuilder eventBuilder = new LogBuilder(14);
        LogBuilder inferenceBuilder = new LogBuilder(13);
        // Masking the sign bit keeps the payload non-negative: -5 becomes 9223372036854775803.
        inferenceBuilder.payload = duration & 0x7fffffffffffffffL;
        inferenceBuilder.detail = resultCode;
        inferenceBuilder.source = TextRecognizerTask.modelInfo;
        // The chained assignment sets both info and extra to TRUE.
        inferenceBuilder.info = inferenceBuilder.extra = Boolean.TRUE;
        eventBuilder.payload = new InferenceInfo(inferenceBuilder);
        eventBuilder.detail = RecognizerOptionsMapper.toLogOptions(task.options);
        // Both lazy values are read here, at the moment the event is built.
        eventBuilder.source = firstValue.get();
        eventBuilder.extra = secondValue.get();
        int format = frame.format;
        // byte size of the frame, derived from its image format
        int allocationByteCount;
        // -1 marks a bitmap frame, which is sized by the bitmap's allocation.
        if (format == -1) {
            Bitmap bitmap = frame.bitmap;
            NullChecks.checkNotNull(bitmap);
            allocationByteCount = bitmap.getAllocationByteCount();
        } else {
            // NV21 and YV12 are sized by the bytes of their buffers.
            if (format == ImageFormat.NV21 || format == ImageFormat.YV12) {
                allocationByteCount = 0;
                // Adds each plane buffer's limit; planes of 1000 and 500 bytes give 1500.
                for (Image.Plane plane : NullChecks.checkNotNull(frame.getPlanes())) {
                    allocationByteCount += plane.getBuffer().limit();
                }
            } else if (format != ImageFormat.YUV_420_888) {
                // Any format other than YUV_420_888 here, e.g. NV16, reports size 0.
                allocationByteCount = 0;
            } else {
                Image.Plane[] planes = frame.getPlanes();
                NullChecks.checkNotNull(planes);
                // Estimated from the first plane alone. A 307200-byte luma plane gives 307200 * 3
                // / 2 = 460800, with the product computed in int before the division.
                allocationByteCount = planes[0].getBuffer().limit() * 3 / 2;
            }
        }
        ImageInfoBuilder imageInfoBuilder = new ImageInfoBuilder(14, false);
        // -1 maps to BITMAP, the image formats to their own names, anything else to UNKNOWN_FORMAT.
        imageInfoBuilder.format = format != -1
                ? format != ImageFormat.YUV_420_888 ? format != ImageFormat.YV12 ? format != ImageFormat.NV16 ? format != ImageFormat.NV21 ? InputImageFormat.UNKNOWN_FORMAT : InputImageFormat.NV21 : InputImageFormat.NV16 : InputImageFormat.YV12
                : InputImageFormat.YUV_420_888 : InputImageFormat.BITMAP;
        // Masking clears the sign bit, so byteSize is never negative; -1 would become 2147483647.
        imageInfoBuilder.byteSize = 0x7fffffff & allocationByteCount;
        eventBuilder.info = new ImageInfo(imageInfoBuilder);
        EventHolder eventHolder = new EventHolder(4);
        // The task's thickModel flag alone chooses the model type.
        eventHolder.modelType = task.thickModel ? ModelType.TYPE_THICK : ModelType.TYPE_THIN;
        eventHolder.event = new RecognizerLogEvent(eventBuilder);
        return new LoggingEvent(eventHolder, 0);
    }
}
