package com.evlelor.learninglite;

import com.badlogic.gdx.Gdx;

/*
 * Stand-in for the app store on the desktop: there is no store here, so it only logs the address
 * it is asked to open and does nothing else. Nothing is bought through it.
 */
public class DesktopActionResolver implements ActionResolver
{
    @Override
    public void openUri(String uri)
    {
        Gdx.app.log("ActionResolver", "openUri " + uri);
    }
}
