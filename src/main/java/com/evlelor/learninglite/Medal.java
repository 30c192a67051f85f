/*
 * Shows a medal that grows out of a frame animation over eight rotating rays centred near (600,
 * 400), then fades it out. A caller sets the animation, calls SetState(APPEAR), then each frame
 * calls update(delta) to advance stateTime and draw to paint. Ray opacity comes from the
 * Tools.Appear and Tools.Vanish tables, indexed by steps of 0.07 s. When the Appear table runs out
 * the medal switches itself to VANISH, and when the Vanish table runs out it becomes INVISIBLE and
 * calls Tools.InitGoodAnswer.
 */
package com.evlelor.learninglite;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/* Class to display an animated medal surrounded by rotating sun rays */
public class Medal
{
    /*-------------------------------------
              Animation Variables
      ------------------------------------*/

    private static final float APPEAR_DURATION = 0.07F;
    /**
     * Seconds each entry of the Appear or Vanish table stays on screen.
     */
    private static final float VANISH_DURATION = 0.07F;
    private Animation MedalAnimation;
    /**
     * Must be called before drawing in APPEAR, since draw uses MedalAnimation without a null
     * check.
     */
    public void SetAnimation(float frameDuration, TextureRegion[] Frame){MedalAnimation = new Animation(frameDuration,Frame);}
    public Animation GetAnimation(){return MedalAnimation;}
    /**
     * Kept between frames, so once the animation ends the later branches redraw the last frame at
     * its last size.
     */
    private TextureRegion currentFrame;
    private float stateTime = 0;
    public enum MedState {INVISIBLE,APPEAR,VANISH};
    private MedState mState = MedState.INVISIBLE;

    /**
     * diswidth and disheight are the medal's drawn size, X and Y offset it from (600, 400),
     * cptorientation is the shared ray spin in degrees, and tp is the current ray alpha.
     */
    private float diswidth = 0, disheight = 0, X =0,Y=0, cptorientation = 0, tp = 0;
    public float getStateTime() {
        return stateTime;
    }
    public MedState GetState(){return mState;}
    /**
     * Entering APPEAR or VANISH restarts the clock, so the tables and the animation start at index
     * 0. INVISIBLE keeps the time.
     */
    public void SetState(MedState state)
    {
        switch(state)
        {
            case APPEAR:
            case VANISH:
                stateTime = 0;
                break;
        }
        mState = state;
    }
    private Sprite sunray[] = new Sprite[8];
    private int orientation[];
    /**
     * Only advances the clock; draw reads it but never changes it during APPEAR.
     */
    public void update(float delta)
    {
        stateTime += delta;
    }

    Medal()
    {
        for (int i =0; i < sunray.length; i++)
        {
            sunray[i] = Tools.GameObjectsSheet.createSprite("SunRay2");
        }
        orientation = new int[8];
        for (int i =0; i < orientation.length; i++)
        {
            // Gives offsets 0, 45, … 315, spacing the eight rays evenly around a full turn.
            orientation[i] = i * 45 ;
        }

    }

    public void draw(SpriteBatch spriteBatch)
    {
        // INVISIBLE has no case, so nothing is drawn in that state.
        switch(mState)
        {
            case APPEAR:/* Appear */
                MedalAnimation.setPlayMode(Animation.NORMAL);
                if (!MedalAnimation.isAnimationFinished(getStateTime()))
                {
                    tp = this.getKeyTransparency(getStateTime());
                    /*-------------------------------
                            Paint our background
                    * ------------------------------*/
                    spriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
                    spriteBatch.setColor(1,1,1,tp);
                    for (int i =0; i < sunray.length ; i++)
                    {
                        // Every ray is stretched to 700 units high and rotated by the shared spin
                        // plus its own offset, so the fan turns as one piece.
                        spriteBatch.draw(sunray[i],508,250,sunray[i].getOriginX(), sunray[i].getOriginY(), sunray[i].getWidth(), 700, 1, 1, cptorientation + orientation[i]);
                    }
                    // The tint is reset so the ray alpha does not fade the medal during APPEAR.
                    spriteBatch.setColor(1,1,1,1);
                    /*-------------------------------
                              Paint the medal
                      -------------------------------*/
                    spriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
                    currentFrame = MedalAnimation.getKeyFrame(getStateTime(), true);
                    // The medal scales with its frame index over 40: frame 20 draws at half size,
                    // frame 40 at full size, and frame 0 draws at zero size.
                    diswidth =  (MedalAnimation.getKeyFrameIndex(stateTime) / 40f) * currentFrame.getRegionWidth();
                    disheight =  (MedalAnimation.getKeyFrameIndex(stateTime) / 40f) * currentFrame.getRegionHeight();
                    // Subtracting half the size keeps the medal centred at (600 + X, 400 + Y) as
                    // it grows.
                    spriteBatch.draw(currentFrame, (X + 600) - diswidth/2,(Y + 400) - disheight/2, diswidth,disheight);
                    cptorientation+=0.5f;
                    if (cptorientation > 360) cptorientation = 0;
                }
                else
                {
                    /*-------------------------------
                              Paint our background
                      -------------------------------*/
                    tp = this.getKeyTransparency(getStateTime());
                    spriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
                    spriteBatch.setColor(1,1,1,tp);
                    for (int i =0; i < sunray.length ; i++)
                    {
                        spriteBatch.draw(sunray[i],508,250,sunray[i].getOriginX(), sunray[i].getOriginY(), sunray[i].getWidth(), 700, 1, 1, cptorientation + orientation[i]);
                    }
                    spriteBatch.setColor(1,1,1,1);
                    /*------------------------------
                            Paint the medal
                     -----------------------------*/
                    spriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
                    spriteBatch.draw(currentFrame, (X + 600) - diswidth/2,(Y + 400) - disheight/2, diswidth,disheight);
                    cptorientation+=0.5f;
                    if (cptorientation > 360) cptorientation = 0;
                    // After the animation ends, the medal holds its last frame until the Appear
                    // table is used up, then switches to VANISH.
                    if (isAppearFinished(getStateTime()))
                    {
                        SetState(MedState.VANISH);
                    }
                }
                break;
            case VANISH:/* VANISH */
                /*-------------------------------
                          Paint our background
                  -------------------------------*/
                tp = this.getKeyTransparency(getStateTime());
                spriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
                spriteBatch.setColor(1,1,1,tp);
                for (int i =0; i < sunray.length ; i++)
                {
                    spriteBatch.draw(sunray[i],508,250,sunray[i].getOriginX(), sunray[i].getOriginY(), sunray[i].getWidth(), 700, 1, 1, cptorientation + orientation[i]);
                }
                spriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
                // In VANISH the medal takes the same alpha as the rays, so both fade together.
                spriteBatch.setColor(1,1,1,tp);
                /*-------------------------------
                         Paint the medal
                 ------------------------------*/
                spriteBatch.draw(currentFrame, (X + 600) - diswidth/2,(Y + 400) - disheight/2, diswidth,disheight);
                spriteBatch.setColor(1,1,1,1);
                cptorientation+=0.5f;
                if (cptorientation > 360) cptorientation = 0;
                // Returning to INVISIBLE also calls Tools.InitGoodAnswer, which ties the end of
                // the fade to the next step of the game.
                if (isVanishFinished(getStateTime()))
                {
                    SetState(MedState.INVISIBLE);
                    stateTime = 0;
                    Tools.InitGoodAnswer();
                }
                break;
        }
    }



    /* Get the current transparency according to the animation stateTime and the state color */
    public float getKeyTransparency(final float stateTime)
    {
        float transparency;
        // INVISIBLE falls through to full opacity 1.
        int frameNumber = getKeyFrameIndex(stateTime);
        switch (mState)
        {
            case APPEAR:
                transparency = Tools.Appear[frameNumber];
                break;
            case VANISH:
                transparency = Tools.Vanish [frameNumber];
                break;
            default:
                transparency = 1;
        }
        return transparency;
    }

    /* Return the frame number of the current state animation */
    public int getKeyFrameIndex(final float stateTime) {
        int frameNumber = 0;
        switch (mState) {
            case APPEAR:
                // Truncating time over step length gives the table index: 0.20 s / 0.07 gives
                // index 2.
                frameNumber = (int) (stateTime / APPEAR_DURATION);
                // A single-entry table always uses index 0, whatever the time.
                if (Tools.Appear.length == 1) return 0;
                break;
            case VANISH:
                frameNumber = (int) (stateTime / VANISH_DURATION);
                if (Tools.Vanish.length == 1) return 0;
                break;
            default:
                return 0;
        }

        switch(mState)
        {
            case APPEAR:
                // Clamping holds the last table value until the finished check moves the state on.
                frameNumber = Math.min(Tools.Appear.length - 1, frameNumber);
                break;
            case VANISH:
                frameNumber = Math.min(Tools.Vanish.length - 1, frameNumber);
                break;
        }

        return  frameNumber ;
    }

    /*return true if the Vanish effect is finished*/
    public boolean isVanishFinished(final float stateTime)
    {
        if (mState == MedState.VANISH)
        {
            final int colorNumber = (int) (stateTime / VANISH_DURATION);
            // Finished once the index passes the last entry: a 10-entry table ends at index 10,
            // about 0.70 s into VANISH.
            return Tools.Vanish.length - 1 < colorNumber ;
        }
        return false;
    }

    /*return true if the appear effect is finished*/
    public boolean isAppearFinished(final float stateTime)
    {
        // Always false outside APPEAR, so callers can test it in any state.
        if (mState == MedState.APPEAR)
        {
            final int colorNumber = (int) (stateTime / APPEAR_DURATION);
            return Tools.Appear.length - 1 < colorNumber ;
        }
        return false;
    }
}
