package com.evlelor.learninglite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/*
 * What the screens share: the loaded assets, the state of the round and the rules that run it.
 */
public class Tools
{
    /* Every screen draws on a 1200 x 800 view. */
    public static final int CamWidth = 1200;
    public static final int CamHeight = 800;
    public static OrthographicCamera camera;

    /* Last touch, in view coordinates. */
    public static int touch_X = 0, touch_Y = 0;

    /* Screen to show once the menu's transition is DARK: 0 main menu, 1 round, 2 Pop 'em all. */
    public static int ScreenID = 0;
    public static int Difficulty = 0;
    public static int CurrentTerrain = 0;

    /* Made here so that LoadingScreen can fill them. */
    public static Transition transition = new Transition();
    public static Terrain[] terrain = new Terrain[2];

    /* Assets, filled by LoadingScreen. */
    public static TextureAtlas GameObjectsSheet, Background2Sheet;
    public static Music Lvl2, MenuMusic, PopemAllMusic;
    public static Sound[] Pop;
    public static Sound GoodAnswer, Bravo, Miss;
    public static float[] Vanish, Appear;
    public static Sprite[] number;
    public static Sprite blankballoon, transparentballoon;
    public static Sprite OperationEqual, OperationPlus, OperationMinus;
    public static Sprite blankMin, transparentMin, blankMax, transparentMax;
    public static Animation dismiss;
    public static Medal Bronze, Silver, Gold;
    public static ImageText Congrats;
    public static Color[] GameColor;

    /* The round. */
    public static Question question;
    public static int randomrange = 0;
    public static int currentQuestion = 0;
    public static int CurrentObject = 0;
    public static float GameTime = 0;
    public static int nbGold = 0, nbSilver = 0, nbBronze = 0;
    public static boolean LastSet = false;
    public static ParticleEffect bravoEffect;

    /* A question answered in less than GOLD_TIME seconds earns gold, in less than SILVER_TIME silver, else bronze. */
    public static final float GOLD_TIME = 10f;
    public static final float SILVER_TIME = 20f;
    /* Each answer shows one more object of the terrain; the round ends with the last. */
    public static final int NB_OBJECTS = 12;
    /* Seconds each entry of Tools.Appear or Tools.Vanish lasts in a fade: 20 entries make 1 s. */
    public static final float FADE_STEP = 0.05f;

    /* Run every frame of the round: rewards an answered question, then sends it away. */
    public static void CheckAction()
    {
        if (question.GetState() != Question.QuestionState.ANSWERED) return;

        if (GameTime < GOLD_TIME)
        {
            Gold.SetState(Medal.MedState.APPEAR);
            nbGold++;
        }
        else if (GameTime < SILVER_TIME)
        {
            Silver.SetState(Medal.MedState.APPEAR);
            nbSilver++;
        }
        else
        {
            Bronze.SetState(Medal.MedState.APPEAR);
            nbBronze++;
        }

        terrain[CurrentTerrain].GetTerrainObject(CurrentObject).setState(TerrainObject.ObjState.APPEAR);
        CurrentObject++;
        question.Leave();
    }

    /* Called once a medal has vanished: asks the next question, or ends the round after the last object. */
    public static void InitGoodAnswer()
    {
        if (CurrentObject < NB_OBJECTS)
        {
            currentQuestion++;
            question.InitQuestion();
            return;
        }

        LastSet = true;
        Congrats.SetState(ImageText.ImageTextState.APPEAR);
        bravoEffect = new ParticleEffect();
        bravoEffect.load(Gdx.files.internal("effects/MenuBalloon.p"), Gdx.files.internal("effects"));
        bravoEffect.setPosition(600, 0);
        bravoEffect.start();
    }

    /* Entry of a fade table for a fade that began stateTime seconds ago; the last entry is held. */
    public static float Fade(float[] table, float stateTime)
    {
        return table[Math.min((int)(stateTime / FADE_STEP), table.length - 1)];
    }

    public static boolean FadeFinished(float[] table, float stateTime)
    {
        return (int)(stateTime / FADE_STEP) >= table.length;
    }

    /* Width of a number drawn with the digit sprites. */
    public static float NumberWidth(int value)
    {
        return String.valueOf(value).length() * number[0].getWidth();
    }

    /* Draws a number with the digit sprites from (x, y) and returns the x just past it. */
    public static float DrawNumber(SpriteBatch spriteBatch, int value, float x, float y)
    {
        for (char digit : String.valueOf(value).toCharArray())
        {
            Sprite sprite = number[digit - '0'];
            spriteBatch.draw(sprite, x, y, sprite.getWidth(), sprite.getHeight());
            x += sprite.getWidth();
        }
        return x;
    }

    /* Maps a touch from window pixels to the view, with y pointing up. */
    public static void GetTouchedPosition(int screenx, int screeny)
    {
        float tempX = (float) screenx / (float) Gdx.graphics.getWidth() * CamWidth;
        float tempY = (float) screeny / (float) Gdx.graphics.getHeight() * CamHeight;
        touch_X = (int) tempX;
        touch_Y = CamHeight - (int) tempY;
    }
}
