package com.evlelor.learninglite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

/*
 * A line of text in the game's font. size is in points of the 44 point font; scale multiplies it,
 * and 0 leaves the size as it is.
 */
public class Text
{
    private static final float FONT_SIZE = 44f;

    public Label Text;
    public LabelStyle Style;
    private BitmapFont font;

    public Text(int size, String content, int x, int y, int width, int height, float scale)
    {
        font = new BitmapFont(Gdx.files.internal("Fonts/baby44.fnt"), false);
        Style = new LabelStyle(font, new Color(Color.WHITE));
        Text = new Label(content, Style);
        Text.setBounds(x, y, width, height);
        float fontScale = size / FONT_SIZE;
        if (scale > 0) fontScale *= scale;
        Text.setFontScale(fontScale);
    }

    public void draw(SpriteBatch spriteBatch)
    {
        Text.draw(spriteBatch, 1f);
    }

    public void Dispose()
    {
        font.dispose();
    }
}
