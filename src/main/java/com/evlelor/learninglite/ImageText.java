/*
 * Draws a sprite at (X, Y) whose alpha follows Tools.Appear while in APPEAR, then turns VISIBLE
 * once that table has run out; update must run each frame for the fade to advance.
 */
package com.evlelor.learninglite;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/*
 * A picture that fades in when it appears and then stays.
 */
public class ImageText
{
    public enum ImageTextState {INVISIBLE, APPEAR, VISIBLE};

    private ImageTextState state = ImageTextState.INVISIBLE;
    private Sprite sprite;
    private float X, Y, stateTime = 0;

    public ImageText(float x, float y)
    {
        X = x;
        Y = y;
    }

    public void SetSprite(Sprite val) { sprite = val; }

    public Sprite GetSprite() { return sprite; }

    public void SetX(float x) { X = x; }

    public void SetY(float y) { Y = y; }

    public void SetState(ImageTextState val)
    {
        state = val;
        // Restarting the clock makes each new APPEAR fade from the table's first entry.
        stateTime = 0;
    }

    public void update(float delta)
    {
        stateTime += delta;
        // The clock runs in every state, but only APPEAR reads it.
        if (state == ImageTextState.APPEAR && Tools.FadeFinished(Tools.Appear, stateTime)) state = ImageTextState.VISIBLE;
    }

    /* INVISIBLE draws nothing. */
    public void draw(SpriteBatch spriteBatch)
    {
        if (state == ImageTextState.INVISIBLE) return;
        spriteBatch.setColor(1, 1, 1, (state == ImageTextState.APPEAR) ? Tools.Fade(Tools.Appear, stateTime) : 1);
        spriteBatch.draw(sprite, X, Y, sprite.getWidth(), sprite.getHeight());
        // Resets the tint so later draws in the batch are not faded.
        spriteBatch.setColor(1, 1, 1, 1);
    }
}
