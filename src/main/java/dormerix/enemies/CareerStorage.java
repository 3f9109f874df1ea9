/*
 * Keeps the career values (coins, level and two strings) in static fields and moves them to and
 * from the "UserCareer" record store. load and save use the same field order (coins, level, name,
 * title), so changing one side means changing the other. Any read failure falls back to the reset
 * defaults.
 */
package dormerix.enemies;

import dormerix.system.RecordStore;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class CareerStorage {
	private static int level;
	private static int coins = 0;

  private static String playerName;
  private static String playerTitle;

  public static void reset() {
    level = 0;
    coins = 0;
    playerName = "";
    playerTitle = "";
  }

  public static void load() {
    // Clearing first means an absent store or an empty stream leaves the defaults of zero and
    // empty strings.
    reset();

    RecordStore store = RecordStore.open("UserCareer");
    if(store == null) {
      return;
    }

    try {
      DataInputStream input = store.getInputStream();
      if(input != null) {
        if(input.available() > 0) {
          coins = input.readInt();
          level = input.readInt();
          playerName = input.readUTF();
          playerTitle = input.readUTF();
        }
      }

      store.close();
    } catch(Exception e) {
      // A partial read could leave some fields set, so all four are cleared again.
      reset();
      try {
        store.close();
      } catch(IOException closeError) {
      }
    }
  }

  public static void save() {
    RecordStore store = RecordStore.openForWrite("UserCareer");
    if(store == null) {
      return;
    }
    
    try {
      DataOutputStream output = store.getOutputStream();
      output.writeInt(coins);
      output.writeInt(level);
      output.writeUTF(playerName);
      output.writeUTF(playerTitle);
      // A write error is not reported to the caller.
      store.close();
    } catch(IOException e) {
    }
  }

  public static int getLevel() {
    return level;
  }

  public static void setLevel(int level) {
    CareerStorage.level = level;
  }

  public static void setCoins(int coins) {
    CareerStorage.coins = coins;
  }

  public static int getCoins() {
    return coins;
  }
}
