/*
 * Builds a BubblesLevelData for one stage and level from a fixed-size record of unsigned bytes in
 * the level stream, then derives its weights.
 */
package com.jalrorel.game.bubbles;

import com.jalrorel.game.MainActivity;

import java.io.DataInputStream;
import java.io.IOException;

public class LevelLoader {
	public static BubblesLevelData importLevelData(int stage, int level) {
		BubblesLevelData levelData = new BubblesLevelData();
		
		try {
			DataInputStream dataInputStream = new DataInputStream(MainActivity.getLevelStream());
			// Records are 30 bytes, this table starts 50 records in, plus one leading byte; stage
			// 1 level 2 skips (10 + 2 + 50) * 30 + 1 = 1861 bytes. The reads below must stay in
			// record order.
			dataInputStream.skip(((stage * 10 + level + 50) * 30) + 1);
			levelData.setAvailableColors(dataInputStream.readByte() & 0xff);
			
			levelData.setAvailableGunpoints(dataInputStream.readByte() & 0xff);
			levelData.setInitialLength(dataInputStream.readByte() & 0xff);
			levelData.setInitialSpeed(dataInputStream.readByte() & 0xff);
			levelData.setCompleteScores(dataInputStream.readByte() & 0xff);
			
			levelData.setBonusFrequency(dataInputStream.readByte() & 0xff);
			levelData.setBonusTraectory(dataInputStream.readByte() & 0xff);
			levelData.setBonusReverse(dataInputStream.readByte() & 0xff);
			levelData.setBonusSlow(dataInputStream.readByte() & 0xff);

			levelData.setBonusStop(dataInputStream.readByte() & 0xff);
			levelData.setBonusColorDelete(dataInputStream.readByte() & 0xff);
			levelData.setBonusNinja(dataInputStream.readByte() & 0xff);
			levelData.setBonusRainbow(dataInputStream.readByte() & 0xff);
			
			levelData.setBonusBomb(dataInputStream.readByte() & 0xff);
			levelData.setBonusFenix(dataInputStream.readByte() & 0xff);
			levelData.setBonusColorFenix(dataInputStream.readByte() & 0xff);
			levelData.setBonusKamicadze(dataInputStream.readByte() & 0xff);
			
			levelData.setBonusKillAll(dataInputStream.readByte() & 0xff);
			levelData.setBonusUp(dataInputStream.readByte() & 0xff);
			levelData.setBonusRocket(dataInputStream.readByte() & 0xff);

		} catch (IOException e) {

		}
		
		// Runs even after a read error, using whatever fields were set before it.
		levelData.fillWeights();
		
		return levelData;
	}
	
}
