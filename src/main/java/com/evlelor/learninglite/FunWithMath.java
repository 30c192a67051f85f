/*
 * Builds the asset manager and all screens once in create, so any screen can switch to another
 * through its game field, and opens on the loading screen.
 */
package com.evlelor.learninglite;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;

/*
 * The game: holds the asset manager and the screens, and starts on the loading screen.
 */
public class FunWithMath extends Game
{
    public AssetManager manager;
    public MainMenu mainMenu;
    public GameScreen gameScreen;
    public PopBalloon popBalloon;
    private LoadingScreen loadingScreen;
    public final ActionResolver actionResolver;

    public FunWithMath(ActionResolver actionResolver)
    {
        this.actionResolver = actionResolver;
    }

    @Override
    public void create()
    {
        manager = new AssetManager();
        mainMenu = new MainMenu(this);
        gameScreen = new GameScreen(this);
        popBalloon = new PopBalloon(this);
        loadingScreen = new LoadingScreen(this);
        setScreen(loadingScreen);
    }

    @Override
    public void dispose()
    {
        super.dispose();
        // Game.dispose only hides the current screen; the loading screen is the one screen
        // disposed here.
        loadingScreen.dispose();
    }
}
