/*
 * Drives the main menu through GameHarness touches, frame steps and key presses, and judges the
 * result by Tools.transition's state and by verifying the mocked music, GL and store. Each test
 * starts while the menu's APPEAR fade is running, so tests that touch buttons call waitLight
 * first. A touch that fires a button moves the transition from LIGHT to VANISH, and that change is
 * the common sign that the menu reacted.
 */
package com.evlelor.learninglite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

public class MainMenuTest extends GameHarness
{
    /**
     * Shorthands for the two transition states that most assertions compare against.
     */
    static final Transition.TransitionEffect LIGHT = Transition.TransitionEffect.LIGHT;
    static final Transition.TransitionEffect VANISH = Transition.TransitionEffect.VANISH;

    /**
     * Taps the point that, in mediumStopsTheMusicAndFadesToTheRound, leads to game.gameScreen.
     * Other tests use it as a probe: VANISH afterwards means menu buttons respond again, and LIGHT
     * means something still blocks them.
     */
    private void touchMedium()
    {
        touch(227, 258);
    }

    @Test
    public void startFadesTheMenuInWithItsMusicLooping()
    {
        verify(Tools.MenuMusic).play();
        verify(Tools.MenuMusic).setLooping(true);
        assertEquals(Transition.TransitionEffect.APPEAR, Tools.transition.getState());
        frames(1.1f);
        assertEquals(LIGHT, Tools.transition.getState());
        verify(gl, atLeastOnce()).glClear(anyInt());
    }

    @Test
    public void touchBeforeTheFadeInEndsDoesNothing()
    {
        // While the state is still APPEAR, the touch is ignored: the state does not change and the
        // music is not stopped.
        touchMedium();
        assertEquals(Transition.TransitionEffect.APPEAR, Tools.transition.getState());
        verify(Tools.MenuMusic, never()).stop();
    }

    @Test
    public void creditsOpenAndATouchReturnsToTheMenu()
    {
        waitLight();
        touch(1070, 60);
        // This probe only closes the credits, so the state stays LIGHT; the second probe then
        // reaches the button.
        touchMedium();
        assertEquals("the touch closes the credits", LIGHT, Tools.transition.getState());
        touchMedium();
        assertEquals(VANISH, Tools.transition.getState());
    }

    @Test
    public void scoreBoardSlidesDownThenUpAndButtonsWaitForIt()
    {
        waitLight();
        touch(1018, 690);
        // Probes right after the touch and again after frames(2) both leave LIGHT; only after a
        // further frames(2) does the button respond.
        touchMedium();
        frames(2);
        touchMedium();
        assertEquals("buttons wait while the board shows", LIGHT, Tools.transition.getState());
        frames(2);
        touchMedium();
        assertEquals(VANISH, Tools.transition.getState());
    }

    @Test
    public void easyAndHardOpenTheBuyScreen()
    {
        waitLight();
        touch(354, 427);
        // On the buy screen, 600,300 calls no store URI, while 300,60 opens the store once.
        touch(600, 300);
        verify(store, never()).openUri(anyString());
        touch(300, 60);
        verify(store).openUri("market://details?id=com.evlelor.learning");
        touch(800, 60);
        // After 800,60 closes the buy screen, the same point reopens it instead of calling the
        // store, so the count stays at one.
        touch(300, 60);
        verify(store, times(1)).openUri(anyString());
        touch(300, 60);
        verify(store, times(2)).openUri("market://details?id=com.evlelor.learning");
        touch(800, 60);
        // With the buy screen closed again, the probe reaches VANISH, so that screen no longer
        // blocks the menu.
        touchMedium();
        assertEquals(VANISH, Tools.transition.getState());
    }

    @Test
    public void mediumStopsTheMusicAndFadesToTheRound()
    {
        waitLight();
        touchMedium();
        verify(Tools.MenuMusic).stop();
        frames(1.1f);
        assertSame(game.gameScreen, game.getScreen());
    }

    @Test
    public void buttonsReactOnTheirOwnAreaOnly()
    {
        waitLight();
        // 402,258 lies outside the button, so the state stays LIGHT.
        touch(402, 258);
        assertEquals(LIGHT, Tools.transition.getState());
        touch(52, 173);
        assertEquals(VANISH, Tools.transition.getState());
    }

    @Test
    public void backEndsTheProgramAndPauseStopsDrawingAndMusic()
    {
        game.pause();
        verify(Tools.MenuMusic).pause();
        // Clears the recorded GL calls so the never() check only sees the render made while
        // paused.
        clearInvocations(gl);
        game.render();
        verify(gl, never()).glClear(anyInt());
        game.resume();
        // Counts two plays: the one at start and the one on resume.
        verify(Tools.MenuMusic, times(2)).play();
        game.render();
        verify(gl).glClear(anyInt());

        // BACK on the menu stops the music and calls exit on the mocked Gdx.app.
        input().keyDown(Keys.BACK);
        verify(Tools.MenuMusic).stop();
        verify(Gdx.app).exit();
    }
}
