/*
 * Tests the medium sea round: opening it from the menu, answering by popping balloons, medals
 * chosen by answer time, the end after NB_OBJECTS objects, pause and BACK. The tests read static
 * Tools fields such as question, nbGold, CurrentObject, LastSet and GameTime directly. These
 * fields outlive a screen, so the end test checks that they reset when the round reopens. answer
 * plays a question through real touches, while answerAt sets GameTime and answers directly.
 */
package com.evlelor.learninglite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;

public class SeaRoundTest extends GameHarness
{
    static final Question.QuestionState ASKED = Question.QuestionState.ASKED;

    private void openRound()
    {
        // Two waits are needed: the menu fade before the touch, then the round's own fade before
        // balloons can be popped.
        waitLight();
        touch(227, 258);
        frames(1.1f);
        assertSame(game.gameScreen, game.getScreen());
        waitLight();
    }

    /* Pops balloons until the good one; returns how many wrong ones popped before it. */
    private int answer()
    {
        // before records the Miss play count at the start, so each new Miss during the loop counts
        // one wrong balloon.
        int misses = 0, before = plays(Tools.Miss);
        // Capped at 50 tries so that a question never answered fails the ANSWERED assertion below
        // instead of looping forever.
        for (int i = 0; i < 50 && Tools.question.GetState() == ASKED; i++)
        {
            // When no balloon can be popped, half a frame step lets balloons float into reach. A
            // pop with no new Miss is the right balloon, and its state change ends the loop.
            if (!popNext()) frames(0.5f);
            else if (plays(Tools.Miss) > before + misses)
            {
                misses++;
                assertEquals("a wrong balloon leaves the question", ASKED, Tools.question.GetState());
            }
        }
        assertEquals(Question.QuestionState.ANSWERED, Tools.question.GetState());
        return misses;
    }

    private int floating()
    {
        int n = 0;
        // Counts FLOATING balloons: 4 while a question is asked, 0 right after it is answered.
        for (QuestionObject balloon : Tools.question.GetQuestionObject())
            if (balloon.GetState() == QuestionObject.QObjState.FLOATING) n++;
        return n;
    }

    @Test
    public void mediumOpensTheSeaRound()
    {
        openRound();
        verify(Tools.Lvl2).play();
        verify(Tools.Lvl2).setLooping(true);
        assertTrue("bubbles rise", Tools.terrain[1].GetEffect().getEmitters().first().getActiveCount() > 0);
        assertEquals(0, Tools.nbGold + Tools.nbSilver + Tools.nbBronze);
        assertEquals(ASKED, Tools.question.GetState());
        assertEquals(4, floating());
    }

    @Test
    public void answeringPopsBalloonsAndRewardsTheRightOne()
    {
        openRound();
        // answer() > 0 means at least one Miss happened before the right balloon.
        assertTrue("this seed puts a wrong balloon first", answer() > 0);
        verify(Tools.GoodAnswer).play();
        // This render applies the reward: one gold, a gold medal in APPEAR, CurrentObject at 1,
        // and the octopus sound.
        game.render();
        assertEquals(1, Tools.nbGold);
        assertEquals(Medal.MedState.APPEAR, Tools.Gold.GetState());
        assertEquals(1, Tools.CurrentObject);
        verify((Sound) audio.get("sounds/medium/octopus.ogg")).play();
        assertEquals(0, floating());

        // After frames(3.5f) the medal is gone and the next question is asked with four balloons.
        frames(3.5f);
        assertEquals(Medal.MedState.INVISIBLE, Tools.Gold.GetState());
        assertEquals(ASKED, Tools.question.GetState());
        assertEquals(4, floating());
    }

    private void answerAll()
    {
        // Each pass answers one object, then waits 3.5 for the next question or the end of the
        // round.
        for (int i = 0; i < Tools.NB_OBJECTS; i++)
        {
            answer();
            frames(3.5f);
        }
    }

    @Test
    public void theRoundEndsAfterTwelveObjectsAndATouchReturnsToTheMenu()
    {
        openRound();
        answerAll();
        assertTrue(Tools.LastSet);
        assertNotNull(Tools.bravoEffect);
        verify(Tools.Bravo, never()).play();
        // Bravo plays only after a delay: not right after the last answer, and once after
        // frames(1.2f).
        frames(1.2f);
        verify(Tools.Bravo).play();
        // The first touch is ignored while the transition stays LIGHT. After frames(3.5f), a touch
        // and a fade lead back to the menu.
        touch(600, 400);
        assertEquals("no leaving before the prompt flashes", Transition.TransitionEffect.LIGHT, Tools.transition.getState());
        frames(3.5f);
        touch(600, 400);
        frames(1.1f);
        assertSame(game.mainMenu, game.getScreen());

        openRound();
        // Reopening the round resets the medal counts, CurrentObject and LastSet.
        assertEquals(0, Tools.nbGold + Tools.nbSilver + Tools.nbBronze);
        assertEquals(0, Tools.CurrentObject);
        assertFalse(Tools.LastSet);
        assertEquals(ASKED, Tools.question.GetState());

        answerAll();
        frames(1.2f);
        // Counts two Bravo plays, one for each completed round.
        verify(Tools.Bravo, times(2)).play();
    }

    @Test
    public void backLeavesAtOnceAndPauseFreezesTheRound()
    {
        openRound();
        game.pause();
        verify(Tools.Lvl2).pause();
        // GameTime stays frozen while paused and advances again after resume.
        float time = Tools.GameTime;
        frames(1);
        assertEquals(time, Tools.GameTime, 0);
        game.resume();
        verify(Tools.Lvl2, times(2)).play();
        frames(1);
        assertTrue(Tools.GameTime > time);

        // BACK stops Lvl2 and switches to mainMenu at once, with no frames run.
        input().keyDown(Keys.BACK);
        verify(Tools.Lvl2, atLeastOnce()).stop();
        assertSame(game.mainMenu, game.getScreen());
    }

    private void answerAt(float time)
    {
        // Starts the question again, then forces GameTime and answers, so the medal depends only
        // on the given time.
        Tools.question.InitQuestion();
        Tools.GameTime = time;
        Tools.question.Answer();
        Tools.CheckAction();
    }

    @Test
    public void medalFollowsTheTimeAtItsLimits()
    {
        openRound();
        // GOLD_TIME minus 0.01 gives gold, but exactly GOLD_TIME gives silver, and SILVER_TIME
        // splits silver from bronze the same way. The totals end at 1 gold, 2 silver and 1 bronze.
        answerAt(Tools.GOLD_TIME - 0.01f);
        assertEquals(1, Tools.nbGold);
        answerAt(Tools.GOLD_TIME);
        assertEquals(1, Tools.nbSilver);
        answerAt(Tools.SILVER_TIME - 0.01f);
        assertEquals(2, Tools.nbSilver);
        answerAt(Tools.SILVER_TIME);
        assertEquals(1, Tools.nbBronze);
        assertEquals(1, Tools.nbGold);
    }

    @Test
    public void touchOnNoBalloonChangesNothing()
    {
        openRound();
        // A touch on empty sea plays no sound, and the question, the four floating balloons and
        // CurrentObject stay unchanged.
        touch(100, 400);
        game.render();
        assertEquals(0, popSounds() + plays(Tools.Miss));
        assertEquals(ASKED, Tools.question.GetState());
        assertEquals(4, floating());
        assertEquals(0, Tools.CurrentObject);
    }
}
