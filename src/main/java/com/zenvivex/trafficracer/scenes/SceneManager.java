package com.zenvivex.trafficracer.scenes;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * Keeps the activity's engine, so the scenes can load fonts and change the shown scene.
 */
public class SceneManager {
    private static Engine engine;

    public static void init(LayoutGameActivity activity) {
        engine = activity.getEngine();
    }

    public static void loadFont(Font font) {
        engine.getFontManager().loadFont(font);
    }

    public static void setScene(Scene scene) {
        engine.setScene(scene);
    }
}
