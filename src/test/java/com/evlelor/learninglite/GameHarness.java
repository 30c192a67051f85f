/*
 * Each test starts a FunWithMath on mocked graphics, input, application and audio with real files
 * and a fixed random seed, and renders until it reaches the main menu. Helpers then drive it:
 * frames renders for a span of time, touch and popNext send touches in view coordinates, and plays
 * and popSounds count play calls on the recorded audio mocks.
 */
package com.evlelor.learninglite;

import static org.junit.Assert.assertSame;
import static org.junit.Assume.assumeTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.when;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL11;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.GdxNativesLoader;

/* Runs the real game in-process, as the launcher does, on mocked graphics, input and audio. */
public abstract class GameHarness
{
    /**
     * Also the mocked delta time, so each render advances the game by this much.
     */
    static final float FRAME = 1 / 30f;

    protected FunWithMath game;
    protected ActionResolver store;
    protected GL11 gl;
    /* Every sound and music the game made, by path. */
    protected final Map<String, Object> audio = new HashMap<String, Object>();

    @Before
    public void startGame() throws Exception
    {
        String arch = System.getProperty("os.arch");
        // Skips, rather than fails, the tests where the native libraries cannot load.
        assumeTrue("libGDX 0.9.9 ships x86 natives only", arch.contains("86") || arch.contains("amd64"));
        GdxNativesLoader.load();
        gl = mock(GL11.class);
        Gdx.gl = Gdx.gl10 = Gdx.gl11 = gl;
        Gdx.graphics = mock(Graphics.class);
        // The window matches the view, so Tools.GetTouchedPosition maps touches one to one.
        when(Gdx.graphics.getWidth()).thenReturn(1200);
        when(Gdx.graphics.getHeight()).thenReturn(800);
        when(Gdx.graphics.getDeltaTime()).thenReturn(FRAME);
        Gdx.input = mock(Input.class);
        Gdx.app = mock(Application.class);
        Gdx.audio = mock(Audio.class);
        // Each sound and music is a fresh mock stored under its file path, so tests can count its
        // plays.
        when(Gdx.audio.newMusic(any(FileHandle.class))).thenAnswer(i -> made(i.getArgument(0), com.badlogic.gdx.audio.Music.class));
        when(Gdx.audio.newSound(any(FileHandle.class))).thenAnswer(i -> made(i.getArgument(0), com.badlogic.gdx.audio.Sound.class));
        Gdx.files = new LwjglFiles();
        // A fixed seed makes questions, colours and balloon positions repeat from run to run.
        MathUtils.random.setSeed(2);

        store = mock(ActionResolver.class);
        game = new FunWithMath(store);
        game.create();
        // Up to 5000 renders, with a short sleep each for the asset manager's background loading,
        // until the loading screen hands over to the main menu.
        for (int i = 0; i < 5000 && game.getScreen() != game.mainMenu; i++)
        {
            game.render();
            Thread.sleep(1);
        }
        assertSame(game.mainMenu, game.getScreen());
    }

    @After
    public void stopGame()
    {
        if (game != null) game.dispose();
    }

    private Object made(FileHandle file, Class<?> type)
    {
        Object made = mock(type);
        audio.put(file.path(), made);
        return made;
    }

    protected void frames(float seconds)
    {
        // frames(1) runs about 30 renders.
        for (float t = 0; t < seconds; t += FRAME)
            game.render();
    }

    protected InputProcessor input()
    {
        return (InputProcessor) game.getScreen();
    }

    /* A touch, down then up, at (x, y) of the 1200 x 800 view (y up). */
    protected void touch(int x, int y)
    {
        // Flips y back to window pixels, which point down; GetTouchedPosition flips it again.
        input().touchDown(x, 800 - y, 0, 0);
        input().touchUp(x, 800 - y, 0, 0);
    }

    protected void waitLight()
    {
        for (int i = 0; i < 200 && Tools.transition.getState() != Transition.TransitionEffect.LIGHT; i++)
            game.render();
    }

    protected static int plays(Object mock)
    {
        int n = 0;
        for (org.mockito.invocation.Invocation call : mockingDetails(mock).getInvocations())
            if (call.getMethod().getName().equals("play")) n++;
        return n;
    }

    protected static int popSounds()
    {
        return plays(Tools.Pop[0]) + plays(Tools.Pop[1]) + plays(Tools.Pop[2]);
    }

    /* Touches the view row by row until one touch pops a balloon; false when none is there. */
    protected boolean popNext()
    {
        int before = popSounds();
        // Only touchDown is sent, and nothing moves between touches since balloons move only in
        // render; the scan stops at the first pop.
        for (int y = 10; y < 800; y += 20)
            for (int x = 10; x < 1200; x += 20)
            {
                input().touchDown(x, 800 - y, 0, 0);
                if (popSounds() > before) return true;
            }
        return false;
    }
}
