/*
 * Runs a free play of six balloon lanes with no numbers: show starts the music, a fresh batch and
 * the balloons and fades the dark transition out, render relaunches any balloon standing by, moves
 * and draws all of them, and touchDown maps the touch into Tools.touch_X and touch_Y for the
 * balloons to test. Because the balloons carry NO_NUMBER, popping one only plays a pop sound and
 * never reaches Tools.question.
 */
package com.evlelor.learninglite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;

/**
 * Pop 'em all: coloured balloons rise from the bottom of the view and a touch pops the one under
 * it. A balloon that leaves the top, or has popped, starts again from the bottom.
 */
public class PopBalloon extends AbstractScreen {

    /**
     * Six lanes, from 60 to 60 + 5 * 190 = 1010 on the 1200-wide view.
     */
    private static final int NB_BALLOONS = 6;
    /* Balloons rise in lanes this far apart, from the first lane on. */
    private static final float FIRST_LANE = 60f, LANE_WIDTH = 190f;

    private PopState popstate;
    private SpriteBatch spriteBatch;
    private QuestionObject[] balloons;

    public PopBalloon(FunWithMath game) {
        super(game);
    }

    @Override
    public void show() {
        Tools.PopemAllMusic.play();
        Tools.PopemAllMusic.setVolume(0.4f);
        Tools.PopemAllMusic.setLooping(true);

        // Lets the back key reach keyDown instead of closing the app.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(this);

        // Made anew on each show because hide disposes it.
        spriteBatch = new SpriteBatch();
        balloons = new QuestionObject[NB_BALLOONS];
        for (int i = 0; i < balloons.length; i++) {
            balloons[i] = new QuestionObject();
        }

        popstate = PopState.RUNNING;
        Tools.transition.setState(Transition.TransitionEffect.APPEAR);
    }

    @Override
    public void resize(int width, int height) {
        // Game.setScreen calls show before resize, so spriteBatch already exists here.
        Tools.camera = new OrthographicCamera(Tools.CamWidth, Tools.CamHeight);
        Tools.camera.position.set(Tools.CamWidth / 2f, Tools.CamHeight / 2f, 0);
        Tools.camera.update();

        spriteBatch.setProjectionMatrix(Tools.camera.combined);
    }

    @Override
    public void render(float delta) {
        switch (popstate) {
            case PAUSE:
                // A paused screen neither clears nor draws, and no balloon moves.
                break;
            case RUNNING:
                Gdx.gl.glClearColor(0.4f, 0.7f, 1f, 1);
                Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

                for (int i = 0; i < balloons.length; i++) {
                    // A balloon standing by starts again just below the bottom edge.
                    if (balloons[i].GetState() == QuestionObject.QObjState.STANDBY) {
                        // The extra 0 to 400 below the edge staggers the balloons so they do not
                        // rise in a row.
                        balloons[i].Launch(QuestionObject.NO_NUMBER, false,
                                Tools.GameColor[MathUtils.random(Tools.GameColor.length - 1)],
                                FIRST_LANE + i * LANE_WIDTH,
                                -Tools.blankballoon.getHeight() - MathUtils.random(0f, 400f),
                                MathUtils.random(100f, 200f));
                    }
                    balloons[i].update(delta);
                }

                spriteBatch.begin();
                // Drawn from last to first so balloon 0 ends on top, the same balloon that
                // touchDown tests first.
                for (int i = balloons.length - 1; i >= 0; i--) {
                    balloons[i].draw(spriteBatch);
                }
                // Drawn after the balloons so the fading dark sprite covers them.
                Tools.transition.draw(spriteBatch);
                spriteBatch.end();

                Tools.transition.update(delta);
                break;
        }
    }

    @Override
    public void pause() {
        popstate = PopState.PAUSE;
        Tools.PopemAllMusic.pause();
    }

    @Override
    public void resume() {
        popstate = PopState.RUNNING;
        Tools.PopemAllMusic.play();
    }

    @Override
    public void hide() {
        Tools.PopemAllMusic.stop();
        // The next show makes a new batch and new balloons.
        spriteBatch.dispose();
        spriteBatch = null;
        balloons = null;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        Tools.GetTouchedPosition(screenX, screenY);

        // One touch pops at most one balloon.
        for (int i = 0; i < balloons.length; i++) {
            if (balloons[i].handleActionDown()) {
                break;
            }
        }
        // The touch counts as handled whether or not a balloon popped.
        return true;
    }

    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Keys.BACK) {
            Tools.PopemAllMusic.stop();
            // setScreen also calls hide, which stops the music again and frees the batch.
            game.setScreen(game.mainMenu);
        }
        return false;
    }

    private enum PopState {
        PAUSE,
        RUNNING
    }

}
