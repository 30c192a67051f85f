package com.evlelor.learninglite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;

/*
 * A tinted balloon that floats up the view, with a number on it when it is an answer of the
 * round. One that leaves the top comes back from the bottom, so it can always be reached. A touch
 * pops it; a popped or gone balloon stands by until it is launched again.
 */
public class QuestionObject
{
    public enum QObjState {STANDBY, FLOATING, POP, LEAVE};

    /* The number of a balloon that carries none, as in Pop 'em all. */
    public static final int NO_NUMBER = -1;
    /* Speed of a balloon that leaves once its question is answered. */
    private static final float LEAVE_SPEED = 600f;

    private QObjState state = QObjState.STANDBY;
    private int number = NO_NUMBER;
    private boolean goodAnswer = false;
    private Color color = Color.WHITE;
    private float X = 0, Y = 0, speed = 0, stateTime = 0;

    public QObjState GetState() { return state; }

    /* Puts the balloon in play at (x, y), rising speed units a second. */
    public void Launch(int value, boolean isGoodAnswer, Color tint, float x, float y, float riseSpeed)
    {
        number = value;
        goodAnswer = isGoodAnswer;
        color = tint;
        X = x;
        Y = y;
        speed = riseSpeed;
        stateTime = 0;
        state = QObjState.FLOATING;
    }

    public void Leave()
    {
        if (state == QObjState.FLOATING) state = QObjState.LEAVE;
    }

    public void update(float delta)
    {
        stateTime += delta;
        switch (state)
        {
            case FLOATING:
                Y += speed * delta;
                if (Y > Tools.CamHeight) Y = -Tools.blankballoon.getHeight();
                break;
            case LEAVE:
                Y += LEAVE_SPEED * delta;
                if (Y > Tools.CamHeight) state = QObjState.STANDBY;
                break;
            case POP:
                if (Tools.dismiss.isAnimationFinished(stateTime)) state = QObjState.STANDBY;
                break;
            default:
                break;
        }
    }

    public void draw(SpriteBatch spriteBatch)
    {
        float width = Tools.blankballoon.getWidth(), height = Tools.blankballoon.getHeight();
        spriteBatch.setColor(color);
        if (state == QObjState.POP)
        {
            // Each frame of the pop is a sprite of its own size, centred on the balloon.
            Sprite frame = (Sprite) Tools.dismiss.getKeyFrame(stateTime);
            spriteBatch.draw(frame, X + (width - frame.getWidth()) / 2, Y + (height - frame.getHeight()) / 2,
                    frame.getWidth(), frame.getHeight());
            spriteBatch.setColor(1, 1, 1, 1);
            return;
        }
        spriteBatch.draw(Tools.blankballoon, X, Y, width, height);
        spriteBatch.setColor(1, 1, 1, 1);
        spriteBatch.draw(Tools.transparentballoon, X, Y, width, height);
        if (number != NO_NUMBER)
            Tools.DrawNumber(spriteBatch, number, X + (width - Tools.NumberWidth(number)) / 2, Y + height / 3);
    }

    /* Takes the touch when it lies on this balloon while it floats: the balloon pops. */
    public boolean handleActionDown()
    {
        if (state != QObjState.FLOATING
                || Tools.touch_X < X || Tools.touch_X >= X + Tools.blankballoon.getWidth()
                || Tools.touch_Y < Y || Tools.touch_Y >= Y + Tools.blankballoon.getHeight())
            return false;

        state = QObjState.POP;
        stateTime = 0;
        Tools.Pop[MathUtils.random(Tools.Pop.length - 1)].play();
        if (number != NO_NUMBER)
        {
            if (goodAnswer)
            {
                Tools.GoodAnswer.play();
                Tools.question.Answer();
            }
            else
            {
                Tools.Miss.play();
            }
        }
        return true;
    }
}
