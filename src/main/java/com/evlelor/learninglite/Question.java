package com.evlelor.learninglite;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.IntArray;

/*
 * A sum or a difference of two numbers whose result lies from 0 to Tools.randomrange, asked near
 * the top of the view, and its answer balloons: one carries the result, the others other numbers.
 */
public class Question
{
    public enum QuestionState {INVISIBLE, ASKED, ANSWERED, VANISH};

    private static final int NB_BALLOONS = 4;
    /* Balloons float in lanes this far apart, from the first lane on, so they never overlap. */
    private static final float FIRST_LANE = 200f, LANE_WIDTH = 220f;
    private static final float QUESTION_Y = 680f;

    private final QuestionObject[] balloons = new QuestionObject[NB_BALLOONS];
    private QuestionState state = QuestionState.INVISIBLE;
    private int first = 0, second = 0;
    private boolean plus = true;
    private float stateTime = 0;

    public Question()
    {
        for (int i = 0; i < balloons.length; i++)
            balloons[i] = new QuestionObject();
    }

    public QuestionState GetState() { return state; }

    public QuestionObject[] GetQuestionObject() { return balloons; }

    public QuestionObject GetQuestionObject(int i) { return balloons[i]; }

    /* Draws a new question and puts its balloons in play; the clock of the question starts again. */
    public void InitQuestion()
    {
        int result = MathUtils.random(Tools.randomrange);
        plus = MathUtils.randomBoolean();
        if (plus)
        {
            first = MathUtils.random(result);
            second = result - first;
        }
        else
        {
            first = MathUtils.random(result, Tools.randomrange);
            second = first - result;
        }

        // The result and other numbers, none twice, in random lanes.
        IntArray numbers = new IntArray();
        numbers.add(result);
        while (numbers.size < NB_BALLOONS)
        {
            int other = MathUtils.random(Tools.randomrange);
            if (!numbers.contains(other)) numbers.add(other);
        }
        numbers.shuffle();
        for (int i = 0; i < NB_BALLOONS; i++)
        {
            balloons[i].Launch(numbers.get(i), numbers.get(i) == result, Tools.GameColor[MathUtils.random(Tools.GameColor.length - 1)],
                    FIRST_LANE + i * LANE_WIDTH, MathUtils.random(0f, 400f), MathUtils.random(40f, 80f));
        }

        Tools.GameTime = 0;
        state = QuestionState.ASKED;
        stateTime = 0;
    }

    /* The good balloon was popped. */
    public void Answer()
    {
        if (state == QuestionState.ASKED) state = QuestionState.ANSWERED;
    }

    /* The question fades away and its balloons still in play leave. */
    public void Leave()
    {
        state = QuestionState.VANISH;
        stateTime = 0;
        for (QuestionObject balloon : balloons)
            balloon.Leave();
    }

    public void update(float delta)
    {
        stateTime += delta;
        if (state == QuestionState.VANISH && Tools.FadeFinished(Tools.Vanish, stateTime)) state = QuestionState.INVISIBLE;
    }

    /* first + second = or first - second =, centred near the top. */
    public void draw(SpriteBatch spriteBatch)
    {
        Sprite operation = plus ? Tools.OperationPlus : Tools.OperationMinus;
        float width = Tools.NumberWidth(first) + operation.getWidth() + Tools.NumberWidth(second)
                + Tools.OperationEqual.getWidth();
        float x = (Tools.CamWidth - width) / 2;

        spriteBatch.setColor(1, 1, 1, (state == QuestionState.VANISH) ? Tools.Fade(Tools.Vanish, stateTime) : 1);
        x = Tools.DrawNumber(spriteBatch, first, x, QUESTION_Y);
        spriteBatch.draw(operation, x, QUESTION_Y, operation.getWidth(), operation.getHeight());
        x = Tools.DrawNumber(spriteBatch, second, x + operation.getWidth(), QUESTION_Y);
        spriteBatch.draw(Tools.OperationEqual, x, QUESTION_Y, Tools.OperationEqual.getWidth(), Tools.OperationEqual.getHeight());
        spriteBatch.setColor(1, 1, 1, 1);
    }
}
