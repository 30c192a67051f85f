package com.evlelor.learninglite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/*
 * A menu button that sways: its angle goes back and forth between -swing and +swing degrees, at
 * speed degrees a second, around the point (originX, originY) from its lower-left corner. A swing
 * of 0 keeps it still.
 */
public class ButtonMenu
{
    public enum ButtonState {NORMAL, PUSHED};

    private ButtonState state = ButtonState.NORMAL;
    private Sprite normalSprite, pushedSprite;
    private final int X, Y, swing, originX, speed, originY;
    private float angle = 0;
    private int direction = 1;

    public ButtonMenu(int x, int y, int swing, int originX, int speed, int originY)
    {
        X = x;
        Y = y;
        this.swing = swing;
        this.originX = originX;
        this.speed = speed;
        this.originY = originY;
    }

    public void SetNormalSprite(Sprite sprite) { normalSprite = sprite; }

    public void SetPushedSprite(Sprite sprite) { pushedSprite = sprite; }

    public ButtonState GetState() { return state; }

    public void SetState(ButtonState buttonState) { state = buttonState; }

    /* PUSHED while the last touch lies on the button, else NORMAL. */
    public void HandleActionDown()
    {
        if (Tools.touch_X >= X && Tools.touch_X < X + normalSprite.getWidth()
                && Tools.touch_Y >= Y && Tools.touch_Y < Y + normalSprite.getHeight())
            state = ButtonState.PUSHED;
        else
            state = ButtonState.NORMAL;
    }

    public void draw(SpriteBatch spriteBatch)
    {
        angle += direction * speed * Gdx.graphics.getDeltaTime();
        if (angle > swing || angle < -swing)
        {
            angle = Math.max(-swing, Math.min(swing, angle));
            direction = -direction;
        }
        Sprite sprite = (state == ButtonState.PUSHED) ? pushedSprite : normalSprite;
        spriteBatch.draw(sprite, X, Y, originX, originY, sprite.getWidth(), sprite.getHeight(), 1, 1, angle);
    }
}
