/*
 * Gives each screen one base that is both the Screen that FunWithMath switches between and the
 * InputProcessor it can register for itself, as PopBalloon does with setInputProcessor(this); the
 * kept game lets a screen reach the other screens and call setScreen.
 */
package com.evlelor.learninglite;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;

/*
 * Base of every screen: keeps the game and answers each screen and input event with nothing, so a
 * screen only overrides what it uses.
 */
public abstract class AbstractScreen implements Screen, InputProcessor
{
    /**
     * Set once here; PopBalloon uses it to return to the main menu.
     */
    protected final FunWithMath game;

    public AbstractScreen(FunWithMath game)
    {
        this.game = game;
    }

    @Override
    public void render(float delta) {}

    @Override
    public void resize(int width, int height) {}

    @Override
    public void show() {}

    @Override
    public void hide() {}

    @Override
    public void pause() {}

    @Override
    public void resume() {}

    @Override
    public void dispose() {}

    /**
     * False reports the key as not handled by this screen.
     */
    @Override
    public boolean keyDown(int keycode) { return false; }

    @Override
    public boolean keyUp(int keycode) { return false; }

    @Override
    public boolean keyTyped(char character) { return false; }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) { return false; }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) { return false; }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) { return false; }

    @Override
    public boolean mouseMoved(int screenX, int screenY) { return false; }

    @Override
    public boolean scrolled(int amount) { return false; }
}
