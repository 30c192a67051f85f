/*
 * Keeps one state and a clock that setState restarts: update moves APPEAR to LIGHT and VANISH to
 * DARK once the matching fade table has run out, and draw takes the dark sprite's alpha from that
 * table. Callers poll getState to act once a fade ends.
 */
package com.evlelor.learninglite;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/*
 * Fades the whole view between a screen and the dark sprite. APPEAR fades the dark out and ends
 * LIGHT; VANISH fades it in and ends DARK.
 */
public class Transition
{
    public enum TransitionEffect {APPEAR, VANISH, LIGHT, DARK};

    /**
     * Starts LIGHT, so nothing is drawn until a fade is set.
     */
    private TransitionEffect state = TransitionEffect.LIGHT;
    private Sprite dark;
    private float stateTime = 0;

    public void SetSprite(Sprite sprite) { dark = sprite; }

    public TransitionEffect getState() { return state; }

    public void setState(TransitionEffect effect)
    {
        state = effect;
        stateTime = 0;
    }

    public void update(float delta)
    {
        stateTime += delta;
        // APPEAR reads the Vanish table and VANISH the Appear table, in update as in draw, so both
        // agree on when the fade ends.
        if (state == TransitionEffect.APPEAR && Tools.FadeFinished(Tools.Vanish, stateTime)) state = TransitionEffect.LIGHT;
        if (state == TransitionEffect.VANISH && Tools.FadeFinished(Tools.Appear, stateTime)) state = TransitionEffect.DARK;
    }

    /* LIGHT draws nothing. */
    public void draw(SpriteBatch spriteBatch)
    {
        float alpha;
        switch (state)
        {
            case APPEAR:
                alpha = Tools.Fade(Tools.Vanish, stateTime);
                break;
            case VANISH:
                alpha = Tools.Fade(Tools.Appear, stateTime);
                break;
            case DARK:
                alpha = 1;
                break;
            default:
                return;
        }
        spriteBatch.setColor(1, 1, 1, alpha);
        spriteBatch.draw(dark, 0, 0, Tools.CamWidth, Tools.CamHeight);
        spriteBatch.setColor(1, 1, 1, 1);
    }
}
