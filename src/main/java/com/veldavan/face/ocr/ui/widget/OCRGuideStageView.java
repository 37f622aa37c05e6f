/*
 * Draws a three-step progress bar for front, back and liveness, with markers, tip labels and two
 * connecting lines. The constructor sets the tip texts, looks up the markers and caches configured
 * backgrounds and colors once, so later config changes need a new view. setStage maps the current
 * stage to a look for each step: finished steps get the done background and finish icon, the
 * current step gets the selected background and stage icon, and upcoming steps get the default
 * background and default mipmap.
 */
package com.veldavan.face.ocr.ui.widget;

import ocrconfig.DocConfigManager;
import ocrflow.OCRStage;

import widgetapi.StageApi;

import ocrutil.DrawableLoader;
import ocrutil.ResourceIds;
import ocrutil.ResourceStrings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.wrapper.SessionManager;

import ocrverify.BaseOcrView;
import com.lygroup.luckywallet.R;

public class OCRGuideStageView extends BaseOcrView implements StageApi {
    public final Drawable defaultStageBg;
    public final TextView backStageView;
    public final TextView backTipsView;
    public final int defaultTextColor;
    public final TextView frontStageView;
    public final TextView frontTipsView;
    public final Drawable doneStageBg;
    public final int lineDefaultColor;
    public final int lineSelectedColor;
    public final TextView livenessStageView;
    public final TextView livenessTipsView;
    public final Drawable selectedStageBg;
    public final int selectedTextColor;

    public OCRGuideStageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // rootView comes from the base view. When it is null, the tip texts are not set here,
        // though the lookups below still run on this view.
        View root = this.rootView;
        if (root != null) {
            TextView frontStageTips = root.findViewById(R.id.ocr_stage_front_tips);
            if (frontStageTips != null) {
                frontStageTips.setText(ResourceStrings.getString(R.string.ocr_stageFrontTips, getContext(), "stageFrontTips"));
            }
            TextView backStageTips = root.findViewById(R.id.ocr_stage_back_tips);
            if (backStageTips != null) {
                backStageTips.setText(ResourceStrings.getString(R.string.ocr_stageBackTips, getContext(), "stageBackTips"));
            }
            TextView livenessStageTips = root.findViewById(R.id.ocr_stage_liveness_tips);
            if (livenessStageTips != null) {
                // This shares its string id with the liveness guide view but passes its own key,
                // "stageLivenessTips".
                livenessStageTips.setText(ResourceStrings.getString(R.string.ocr_livenessTips, getContext(), "stageLivenessTips"));
            }
        }
        this.frontStageView = findViewById(R.id.ocr_stage_front);
        this.backStageView = findViewById(R.id.ocr_stage_back);
        this.livenessStageView = findViewById(R.id.ocr_stage_liveness);
        this.frontTipsView = findViewById(R.id.ocr_stage_front_tips);
        this.backTipsView = findViewById(R.id.ocr_stage_back_tips);
        this.livenessTipsView = findViewById(R.id.ocr_stage_liveness_tips);
        // Any of these may be null, in which case setStage uses the stage's icon resource for that
        // marker instead.
        this.selectedStageBg = DrawableLoader.loadDrawable(-1, DocConfigManager.getInstance().getStageSelectedBgBase64(), DocConfigManager.getInstance().getStageSelectedBgPath());
        this.defaultStageBg = DrawableLoader.loadDrawable(-1, DocConfigManager.getInstance().getStageDefaultBgBase64(), DocConfigManager.getInstance().getStageDefaultBgPath());
        this.doneStageBg = DrawableLoader.loadDrawable(-1, DocConfigManager.getInstance().getStageDoneBgBase64(), DocConfigManager.getInstance().getStageDoneBgPath());
        // Text colors go to the tip labels under the markers, and line colors go to the two
        // connector views.
        this.selectedTextColor = DocConfigManager.getInstance().getStageSelectedTxtColor(SessionManager.getInstance().getContext(), R.color.ocr_text_primary);
        this.defaultTextColor = DocConfigManager.getInstance().getStageDefaultTxtColor(SessionManager.getInstance().getContext(), R.color.ocr_text_secondary);
        this.lineSelectedColor = DocConfigManager.getInstance().getStageLineSelectedColor(SessionManager.getInstance().getContext(), ResourceIds.getResourceId("dtf_ocr_theme"));
        this.lineDefaultColor = DocConfigManager.getInstance().getStageLineDefaultColor(SessionManager.getInstance().getContext(), R.color.ocr_disabled_gray);
    }

    @Override // widgetapi.StageApi
    public void setStage(OCRStage stage) {
        // The line views are looked up on every call rather than cached like the markers.
        View lineFront = findViewById(R.id.ocr_stage_line_front);
        View lineBack = findViewById(R.id.ocr_stage_line_back);
        int lineFrontColor;
        int lineBackColor;
        Drawable frontStageBg;
        Drawable backStageBg;
        Drawable livenessStageBg;
        int frontIconResId;
        int backIconResId;
        int livenessIconResId;
        int frontTipsColor;
        int backTipsColor;
        int livenessTipsColor;
        // Front stage: only the first marker is current, and both lines and the later tips use
        // default colors.
        if (OCRStage.DTFOCRVerifyFront == stage) {
            // The current and finished icons are resolved by name through ResourceIds, while the
            // pending icon is a direct mipmap reference.
            frontIconResId = ResourceIds.getResourceId("comm_stage_icon");
            backIconResId = R.mipmap.ocr_stage_default_icon;
            livenessIconResId = R.mipmap.ocr_stage_default_icon;
            lineFrontColor = this.lineDefaultColor;
            lineBackColor = this.lineDefaultColor;
            frontStageBg = this.selectedStageBg;
            backStageBg = this.defaultStageBg;
            livenessStageBg = this.defaultStageBg;
            frontTipsColor = this.selectedTextColor;
            backTipsColor = this.defaultTextColor;
            livenessTipsColor = this.defaultTextColor;
        } else if (OCRStage.DTFOCRVerifyBack == stage) {
            frontIconResId = ResourceIds.getResourceId("comm_stage_finish_icon");
            // setStage never restores marker text, so a label cleared here stays empty even if a
            // later call returns to the front stage.
            this.frontStageView.setText("");
            backIconResId = ResourceIds.getResourceId("comm_stage_icon");
            livenessIconResId = R.mipmap.ocr_stage_default_icon;
            lineFrontColor = this.lineSelectedColor;
            lineBackColor = this.lineDefaultColor;
            frontStageBg = this.doneStageBg;
            backStageBg = this.selectedStageBg;
            livenessStageBg = this.defaultStageBg;
            frontTipsColor = this.selectedTextColor;
            backTipsColor = this.selectedTextColor;
            livenessTipsColor = this.defaultTextColor;
        } else if (OCRStage.DTFOCRVerifyTransition == stage) {
            this.frontStageView.setText("");
            frontIconResId = ResourceIds.getResourceId("comm_stage_finish_icon");
            this.backStageView.setText("");
            backIconResId = ResourceIds.getResourceId("comm_stage_finish_icon");
            livenessIconResId = ResourceIds.getResourceId("comm_stage_icon");
            lineFrontColor = this.lineSelectedColor;
            lineBackColor = this.lineSelectedColor;
            frontStageBg = this.doneStageBg;
            backStageBg = this.doneStageBg;
            livenessStageBg = this.selectedStageBg;
            frontTipsColor = this.selectedTextColor;
            backTipsColor = this.selectedTextColor;
            livenessTipsColor = this.selectedTextColor;
        } else {
            frontIconResId = 0;
            backIconResId = 0;
            livenessIconResId = 0;
            lineFrontColor = 0;
            lineBackColor = 0;
            frontStageBg = null;
            backStageBg = null;
            livenessStageBg = null;
            frontTipsColor = 0;
            backTipsColor = 0;
            livenessTipsColor = 0;
        }
        if (lineFront != null) {
            lineFront.setBackgroundColor(lineFrontColor);
        }
        if (lineBack != null) {
            lineBack.setBackgroundColor(lineBackColor);
        }
        if (this.frontStageView != null) {
            // A configured drawable takes precedence; the icon id is used only when it is null.
            // A drawable draws for one view only, so back and liveness get their own copies: the
            // same background can stand on several markers at once.
            if (frontStageBg != null) {
                this.frontStageView.setBackground(frontStageBg);
            } else {
                this.frontStageView.setBackgroundResource(frontIconResId);
            }
        }
        if (this.backStageView != null) {
            if (backStageBg != null) {
                this.backStageView.setBackground(backStageBg.getConstantState().newDrawable());
            } else {
                this.backStageView.setBackgroundResource(backIconResId);
            }
        }
        if (this.livenessStageView != null) {
            if (livenessStageBg != null) {
                this.livenessStageView.setBackground(livenessStageBg.getConstantState().newDrawable());
            } else {
                this.livenessStageView.setBackgroundResource(livenessIconResId);
            }
        }
        if (this.frontTipsView != null) {
            this.frontTipsView.setTextColor(frontTipsColor);
        }
        if (this.backTipsView != null) {
            this.backTipsView.setTextColor(backTipsColor);
        }
        if (this.livenessTipsView != null) {
            this.livenessTipsView.setTextColor(livenessTipsColor);
        }
    }

    @Override // ocrverify.BaseOcrView
    public int getLayoutID() {
        return R.layout.ocr_guide_stage_view;
    }
}
