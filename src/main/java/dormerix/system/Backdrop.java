package dormerix.system;

import dormerix.graphics.Sprite;

/**
 * The image behind the playfield, loaded by GameWorld.loadResources.
 */
public final class Backdrop
{
    /**
     * Null until GameWorld.loadResources has run.
     */
    public static Sprite image;
}
