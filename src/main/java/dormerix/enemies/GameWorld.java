package dormerix.enemies;

import dormerix.core.Device;
import dormerix.graphics.ImageCache;
import dormerix.screens.GameScreen;
import dormerix.system.Backdrop;

/**
 * The game itself: the player, the level's objects and their rules, in a 480 by 800 playfield.
 */
public final class GameWorld {

    public static Player player = null;
    public static GameScreen screen = null;
    public static boolean running = false;
    public static boolean paused = false;
    public static float scale = 1.0F;
    public static float cameraX = 0.0F;
    public static float cameraY = 0.0F;
    public static int kills = 0;

    /**
     * With clockStarted, the first update counts 0 ms instead of the whole clock time.
     */
    private static int lastTime;
    private static boolean clockStarted = false;

    /**
     * One table per level, one row per object: kind, x, y, speed, fire rate (the hover range for
     * kind 10) and the row of its parent (-1 for none). A boss sleeps until one of its escorts,
     * the rows whose parent it is, dies. Levels repeat after the last.
     */
    private static final int[][][] LEVELS = {
        { // Wrapping and standard enemies
            {1, 80, 100, 80, 3000, -1}, {1, 240, 100, 80, 3000, -1}, {1, 400, 100, 80, 3000, -1},
            {2, 80, 200, 80, 3000, -1}, {2, 240, 200, 80, 3000, -1}, {2, 400, 200, 80, 3000, -1},
            {7, 160, 300, 60, 4000, -1}, {8, 320, 300, 60, 4000, -1}},
        { // Oscillating, bouncing, shrinking and a powerup enemy
            {3, 240, 150, 60, 3000, -1}, {4, 240, 350, 60, 3000, -1},
            {5, 100, 250, 120, 0, -1}, {5, 380, 250, 120, 0, -1},
            {23, 120, 450, 0, 0, -1}, {23, 360, 450, 0, 0, -1}, {21, 240, 520, 80, 0, -1}},
        { // A formation that turns together, directional enemies and a powerup enemy
            {6, 100, 120, 60, 4000, -1}, {6, 180, 120, 60, 4000, -1},
            {6, 260, 120, 60, 4000, -1}, {6, 340, 120, 60, 4000, -1},
            {9, 120, 300, 150, 2500, -1}, {9, 360, 300, 150, 2500, -1}, {22, 240, 500, 80, 0, -1}},
        { // Dropdown and challenge enemies, a black hole and a repeller
            {10, 120, 150, 300, 2000, -1}, {10, 360, 150, 300, 2000, -1},
            {11, 480, 250, 100, 0, -1}, {12, 0, 320, 100, 0, -1},
            {24, 120, 420, 60, 0, -1}, {25, 360, 420, 60, 0, -1}},
        { // Bouncing bosses
            {13, 240, 150, 100, 1500, -1}, {1, 120, 300, 80, 3000, 0}, {2, 360, 300, 80, 3000, 0},
            {14, 240, 450, 100, 0, -1}, {1, 240, 380, 80, 3000, 3}},
        { // Patrolling bosses
            {15, 240, 150, 120, 1500, -1}, {7, 100, 300, 60, 4000, 0},
            {16, 0, 250, 120, 1500, -1}, {8, 380, 400, 60, 4000, 2}},
        { // Standing gun bosses
            {17, 240, 120, 0, 2000, -1}, {3, 240, 300, 60, 3000, 0},
            {18, 240, 220, 0, 1500, -1}, {4, 240, 420, 60, 3000, 2}},
        { // The diving boss
            {19, 240, 150, 150, 0, -1}, {1, 120, 300, 80, 3000, 0}, {2, 360, 300, 80, 3000, 0}}};

    /**
     * Fits the playfield to the screen and creates the player with the saved coins.
     */
    public static int initialize() {
        // The playfield keeps its shape: a 360 by 640 screen gives min(0.75, 0.8) = 0.75.
        scale = Math.min(Device.width / 480.0F, Device.height / 800.0F);
        // The unused border is split in two; for that screen offsetY is (640 - 600) / 2 = 20.
        GameRenderer.offsetX = (Device.width - 480.0F * scale) / 2.0F;
        GameRenderer.offsetY = (Device.height - 800.0F * scale) / 2.0F;
        // Assigned before init, which places the shields around GameWorld.player.
        player = new Player();
        player.init();
        player.credits = CareerStorage.getCoins();
        return 1;
    }

    public static void loadResources() {
        Projectile.loadSprites();
        Explosion.loadFrames();
        Backdrop.image = ImageCache.getImage("/gameplay/backdrop.png");
    }

    /**
     * Builds the objects of the saved level.
     */
    public static void createLevel() {
        GameObject.clearAll();
        // There are eight tables, so the saved level 9 builds table 1, the second.
        int[][] level = LEVELS[CareerStorage.getLevel() % LEVELS.length];
        GameObject[] objects = new GameObject[level.length];
        for (int i = 0; i < level.length; i++) {
            int[] row = level[i];
            objects[i] = GameObject.create(row[0], row[1], row[2], row[3], row[4]);
            // The parent's row must come before its child's, since later objects are not built
            // yet.
            if (row[5] >= 0) {
                objects[i].parent = objects[row[5]];
            }
        }
        player.reset();
        running = true;
    }

    /**
     * Moves the world on to the clock time, in ms.
     */
    public static void update(int time) {
        // The clock moves on even while paused, so time spent paused is never applied on resume.
        int elapsed = clockStarted ? time - lastTime : 0;
        lastTime = time;
        clockStarted = true;
        if (paused) {
            return;
        }
        if (!running) {
            // A finished level is followed by the next one while the player lives.
            if (player.alive) {
                createLevel();
            }
            return;
        }

        // moveSpeeds are per second: at 200 and 15 ms the ship moves steer × 3 units.
        player.x += player.steer * player.moveSpeeds[player.speedLevel] * elapsed / 1000.0F;
        if (player.x < player.width / 2.0F) {
            player.x = player.width / 2.0F;
        } else if (player.x > 480.0F - player.width / 2.0F) {
            player.x = 480.0F - player.width / 2.0F;
        }

        // The four shields sit 90 degrees apart, turned together by shieldBaseAngle.
        for (int i = 0; i < 4; i++) {
            player.shields[i].placeOnOrbit(player.shieldBaseAngle + i * 90);
        }
        player.shooters[0].x = player.x - player.shooterLeftX;
        player.shooters[0].y = player.y + player.shooterLeftY;
        player.shooters[1].x = player.x + player.shooterRightX;
        player.shooters[1].y = player.y + player.shooterRightY;
        // The bumpers sit side by side across the front of the hull.
        for (int i = 0; i < 2; i++) {
            // i = 0 sits at x - width / 2 and i = 1 at x + width / 2.
            player.bumpers[i].posX = player.x + (i - 0.5F) * player.bumpers[i].width;
            player.bumpers[i].posY = player.y - player.height / 2.0F;
        }

        // Timers may run below zero; only a positive value counts as running.
        if (player.arrowTimer > 0) {
            player.arrowTimer -= elapsed;
        }
        if (player.block1Timer > 0) {
            player.block1Timer -= elapsed;
        }
        if (player.bonusTime > 0) {
            player.bonusTime -= elapsed;
        }
        // Set after the countdown, so an effect that ran out this frame stops now.
        player.gun.doubled = player.arrowTimer > 0;
        player.gun.hits = player.block1Timer > 0 ? 2 : 0;

        player.gun.applyDamage(elapsed, player.x, player.y + player.muzzleOffsetY);
        for (int i = 0; i < 2; i++) {
            player.shooters[i].fire(elapsed);
            player.bumpers[i].fire(elapsed);
        }

        // The level end is checked again after objects, shots and explosions have moved.
        GameObject.updateAll(elapsed);
        Projectile.update(elapsed);
        Explosion.update(elapsed);
        checkLevelState();

        // The shake swings from side to side and dies away.
        cameraX = -0.8F * cameraX;
        cameraY = -0.8F * cameraY;
    }

    /**
     * Drawn back to front: objects, shots, the ship, then explosions on top.
     */
    public static void render() {
        GameObject.drawAll();
        Projectile.draw();
        if (player.alive) {
            GameRenderer.drawPlayer(player);
        }
        Explosion.draw();
    }

    // A short camera shake; explosions are drawn without the camera, so they stay put.
    public static void onImpact() {
        // Each impact restarts the shake at full size rather than adding to it.
        cameraX = 4.0F;
        cameraY = 4.0F;
    }

    /**
     * Costs a life, bonus lives first. The last one ends the game and saves the career.
     */
    public static void onPlayerHit() {
        if (player.bonusLives > 0) {
            player.bonusLives--;
        } else {
            player.baseLives--;
        }
        // Lives at or below 0 end the game; the level is not advanced, only the coins saved.
        if (player.getTotalLives() <= 0) {
            player.alive = false;
            running = false;
            CareerStorage.setCoins(player.credits);
            CareerStorage.save();
        }
    }

    /**
     * Ends the level once only objects of kind 21 or above are left, and saves the next level and
     * the coins. The next update builds it: this runs inside GameObject.updateAll's loop.
     */
    public static void checkLevelState() {
        // running turns false here, so a level ends and is saved only once.
        if (running && GameObject.allDone()) {
            running = false;
            CareerStorage.setLevel(CareerStorage.getLevel() + 1);
            CareerStorage.setCoins(player.credits);
            CareerStorage.save();
        }
    }
}
