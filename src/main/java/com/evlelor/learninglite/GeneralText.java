/*
 * Shows a piece of text on a sprite batch and animates it by state and elapsed time. SetContent
 * builds the underlying Text and its bounds. setState sets the state and zeroes the timer, update
 * advances the timer, and draw chooses a colour from both: nothing while PENDING, a fade-in for
 * APPEAR that ends in NORMAL, a fade-out for VANISH, a red–white pulse for FLASHING, and full
 * opacity for NORMAL. SetContent must run before the first draw or getText, since the Text only
 * exists after it.
 */
package com.evlelor.learninglite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

public class GeneralText {

    private GenTextBoxState mState = GenTextBoxState.PENDING;
    private float stateTime = 0;
    private int X = 0, Y = 0, Width = 0, Height = 0;
    private Text text;
    /**
     * Scratch values recomputed on every draw: the green/blue level for FLASHING and the alpha for
     * APPEAR and VANISH.
     */
    private float tempGB = 0, tempA = 0;
    private Color customColor, currentColor;
    /**
     * Becomes true once SetCustomColor is called, after which APPEAR, VANISH and NORMAL use that
     * colour's RGB; FLASHING ignores it.
     */
    private boolean IsCustomColor = false;

    /**
     * Create a TextBox. It is initially invisible (GenTextBoxState.PENDING)
     */
    GeneralText() {
        try {

            mState = GenTextBoxState.PENDING;

        } catch (Exception e) {
            System.out.println("TextBox Constructor");
            e.printStackTrace();
        }
    }

    public Text getText() {
        return text;
    }

    public float getStateTime() {
        return stateTime;
    }

    public void update(float delta) {
        stateTime += delta;
    }

    // Set the state
    public void setState(GenTextBoxState pstate) {
        mState = pstate;
        // Zeroing the timer makes each new animation start from its beginning.
        stateTime = 0;
    }

    // Get the state
    public GenTextBoxState getState() {
        return mState;
    }

    // Set a custom color
    public void SetCustomColor(Color val) {
        customColor = val;
        IsCustomColor = true;
    }

    // Get the custom color
    public Color GetCustomColor() {
        return customColor;
    }

    /**
     * Dispose and clear the TextBox
     */

    public void ClearGeneralText() {
        try {
            if (text != null)
                text.Dispose();

        } catch (Exception ex) {
            System.err.println("Error Clearing the textbox: " + ex.getMessage());
        }
    }

    public void SetContent(int size, int x, int y, int width, int height, String mcontent, GenTextBoxState state,
            float scale) {
        try {

            X = x;
            Y = y;
            Width = width;
            Height = height;

            // Any previous Text is disposed before it is replaced, so SetContent can be called
            // more than once.
            ClearGeneralText();

            mState = state;

            text = new Text(size, mcontent, x, y, width, height, scale);

            stateTime = 0;
        } catch (Exception ex) {
            System.err.println("Error setting the content of the textbox: " + ex.getMessage());
        }
    }

    /**
     * Draw the TextBox
     * 
     * @param spriteBatch
     */

    public void draw(SpriteBatch spriteBatch) {

        try {
            switch (mState) {

                case PENDING:

                    break;

                case FLASHING:

                    // Reduce green and blue components
                    tempGB = ((float) (Math.sin(13 * stateTime) / 2)) + .5f;
                    tempGB = 1f - tempGB;

                    currentColor = new Color(1, tempGB, tempGB, 1);

                    spriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
                    text.Style.fontColor = currentColor;
                    text.Text.setBounds(X, Y, Width, Height);
                    text.Text.setAlignment(Align.bottom);
                    text.draw(spriteBatch);

                    // White tint and standard alpha blending are restored so later draws in the
                    // same batch are not tinted.
                    spriteBatch.setColor(1f, 1f, 1f, 1f);
                    spriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

                    break;

                case APPEAR:

                    // Alpha grows as t squared: 0.25 at 0.5 s and 1 at 1 s. Just past 1 the state
                    // becomes NORMAL without resetting stateTime.
                    tempA = stateTime * stateTime;

                    if (IsCustomColor) {
                        currentColor = new Color(customColor.r, customColor.g, customColor.b, tempA);
                    } else {
                        currentColor = new Color(1, 1, 1, tempA);
                    }

                    spriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
                    spriteBatch.setColor(currentColor);
                    text.Style.fontColor = currentColor;
                    text.Text.setBounds(X, Y, Width, Height);
                    text.Text.setAlignment(Align.bottom);
                    text.draw(spriteBatch);
                    spriteBatch.setColor(1f, 1f, 1f, 1f);
                    spriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

                    // Reset a normal state
                    if (tempA > 1f) {
                        mState = GenTextBoxState.NORMAL;
                    }

                    break;

                case VANISH:

                    // Alpha falls as 1 minus the square root of t: 0.5 at 0.25 s and 0 at 1 s,
                    // then goes below zero after that.
                    tempA = ((float) (Math.sqrt(stateTime) * -1)) + 1f;

                    if (IsCustomColor) {
                        currentColor = new Color(customColor.r, customColor.g, customColor.b, tempA);
                    } else {
                        currentColor = new Color(1, 1, 1, tempA);
                    }

                    spriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
                    text.Style.fontColor = currentColor;
                    text.Text.setBounds(X, Y, Width, Height);
                    text.Text.setAlignment(Align.bottom);
                    text.draw(spriteBatch);
                    spriteBatch.setColor(1f, 1f, 1f, 1f);
                    spriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

                    break;

                case NORMAL:

                    if (IsCustomColor) {
                        currentColor = new Color(customColor.r, customColor.g, customColor.b, 1f);
                    } else {
                        currentColor = new Color(1, 1, 1, 1);
                    }

                    spriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
                    text.Style.fontColor = currentColor;
                    text.Text.setBounds(X, Y, Width, Height);
                    text.Text.setAlignment(Align.bottom);
                    text.draw(spriteBatch);
                    spriteBatch.setColor(1f, 1f, 1f, 1f);
                    spriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
                    break;

            }
        } catch (Exception ex) {
            System.err.println("Error Drawing the TextBox: " + ex.getMessage());
        }

    }

    // The states of the TextBox
    public enum GenTextBoxState {
        PENDING,
        FLASHING,
        NORMAL,
        APPEAR,
        VANISH
    }

}
