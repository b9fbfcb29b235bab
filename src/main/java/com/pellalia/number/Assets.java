/*
 * Keeps the game's assets in static fields around one shared AssetManager. load() only queues
 * atlases, textures, the music track and every sound in SoundsName. Once the manager has finished
 * loading, getLoading, getGameAtlas and getMusic copy the loaded objects into the static fields.
 * Other code then reads those fields, looks sounds up by short name through getSound, and cuts
 * frame arrays out of atlases with the region helpers.
 */
package com.pellalia.number;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.esotericsoftware.spine.SkeletonData;
import com.game.theflash.MyUtils;

import java.util.HashMap;

public class Assets {
    public static AssetManager assetManager;

    public static AtlasRegion[] goldRegion = new AtlasRegion[6];

    public static HashMap<String, Sound> allsounds = new HashMap<String, Sound>();
    public static SkeletonData[] skeletonData = new SkeletonData[6];

    static final String SPINE_PATH = "spine/";

    public static TextureAtlas menuAtlas;
    public static TextureAtlas mainAtlas;
    public static TextureAtlas shapesAtlas;
    public static TextureAtlas othersAtlas;


    public static final String FONT_PATH = "font/";
    public static BitmapFont font, fz24Font;
    public static Label.LabelStyle fz24Style;

    public static Music music_menu;
    public static Music music_bgmain;


    public static Sound sound_btnDown;

    public static final String[] role_name = new String[]{"boy1"};

    static {
        // Created once when the class initialises, so load() and every getter share one manager
        // and one loading queue.
        assetManager = new AssetManager();

    }

    /**
     * Each name maps to sounds/<name>.mp3 both when queued and when fetched, so a name added here
     * needs a matching file.
     */
    public static final String[] SoundsName = new String[]{"btnDown", "tick", "cha",
            "dialog_star", "ok", "success", "error", "right", "lost_heart", "match", "select", "show", "over"};

    public static void load() {
        assetManager.load("init.txt", TextureAtlas.class);
        assetManager.load("game_bg.png", Texture.class);
        assetManager.load("fish_bg.png", Texture.class);
        assetManager.load("select_bg.png", Texture.class);
        assetManager.load("main_images.txt", TextureAtlas.class);
        loadMusic();
        assetManager.load("others.txt", TextureAtlas.class);
        assetManager.load("shapes.txt", TextureAtlas.class);

        // Registers the manager with libGDX so that textures it loaded can be reloaded after the
        // graphics context is lost.
        Texture.setAssetManager(assetManager);
    }

    public static void loadMusic() {
        assetManager.load("sounds/bgm.mp3", Music.class);
        loadSounds();
    }

    public static void loadSounds() {
        for (int i = 0; i < SoundsName.length; i++) {
            assetManager.load("sounds/" + SoundsName[i] + ".mp3", Sound.class);
        }
    }

    /**
     * Must run only after the sounds have finished loading, because AssetManager.get throws for an
     * asset that is not loaded.
     */
    public static void getAllSounds() {
        for (int i = 0; i < SoundsName.length; i++) {
            allsounds.put(SoundsName[i], assetManager.get("sounds/" + SoundsName[i] + ".mp3", Sound.class));
        }
        sound_btnDown = getSound("btnDown");
    }

    /**
     * Returns null for a name that is not in SoundsName, or before getAllSounds has filled the
     * map.
     */
    public static Sound getSound(String name) {
        return allsounds.get(name);
    }


    public static void getLoading() {
        menuAtlas = assetManager.get("init.txt", TextureAtlas.class);
    }

    /**
     * Checks only the init atlas, so a loading screen can be built from it through getLoading
     * while the rest of the queue is still loading.
     */
    public static boolean isLoadingAtlasReady() {
        return assetManager.isLoaded("init.txt");
    }


    public static void getGameAtlas() {
        mainAtlas = assetManager.get("main_images.txt", TextureAtlas.class);
        shapesAtlas = assetManager.get("shapes.txt", TextureAtlas.class);
        othersAtlas = assetManager.get("others.txt", TextureAtlas.class);
        // libGDX's bundled default font
        fz24Font = new BitmapFont();
        fz24Style = new Label.LabelStyle(fz24Font, Color.WHITE);
    }

    public static TextureRegion[] getRegions(TextureAtlas atlas, String regionName, int length) {
        return MyUtils.getSplitTextureRegions(atlas.findRegion(regionName), length);
    }

    /**
     * Fills array[0..length-1] with frames startIndex, startIndex+1 and so on. For regionName
     * "gold" and startIndex 1, the first slot tries region gold with index 1, then a region named
     * gold1, and stays null if neither exists.
     */
    public static void getMultRegion(TextureAtlas atlas, AtlasRegion[] array, String regionName, int length, int startIndex) {
        AtlasRegion region;
        for (int i = 0; i < length; i++) {
            // try indexed region first, then fall back to a name with the index appended
            region = atlas.findRegion(regionName, startIndex + i);
            if (region == null) {
                region = atlas.findRegion(regionName + (startIndex + i));
            }
            array[i] = region;
        }
    }

    public static void getMultRegion(TextureAtlas atlas, AtlasRegion[] array, String regionName) {
        getMultRegion(atlas, array, regionName, array.length, 0);
    }

    public static void getMultRegion(TextureAtlas atlas, AtlasRegion[] array, String regionName, int length) {
        getMultRegion(atlas, array, regionName, length, 0);
    }


    /**
     * The null check turns repeat calls into no-ops, so the sounds are fetched only once.
     */
    public static void getMusic() {
        if (music_bgmain != null) return;

        music_bgmain = assetManager.get("sounds/bgm.mp3");
        getAllSounds();
    }

    /**
     * Appends .png, so getTexture("fish_bg") returns the texture queued as fish_bg.png.
     */
    public static Texture getTexture(String back) {
        return assetManager.get(back + ".png", Texture.class);
    }


    /**
     * menuAtlas and mainAtlas are used without null checks, so getLoading and getGameAtlas must
     * have run before this.
     */
    public static void dispose() {
        if (music_bgmain != null) music_bgmain.dispose();
        if (music_menu != null) music_menu.dispose();
        menuAtlas.dispose();
        mainAtlas.dispose();
        assetManager.dispose();
    }

}
