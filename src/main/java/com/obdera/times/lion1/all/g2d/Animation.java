/*
 * Describes numbered frame sequences stored as asset images, along with the sound cued inside each
 * one. Static factories are the only way to create an instance. Each factory sets a frame count
 * and a printf-style path pattern, and most also set a key-frame array paired with a sound array.
 * The drawing view reads getTotalFrames and getImagePath as it steps through frames. It calls
 * playSound with each frame number before advancing, and calls stopSound when a non-looping run
 * ends.
 */
package com.obdera.times.lion1.all.g2d;

import com.obdera.times.lion1.all.SoundMan;

public class Animation {
    private String mAssetPath;
    /**
     * Frame numbers run from 0 to this count minus one.
     */
    private int mTotalFrames = 0;
    private int mFrameOffset = 0;
    /**
     * Frame numbers that trigger sounds, paired index for index with mSounds, which must be at
     * least as long; null for silent animations.
     */
    private int[] mKeyFrames = null;
    private int[] mSounds = null;
    /**
     * Index of the next key-frame/sound pair to use; it only moves forward and stops at the last
     * entry.
     */
    private int mCurSound = 0;

    private Animation() {
        mFrameOffset = 0;
    }

    public int getTotalFrames() {
        return mTotalFrames;
    }

    public String getImagePath(int no) {
        // The frame number plus offset fills the %03d, so frame 7 of get_Idle1 becomes
        // idle1/idle1_007.jpg; a pattern with no specifier, as in get_Listen, comes back unchanged
        // for every frame.
        return String.format(mAssetPath,  mFrameOffset + no);
    }

    public static Animation get_Blank() {
        Animation retval = new Animation();
        // A single still frame, so getImagePath(0) yields prologue/kaichang000.jpg.
        retval.mTotalFrames = 1;
        retval.mAssetPath = "prologue/kaichang%03d.jpg";
        return retval;
    }

    public static Animation get_Prologue() {
        Animation retval = new Animation();
        retval.mTotalFrames = 49;
        retval.mAssetPath = "prologue/prologue_%03d.jpg";
        retval.mKeyFrames = new int[] { 1 };
        // A new int[1] holds 0, so key frame 1 plays sound id 0.
        retval.mSounds = new int[1];
        return retval;
    }

    public static Animation get_Idle1() {
        Animation retval = new Animation();
        retval.mTotalFrames = 37;
        retval.mAssetPath = "idle1/idle1_%03d.jpg";
        return retval;
    }

    public static Animation get_Idle2() {
        Animation retval = new Animation();
        retval.mTotalFrames = 49;
        retval.mAssetPath = "idle2/idle2_%03d.jpg";
        return retval;
    }

    public static Animation get_Idle3() {
        Animation retval = new Animation();
        retval.mTotalFrames = 20;
        retval.mAssetPath = "idle3/idle3_%03d.jpg";
        return retval;
    }

    public static Animation get_Listen() {
        Animation retval = new Animation();
        retval.mTotalFrames = 1;
        retval.mAssetPath = "listen/listen.jpg";
        return retval;
    }

    public static Animation get_Speak() {
        Animation retval = new Animation();
        retval.mTotalFrames = 8;
        retval.mAssetPath = "speak/speak_%03d.jpg";
        return retval;
    }

    public static Animation get_TouchFeet() {
        Animation retval = new Animation();
        retval.mTotalFrames = 25;
        retval.mAssetPath = "feet/touchfeet1_%03d.jpg";
        retval.mKeyFrames = new int[] { 1 };
        retval.mSounds = new int[] { 1 };
        return retval;
    }

    public static Animation get_TouchFeet2() {
        Animation retval = new Animation();
        retval.mTotalFrames = 25;
        retval.mAssetPath = "feet2/touchfeet2_%03d.jpg";
        retval.mKeyFrames = new int[] { 1 };
        retval.mSounds = new int[] { 2 };
        return retval;
    }

    public static Animation get_TouchHead() {
        Animation retval = new Animation();
        retval.mTotalFrames = 25;
        retval.mAssetPath = "head/touchhead_%03d.jpg";
        retval.mKeyFrames = new int[] { 1 };
        retval.mSounds = new int[] { 3 };
        return retval;
    }

    public static Animation get_TouchBelly() {
        Animation retval = new Animation();
        retval.mTotalFrames = 25;
        retval.mAssetPath = "belly/touchbelly_%03d.jpg";
        retval.mKeyFrames = new int[] { 1 };
        retval.mSounds = new int[] { 4 };
        return retval;
    }

    public static Animation get_Action1() {
        Animation retval = new Animation();
        retval.mTotalFrames = 145;
        retval.mAssetPath = "action1/action1_%03d.jpg";
        // Action1 cues its sound at frame 4 instead of frame 1.
        retval.mKeyFrames = new int[] { 4 };
        retval.mSounds = new int[] { 5 };
        return retval;
    }

    public static Animation get_Action2() {
        Animation retval = new Animation();
        retval.mTotalFrames = 61;
        retval.mAssetPath = "action2/action2_%03d.jpg";
        retval.mKeyFrames = new int[] { 1 };
        retval.mSounds = new int[] { 6 };
        return retval;
    }

    public static Animation get_Action3() {
        Animation retval = new Animation();
        retval.mTotalFrames = 85;
        retval.mAssetPath = "action3/action3_%03d.jpg";
        retval.mKeyFrames = new int[] { 1 };
        retval.mSounds = new int[] { 7 };
        return retval;
    }

    public static Animation get_Action4() {
        Animation retval = new Animation();
        retval.mTotalFrames = 121;
        retval.mAssetPath = "action4/action4_%03d.jpg";
        retval.mKeyFrames = new int[] { 1 };
        retval.mSounds = new int[] { 8 };
        return retval;
    }

    public static Animation get_Action5() {
        Animation retval = new Animation();
        retval.mTotalFrames = 97;
        retval.mAssetPath = "action5/action5_%03d.jpg";
        retval.mKeyFrames = new int[] { 1 };
        retval.mSounds = new int[] { 9 };
        return retval;
    }

    public static Animation get_TurnLeft() {
        Animation retval = new Animation();
        retval.mTotalFrames = 37;
        retval.mAssetPath = "turnl/turnleft_%03d.jpg";
        retval.mKeyFrames = new int[] { 1 };
        retval.mSounds = new int[] { 10 };
        return retval;
    }

    public static Animation get_TurnRight() {
        Animation retval = new Animation();
        retval.mTotalFrames = 37;
        retval.mAssetPath = "turnr/turnright_%03d.jpg";
        retval.mKeyFrames = new int[] { 1 };
        retval.mSounds = new int[] { 10 };
        return retval;
    }

    public void playSound(int frameNo) {
        // The frame must equal the cursor's key frame exactly; if that number is never passed in,
        // the sound does not play.
        if ((mKeyFrames != null) && (mKeyFrames[mCurSound] == frameNo)) {
            SoundMan.getMan().play(mSounds[mCurSound]);
            mCurSound++;
            // Clamping keeps the index in range. Every factory here supplies one key frame, so the
            // cursor stays at 0 and the sound replays whenever that frame comes round again, such
            // as on each pass of a looping run.
            if (mCurSound >= mSounds.length) {
                mCurSound = mSounds.length - 1;
            }
        }
    }

    public void stopSound() {
        // Silent animations have null mSounds and skip this; SoundMan.stop takes no argument, so
        // it is simply called once per sound entry.
        if (mSounds != null) {
            for (int n = 0; n < mSounds.length; n++) {
                SoundMan.getMan().stop();
            }
        }
    }
}
