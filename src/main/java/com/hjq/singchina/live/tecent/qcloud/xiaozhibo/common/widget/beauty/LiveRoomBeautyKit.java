/*
 * Adapts the beauty panel's IBeautyKit calls to the live room. Every setter checks the room given
 * at construction, then passes its value to that room's getBeautyManager(). The manager is fetched
 * again on each call and is not kept here. Only setSpecialRatio changes its value on the way; the
 * other setters pass what they are given.
 */
package com.hjq.singchina.live.tecent.qcloud.xiaozhibo.common.widget.beauty;

import android.graphics.Bitmap;

import com.hjq.singchina.live.tecent.liteav.demo.lvb.liveroom.MLVBLiveRoom;
import com.tencent.liteav.demo.beauty.IBeautyKit;

/**
 * Forwards each IBeautyKit setting to the beauty manager of the given MLVBLiveRoom (the camera
 * pusher of the live room); does nothing when the room passed in was null.
 */
public class LiveRoomBeautyKit implements IBeautyKit {
    /**
     * Set once by the constructor and never reassigned here. If it starts out null, every setter
     * stays a no-op for the life of this object.
     */
    private MLVBLiveRoom mLiveRoom;

    public LiveRoomBeautyKit(MLVBLiveRoom liveRoom) {
        // The room may be null. The setters test it on every call rather than failing here.
        mLiveRoom = liveRoom;
    }

    @Override
    public void setFilter(Bitmap filterImage, int index) {
        if (mLiveRoom != null) {
            mLiveRoom.getBeautyManager().setFilter(filterImage);
        }
    }

    @Override
    public void setSpecialRatio(float specialRatio) {
        if (mLiveRoom != null) {
            // The panel's ratio is scaled down by ten before it reaches the manager: a ratio of 5
            // becomes a strength of 0.5, and 10 becomes 1.0.
            mLiveRoom.getBeautyManager().setFilterStrength(specialRatio / 10.f);
        }
    }

    @Override
    public void setGreenScreenFile(String path, boolean isLoop) {
        if (mLiveRoom != null) {
            mLiveRoom.getBeautyManager().setGreenScreenFile(path);
        }
    }

    @Override
    public void setBeautyStyle(int beautyStyle) {
        if (mLiveRoom != null) {
            // The style number is forwarded as is; this class gives it no meaning of its own.
            mLiveRoom.getBeautyManager().setBeautyStyle(beautyStyle);
        }
    }

    @Override
    public void setBeautyLevel(int beautyLevel) {
        if (mLiveRoom != null) {
            // Like the other level setters below, the value goes through without clamping or
            // scaling; this class does no range check.
            mLiveRoom.getBeautyManager().setBeautyLevel(beautyLevel);
        }
    }

    @Override
    public void setWhitenessLevel(int whitenessLevel) {
        if (mLiveRoom != null) {
            mLiveRoom.getBeautyManager().setWhitenessLevel(whitenessLevel);
        }
    }

    @Override
    public void setRuddyLevel(int ruddyLevel) {
        if (mLiveRoom != null) {
            mLiveRoom.getBeautyManager().setRuddyLevel(ruddyLevel);
        }
    }

    @Override
    public void setEyeScaleLevel(int eyeScaleLevel) {
        if (mLiveRoom != null) {
            mLiveRoom.getBeautyManager().setEyeScaleLevel(eyeScaleLevel);
        }
    }

    @Override
    public void setFaceSlimLevel(int faceSlimLevel) {
        if (mLiveRoom != null) {
            // Each setter call reaches the manager at once. Nothing is batched or cached here, so
            // repeated calls with the same value are all passed on.
            mLiveRoom.getBeautyManager().setFaceSlimLevel(faceSlimLevel);
        }
    }

    @Override
    public void setFaceVLevel(int faceVLevel) {
        if (mLiveRoom != null) {
            mLiveRoom.getBeautyManager().setFaceVLevel(faceVLevel);
        }
    }

    @Override
    public void setChinLevel(int chinLevel) {
        if (mLiveRoom != null) {
            mLiveRoom.getBeautyManager().setChinLevel(chinLevel);
        }
    }

    @Override
    public void setFaceShortLevel(int faceShortLevel) {
        if (mLiveRoom != null) {
            mLiveRoom.getBeautyManager().setFaceShortLevel(faceShortLevel);
        }
    }

    @Override
    public void setNoseSlimLevel(int noseSlimLevel) {
        if (mLiveRoom != null) {
            mLiveRoom.getBeautyManager().setNoseSlimLevel(noseSlimLevel);
        }
    }

    @Override
    public void setEyeLightenLevel(int eyeLightenLevel) {
        if (mLiveRoom != null) {
            // The eye, tooth, wrinkle and other detail levels below are forwarded the same way,
            // with one manager call per setter.
            mLiveRoom.getBeautyManager().setEyeLightenLevel(eyeLightenLevel);
        }
    }

    @Override
    public void setToothWhitenLevel(int toothWhitenLevel) {
        if (mLiveRoom != null) {
            mLiveRoom.getBeautyManager().setToothWhitenLevel(toothWhitenLevel);
        }
    }

    @Override
    public void setWrinkleRemoveLevel(int wrinkleRemoveLevel) {
        if (mLiveRoom != null) {
            mLiveRoom.getBeautyManager().setWrinkleRemoveLevel(wrinkleRemoveLevel);
        }
    }

    @Override
    public void setPounchRemoveLevel(int pounchRemoveLevel) {
        if (mLiveRoom != null) {
            mLiveRoom.getBeautyManager().setPounchRemoveLevel(pounchRemoveLevel);
        }
    }

    @Override
    public void setSmileLinesRemoveLevel(int smileLinesRemoveLevel) {
        if (mLiveRoom != null) {
            mLiveRoom.getBeautyManager().setSmileLinesRemoveLevel(smileLinesRemoveLevel);
        }
    }

    @Override
    public void setForeheadLevel(int foreheadLevel) {
        if (mLiveRoom != null) {
            mLiveRoom.getBeautyManager().setForeheadLevel(foreheadLevel);
        }
    }

    @Override
    public void setEyeDistanceLevel(int eyeDistanceLevel) {
        if (mLiveRoom != null) {
            mLiveRoom.getBeautyManager().setEyeDistanceLevel(eyeDistanceLevel);
        }
    }

    @Override
    public void setEyeAngleLevel(int eyeAngleLevel) {
        if (mLiveRoom != null) {
            mLiveRoom.getBeautyManager().setEyeAngleLevel(eyeAngleLevel);
        }
    }

    @Override
    public void setMouthShapeLevel(int mouthShapeLevel) {
        if (mLiveRoom != null) {
            mLiveRoom.getBeautyManager().setMouthShapeLevel(mouthShapeLevel);
        }
    }

    @Override
    public void setNoseWingLevel(int noseWingLevel) {
        if (mLiveRoom != null) {
            mLiveRoom.getBeautyManager().setNoseWingLevel(noseWingLevel);
        }
    }

    @Override
    public void setNosePositionLevel(int nosePositionLevel) {
        if (mLiveRoom != null) {
            mLiveRoom.getBeautyManager().setNosePositionLevel(nosePositionLevel);
        }
    }

    @Override
    public void setLipsThicknessLevel(int lipsThicknessLevel) {
        if (mLiveRoom != null) {
            mLiveRoom.getBeautyManager().setLipsThicknessLevel(lipsThicknessLevel);
        }
    }

    @Override
    public void setFaceBeautyLevel(int faceBeautyLevel) {
        if (mLiveRoom != null) {
            mLiveRoom.getBeautyManager().setFaceBeautyLevel(faceBeautyLevel);
        }
    }

    @Override
    public void setMotionTmpl(String tmplPath) {
        if (mLiveRoom != null) {
            // The template path is passed through unchanged; no check is made here that the file
            // exists.
            mLiveRoom.getBeautyManager().setMotionTmpl(tmplPath);
        }
    }

    @Override
    public void setMotionMute(boolean motionMute) {
        if (mLiveRoom != null) {
            // motionMute is forwarded exactly as given.
            mLiveRoom.getBeautyManager().setMotionMute(motionMute);
        }
    }
}
