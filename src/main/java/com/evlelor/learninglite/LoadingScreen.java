/*
 * Shows a loading image while the game's asset manager loads atlases, music and sounds in the
 * background. Once they are loaded, it copies them into static fields on Tools and builds sprites,
 * animations, terrain and colors from them, then switches to the main menu. show() loads the logo
 * atlas synchronously so it can be drawn at once, then queues the other assets. render() advances
 * that queue each frame and calls FinishLoading once every queued path reports loaded. The stage
 * lives from show() until dispose().
 */
package com.evlelor.learninglite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class LoadingScreen extends AbstractScreen {
    
    /**
     * The only actor added to the stage, which is why render can reach it as actor index 0.
     */
    private Image logo;
    /**
     * Null until show() runs, and resize(), render() and dispose() all use it, so show() must come
     * first.
     */
    private Stage stage;

    public LoadingScreen(FunWithMath game) {
        super(game);
    }

    @Override
    public void show() {
        
        
		// load logo
		game.manager.load("Sheets/Loading/Loading.pack", TextureAtlas.class); // demander qu'elle le charge
		// Blocks until everything queued so far is loaded. Without it, the get call below would
		// throw, because AssetManager.get fails for an asset that is queued but not yet loaded.
		game.manager.finishLoading(); // attendre la fin du chargement
		stage = new Stage();
		TextureAtlas temp = game.manager.get("Sheets/Loading/Loading.pack", TextureAtlas.class); // appel de la sheet
		// Wraps the "fond" region of the loading atlas in a scene2d Image. This is what stays on
		// screen while the other assets load.
		logo = new Image(temp.findRegion("fond")); // recherche
		stage.addActor(logo); // ajout de l'image
		// end load logo
                
                
                // load des autres ressources
		// start loading assets
		game.manager.load("Sheets/BackGround2/Background2Pack.pack", TextureAtlas.class);
		game.manager.load("Sheets/GameObjects/GameObjects.pack", TextureAtlas.class);
                
		// The class passed in picks the loader. Music assets are streamed while playing, while
		// Sound assets are decoded fully into memory, which suits the short effects below.
		game.manager.load("sounds/Level2Music.ogg", Music.class);
		game.manager.load("sounds/MenuSong.ogg", Music.class);
		game.manager.load("sounds/PopEmAll.ogg", Music.class);
		game.manager.load("sounds/miss.ogg", Sound.class);
		game.manager.load("sounds/confetis.ogg", Sound.class);
		game.manager.load("sounds/goodanswer.ogg", Sound.class);
		game.manager.load("sounds/pop1.ogg", Sound.class);
		game.manager.load("sounds/pop2.ogg", Sound.class);
		game.manager.load("sounds/pop3.ogg", Sound.class);
		// stop loading assets.
                
     
    }

    @Override
    public void resize(int width, int height) {
        
		// The width and height passed in are ignored. The stage always uses the fixed Tools camera
		// size, and with keepAspectRatio false it is stretched to fill the window.
		stage.setViewport(Tools.CamWidth, Tools.CamHeight, false);
		// render moves this actor to (400, 155) every frame, so this placement lasts only until
		// the next draw.
		logo.setX(0);
		logo.setY(0);
    }

    @Override
    public void render(float delta) {
        
		// Only the color buffer is cleared. In the check below, update() returns true only once
		// the whole queue is done, and the && short-circuits, so the isLoaded checks run only
		// after that.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Keep loading assets until all is loaded.
		if (game.manager.update() && game.manager.isLoaded("Sheets/BackGround2/Background2Pack.pack")
				&& game.manager.isLoaded("Sheets/GameObjects/GameObjects.pack")
				&& game.manager.isLoaded("sounds/Level2Music.ogg")
				&& game.manager.isLoaded("sounds/MenuSong.ogg")
				&& game.manager.isLoaded("sounds/PopEmAll.ogg")
				&& game.manager.isLoaded("sounds/miss.ogg")
				&& game.manager.isLoaded("sounds/confetis.ogg")
				&& game.manager.isLoaded("sounds/goodanswer.ogg")
				&& game.manager.isLoaded("sounds/pop1.ogg")
				&& game.manager.isLoaded("sounds/pop2.ogg")
				&& game.manager.isLoaded("sounds/pop3.ogg")) {

			// done loading
			FinishLoading();
		}

		stage.act();
                // Index 0 is the logo, the only actor added. Its position is reapplied in stage
                // coordinates every frame, after act() and before draw().
                stage.getActors().get(0).setPosition(400, 155);
		stage.draw();
                
    }

    // The stage is still drawn in the frame that leaves this screen, so it is freed with the game,
    // not in hide().
    @Override
    public void dispose() {
        stage.dispose();
    }
    
    /**
     * The order matters here: the atlases must be stored in Tools before LoadNumber and
     * LoadTerrains, which read Tools.GameObjectsSheet and Tools.Background2Sheet.
     */
    private void FinishLoading()
    {
        // The array has one slot per pop sound: pop1 to pop3 go into indexes 0 to 2.
        Tools.Pop = new Sound[3];
		Tools.GameObjectsSheet = game.manager.get("Sheets/GameObjects/GameObjects.pack", TextureAtlas.class);
		Tools.Background2Sheet = game.manager.get("Sheets/BackGround2/Background2Pack.pack", TextureAtlas.class);

		Tools.Lvl2 = game.manager.get("sounds/Level2Music.ogg", Music.class);
		Tools.MenuMusic = game.manager.get("sounds/MenuSong.ogg", Music.class);
		Tools.PopemAllMusic = game.manager.get("sounds/PopEmAll.ogg", Music.class);

		Tools.Pop[0] = game.manager.get("sounds/pop1.ogg", Sound.class);
		Tools.Pop[1] = game.manager.get("sounds/pop2.ogg", Sound.class);
		Tools.Pop[2] = game.manager.get("sounds/pop3.ogg", Sound.class);

		Tools.GoodAnswer = game.manager.get("sounds/goodanswer.ogg", Sound.class);
		Tools.Bravo = game.manager.get("sounds/confetis.ogg", Sound.class);
		Tools.Miss = game.manager.get("sounds/miss.ogg", Sound.class);

		// 1er tableau
		Tools.Vanish = new float[20];
		// Vanish drops by 0.05 per index, so Vanish[i] = 1 - 0.05 * i. For example, index 4 gives
		// 0.80 and index 19 gives 0.05, so the table never reaches 0.
		Tools.Vanish[0] = 1.0f;
		Tools.Vanish[1] = 0.95f;
		Tools.Vanish[2] = 0.90f;
		Tools.Vanish[3] = 0.85f;
		Tools.Vanish[4] = 0.80f;
		Tools.Vanish[5] = 0.75f;
		Tools.Vanish[6] = 0.70f;
		Tools.Vanish[7] = 0.65f;
		Tools.Vanish[8] = 0.60f;
		Tools.Vanish[9] = 0.55f;
		Tools.Vanish[10] = 0.50f;
		Tools.Vanish[11] = 0.45f;
		Tools.Vanish[12] = 0.40f;
		Tools.Vanish[13] = 0.35f;
		Tools.Vanish[14] = 0.30f;
		Tools.Vanish[15] = 0.25f;
		Tools.Vanish[16] = 0.20f;
		Tools.Vanish[17] = 0.15f;
		Tools.Vanish[18] = 0.10f;
		Tools.Vanish[19] = 0.05f;

		// 2eme tableau
		Tools.Appear = new float[20];
		// Appear is Vanish reversed, with Appear[i] = 0.05 * (i + 1). Index 0 gives 0.05 and index
		// 19 gives 1.0, so Appear[i] equals Vanish[19 - i].
		Tools.Appear[0] = 0.05f;
		Tools.Appear[1] = 0.10f;
		Tools.Appear[2] = 0.15f;
		Tools.Appear[3] = 0.20f;
		Tools.Appear[4] = 0.25f;
		Tools.Appear[5] = 0.30f;
		Tools.Appear[6] = 0.35f;
		Tools.Appear[7] = 0.40f;
		Tools.Appear[8] = 0.45f;
		Tools.Appear[9] = 0.5f;
		Tools.Appear[10] = 0.55f;
		Tools.Appear[11] = 0.60f;
		Tools.Appear[12] = 0.65f;
		Tools.Appear[13] = 0.70f;
		Tools.Appear[14] = 0.75f;
		Tools.Appear[15] = 0.80f;
		Tools.Appear[16] = 0.85f;
		Tools.Appear[17] = 0.90f;
		Tools.Appear[18] = 0.95f;
		Tools.Appear[19] = 1.0f;

		// These run after the atlas fields above are set, because each one builds sprites from
		// them.
		LoadNumber();
		LoadTerrains();
		LoadColor();

		// Set on every completed load, just before the menu opens.
		Tools.Difficulty = 2;

		// Assumes game.mainMenu already exists. After this call, the rest of the current render
		// frame still runs on this screen.
		game.setScreen(game.mainMenu);
                
    }
    
    private void LoadNumber()
	{
		// The digit sprites are stored so that the index equals the digit shown, from 0 to 9.
		Tools.number = new Sprite[10];
		Tools.number[0] = new Sprite(Tools.GameObjectsSheet.createSprite("0"));
		Tools.number[1] = new Sprite(Tools.GameObjectsSheet.createSprite("1"));
		Tools.number[2] = new Sprite(Tools.GameObjectsSheet.createSprite("2"));
		Tools.number[3] = new Sprite(Tools.GameObjectsSheet.createSprite("3"));
		Tools.number[4] = new Sprite(Tools.GameObjectsSheet.createSprite("4"));
		Tools.number[5] = new Sprite(Tools.GameObjectsSheet.createSprite("5"));
		Tools.number[6] = new Sprite(Tools.GameObjectsSheet.createSprite("6"));
		Tools.number[7] = new Sprite(Tools.GameObjectsSheet.createSprite("7"));
		Tools.number[8] = new Sprite(Tools.GameObjectsSheet.createSprite("8"));
		Tools.number[9] = new Sprite(Tools.GameObjectsSheet.createSprite("9"));

		Tools.blankballoon = Tools.GameObjectsSheet.createSprite("WhiteBaloon");
		Tools.transparentballoon = Tools.GameObjectsSheet.createSprite("TransparentBaloon");

		Tools.OperationEqual = Tools.GameObjectsSheet.createSprite("Equal");
		Tools.OperationPlus = Tools.GameObjectsSheet.createSprite("Plus");
		Tools.OperationMinus = Tools.GameObjectsSheet.createSprite("Minus");

		Tools.blankMin = Tools.GameObjectsSheet.createSprite("Min");
		Tools.transparentMin = Tools.GameObjectsSheet.createSprite("Min_Ombre");

		Tools.blankMax = Tools.GameObjectsSheet.createSprite("Max");
		Tools.transparentMax = Tools.GameObjectsSheet.createSprite("Max_Ombre");

		// Each frame is scaled by i / length, so the "POP" sprite grows from nothing. With 20
		// frames, frame 0 has size 0, frame 10 is half size and frame 19 is 0.95 size, so full
		// size is never reached.
		Sprite[ ]temp = new Sprite[20];

		for (int i = 0; i < temp.length; i++)
		{
			temp[i] = Tools.GameObjectsSheet.createSprite("POP");
			float percent = (float)i / (float)temp.length;
			temp[i].setSize(temp[i].getWidth() * percent, temp[i].getHeight() * percent);
		}

		TextureRegion[ ]frames = new TextureRegion[20];

		for (int i = 0; i < frames.length; i++)
			frames[i] = temp[i];

		// 20 frames at 0.007 s each make about 0.14 s. In NORMAL mode the animation plays once and
		// then holds its last frame.
		Tools.dismiss = new Animation(0.007f, frames);
		Tools.dismiss.setPlayMode(Animation.NORMAL);

		frames = null;
		temp = null;

		// The medal animations use 40 frames at 0.03 s, about 1.2 s. Frame i is scaled by i / 40,
		// so frame 20 is half size.
		temp = new Sprite[40];

		for (int i = 0; i < temp.length; i++)
		{
			temp[i] = Tools.GameObjectsSheet.createSprite("BronzeMedal");
			float percent = (float)i / (float)temp.length;
			temp[i].setSize(temp[i].getWidth() * percent, temp[i].getHeight() * percent);
		}

		frames = new TextureRegion[40];

		for (int i = 0; i < frames.length; i++)
			frames[i] = temp[i];

		// The bronze, silver and gold blocks below differ only in the region name and the target
		// field.
		Tools.Bronze = new Medal();
		Tools.Bronze.SetAnimation(0.03f, frames);
		Tools.Bronze.GetAnimation().setPlayMode(Animation.NORMAL);

		frames = null;
		temp = null;

		temp = new Sprite[40];

		for (int i = 0; i < temp.length; i++)
		{
			temp[i] = Tools.GameObjectsSheet.createSprite("SilverMedal");
			float percent = (float)i / (float)temp.length;
			temp[i].setSize(temp[i].getWidth() * percent, temp[i].getHeight() * percent);
		}

		frames = new TextureRegion[40];

		for (int i = 0; i < frames.length; i++)
			frames[i] = temp[i];

		Tools.Silver = new Medal();
		Tools.Silver.SetAnimation(0.03f, frames);
		Tools.Silver.GetAnimation().setPlayMode(Animation.NORMAL);

		frames = null;
		temp = null;

		temp = new Sprite[40];

		for (int i = 0; i < temp.length; i++)
		{
			temp[i] = Tools.GameObjectsSheet.createSprite("GoldMedal");
			float percent = (float)i / (float)temp.length;
			temp[i].setSize(temp[i].getWidth() * percent, temp[i].getHeight() * percent);
		}

		frames = new TextureRegion[40];

		for (int i = 0; i < frames.length; i++)
			frames[i] = temp[i];

		Tools.Gold = new Medal();
		Tools.Gold.SetAnimation(0.03f, frames);
		Tools.Gold.GetAnimation().setPlayMode(Animation.NORMAL);

		frames = null;
		temp = null;
	}
    
    private void LoadTerrains()
	{
		// Tools.transition and the Tools.terrain array are not created in this file, so both must
		// already exist when this runs. Each Terrain must also provide objects 0 to 11 through
		// GetTerrainObject.
		Tools.transition.SetSprite(Tools.GameObjectsSheet.createSprite("dark"));
	 
		//Level 2 ------------------------------------------------------------------
		Tools.terrain[1] = new Terrain();

		// Only terrain index 1 is filled here. Object slots 0 to 11 each get a static sprite, and
		// the animated ones also get frames below.
		Tools.terrain[1].SetSprite(Tools.Background2Sheet.createSprite("Background2"));
		Tools.terrain[1].GetTerrainObject(0).SetSprite(Tools.Background2Sheet.createSprite("Pieuvre0"));
		Tools.terrain[1].GetTerrainObject(1).SetSprite(Tools.Background2Sheet.createSprite("Bateau"));
		Tools.terrain[1].GetTerrainObject(2).SetSprite(Tools.Background2Sheet.createSprite("CoffrePirate"));
		Tools.terrain[1].GetTerrainObject(3).SetSprite(Tools.Background2Sheet.createSprite("Mouette"));
		Tools.terrain[1].GetTerrainObject(4).SetSprite(Tools.Background2Sheet.createSprite("Tortue"));
		Tools.terrain[1].GetTerrainObject(5).SetSprite(Tools.Background2Sheet.createSprite("Ile"));
		Tools.terrain[1].GetTerrainObject(6).SetSprite(Tools.Background2Sheet.createSprite("Huitre0"));
		Tools.terrain[1].GetTerrainObject(7).SetSprite(Tools.Background2Sheet.createSprite("Palmier0"));
		Tools.terrain[1].GetTerrainObject(8).SetSprite(Tools.Background2Sheet.createSprite("EtoileMer"));
		Tools.terrain[1].GetTerrainObject(9).SetSprite(Tools.Background2Sheet.createSprite("Dauphin"));
		Tools.terrain[1].GetTerrainObject(10).SetSprite(Tools.Background2Sheet.createSprite("Bouteille0"));
		Tools.terrain[1].GetTerrainObject(11).SetSprite(Tools.Background2Sheet.createSprite("Crab"));
	 
		// Frame names are built by concatenation, so the Huitre loop looks up "Huitre0" to
		// "Huitre13". findRegion returns null for a name that is missing from the atlas.
		TextureRegion[ ]frames;
		frames = new TextureRegion[14];
		for (int i = 0; i < frames.length; i++)
			frames[i] = Tools.Background2Sheet.findRegion("Huitre" + i);
		// 14 frames at 0.17 s each make about 2.38 s for one play of the oyster animation.
		Tools.terrain[1].GetTerrainObject(6).ObjectAnimation = new Animation(0.17f, frames);
		Tools.terrain[1].GetTerrainObject(6).ObjectAnimation.setPlayMode(Animation.NORMAL);
		Tools.terrain[1].GetTerrainObject(6).SetIsAnimate(true);
		frames = null;
	 
		frames = new TextureRegion[8];
		for (int i = 0; i < frames.length; i++)
			frames[i] = Tools.Background2Sheet.findRegion("Pieuvre" + i);
		// The Pieuvre animation is 8 frames at 0.08 s, about 0.64 s per pass. The bottle animation
		// below takes about 1.32 s per pass and the palm about 0.8 s.
		Tools.terrain[1].GetTerrainObject(0).SetFirstSprite(Tools.Background2Sheet.createSprite("Pieuvre0"));
		Tools.terrain[1].GetTerrainObject(0).ObjectAnimation = new Animation(0.08f, frames);
		Tools.terrain[1].GetTerrainObject(0).ObjectAnimation.setPlayMode(Animation.NORMAL);
		Tools.terrain[1].GetTerrainObject(0).SetIsAnimate(true);
		Tools.terrain[1].GetTerrainObject(0).SetNbLoop(2);
		frames = null;
	 
		frames = new TextureRegion[8];
		for (int i = 0; i < frames.length; i++)
			frames[i] = Tools.Background2Sheet.findRegion("Bouteille" + i);
		Tools.terrain[1].GetTerrainObject(10).SetFirstSprite(Tools.Background2Sheet.createSprite("Bouteille0"));
		Tools.terrain[1].GetTerrainObject(10).ObjectAnimation = new Animation(0.165f, frames);
		Tools.terrain[1].GetTerrainObject(10).ObjectAnimation.setPlayMode(Animation.NORMAL);
		Tools.terrain[1].GetTerrainObject(10).SetIsAnimate(true);
		Tools.terrain[1].GetTerrainObject(10).SetNbLoop(3);
		frames = null;
	 
		frames = new TextureRegion[8];
		for (int i = 0; i < frames.length; i++)
			frames[i] = Tools.Background2Sheet.findRegion("Palmier" + i);
		Tools.terrain[1].GetTerrainObject(7).SetFirstSprite(Tools.Background2Sheet.createSprite("Palmier0"));
		Tools.terrain[1].GetTerrainObject(7).ObjectAnimation = new Animation(0.1f, frames);
		Tools.terrain[1].GetTerrainObject(7).ObjectAnimation.setPlayMode(Animation.NORMAL);
		Tools.terrain[1].GetTerrainObject(7).SetIsAnimate(true);
		Tools.terrain[1].GetTerrainObject(7).SetNbLoop(3);
		frames = null;
	 
		// These are absolute positions for each object slot, using the same indexes as the
		// SetSprite calls above.
		Tools.terrain[1].GetTerrainObject(0).SetPosition(567, 94);
		Tools.terrain[1].GetTerrainObject(1).SetPosition(72, 455);
		Tools.terrain[1].GetTerrainObject(2).SetPosition(446, 0);
		Tools.terrain[1].GetTerrainObject(3).SetPosition(332, 474);
		Tools.terrain[1].GetTerrainObject(4).SetPosition(4, 113);
		Tools.terrain[1].GetTerrainObject(5).SetPosition(772, 408);
		Tools.terrain[1].GetTerrainObject(6).SetPosition(0, 88);
		Tools.terrain[1].GetTerrainObject(7).SetPosition(794, 460);
		Tools.terrain[1].GetTerrainObject(8).SetPosition(988, 0);
		Tools.terrain[1].GetTerrainObject(9).SetPosition(137, 0);
		Tools.terrain[1].GetTerrainObject(10).SetPosition(737, 388);
		Tools.terrain[1].GetTerrainObject(11).SetPosition(922, 180);
	 
		// It is created at (0, 0) and then moved. For example, a sprite 400 pixels wide gets x =
		// 600 - 400 / 2 = 400.
		Tools.Congrats = new ImageText(0, 0);
		Tools.Congrats.SetSprite(Tools.GameObjectsSheet.createSprite("Congrats"));
		// centre horizontal sur un ecran de 1200 x 800
		Tools.Congrats.SetX(600f - Tools.Congrats.GetSprite().getWidth() / 2f);
		Tools.Congrats.SetY(400f);
	}
	    
    private void LoadColor()
	{
		// There are 11 opaque colors, with RGBA components in the 0 to 1 range. Readers of
		// Tools.GameColor must keep their indexes between 0 and 10.
		Tools.GameColor = new Color[11];
		Tools.GameColor[0] = new Color(1.0f, 0.325f, 0.325f, 1f);
		Tools.GameColor[1] = new Color(0.922f, 0.988f, 0.106f, 1f);
		Tools.GameColor[2] = new Color(0.153f, 0.937f, 0.192f, 1f);
		Tools.GameColor[3] = new Color(0.090f, 1.000f, 0.953f, 1f);
		Tools.GameColor[4] = new Color(0.953f, 0.330f, 0.910f, 1f);
		Tools.GameColor[5] = new Color(0.800f, 0.282f, 0.294f, 1f);
		Tools.GameColor[6] = new Color(0.424f, 0.870f, 0.580f, 1f);
		Tools.GameColor[7] = new Color(0.624f, 0.443f, 0.851f, 1f);
		Tools.GameColor[8] = new Color(0.596f, 0.945f, 0.337f, 1f);
		Tools.GameColor[9] = new Color(0.286f, 0.573f, 0.996f, 1f);
		Tools.GameColor[10] = new Color(0.294f, 0.922f, 0.404f, 1f);
	}

}
