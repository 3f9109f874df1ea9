/*
 * Holds the ship's position, upgrade levels, lives, score and powerup timers, and owns its two
 * shooters, two bumpers, four shields and a gun. init builds those parts and must run before any
 * method that touches them; reset later puts position, levels and shield positions back without
 * rebuilding them. Speed, fire and armor levels are clamped to 0..4 so they can index the
 * five-entry tables, and upgrade costs double with each level bought.
 */
package dormerix.enemies;

import dormerix.graphics.ImageCache;
import dormerix.graphics.Sprite;

// The player's ship with its shooters, bumpers and shields.
public final class Player {

  private float startX = 240.f;
  public float y = 660.f;
  public float width = 67.5f;
  public float height = 58.5f;

  /**
   * Field initializers run top to bottom, so these use width 67.5 and height 58.5: 0.51 × 67.5 is
   * about 34.4.
   */
  public float shooterLeftX = 0.51f * width;
  public float shooterLeftY = -0.02f * height;
  public float shooterRightX = 0.90f * width;
  public float shooterRightY = -0.02f * height;

  private float spinOffset = 0.f;
  public float muzzleOffsetY = -0.5f * height;
  public float minScale = 1.3f;
  public float maxScale = 1.8f;

  // Per-level upgrade tables.
  float[] moveSpeeds = {450.f, 500.f, 550.f, 600.f, 650.f};
  private float[] damageMultipliers = {1.f, 1.2f, 1.4f, 1.6f, 1.8f};
  int speedLevel = 0;
  int fireLevel = 0;
  private int armorLevel = 0;

  // Live status flag for the player and the available lives.
  public boolean alive = true;
  public int baseLives = 2;
  public int bonusLives = 0;

  float[] arcTable;
  public float recoil = 0.f;

  public float x;
  // Steering direction: -1 left, 0 still, 1 right.
  public float steer = 0.f;

  // Powerup timers in ms: doubled shots, extra shots and faster fire (damageScale).
  public int arrowTimer = 0;
  public int block1Timer = 0;
  public int bonusTime = 0;
  public float damageScale = 2.f;

  public Sprite sprite;

  public Shooter[] shooters;
  public Cockpit[] bumpers;
  public Shield[] shields;
  public Health gun;

  float shieldBaseAngle = 0;
  public int score = 0;
  public int credits = 0;

  public int hoverSlot;
  public int pressSlot;
  public int lastSlot;

  private int[] upgradeCosts = {50, 250, 150, 400, 200, 100, 400, 400};
  private int[] upgradeLevels = {1, 1, 1, 1, 1, 1, 1, 1};

  /**
   * Doubles the base cost once per level above 1: slot 1 at level 3 is 250 shifted left twice,
   * 1000.
   */
  public final int getUpgradeCost(int slot) {
    int cost = upgradeCosts[slot];
    for(int i = 1; i < upgradeLevels[slot]; i++) {
      cost <<= 1;
    }
    return cost;
  }

  public final void upgrade(int slot) {
    upgradeLevels[slot] += 1;
  }

  // Create the child objects and reset all state.
  public final void init() {
    // Entries 0..179 hold cos² of a quarter turn scaled by i/180, falling from 1 toward 0; i 90
    // gives cos(0.785)² ≈ 0.5. Entries 180..219 are zero, so indexes past the curve read 0.
    arcTable = new float[220];
    for(int i = 0; i < 180; i++) {
      float percentage = ((float)i) / 180.f;
      float s = (float)Math.cos(percentage * 0.5f * 3.1415f);
      arcTable[i] = s;
      arcTable[i] *= arcTable[i];
    }

    for(int i = 180; i < 220; i++) {
      arcTable[i] = 0.f;
    }

    sprite = ImageCache.getImage("/gameplay/Player/player.png");

    // Set before the shields are placed, because placeOnOrbit reads GameWorld.player's position;
    // the order matters when this object is that player.
    x = startX;

    shooters = new Shooter[2];

    shooters[0] = new Shooter();
    shooters[0].init(-1);

    shooters[1] = new Shooter();
    shooters[1].init(1);

    shooters[0].active = false;
    shooters[1].active = false;

    bumpers = new Cockpit[2];
    bumpers[0] = new Cockpit();
    bumpers[0].load();

    bumpers[1] = new Cockpit();
    bumpers[1].load();

    bumpers[0].visible = false;
    bumpers[1].visible = false;

    shieldBaseAngle = 0.f;
    shields = new Shield[4];
    for(int i = 0; i < 4; i++) {
      shields[i] = new Shield();
      shields[i].sprite = ImageCache.getImage("/gameplay/Player/shield.png");
      shields[i].active = false;
      // Spaces the four shields 90 degrees apart, at 0, 90, 180 and 270.
      shields[i].placeOnOrbit(shieldBaseAngle + i * 90);
    }

    speedLevel = 0;
    fireLevel = 0;
    armorLevel = 0;

    gun = new Health();
    gun.reset(0, 1000, 0.f, -1.f);

    hoverSlot = -1;
    pressSlot = -1;
    lastSlot = -1;

    for(int i = 0; i < 8; i++) {
      upgradeLevels[i] = 1;
    }

    alive = true;
  }

  public final int countActiveBumpers() {
    int count = 0;

    if(bumpers[0].visible) {
      count += 1;
    }

    if(bumpers[1].visible) {
      count += 1;
    }

    return count;
  }

  public final int countActiveShooters() {
    int count = 0;

    if(shooters[0].active) {
      count += 1;
    }

    if(shooters[1].active) {
      count += 1;
    }

    return count;
  }

  public final int countActiveShields() {
    int count = 0;

    for(int i = 0; i < 4; i++) {
      if(shields[i].active) {
        count += 1;
      }
    }

    return count;
  }

  public final int getTotalLives() {
    return bonusLives + baseLives;
  }

  /**
   * Only positive amounts raise score, while credits take any sign and never drop below zero: 30
   * credits after addScore(-50) become 0.
   */
  public final void addScore(int s) {
    if(s > 0) {
      score += s;
    }

    credits += s;

    if(credits < 0) {
      credits = 0;
    }
  }

  /**
   * Clamped to 0..4 because moveSpeeds has five entries; setSpeedLevel(7) stores 4.
   */
  public final void setSpeedLevel(int level) {
    speedLevel = level;

    if(speedLevel < 0) {
      speedLevel = 0;
    }

    if(speedLevel > 4) {
      speedLevel = 4;
    }
  }

  public final int getSpeedLevel() {
    return speedLevel;
  }

  /**
   * fireLevel indexes Projectile's five-entry speedTable, so it is clamped the same way.
   */
  public final void setFireLevel(int level) {
    fireLevel = level;

    if(fireLevel < 0) {
      fireLevel = 0;
    }

    if(fireLevel > 4) {
      fireLevel = 4;
    }
  }

  public final int getFireLevel() {
    return fireLevel;
  }

  public final void setArmorLevel(int level) {
    armorLevel = level;

    if(armorLevel < 0) {
      armorLevel = 0;
    }

    if(armorLevel > 4) {
      armorLevel = 4;
    }
  }

  public final int getArmorLevel() {
    return armorLevel;
  }

  public final float getDamageMultiplier() {
    // armorLevel only changes through setArmorLevel, reset or init, and each keeps it in 0..4, so
    // this index stays inside the table.
    return damageMultipliers[armorLevel];
  }

  public final void reset() {
    // reset keeps the existing child objects and upgrade levels. It restores only position, slots,
    // gun state, the three levels and shield placement.
    x = startX;
    hoverSlot = -1;
    pressSlot = -1;
    lastSlot = -1;

    gun.doubled = false;
    gun.hits = 0;

    speedLevel = 0;
    fireLevel = 0;
    armorLevel = 0;

    shieldBaseAngle = 0.f;
    for(int i = 0; i < 4; i++) {
      shields[i].placeOnOrbit(shieldBaseAngle + i * 90);
    }
  }

  public final void releaseLeftShooter(boolean bAddToInventory) {
    shooters[0].active = false;
  }

  public final void releaseRightShooter(boolean bAddToInventory) {
    shooters[1].active = false;
  }

  public final void releaseLeftBumper(boolean bAddToInventory) {
    bumpers[0].visible = false;
  }

  public final void releaseRightBumper(boolean bAddToInventory) {
    bumpers[1].visible = false;
  }

  public final boolean containsPoint(float arg_x, float arg_y) {
    // Box centred on x, y: with x 240 the ship spans 206.25 to 273.75 horizontally.
    return (arg_x >= x - width / 2.f) && (arg_x <= x + width / 2.f) &&
            (arg_y >= y - height / 2.f) && (arg_y <= y + height / 2.f);
  }
}
