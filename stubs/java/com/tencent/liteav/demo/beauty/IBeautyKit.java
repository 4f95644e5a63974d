/* Stand-in for the beauty settings kit of the TRTC demos (com.tencent.liteav.demo.beauty; a source module, not served by any registry here, that drives the native LiteAV beauty filters): written from the app's callers. */
package com.tencent.liteav.demo.beauty;

import android.graphics.Bitmap;

/** Receives the beauty settings the panel picks. */
public interface IBeautyKit {

    void setFilter(Bitmap filterImage, int index);

    void setSpecialRatio(float specialRatio);

    void setGreenScreenFile(String path, boolean isLoop);

    void setBeautyStyle(int beautyStyle);

    void setBeautyLevel(int beautyLevel);

    void setWhitenessLevel(int whitenessLevel);

    void setRuddyLevel(int ruddyLevel);

    void setEyeScaleLevel(int eyeScaleLevel);

    void setFaceSlimLevel(int faceSlimLevel);

    void setFaceVLevel(int faceVLevel);

    void setChinLevel(int chinLevel);

    void setFaceShortLevel(int faceShortLevel);

    void setNoseSlimLevel(int noseSlimLevel);

    void setEyeLightenLevel(int eyeLightenLevel);

    void setToothWhitenLevel(int toothWhitenLevel);

    void setWrinkleRemoveLevel(int wrinkleRemoveLevel);

    void setPounchRemoveLevel(int pounchRemoveLevel);

    void setSmileLinesRemoveLevel(int smileLinesRemoveLevel);

    void setForeheadLevel(int foreheadLevel);

    void setEyeDistanceLevel(int eyeDistanceLevel);

    void setEyeAngleLevel(int eyeAngleLevel);

    void setMouthShapeLevel(int mouthShapeLevel);

    void setNoseWingLevel(int noseWingLevel);

    void setNosePositionLevel(int nosePositionLevel);

    void setLipsThicknessLevel(int lipsThicknessLevel);

    void setFaceBeautyLevel(int faceBeautyLevel);

    void setMotionTmpl(String tmplPath);

    void setMotionMute(boolean motionMute);
}
