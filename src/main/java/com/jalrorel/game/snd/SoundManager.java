/*
 * Plays the game's sound effects and its background music from files under the "snd/" assets
 * folder, and fires vibration. initSounds loads one prepared player per effect and maps each file
 * name to its slot, so playSound can find it by name. initMusic swaps the single music player,
 * fetches the vibrator and starts the track. playSound and playMusic check Profile.instance flags
 * before starting anything. All player state is static, but initSounds and initMusic are instance
 * methods because they build the inner MediaPlayerAdequate class.
 */
package com.jalrorel.game.snd;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.jalrorel.game.MainActivity;
import com.jalrorel.game.profile.Profile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

public final class SoundManager {
    public static final String S_BACK_TR = "back_tr.ogg";
    public static final String S_BLACK_KAPUT = "black_kaput.ogg";
    public static final String S_BOMB = "bomb.ogg";
    public static final String S_BOMB_TR = "bomb_tr.ogg";
    public static final String S_BRULIK = "brulik.ogg";
    public static final String S_CBOMB_TR = "cbomb_tr.ogg";
    public static final String S_CLICK_BUTT = "click_butt.ogg";
    public static final String S_CLOSE_MUND = "close_mund.ogg";
    public static final String S_DBOMB = "dbomb.ogg";
    public static final String S_DBOMB_TR = "dbomb_tr.ogg";
    public static final String S_FENIX = "fenix.ogg";
    public static final String S_FENIX_TR = "fenix_tr.ogg";
    public static final String S_FULL_BAR = "full_bar.ogg";
    public static final String S_GAME_OVER = "game_over.ogg";
    /**
     * Names without ".ogg" match the start of numbered names, e.g. S_STOLB followed by "0.ogg"
     * gives S_STOLB_0.
     */
    public static final String S_GAME_SAMPLE = "game_sample";
    public static final String S_GAME_SAMPLE1 = "game_sample1.ogg";
    public static final String S_GAME_SAMPLE2 = "game_sample2.ogg";
    public static final String S_GAME_SAMPLE3 = "game_sample3.ogg";
    public static final String S_GAME_SAMPLE4 = "game_sample4.ogg";
    public static final String S_GAME_SAMPLE5 = "game_sample5.ogg";
    public static final String S_GUIDE_TR = "guide_tr.ogg";
    public static final String S_GUN_MOVE = "gun_move.ogg";
    public static final String S_INTER_0 = "inter_0.ogg";
    public static final String S_INTER_1 = "inter_1.ogg";
    public static final String S_INTER_2 = "inter_2.ogg";
    public static final String S_MENU_SAMPLE = "menu_sample.ogg";
    public static final String S_NINJA = "ninja.ogg";
    public static final String S_NINJA_TR = "ninja_tr.ogg";
    public static final String S_NONSL = "nonsl.ogg";
    public static final String S_OPEN_MUND = "open_mund.ogg";
    public static final String S_OUT_SCREEN = "out_screen.ogg";
    public static final String S_PAUSE_TR = "pause_tr.ogg";
    public static final String S_RAINBOW = "rainbow.ogg";
    public static final String S_RAIN_TR = "rain_tr.ogg";
    public static final String S_RECOL_FENIX = "recol_fenix.ogg";
    public static final String S_RECOL_FENIX_TR = "recol_fenix_tr.ogg";
    public static final String S_ROCKB_TR = "rockb_tr.ogg";
    public static final String S_ROCK_TR = "rock_tr.ogg";
    public static final String S_ROLLING = "rolling.ogg";
    public static final String S_SHOT = "shot.ogg";
    public static final String S_SL = "sl";
    public static final String S_SL0 = "sl0_";
    public static final String S_SL0_0 = "sl0_0.ogg";
    public static final String S_SL0_1 = "sl0_1.ogg";
    public static final String S_SL0_2 = "sl0_2.ogg";
    public static final String S_SL1 = "sl1.ogg";
    public static final String S_SL2 = "sl2.ogg";
    public static final String S_SL3 = "sl3.ogg";
    public static final String S_SL4 = "sl4.ogg";
    public static final String S_SLIDE = "slide.ogg";
    public static final String S_SLOW_TR = "slow_tr.ogg";
    public static final String S_START = "start.ogg";
    public static final String S_START_GAME = "start_game.ogg";
    public static final String S_STOLB = "stolb_";
    public static final String S_STOLB_0 = "stolb_0.ogg";
    public static final String S_STOLB_1 = "stolb_1.ogg";
    public static final String S_STOLB_2 = "stolb_2.ogg";
    public static final String S_SWAP = "swap.ogg";
    public static final String S_TR_ROCK_TR = "tr_rock_tr.ogg";
    public static final String S_UP_TR = "up_tr.ogg";
    public static final String S_WARNING = "warning.ogg";
    public static final String S_WIN = "win.ogg";
    /**
     * Maps an effect file name to its index in players; names whose file failed to load have no
     * entry.
     */
    private static Hashtable<String, Integer> ids = new Hashtable<>();
    private static MediaPlayer music;
    /**
     * Name last passed to initMusic, compared there to skip reloading the same track.
     */
    public static String lastMusic = "";
    private static MediaPlayer[] players;
    /**
     * Obtained only in initMusic, so vibrate needs initMusic to have run first.
     */
    private static Vibrator mVibrator;

    /**
     * Vibration length per sound name, read by playSound; initMusic clears it.
     */
    private static Hashtable<String, Integer> vibroList = new Hashtable<String, Integer>();

    public void initSounds(ArrayList<String> sounds) {
        // Stops and releases every player from a previous call before the array is replaced.
        if (players != null) {
            for (int i = 0; i < players.length; i++) {
                if (players[i] != null) {
                    players[i].stop();
                    players[i].release();
                }
            }
        }
        ids.clear();
        // One slot per list entry; a file that fails to open or prepare leaves its slot null and
        // gets no ids entry. With a duplicate name, ids keeps the later index.
        players = new MediaPlayerAdequate[sounds.size()];

        for (int i = 0; i < players.length; i++) {
            try {
                AssetFileDescriptor afd = MainActivity.getAssetManager().openFd("snd/" + sounds.get(i));
                players[i] = new MediaPlayerAdequate(afd);
                // The player has its data source set and is prepared at this point, so the
                // descriptor is closed here.
                afd.close();
                ids.put(sounds.get(i), Integer.valueOf(i));
            } catch (IOException e) {
            }
        }
    }

    /**
     * MediaPlayer that is its own seek, completion and prepared listener: play seeks to the start,
     * the seek callback starts playback, and the completion callback seeks again while repeats
     * remain.
     */
    public class MediaPlayerAdequate extends MediaPlayer implements MediaPlayer.OnSeekCompleteListener,
            MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
        private static final String DEBUG_TAG = "M_P_A";
        /**
         * Plays left, counting the current one; -1 repeats without end.
         */
        public int loops = 1;
        /**
         * Set by onPrepared and cleared by release, so play does nothing before preparation or
         * after release.
         */
        public boolean stateReady = false;
        /**
         * While true, a finished seek does not start playback and completion does not loop.
         */
        public boolean stateStoped = false;

        /**
         * Preparation is synchronous here; the listeners are registered before prepare() so the
         * prepared callback can reach this object.
         */
        public MediaPlayerAdequate(AssetFileDescriptor afd) throws IOException {
            super();
            super.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());

            // listeners
            this.setOnSeekCompleteListener(this);
            this.setOnCompletionListener(this);
            this.setOnPreparedListener(this);

            super.prepare();
        }

        /**
         * Example play(3): playback starts, the first completion drops loops to 2 and seeks, the
         * second drops it to 1 and seeks, and the third ends playback, so the sound plays three
         * times.
         */
        public void play(int loopNum) {
            if (this.stateReady) {
                this.loops = loopNum;
                this.stateStoped = false;
                // playback starts once the seek completes
                this.seekTo(0);
            }
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            if (!this.stateStoped) {
                try {
                    // Waits 10 ms before starting; any exception is swallowed, leaving the player
                    // silent.
                    Thread.sleep(10);
                    mp.start();
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            // With loops equal to 1 or 0 nothing happens, so playback simply ends.
            if (this.loops > 1 || this.loops == -1) {
                if (!this.stateStoped) {
                    if (this.loops > 1)
                        this.loops--;
                    mp.seekTo(0);
                }
            }
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            this.stateReady = true;
        }

        @Override
        public void release() {
            this.stateReady = false;
            super.release();
        }
    }

    public void initMusic(String music_name) {
        try {
            // Asking for the current track again returns at once without starting it, even if it
            // is paused.
            if (music_name.equals(lastMusic))
                return;
            // Updated before loading, so if opening the file fails, a later call with the same
            // name still returns early.
            lastMusic = music_name;
            if (music != null) {
                music.stop();
                music.release();
            }
            AssetFileDescriptor afd = MainActivity.getAssetManager().openFd("snd/" + music_name);
            music = new MediaPlayerAdequate(afd);
            afd.close();
            // The track repeats through MediaPlayer's own looping, not through the loops counter.
            music.setLooping(true);
            mVibrator = (Vibrator) MainActivity.context.getSystemService(Context.VIBRATOR_SERVICE);
            vibroList.clear();

            playMusic();
        } catch (IOException e) {

        }
    }

    /**
     * Returns quietly when there is no profile, sound is off, or no track has been loaded.
     */
    public static void playMusic() {
        if (Profile.instance == null)
            return;

        if (!Profile.instance.isSoundOn)
            return;

        if (music == null)
            return;

        try {
            music.start();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Starts the track even when sound is switched off; errors, including a missing player, are
     * ignored.
     */
    public static void forcePlayMusic() {
        try {
            music.start();
        } catch (Throwable t) {
        }
    }

    public static void playSound(String sound_name) {
        try {
            // Unknown names are skipped, but the vibration lookup below still runs.
            Integer i = ids.get(sound_name);
            if (i != null) {
                if (players[i.intValue()] != null) {
                    if (Profile.instance.isSoundOn)
                        if (!players[i.intValue()].isPlaying()) {
                            players[i.intValue()].start();
                        }
                }
            }
            // Vibration depends on vibroList and the vibration setting, not on the sound setting.
            i = vibroList.get(sound_name);
            if (i != null) {
                vibrate(i.intValue());
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }


    public static void stopAll() {
        try {
            if (music != null && music.isPlaying()) {
                // Pauses rather than stops, so the players stay prepared and the next start
                // resumes from the paused position.
                music.pause();
            }

            if (players == null) {
                return;
            }

            for (int i = 0; i < players.length; i++) {
                if (players[i] != null && players[i].isPlaying()) {
                    players[i].pause();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Duration in milliseconds; needs Profile.instance and mVibrator to be set.
     */
    public static void vibrate(int time) {
        if (Profile.instance.isVibraOn) {
            mVibrator.vibrate(time);
        }
    }

}
