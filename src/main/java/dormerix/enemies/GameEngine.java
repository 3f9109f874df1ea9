/*
 * Drives the game through the Engine hooks. init restores career data, seeds the random generator
 * and sets up GameWorld, and start clears cached images. loadLevel is called repeatedly and
 * advances one loading stage per call, and update then installs a GameScreen. From then on tick
 * and draw forward to GameWorld, and pointer and key input set the player's steer value.
 */
package dormerix.enemies;

import dormerix.core.Device;
import dormerix.core.KeyEvent;
import dormerix.core.Log;
import dormerix.core.PointerEvent;
import dormerix.core.RandomGen;
import dormerix.engine.Engine;
import dormerix.graphics.ImageCache;
import dormerix.screens.GameScreen;
import dormerix.widget.Panel;

import java.io.DataInputStream;
import javax.microedition.lcdui.Canvas;

public final class GameEngine extends Engine {
   public final int init() {
      CareerStorage.reset();
      CareerStorage.load();
      RandomGen.init();
      // The cast binds before %, so the millisecond count is cut to int first and the seed can be
      // anywhere from -999 to 999.
      RandomGen.setSeed((int)System.currentTimeMillis() % 1000);
      return GameWorld.initialize();
   }

   public final int start() {
      ImageCache.clearAll();
      GameRenderer.init();
      this.input = null;
      this.state = 0;
      return 1;
   }

   /**
    * Each call runs one stage and returns 1. Stages 0 and 1 only advance, 2 loads resources, 3
    * builds the level, and from 4 on a call does nothing. If a stage throws, state is left
    * unchanged so the next call retries it, and 0 is returned.
    */
   public final int loadLevel(String name) {
      try {
         if(this.state == 0) {
            this.state = 1;
         } else if(this.state == 1) {
            this.state = 2;
         } else if(this.state == 2) {
            GameWorld.loadResources();
            this.state = 3;
         } else if(this.state == 3) {
            GameWorld.createLevel();
            this.state = 4;
         }

         return 1;
      } catch (Exception ex) {
         Log.print(16, "Engine " + name + " loading error!!!");
         return 0;
      }
   }

   public final int update() {
      Panel.setCurrent(GameWorld.screen = new GameScreen());
      Device.nextState = 4;
      Device.applyState();
      return 1;
   }

   public final void tick(long time) {
      GameWorld.update((int)time);
   }

   public final void draw() {
      GameRenderer.drawCenter();
      GameWorld.render();
      GameRenderer.release();
   }

   public final void onPointer(PointerEvent event) {
      // Input is ignored until the world is running with a player, and also while it is paused.
      if(GameWorld.running && GameWorld.player != null) {
         if(GameWorld.paused) {
            return;
         }

         // Actions 1, 2 and 3 steer toward the touched half of the screen, and any other action
         // stops steering. With Device.width 240, x 121 steers right and x 120 steers left,
         // because the test is strictly greater.
         if(event.action == 1 || event.action == 3) {
            if(event.x > Device.width / 2) {
               GameWorld.player.steer = 1.0F;
               return;
            }

            GameWorld.player.steer = -1.0F;
            return;
         }

         if(event.action == 2) {
            if(event.x > Device.width / 2) {
               GameWorld.player.steer = 1.0F;
               return;
            }

            GameWorld.player.steer = -1.0F;
            return;
         }

         GameWorld.player.steer = 0.0F;
      }

   }

   public final void onKey(KeyEvent event) {
      if(event.pressed) {
         // Left and 4 steer left, right and 6 steer right. Releasing either key stops steering.
         // These handlers have no null check on player, unlike onPointer.
         if(event.keyCode == Canvas.LEFT || event.keyCode == Canvas.KEY_NUM4) {
            GameWorld.player.steer = -1.0F;
            return;
         }

         if(event.keyCode == Canvas.RIGHT || event.keyCode == Canvas.KEY_NUM6) {
            GameWorld.player.steer = 1.0F;
            return;
         }
      } else {
         if(event.keyCode == Canvas.LEFT || event.keyCode == Canvas.KEY_NUM4) {
            GameWorld.player.steer = 0.0F;
            return;
         }

         if(event.keyCode == Canvas.RIGHT || event.keyCode == Canvas.KEY_NUM6) {
            GameWorld.player.steer = 0.0F;
            return;
         }
      }

   }

   private DataInputStream input = null;
   private int state = 0;
}
