/* Stand-in for the Tencent LiteAV SDK (LiteAVSDK_Professional: live streaming, TRTC rooms, audio effects): a native SDK of a cloud service that cannot be had here and cannot load on the JVM. Audio and video calls do nothing. */
package com.tencent.liteav.beauty;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/** Beauty, filter and effect settings of the video pipeline: the values are kept, nothing is rendered here. */
public class TXBeautyManager {

    /**
     * Each setter only overwrites its own key, so the last value per setting stays and nothing
     * reads it back; in the real SDK these setters change the beauty filters applied to the live
     * video.
     */
    private final Map<String, Object> mValues = new HashMap<>();

    public void setFilter(Bitmap image) {
        mValues.put("filter", image);
    }

    public void setFilterStrength(float strength) {
        mValues.put("filterStrength", strength);
    }

    public void setGreenScreenFile(String path) {
        mValues.put("greenScreenFile", path);
    }

    public void setMotionTmpl(String tmplPath) {
        mValues.put("motionTmpl", tmplPath);
    }

    public void setMotionMute(boolean motionMute) {
        mValues.put("motionMute", motionMute);
    }

    public void setBeautyStyle(int beautyStyle) {
        mValues.put("beautyStyle", beautyStyle);
    }

    public void setBeautyLevel(int beautyLevel) {
        mValues.put("beautyLevel", beautyLevel);
    }

    public void setWhitenessLevel(int whitenessLevel) {
        mValues.put("whitenessLevel", whitenessLevel);
    }

    public void setRuddyLevel(int ruddyLevel) {
        mValues.put("ruddyLevel", ruddyLevel);
    }

    public void setEyeScaleLevel(int eyeScaleLevel) {
        mValues.put("eyeScaleLevel", eyeScaleLevel);
    }

    public void setFaceSlimLevel(int faceSlimLevel) {
        mValues.put("faceSlimLevel", faceSlimLevel);
    }

    public void setFaceVLevel(int faceVLevel) {
        mValues.put("faceVLevel", faceVLevel);
    }

    public void setChinLevel(int chinLevel) {
        mValues.put("chinLevel", chinLevel);
    }

    public void setFaceShortLevel(int faceShortLevel) {
        mValues.put("faceShortLevel", faceShortLevel);
    }

    public void setNoseSlimLevel(int noseSlimLevel) {
        mValues.put("noseSlimLevel", noseSlimLevel);
    }

    public void setEyeLightenLevel(int eyeLightenLevel) {
        mValues.put("eyeLightenLevel", eyeLightenLevel);
    }

    public void setToothWhitenLevel(int toothWhitenLevel) {
        mValues.put("toothWhitenLevel", toothWhitenLevel);
    }

    public void setWrinkleRemoveLevel(int wrinkleRemoveLevel) {
        mValues.put("wrinkleRemoveLevel", wrinkleRemoveLevel);
    }

    public void setPounchRemoveLevel(int pounchRemoveLevel) {
        mValues.put("pounchRemoveLevel", pounchRemoveLevel);
    }

    public void setSmileLinesRemoveLevel(int smileLinesRemoveLevel) {
        mValues.put("smileLinesRemoveLevel", smileLinesRemoveLevel);
    }

    public void setForeheadLevel(int foreheadLevel) {
        mValues.put("foreheadLevel", foreheadLevel);
    }

    public void setEyeDistanceLevel(int eyeDistanceLevel) {
        mValues.put("eyeDistanceLevel", eyeDistanceLevel);
    }

    public void setEyeAngleLevel(int eyeAngleLevel) {
        mValues.put("eyeAngleLevel", eyeAngleLevel);
    }

    public void setMouthShapeLevel(int mouthShapeLevel) {
        mValues.put("mouthShapeLevel", mouthShapeLevel);
    }

    public void setNoseWingLevel(int noseWingLevel) {
        mValues.put("noseWingLevel", noseWingLevel);
    }

    public void setNosePositionLevel(int nosePositionLevel) {
        mValues.put("nosePositionLevel", nosePositionLevel);
    }

    public void setLipsThicknessLevel(int lipsThicknessLevel) {
        mValues.put("lipsThicknessLevel", lipsThicknessLevel);
    }

    public void setFaceBeautyLevel(int faceBeautyLevel) {
        mValues.put("faceBeautyLevel", faceBeautyLevel);
    }
}
