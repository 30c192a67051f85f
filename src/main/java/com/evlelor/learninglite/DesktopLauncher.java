/*
 * Starts the LWJGL desktop application with a game whose action resolver only logs.
 */
package com.evlelor.learninglite;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

/*
 * Starts the game in a 1200 x 800 desktop window.
 */
public class DesktopLauncher
{
    public static void main(String[] args)
    {
        LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
        config.title = "Fun With Math";
        // Same size as the Tools view, so touches map to the view one to one.
        config.width = 1200;
        config.height = 800;
        new LwjglApplication(new FunWithMath(new DesktopActionResolver()), config);
    }
}
