package com.evlelor.learninglite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/*
 * An object of the scene. It is invisible until it appears, then fades in and stays. An animated
 * one plays its sound as it appears, runs its animation NbLoop times and then rests on its first
 * sprite.
 */
public class TerrainObject
{
    public enum ObjState {INVISIBLE, APPEAR, VISIBLE};

    public Animation ObjectAnimation;
    private ObjState state = ObjState.INVISIBLE;
    private Sprite sprite, firstSprite;
    private boolean IsAnimate = false;
    private int NbLoop = 1;
    private float X = 0, Y = 0, stateTime = 0;
    private Sound sound;

    public void SetSprite(Sprite val) { sprite = val; }

    public void SetFirstSprite(Sprite val) { firstSprite = val; }

    public void SetIsAnimate(boolean val) { IsAnimate = val; }

    public void SetNbLoop(int val) { NbLoop = val; }

    public void SetPosition(float x, float y)
    {
        X = x;
        Y = y;
    }

    public void SetSound(String path)
    {
        sound = Gdx.audio.newSound(Gdx.files.internal(path));
    }

    public void DisposeSound()
    {
        if (sound != null) sound.dispose();
        sound = null;
    }

    public void setState(ObjState val)
    {
        state = val;
        stateTime = 0;
        if (state == ObjState.APPEAR && IsAnimate && sound != null) sound.play();
    }

    public void update(float delta)
    {
        if (state == ObjState.INVISIBLE) return;
        // The clock goes on after the fade, so the animation keeps running.
        stateTime += delta;
        if (state == ObjState.APPEAR && Tools.FadeFinished(Tools.Appear, stateTime)) state = ObjState.VISIBLE;
    }

    public void draw(SpriteBatch spriteBatch)
    {
        if (state == ObjState.INVISIBLE) return;
        spriteBatch.setColor(1, 1, 1, (state == ObjState.APPEAR) ? Tools.Fade(Tools.Appear, stateTime) : 1);
        if (IsAnimate && stateTime < NbLoop * ObjectAnimation.animationDuration)
            spriteBatch.draw(ObjectAnimation.getKeyFrame(stateTime, true), X, Y);
        else
            spriteBatch.draw((firstSprite != null) ? firstSprite : sprite, X, Y);
        spriteBatch.setColor(1, 1, 1, 1);
    }
}
