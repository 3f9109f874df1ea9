/*
 * Plays short frame animations from a fixed pool. loadFrames fills two eight-frame sprite rows and
 * 32 reusable instances, and spawn moves one instance from pool to active. update advances its
 * clock and returns it to the pool when it expires, and draw hands each running one to
 * GameRenderer. loadFrames must run before the other static methods, since pool and active are
 * null until then.
 */
package dormerix.enemies;

import dormerix.graphics.ImageCache;
import dormerix.graphics.Sprite;
import java.util.Vector;

/**
 * Pooled explosion animation effects.
 */
public final class Explosion {

	// Frame animation data per explosion type.
	public static Sprite[][] frames = null;

	public float x;
	public float y;
	/**
	 * -1 marks a finished animation; update and draw both treat a negative value as done.
	 */
	private int frameTime = -1;
	private int duration = 500;

	int frame;
	/**
	 * Row index into frames, taken from spawn's first argument, so it must be 0 or 1.
	 */
	int slot = -1;

	// Pool of reusable explosion instances.
	private static Vector pool = null;
	private static Vector active = null;

	public static void loadFrames() {
		frames = new Sprite[2][8];
		frames[0][0] = ImageCache.getImage("/gameplay/Explosions/expl1_1.png");
		frames[0][1] = ImageCache.getImage("/gameplay/Explosions/expl1_2.png");
		frames[0][2] = ImageCache.getImage("/gameplay/Explosions/expl1_3.png");
		frames[0][3] = ImageCache.getImage("/gameplay/Explosions/expl1_4.png");
		frames[0][4] = ImageCache.getImage("/gameplay/Explosions/expl1_5.png");
		frames[0][5] = ImageCache.getImage("/gameplay/Explosions/expl1_6.png");
		frames[0][6] = ImageCache.getImage("/gameplay/Explosions/expl1_7.png");
		frames[0][7] = ImageCache.getImage("/gameplay/Explosions/expl1_8.png");
		frames[1][0] = ImageCache.getImage("/gameplay/Explosions/expl2_1.png");
		frames[1][1] = ImageCache.getImage("/gameplay/Explosions/expl2_2.png");
		frames[1][2] = ImageCache.getImage("/gameplay/Explosions/expl2_3.png");
		frames[1][3] = ImageCache.getImage("/gameplay/Explosions/expl2_4.png");
		frames[1][4] = ImageCache.getImage("/gameplay/Explosions/expl2_5.png");
		frames[1][5] = ImageCache.getImage("/gameplay/Explosions/expl2_6.png");
		frames[1][6] = ImageCache.getImage("/gameplay/Explosions/expl2_7.png");
		frames[1][7] = ImageCache.getImage("/gameplay/Explosions/expl2_8.png");

		pool = new Vector();
		active = new Vector();

		int poolSize = 32;
		for(int i = 0; i < poolSize; i++) {
			Explosion explosion = new Explosion();
			pool.addElement(explosion);
		}
	}

	public static void spawn(int slot, float x, float y) {
		int count = pool.size();
		if(count > 0) {
			// Taking the last element avoids shifting the Vector; with the pool empty the
			// explosion is silently dropped.
			Explosion explosion = (Explosion) pool.elementAt(count - 1);
			pool.removeElementAt(count - 1);
			explosion.slot = slot;
			explosion.frameTime = 1;
			explosion.duration = 500;
			explosion.frame = 0;
			explosion.x = x;
			explosion.y = y;
			active.addElement(explosion);
		}
	}

	public static void update(int elapsed) {
		int activeCount = active.size();
		// Walking backward lets an element be removed at i without skipping the next one.
		for(int i = activeCount - 1; i >= 0; i--) {
			Explosion explosion = (Explosion) active.elementAt(i);
			explosion.frameTime += elapsed;
			if(explosion.frameTime > explosion.duration) {
				explosion.frameTime = -1;
			}

			// Maps elapsed time onto eight frames: 250 ms of 500 gives 4. At exactly 500 the
			// result is 8, which the modulo wraps to 0; once expired, -1/500 truncates to 0 as
			// well.
			explosion.frame = (int)(8.0f * ((float)explosion.frameTime / (float)explosion.duration));
			explosion.frame = explosion.frame % 8;
			if(explosion.frameTime < 0) {
				active.removeElementAt(i);
				pool.addElement(explosion);
			}
		}
	}

	public static void draw() {
		int count = active.size();
		for(int i = count - 1; i >= 0; i--) {
			Explosion explosion = (Explosion) active.elementAt(i);
			if(explosion.frameTime >= 0) {
				GameRenderer.drawExplosion(explosion);
			}
		}
	}
}
