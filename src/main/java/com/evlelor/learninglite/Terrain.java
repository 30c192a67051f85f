/*
 * Holds one background sprite, Tools.NB_OBJECTS objects created up front and a particle effect,
 * each filled and driven from outside through the getters; draw paints only the background.
 */
package com.evlelor.learninglite;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/*
 * The scene of a round: its background, the objects that each answer shows and its effect.
 */
public class Terrain
{
    private Sprite background;
    private final TerrainObject[] objects = new TerrainObject[Tools.NB_OBJECTS];
    private final ParticleEffect effect = new ParticleEffect();

    public Terrain()
    {
        for (int i = 0; i < objects.length; i++)
            objects[i] = new TerrainObject();
    }

    public void SetSprite(Sprite sprite) { background = sprite; }

    public TerrainObject GetTerrainObject(int i) { return objects[i]; }

    public ParticleEffect GetEffect() { return effect; }

    public void draw(SpriteBatch spriteBatch)
    {
        // Stretched to the whole 1200 x 800 view whatever the sprite's own size.
        spriteBatch.draw(background, 0, 0, Tools.CamWidth, Tools.CamHeight);
    }
}
