package dormerix.enemies;

import dormerix.core.Device;

import java.lang.reflect.Field;
import java.util.Vector;
import javax.microedition.midlet.MIDlet;
import org.microemu.app.Headless;

/**
 * An idle MIDlet. Started headless in MicroEmulator, it gives the tests MIDP images, fonts and
 * record stores; game() then builds the world as MainCanvas does, and the tests drive its clock.
 */
public class Host extends MIDlet {
    /**
     * MicroEmulator is started once per JVM. Every test class calls boot() or game(), so this flag
     * keeps later calls from starting a second emulator.
     */
    private static boolean booted = false;
    /**
     * This is shared by all tests and only ever rises, so each new engine is ticked at a time
     * after every earlier frame.
     */
    private static long clock = 0;

    protected void startApp() {
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public static void boot() {
        if (!booted) {
            Headless.main(new String[] {"--usesystemclassloader", Host.class.getName()});
            booted = true;
        }
    }

    // The engine's init, start, four loading steps and update, on a 480x800 screen.
    public static GameEngine game() {
        boot();
        Device.width = 480;
        Device.height = 800;
        GameEngine engine = new GameEngine();
        engine.init();
        engine.start();
        for (int i = 0; i < 4; i++) {
            engine.loadLevel("test");
        }
        engine.update();
        engine.tick(clock);
        return engine;
    }

    // No objects but a sleeping boss in the top-left corner, which holds the level open, and no shots.
    public static void emptyLevel() {
        GameObject.clearAll();
        GameObject.create(17, 40, 40, 0, 0);
        Projectile.loadSprites();
    }

    // Runs the world for ms in frames of 10 ms.
    public static void run(GameEngine engine, int ms) {
        // ms is rounded up to whole frames, so run(engine, 15) runs two frames.
        for (int t = 0; t < ms; t += 10) {
            clock += 10;
            engine.tick(clock);
        }
    }

    public static Vector explosions() throws Exception {
        // The pool of running explosions is private to Explosion, so it is read by reflection. The
        // live list is returned, so its size follows later spawns and updates.
        Field active = Explosion.class.getDeclaredField("active");
        active.setAccessible(true);
        return (Vector) active.get(null);
    }
}
