/*
 * Opens the Pop'em All screen with a menu touch at 868,258 followed by a fade, then checks its
 * looping music and that each hit pops exactly one balloon with one pop sound. BACK returns to
 * game.mainMenu, and the screen must work again when reopened.
 */
package com.evlelor.learninglite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;

public class PopBalloonTest extends GameHarness
{
    private void openPop()
    {
        waitLight();
        touch(868, 258);
        frames(1.1f);
        assertSame(game.popBalloon, game.getScreen());
    }

    @Test
    public void popEmAllShowsRisingBalloonsWithMusic()
    {
        openPop();
        verify(Tools.PopemAllMusic).play();
        verify(Tools.PopemAllMusic).setLooping(true);
        frames(3);
        assertTrue(popNext());
    }

    @Test
    public void eachTouchPopsOneBalloonAndMissingPopsNone()
    {
        openPop();
        frames(3);
        // After frames(3), this point hits no balloon, so no pop sound plays.
        touch(20, 400);
        assertEquals(0, popSounds());
        // Six hits in a row each add one pop sound. The seventh popNext fails until frames(4) lets
        // the popped balloons rise again from the bottom.
        for (int i = 1; i <= 6; i++)
        {
            assertTrue(popNext());
            assertEquals(i, popSounds());
        }
        assertTrue("popped balloons start again from the bottom", !popNext());
        frames(4);
        assertTrue(popNext());
    }

    @Test
    public void backReturnsToTheMenuAndPopEmAllOpensAgain()
    {
        openPop();
        input().keyDown(Keys.BACK);
        verify(Tools.PopemAllMusic, atLeastOnce()).stop();
        assertSame(game.mainMenu, game.getScreen());
        openPop();
        frames(3);
        assertTrue(popNext());
    }
}
