/*
 * Runs the main menu: it draws a background, a scrolling rainbow strip, a title, a balloon
 * particle effect and six buttons in a fixed camera space of Tools.CamWidth by Tools.CamHeight.
 * MenuState picks what render shows: the menu itself, a full-screen credits image or a full-screen
 * buy page, and those pages are dismissed on touch-up. A best-score board slides in and out
 * through the ScoreDown, ScorePrinted and ScoreUp flags. Leaving for a game goes through
 * Tools.transition: a button sets Tools.ScreenID and starts VANISH, and render switches screens
 * once the transition reaches DARK. resize reads sprites and the batch that show creates, so show
 * must run first.
 */
package com.evlelor.learninglite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/*
 * Main menu is the first screen when we start the application.
 */
public class MainMenu extends AbstractScreen
{

    /**
     * PAUSE has no case in render, so while paused nothing is cleared or drawn.
     */
    private enum MenuState {PAUSE, RUNNING,CREDITS,BUYFULL};

    /**
     * sprite is the menu background, cred the credits page, buyfull a small badge drawn twice on
     * the menu, and fullversion the full-screen page shown in BUYFULL.
     */
    private Sprite sprite, cred, buyfull, fullversion;

    private FileHandle file;

    private BitmapFont font;

    /* Common variables to the different states. */
    private MenuState menustate;
    private boolean opening = false;
    private SpriteBatch spriteBatch;
    private Camera cam;
    private Sprite Title, Rainbow;

    /* Scrolling rainbow positions. */
    private int RbowX1 = -818;
    private int RbowX2 = 0;

    private ParticleEffect fxBalloon;

    private ButtonMenu PopGame;
    private ButtonMenu Easy, Medium, Hard;
    private ButtonMenu MyScore, Credits;

    /* Control the state of the score */
    private float scoreX= 0, scoreY=0;
    /**
     * All three flags false means the board is hidden above the screen. ScoreDown means it is
     * sliding down, ScorePrinted means it rests centred, and ScoreUp means it is sliding back up.
     */
    private boolean ScoreDown= false;
    private boolean ScorePrinted= false;
    private boolean ScoreUp= false;
    /**
     * Seconds since the current slide began. Each frame moves the board 25 * ScoreTime units, so
     * the slide speeds up: after 0.5 s each step is 12.5 units.
     */
    private float ScoreTime = 0;
    private Sprite ScoreBoardFull;


    MainMenu(FunWithMath game)
    {
        super( game );
    }

    public boolean GetOpening(){ return opening; }

    @Override
    public void pause()
    {
        // Only the state changes here, and render draws nothing until resume or show sets RUNNING
        // again.
        menustate = MenuState.PAUSE;
        Tools.MenuMusic.pause();
    }

    @Override
    public void resume()
    {
        game.manager.update();
        menustate = MenuState.RUNNING;
        Tools.MenuMusic.play();
    };

    @Override
    public void render(float delta)
    {

        switch(menustate)
        {
            case RUNNING :
                Gdx.gl.glClearColor(0.1f, 0.1f, 0.1f, 1f);
                Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

                // The transition is only advanced in RUNNING. Its state gates all touch input
                // (LIGHT) and the screen switch below (DARK).
                Tools.transition.update(delta); /* Active transition. */
                ScoreTime += delta;
                /* Move the board if ScoreDown is true */
                if (ScoreDown)
                {
                    // The target keeps the board vertically centred: with an 800-high viewport and
                    // a 400-high board it stops at y 200. The step is not clamped, so the board
                    // can come to rest slightly below the target.
                    if (scoreY > ((cam.viewportHeight/2) - (ScoreBoardFull.getHeight() / 2))) scoreY-=(25 * ScoreTime);
                    else
                    {
                        // Once the board is resting, the next touchDown sends it back up instead
                        // of pressing buttons.
                        ScorePrinted = true;
                        ScoreDown = false;
                        ScoreUp = false;
                    }
                }
                if (ScoreUp)
                {
                    // The board climbs until y reaches 850. Because it is only drawn while scoreY
                    // <= 805, it disappears before the flags are cleared.
                    if (scoreY < 850) scoreY+=(25 * ScoreTime);
                    else
                    {
                        ScoreTime = 0;
                        ScorePrinted = false;
                        ScoreDown = false;
                        ScoreUp = false;
                    }

                }
                // Draw order sets layering: background, rainbow, title, particles, buttons,
                // badges, score board, then the transition last so that it covers everything.
                spriteBatch.begin();

                /* background */
                spriteBatch.draw(sprite, 0, 0, Tools.CamWidth, Tools.CamHeight);
                /* rainbow */
                spriteBatch.draw(Rainbow, RbowX1, 456);
                spriteBatch.draw(Rainbow, RbowX2, 456);
                /* Logo */
                spriteBatch.draw(Title, 0, 450);

                /* Move the rainbow */
                if (RbowX1 > 818) RbowX1 = RbowX2 - 813;
                else RbowX1 += 3;

                // When a copy passes x 818 it jumps behind the other copy. Both copies move 3
                // units per rendered frame, not scaled by delta, so scroll speed follows the frame
                // rate.
                if (RbowX2 > 818) RbowX2 = RbowX1 - 818;
                else RbowX2 += 3;

                // This overload advances the particle simulation by delta and draws it in one
                // call.
                fxBalloon.draw(spriteBatch, delta);

                /* Draw buttons (animated)*/
                PopGame.draw(spriteBatch);
                Easy.draw(spriteBatch);
                Medium.draw(spriteBatch);
                Hard.draw(spriteBatch);
                MyScore.draw(spriteBatch);
                Credits.draw(spriteBatch);
                // The badge is stretched to 177x90 at two fixed spots. touchUp does not test these
                // positions; the only buy action is the hit area tested while in BUYFULL.
                spriteBatch.draw(buyfull, 720, 425,177, 90 );
                spriteBatch.draw(buyfull, 725, 82, 177, 90);


                /* Draw the best score Sprite */
                if (scoreY <= 805) spriteBatch.draw(ScoreBoardFull, scoreX, scoreY, ScoreBoardFull.getWidth(), ScoreBoardFull.getHeight());

                /* Draw transition if it is not at rest. */
                Tools.transition.draw(spriteBatch);

                spriteBatch.end();

                /* Change screen after transition. */
                if (Tools.transition.getState() == Transition.TransitionEffect.DARK)
                {
                    // ScreenID 1 is set by the Medium button and 2 by PopGame. Any other value
                    // leaves the menu drawn under a dark transition.
                    if (Tools.ScreenID == 1)
                    {
                        game.setScreen(game.gameScreen);
                    }
                    else if (Tools.ScreenID == 2) {game.setScreen(game.popBalloon);}


                }
                break;
            // The credits and buy pages do not update the transition. It stays at whatever state
            // it had, normally LIGHT, so touches keep working.
            case CREDITS:
                Gdx.gl.glClearColor(0.1f, 0.1f, 0.1f, 1f);
                Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
                spriteBatch.begin();
                spriteBatch.draw(cred,0,0,Tools.CamWidth,Tools.CamHeight);
                spriteBatch.end();
                break;
            case BUYFULL:
                Gdx.gl.glClearColor(0.1f, 0.1f, 0.1f, 1f);
                Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
                spriteBatch.begin();
                spriteBatch.draw(fullversion,0,0,Tools.CamWidth,Tools.CamHeight);
                spriteBatch.end();
                break;

        }
    }


    /**
     * A new camera is built on every resize, so every frame renders the same world size whatever
     * the window resolution.
     */
    @Override
    public void resize(int width, int height)
    {
        /*  We render everything on a 1200x800 view, no matter what the actual screen resolution is */
        cam = new OrthographicCamera(Tools.CamWidth,Tools.CamHeight);
        // Centring the camera on half the view size puts world (0,0) at the bottom-left corner of
        // the screen.
        cam.position.set(600, 400, 0);
        cam.update();/* Set the camera */
        // scoreX centres the board horizontally: a 1200-wide view and a 600-wide board give x 300.
        // scoreY 850 parks the board out of sight.
        scoreX = (cam.viewportWidth / 2) - (ScoreBoardFull.getWidth()/2);
        scoreY = 850;
        spriteBatch.setProjectionMatrix(cam.combined);
    }

    @Override
    public void show()
    {
        // Every show rebuilds the batch, sprites, effect and font, and hide disposes the batch,
        // effect and font, so show and hide must stay paired.
        menustate = MenuState.RUNNING;

        Tools.MenuMusic.play(); /* start menu music */
        Tools.MenuMusic.setVolume(0.4f);
        Tools.MenuMusic.setLooping(true); /* Repeat */

        /* Capture the main menu If we push on the back button we exit the game*/
        Gdx.input.setCatchBackKey(true);
        // The touch and key callbacks below receive input only while this screen is the processor.
        Gdx.input.setInputProcessor(this);

        spriteBatch = new SpriteBatch();/* Set the spritebatch */

        /* Background main menu*/
        sprite = Tools.GameObjectsSheet.createSprite("Mainmenu");
        sprite.setSize(Tools.CamWidth, Tools.CamHeight);

        // Input is ignored until this appear transition settles at LIGHT.
        Tools.transition.setState(Transition.TransitionEffect.APPEAR); /* Begin with an appear transition. */

        Title = Tools.GameObjectsSheet.createSprite("ManHole");

        Rainbow = Tools.GameObjectsSheet.createSprite("Rainbow");

        fxBalloon = new ParticleEffect();
        // The second argument is the directory searched for the images the effect file refers to.
        fxBalloon.load(Gdx.files.internal("effects/MenuBalloon.p"), Gdx.files.internal("effects"));
        fxBalloon.setPosition(600, 300);
        fxBalloon.start();

        PopGame = new ButtonMenu(693, 173, 20, -20,50,-10);
        PopGame.SetNormalSprite(Tools.GameObjectsSheet.createSprite("POPemAll"));
        PopGame.SetPushedSprite(Tools.GameObjectsSheet.createSprite("POPemAlPRESSEDl"));

        Easy = new ButtonMenu(179,352, 20, 175,50,-13);
        Easy.SetNormalSprite(Tools.GameObjectsSheet.createSprite("ButtonEasy"));
        Easy.SetPushedSprite(Tools.GameObjectsSheet.createSprite("ButtonEasyPressed"));

        Medium = new ButtonMenu(52,173, 20, -20,50,-10);
        Medium.SetNormalSprite(Tools.GameObjectsSheet.createSprite("ButtonMedium"));
        Medium.SetPushedSprite(Tools.GameObjectsSheet.createSprite("ButtonMediumPressed"));

        Hard = new ButtonMenu(198,12, 20, 175,50,-13);
        Hard.SetNormalSprite(Tools.GameObjectsSheet.createSprite("ButtonHard"));
        Hard.SetPushedSprite(Tools.GameObjectsSheet.createSprite("ButtonHardPressed"));

        MyScore = new ButtonMenu(890,600,10,-10,20,0);
        MyScore.SetNormalSprite(Tools.GameObjectsSheet.createSprite("ScoreBoard"));
        MyScore.SetPushedSprite(Tools.GameObjectsSheet.createSprite("ScoreBoardPressed"));

        Credits = new ButtonMenu(970,10,0,-10,0,0);
        Credits.SetNormalSprite(Tools.GameObjectsSheet.createSprite("Credits"));
        // The same image is used for both states, so pressing Credits gives no visual feedback.
        Credits.SetPushedSprite(Tools.GameObjectsSheet.createSprite("Credits"));

        cred = new Sprite(Tools.GameObjectsSheet.createSprite("fondcredits"));

        buyfull = new Sprite(Tools.GameObjectsSheet.createSprite("BuyFULL"));
        fullversion = new Sprite(Tools.GameObjectsSheet.createSprite("kidbuyfull"));

        ScoreBoardFull = Tools.GameObjectsSheet.createSprite("ScoreBoardLite");

        //Initialise font
        file = Gdx.files.internal("Fonts/baby44.fnt");
        font = new BitmapFont(file, false);

    }

    @Override
    public void hide()
    {
        // Dispose of resources and destroy appropriate objects.
        spriteBatch.dispose();
        spriteBatch = null;
        fxBalloon.dispose();
        font.dispose();
        Tools.MenuMusic.stop();
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button)
    {
        // Touches count only once the transition is fully at rest in LIGHT.
        if (Tools.transition.getState() == Transition.TransitionEffect.LIGHT) /* If we finish appear transition. */
        {
            /* Get touched position on screen */
            GetTouchedPosition(screenX,screenY);
            // On the credits and buy pages touchDown does nothing; those pages react on touchUp.
            if (menustate != MenuState.BUYFULL && menustate != MenuState.CREDITS)
            {
                // GetTouchedPosition stores the converted point in Tools.touch_X and Tools.touch_Y
                // before the buttons are asked to react.
                if (!ScorePrinted && !ScoreDown && !ScoreUp)
                {
                    /* Buttons only react when no board is on the screen */
                    PopGame.HandleActionDown();
                    Easy.HandleActionDown();
                    Medium.HandleActionDown();
                    Hard.HandleActionDown();
                    MyScore.HandleActionDown();
                    Credits.HandleActionDown();

                }
                else if (ScorePrinted)
                {
                    // Any touch while the board rests sends it back up. Resetting ScoreTime
                    // restarts the slow-then-fast acceleration.
                    ScoreUp = true;
                    ScorePrinted = false;
                    ScoreTime = 0;
                }
            }
        }
        return true;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer)
    {
        if (Tools.transition.getState() == Transition.TransitionEffect.LIGHT) /* If we finish appear transition. */
        {
            GetTouchedPosition(screenX,screenY);

            // Dragging repeats the press handling at each new finger position, but only when no
            // overlay or board is involved.
            if (menustate != MenuState.BUYFULL && menustate != MenuState.CREDITS && !ScorePrinted && !ScoreDown && !ScoreUp)
            {
                PopGame.HandleActionDown();
                Easy.HandleActionDown();
                Medium.HandleActionDown();
                Hard.HandleActionDown();
                MyScore.HandleActionDown();
                Credits.HandleActionDown();
            }
        }

        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button)
    {
        if (Tools.transition.getState() == Transition.TransitionEffect.LIGHT)
        {
            GetTouchedPosition(screenX,screenY);
            /* Touch up event is enabled everywhere in the activity */

            if ( !ScorePrinted && !ScoreDown && !ScoreUp)
            {
                if (menustate == MenuState.BUYFULL)
                {
                    // Buy-page hit areas are in camera units: x 160–479 with y 20–109 opens the
                    // store page through actionResolver, and x 715–1034 on the same band returns
                    // to the menu.
                    if (Tools.touch_X >= 160 && Tools.touch_X < 480 && Tools.touch_Y >= 20 && Tools.touch_Y < 110)
                        game.actionResolver.openUri("market://details?id=com.evlelor.learning");

                    else if (Tools.touch_X >= 715 && Tools.touch_X < 1035 && Tools.touch_Y >= 20 && Tools.touch_Y < 110)
                            menustate = MenuState.RUNNING;
                }
                else
                {
                    // Any release anywhere closes the credits page.
                    if (menustate == MenuState.CREDITS)
                    {
                       menustate = MenuState.RUNNING;
                    }
                    else
                    {
                        // Each button is checked on its own, so if more than one is pushed, one
                        // release can act on each of them.
                        if (PopGame.GetState() == ButtonMenu.ButtonState.PUSHED)
                        {
                            // Music stops at once. The screen changes later, when render sees the
                            // VANISH transition reach DARK.
                            Tools.MenuMusic.stop();
                            PopGame.SetState(ButtonMenu.ButtonState.NORMAL);
                            Tools.ScreenID = 2;
                            Tools.transition.setState(Transition.TransitionEffect.VANISH);
                        }
                        // Easy and Hard do not start a game; they open the buy page instead.
                        if (Easy.GetState() == ButtonMenu.ButtonState.PUSHED)
                        {
                            Easy.SetState(ButtonMenu.ButtonState.NORMAL);
                            menustate = MenuState.BUYFULL;
                        }
                        if (Medium.GetState() == ButtonMenu.ButtonState.PUSHED)
                        {
                            // Medium is the playable level: difficulty 2 on terrain 1, then screen
                            // 1 after the transition.
                            Tools.MenuMusic.stop();
                            Medium.SetState(ButtonMenu.ButtonState.NORMAL);
                            Tools.Difficulty = 2;
                            Tools.CurrentTerrain = 1;
                            Tools.ScreenID = 1;
                            Tools.transition.setState(Transition.TransitionEffect.VANISH);
                        }
                        if (Hard.GetState() == ButtonMenu.ButtonState.PUSHED)
                        {
                            Hard.SetState(ButtonMenu.ButtonState.NORMAL);
                            menustate = MenuState.BUYFULL;
                        }
                        if (MyScore.GetState() == ButtonMenu.ButtonState.PUSHED)
                        {
                            // Starting the clock at zero makes the drop begin slowly.
                            ScoreTime = 0.0f;
                            MyScore.SetState(ButtonMenu.ButtonState.NORMAL);
                            ScoreDown = true;

                        }

                        if (menustate == MenuState.CREDITS)
                        {
                            menustate = MenuState.RUNNING;
                        }
                        else
                        {
                            // A pushed Credits button switches render to the credits page.
                            if (Credits.GetState() == ButtonMenu.ButtonState.PUSHED)
                            {
                                Credits.SetState(ButtonMenu.ButtonState.NORMAL);
                                menustate = MenuState.CREDITS;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    @Override
    public boolean keyDown(int keycode)
    {
        // BACK arrives here only because show enabled catching it. The app exits after the music
        // is stopped.
        if (keycode == Input.Keys.BACK)
        {
            Tools.MenuMusic.stop();
            Gdx.app.exit(); /* User press on exit, so exit the application */
        }
        return false;
    }

    /* Get the touched position on the screen and conver it to our resolution */
    private void GetTouchedPosition(int screenx, int screeny)
    {
        /* Get the full screen resolution */
        float tempX = ((float)screenx / (float) Gdx.graphics.getWidth()) * Tools.CamWidth;
        // Each axis is scaled from window pixels to camera units, for example touch x 300 in a
        // 600-wide window becomes 600.
        float tempY = ((float)screeny / (float) Gdx.graphics.getHeight()) * Tools.CamHeight;
        Tools.touch_X = ((int)tempX);
        // Screen y grows downward but camera y grows upward, so y is flipped: touch y 100 in a
        // 400-high window gives tempY 200 and touch_Y 600.
        Tools.touch_Y = Tools.CamHeight - ((int)tempY);
    }
}
