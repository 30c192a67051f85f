/*
 * Runs one play session on the current terrain, keeping most of its state in the static fields of
 * Tools. show() builds the question, the medal counters and the "Touch To Continue" text, and for
 * terrain 1 it also starts the music, particle effect and object sounds. Each running frame
 * advances the timers, calls Tools.CheckAction, updates every element, then draws them all in one
 * sprite batch. A touch on the flashing text starts a fade, and render moves to the main menu once
 * the fade is DARK. hide() stops sounds, disposes what show() created and resets the shared
 * counters and objects.
 */
package com.evlelor.learninglite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class GameScreen extends AbstractScreen {

    /**
     * Seconds since the terrain particle effect was last restarted; PrintEffect restarts the
     * effect and zeroes this once it passes 8.
     */
    private float effectTime = 0;
    private Sprite bronzeMedal;
    private Sprite silverMedal;
    private Sprite goldMedal;
    private GeneralText nbBronze;
    private GeneralText nbSilver;
    private GeneralText nbGold;
    private Color colText;
    private GameState gamestate;
    /**
     * Seconds counted only while Tools.bravoEffect exists; it times the Bravo sound (after 1.8 s)
     * and the continue text (after 4 s).
     */
    private float textTime = 0;
    private GeneralText text;
    private SpriteBatch spriteBatch;
    /**
     * Keeps Bravo to one play per session until hide() clears it.
     */
    private boolean soundPlaying = false;

    public GameScreen(FunWithMath game) {
        super(game);
    }

    @Override
    public void resize(int width, int height) {
        // Rebuilds the shared camera at the fixed virtual size, so drawing and touch coordinates
        // stay in CamWidth by CamHeight units at any window size. Centring the camera puts (0,0)
        // at the bottom-left corner. spriteBatch must already exist, since it is only created in
        // show().
        Tools.camera = new OrthographicCamera(Tools.CamWidth, Tools.CamHeight);

        Tools.camera.position.set(Tools.CamWidth / 2f, Tools.CamHeight / 2f, 0);
        Tools.camera.update();

        spriteBatch.setProjectionMatrix(Tools.camera.combined);

    }

    @Override
    public void pause() {
        // PAUSE makes render skip all updating and drawing; only terrain 1 has level music to
        // pause, and resume() restarts it.
        gamestate = GameState.PAUSE;

        switch (Tools.CurrentTerrain) {
            case 1:
                Tools.Lvl2.pause();
                break;
            default:
                break;
        }
    }

    @Override
    public void resume() {
        gamestate = GameState.RUNNING;

        switch (Tools.CurrentTerrain) {
            case 1:
                Tools.Lvl2.play();
                break;
            default:
                break;
        }
    }

    @Override
    public void dispose() {
    }

    @Override
    public void render(float delta) {

        // While paused nothing is cleared, updated or drawn, but the screen-change check after
        // this switch still runs.
        switch (gamestate) {
            case PAUSE:
                break;
            case RUNNING:

                Tools.GameTime += delta;

                // Example: with textTime at 1.9 s the Bravo sound plays once; at 4.1 s a still
                // PENDING text is switched to APPEAR and starts fading in.
                if (Tools.bravoEffect != null) {
                    textTime += delta;

                    if (!soundPlaying && textTime > 1.8f) {
                        Tools.Bravo.play();
                        soundPlaying = true;
                    }

                    if (text.getState() == GeneralText.GenTextBoxState.PENDING &&
                            textTime > 4.f) {
                        text.setState(GeneralText.GenTextBoxState.APPEAR);
                    }
                }

                effectTime += delta;

                Gdx.gl.glClearColor(0.1f, 0.1f, 0.1f, 1);
                Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

                // Check actions

                Tools.CheckAction();

                // Update Elements
                UpdateObjects(delta);
                // Draw objects
                switch (Tools.CurrentTerrain) {
                    // Draw order is layering: each later call paints over the earlier ones.
                    // Balloons sit above the scene and effects, the transition overlay above the
                    // balloons, and the continue text is drawn last so it shows even over the dark
                    // fade.
                    case 1:
                        spriteBatch.begin();
                        PrintSequence(delta);
                        PrintEffect(delta);
                        PrintBalloon();
                        PrintDark();
                        text.draw(spriteBatch);
                        spriteBatch.end();

                        break;
                    default:
                        break;
                }

                Tools.transition.update(delta);
                break;

        }

        // ScreenID is set to 0 by touchDown, so the menu is only shown after that tap's fade has
        // fully reached DARK.
        if (Tools.transition.getState() == Transition.TransitionEffect.DARK
                && Tools.ScreenID == 0) {
            game.setScreen(game.mainMenu);
        }

    }

    @Override
    public void show() {

        Tools.randomrange = 50;
        // Catching the back key sends it to keyDown rather than letting the system handle it.
        Gdx.input.setCatchBackKey(true);

        spriteBatch = new SpriteBatch();

        // processor to receive inputs
        Gdx.input.setInputProcessor(this);

        // Every new session starts running, with the transition fading in and the question and
        // object counters reset to 0.
        gamestate = GameState.RUNNING;
        Tools.transition.setState(Transition.TransitionEffect.APPEAR);
        Tools.currentQuestion = 0;
        Tools.CurrentObject = 0;

        // Define question
        Tools.question = new Question();

        // Initialize the question
        Tools.question.InitQuestion();

        // Initialize the text
        text = new GeneralText();
        // The continue text starts PENDING, so it is not drawn until render switches it to APPEAR.
        text.SetContent(28, 0, 25, 1200, 200, "Touch To Continue",
                GeneralText.GenTextBoxState.PENDING, 1f);

        // Play terrain music and load the terrain effect
        switch (Tools.CurrentTerrain) {
            case 1:
                Tools.Lvl2.play();
                Tools.Lvl2.setVolume(0.4f);
                Tools.Lvl2.setLooping(true);

                // The particle file is read from effects/Bulles.p, with its images looked up in
                // the effects folder.
                Tools.terrain[1].GetEffect().load(
                        Gdx.files.internal("effects/Bulles.p"), Gdx.files.internal("effects"));

                Tools.terrain[1].GetEffect().setPosition(200, -10);
                Tools.terrain[1].GetEffect().start();
                break;
            default:
                break;
        }

        // Define medals
        bronzeMedal = new Sprite(Tools.GameObjectsSheet.createSprite("BronzeMedal"));
        // Each medal icon is shown at one third of its atlas size.
        bronzeMedal.setSize(bronzeMedal.getWidth() / 3, bronzeMedal.getHeight() / 3);

        silverMedal = new Sprite(Tools.GameObjectsSheet.createSprite("SilverMedal"));
        silverMedal.setSize(silverMedal.getWidth() / 3, silverMedal.getHeight() / 3);

        goldMedal = new Sprite(Tools.GameObjectsSheet.createSprite("GoldMedal"));
        goldMedal.setSize(goldMedal.getWidth() / 3, goldMedal.getHeight() / 3);

        switch (Tools.CurrentTerrain) {
            case 1:
                // colText is assigned only for terrain 1, and the same Color is handed to all
                // three counters below.
                colText = new Color(0.86f, 0f, 0.83f, 1f);
                break;
            default:
                break;
        }

        // Number of medals
        nbBronze = new GeneralText();
        // Counter texts sit at x 10 and y 730, 630 and 530, beside the icons drawn at y 700, 600
        // and 500 in PrintSequence.
        nbBronze.SetContent(40, 10, 730, 200, 200, "0",
                GeneralText.GenTextBoxState.NORMAL, 0f);
        nbBronze.SetCustomColor(colText);

        nbSilver = new GeneralText();
        nbSilver.SetContent(40, 10, 630, 200, 200, "0",
                GeneralText.GenTextBoxState.NORMAL, 0f);
        nbSilver.SetCustomColor(colText);

        nbGold = new GeneralText();
        nbGold.SetContent(40, 10, 530, 200, 200, "0",
                GeneralText.GenTextBoxState.NORMAL, 0f);
        nbGold.SetCustomColor(colText);

        // Initialize the effect time
        effectTime = 0;

        // Load sounds corresponding to the terrain
        LoadTerrainSound();

    }

    @Override
    public void hide() {

        // Stop sounds
        Tools.Bravo.stop();
        Tools.GoodAnswer.stop();

        // Clear Elements
        nbBronze.ClearGeneralText();
        nbSilver.ClearGeneralText();
        nbGold.ClearGeneralText();
        text.ClearGeneralText();

        // Dispose the effects
        if (Tools.bravoEffect != null) {
            // Nulling the effect keeps the textTime logic in render idle until a new bravo effect
            // is set.
            Tools.bravoEffect.dispose();
            Tools.bravoEffect = null;
        }

        // Dispose the spritebatch
        spriteBatch.dispose();

        // Reinitialize the timer
        textTime = 0;
        effectTime = 0;
        soundPlaying = false;
        Tools.LastSet = false;

        // Reinitialize the set of images
        Tools.terrain[Tools.CurrentTerrain].GetTerrainObject(0).setState(TerrainObject.ObjState.INVISIBLE);
        Tools.terrain[Tools.CurrentTerrain].GetTerrainObject(1).setState(TerrainObject.ObjState.INVISIBLE);
        Tools.terrain[Tools.CurrentTerrain].GetTerrainObject(2).setState(TerrainObject.ObjState.INVISIBLE);
        Tools.terrain[Tools.CurrentTerrain].GetTerrainObject(3).setState(TerrainObject.ObjState.INVISIBLE);
        Tools.terrain[Tools.CurrentTerrain].GetTerrainObject(4).setState(TerrainObject.ObjState.INVISIBLE);
        Tools.terrain[Tools.CurrentTerrain].GetTerrainObject(5).setState(TerrainObject.ObjState.INVISIBLE);
        Tools.terrain[Tools.CurrentTerrain].GetTerrainObject(6).setState(TerrainObject.ObjState.INVISIBLE);
        Tools.terrain[Tools.CurrentTerrain].GetTerrainObject(7).setState(TerrainObject.ObjState.INVISIBLE);
        Tools.terrain[Tools.CurrentTerrain].GetTerrainObject(8).setState(TerrainObject.ObjState.INVISIBLE);
        Tools.terrain[Tools.CurrentTerrain].GetTerrainObject(9).setState(TerrainObject.ObjState.INVISIBLE);
        Tools.terrain[Tools.CurrentTerrain].GetTerrainObject(10).setState(TerrainObject.ObjState.INVISIBLE);
        Tools.terrain[Tools.CurrentTerrain].GetTerrainObject(11).setState(TerrainObject.ObjState.INVISIBLE);

        Tools.Congrats.SetState(ImageText.ImageTextState.INVISIBLE);

        // Reinitialize the number of medals
        Tools.nbBronze = 0;
        Tools.nbSilver = 0;
        Tools.nbGold = 0;

        // Hide the medals
        Tools.Gold.SetState(Medal.MedState.INVISIBLE);
        Tools.Silver.SetState(Medal.MedState.INVISIBLE);
        Tools.Bronze.SetState(Medal.MedState.INVISIBLE);

        // Stops the music and frees the particle effect and object sounds that show() and
        // LoadTerrainSound set up.
        UnloadTerrain();

    }

    private void UpdateObjects(float delta) {

        // Any exception is printed and swallowed, so a failing element skips the remaining updates
        // for that frame without stopping rendering.
        try {
            switch (gamestate) {
                case RUNNING:

                    // The text timer stays frozen while PENDING. Once APPEAR ends,
                    // GeneralText.draw sets NORMAL, and this step turns it into FLASHING, the only
                    // state in which touchDown reacts to it.
                    if (text.getState() != GeneralText.GenTextBoxState.PENDING) {
                        text.update(delta);
                    }
                    if (text.getState() == GeneralText.GenTextBoxState.NORMAL) {
                        text.setState(GeneralText.GenTextBoxState.FLASHING);
                    }

                    // Question Object
                    if (Tools.question.GetState() != Question.QuestionState.INVISIBLE) {
                        Tools.question.update(delta);
                    }

                    // Question Object Balloons
                    for (int i = 0; i < Tools.question.GetQuestionObject().length; i++) {
                        if (Tools.question.GetQuestionObject(i).GetState() !=
                                QuestionObject.QObjState.STANDBY) {
                            Tools.question.GetQuestionObject(i).update(delta);
                        }
                    }

                    // Terrain
                    for (int i = 0; i < Tools.NB_OBJECTS; i++) {
                        Tools.terrain[Tools.CurrentTerrain].GetTerrainObject(i).update(delta);
                    }

                    // Medals
                    Tools.Bronze.update(delta);
                    Tools.Silver.update(delta);
                    Tools.Gold.update(delta);

                    Tools.Congrats.update(delta);

                    // Medal counts are copied from Tools into the counter texts every frame.
                    nbBronze.getText().Text.setText(String.valueOf(Tools.nbBronze));
                    nbSilver.getText().Text.setText(String.valueOf(Tools.nbSilver));
                    nbGold.getText().Text.setText(String.valueOf(Tools.nbGold));

                    break;
            }

        } catch (Exception ex) {
            System.err.println("Error Updating Objects " + ex.getMessage());
        }

    }

    /**
     * Scales screen pixels to camera units and flips Y, since screen Y grows downward and camera Y
     * grows upward. Example: on a screen twice the camera height, a touch at screeny 0 (top edge)
     * gives touch_Y = CamHeight.
     */
    private void GetTouchedPosition(int screenx, int screeny) {
        float tempX = (float) screenx / (float) Gdx.graphics.getWidth() * Tools.CamWidth;
        float tempY = (float) screeny / (float) Gdx.graphics.getHeight() * Tools.CamHeight;

        Tools.touch_X = (int) tempX;
        Tools.touch_Y = Tools.CamHeight - (int) tempY;

    }

    /**
     * Drawing order is background, objects, question, medal animations, counters, then the
     * congratulation image; an exception skips the rest of this list for that frame.
     */
    private void PrintSequence(float delta) {

        try {

            PrintBackground();
            PrintObjects();
            PrintQuestion();

            PrintMedal();

            spriteBatch.draw(bronzeMedal, 15, 700, bronzeMedal.getWidth(), bronzeMedal.getHeight());
            nbBronze.draw(spriteBatch);

            spriteBatch.draw(silverMedal, 15, 600, silverMedal.getWidth(), silverMedal.getHeight());
            nbSilver.draw(spriteBatch);

            spriteBatch.draw(goldMedal, 15, 500, goldMedal.getWidth(), goldMedal.getHeight());
            nbGold.draw(spriteBatch);

            Tools.Congrats.draw(spriteBatch);

        } catch (Exception ex) {
            System.err.println("Error during the printing sequence: " + ex.getMessage());
        }

    }

    private void PrintBackground() {
        Tools.terrain[Tools.CurrentTerrain].draw(spriteBatch);
    }

    private void PrintObjects() {

        // Terrain 1 paints its twelve objects in this fixed order, so later indices in the list
        // overlap earlier ones.
        switch (Tools.CurrentTerrain) {
            case 1:
                Tools.terrain[Tools.CurrentTerrain].GetTerrainObject(8).draw(spriteBatch);
                Tools.terrain[Tools.CurrentTerrain].GetTerrainObject(2).draw(spriteBatch);
                Tools.terrain[Tools.CurrentTerrain].GetTerrainObject(9).draw(spriteBatch);

                Tools.terrain[Tools.CurrentTerrain].GetTerrainObject(6).draw(spriteBatch);
                Tools.terrain[Tools.CurrentTerrain].GetTerrainObject(11).draw(spriteBatch);

                Tools.terrain[Tools.CurrentTerrain].GetTerrainObject(0).draw(spriteBatch);
                Tools.terrain[Tools.CurrentTerrain].GetTerrainObject(4).draw(spriteBatch);
                Tools.terrain[Tools.CurrentTerrain].GetTerrainObject(3).draw(spriteBatch);
                Tools.terrain[Tools.CurrentTerrain].GetTerrainObject(1).draw(spriteBatch);
                Tools.terrain[Tools.CurrentTerrain].GetTerrainObject(5).draw(spriteBatch);

                Tools.terrain[Tools.CurrentTerrain].GetTerrainObject(10).draw(spriteBatch);

                Tools.terrain[Tools.CurrentTerrain].GetTerrainObject(7).draw(spriteBatch);

                break;
            default:
                break;
        }

    }

    private void PrintDark() {
        Tools.transition.draw(spriteBatch);
    }

    private void PrintQuestion() {

        if (Tools.question.GetState() != Question.QuestionState.INVISIBLE) {
            Tools.question.draw(spriteBatch);
        }
    }

    private void PrintBalloon() {

        // Balloons are drawn from the highest index down, so index 0 ends on top; touchDown tests
        // index 0 first, so the balloon on top receives the touch.
        for (int i = Tools.question.GetQuestionObject().length - 1; i >= 0; i--) {
            if (Tools.question.GetQuestionObject(i).GetState() !=
                    QuestionObject.QObjState.STANDBY) {
                Tools.question.GetQuestionObject(i).draw(spriteBatch);
            }
        }
    }

    private void PrintMedal() {
        if (Tools.Bronze.GetState() != Medal.MedState.INVISIBLE) {
            Tools.Bronze.draw(spriteBatch);
        }

        if (Tools.Silver.GetState() != Medal.MedState.INVISIBLE) {
            Tools.Silver.draw(spriteBatch);
        }

        if (Tools.Gold.GetState() != Medal.MedState.INVISIBLE) {
            Tools.Gold.draw(spriteBatch);
        }

    }

    private void PrintEffect(float delta) {

        if (Tools.bravoEffect != null) {
            // Passing delta both advances and draws the effect.
            Tools.bravoEffect.draw(spriteBatch, delta);
            if (Tools.bravoEffect.isComplete()) {
                Tools.bravoEffect.dispose();
            }

        }

        // The terrain effect is drawn every frame. Example: when effectTime reaches 8.01 s the
        // effect is started again and the timer restarts from 0.
        Tools.terrain[Tools.CurrentTerrain].GetEffect().draw(spriteBatch, delta);

        // Restart the terrain effect periodically
        if (effectTime > 8) {

            Tools.terrain[Tools.CurrentTerrain].GetEffect().start();
            effectTime = 0;
        }

    }

    private void LoadTerrainSound() {

        switch (Tools.CurrentTerrain) {
            case 1:
                // Sounds are attached only to objects 6, 0, 10 and 7, and UnloadTerrain disposes
                // exactly these four.
                Tools.terrain[1].GetTerrainObject(6).SetSound("sounds/medium/huitre.ogg");
                Tools.terrain[1].GetTerrainObject(0).SetSound("sounds/medium/octopus.ogg");
                Tools.terrain[1].GetTerrainObject(10).SetSound("sounds/medium/bottle.ogg");
                Tools.terrain[1].GetTerrainObject(7).SetSound("sounds/medium/wind.ogg");

                break;
            default:
                break;
        }
    }

    private void UnloadTerrain() {

        switch (Tools.CurrentTerrain) {
            case 1:
                Tools.Lvl2.stop();
                Tools.terrain[1].GetEffect().dispose();

                Tools.terrain[1].GetTerrainObject(6).DisposeSound();
                Tools.terrain[1].GetTerrainObject(0).DisposeSound();
                Tools.terrain[1].GetTerrainObject(10).DisposeSound();
                Tools.terrain[1].GetTerrainObject(7).DisposeSound();

                break;
            default:
                break;
        }
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        GetTouchedPosition(screenX, screenY);

        // Question objects
        for (int i = 0; i < Tools.question.GetQuestionObject().length; i++) {
            if (Tools.question.GetQuestionObject(i).handleActionDown()) {
                break;
            }
        }

        // Only a fully shown, FLASHING text accepts the tap. It stops the music, marks the menu as
        // the target and starts both fades; render changes screen once the transition is DARK.
        if (text.getState() == GeneralText.GenTextBoxState.FLASHING) {

            // Stop current music
            switch (Tools.CurrentTerrain) {
                case 1:
                    Tools.Lvl2.stop();
                    break;
                default:
                    break;
            }

            Tools.ScreenID = 0;
            Tools.transition.setState(Transition.TransitionEffect.VANISH);
            text.setState(GeneralText.GenTextBoxState.VANISH);
        }

        // Returning true marks the touch as handled.
        return true;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        GetTouchedPosition(screenX, screenY);
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        GetTouchedPosition(screenX, screenY);
        return true;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        // The back key leaves at once with no fade; libGDX then calls hide() on this screen.
        if (keycode == Keys.BACK) {

            // Stop the current music
            switch (Tools.CurrentTerrain) {
                case 1:
                    Tools.Lvl2.stop();
                    break;
                default:
                    break;
            }

            game.setScreen(game.mainMenu);
        }
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }

    /**
     * Only RUNNING lets render and UpdateObjects do any work.
     */
    private enum GameState {
        PAUSE,
        RUNNING
    }

}
