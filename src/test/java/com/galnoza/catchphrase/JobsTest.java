/*
 * Robolectric tests that drive the start screen (Main2Activity) and the game screen (MainActivity)
 * through real clicks, back presses and main-looper time, then check views, the word list, team
 * alphas and the music player's state. The launch() method finds the launcher activity from the
 * manifest's launch intent, and play() clicks the play button and builds the game screen from the
 * intent the start screen fired. The idle() method advances the main looper's clock so the game's
 * timers and posted work run on demand. Each test builds its own activities, and the @Before
 * method runs first each time so the game's music can start.
 */
package com.galnoza.catchphrase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** One test for each job in shared/JOBS.md, then the rules that they rest on. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * The four views the start screen shows together; opening the rules hides all of them at once.
     */
    private static final int[] START_VIEWS = {R.id.imageView, R.id.next, R.id.next2, R.id.adView};

    /**
     * MediaInfo(2000, 0) gives the raw resource a 2000 ms duration and no preparation delay, so
     * the player can start as soon as the game screen sets it up.
     */
    @Before
    public void knowTheMusic() {
        // Robolectric's MediaPlayer plays what it has media info for.
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://com.galnoza.catchphrase/" + R.raw.n),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    /** The activity that the manifest names as launcher, started by its launch intent. */
    static Activity launch() throws Exception {
        // The package manager answers with the intent for the manifest's MAIN/LAUNCHER activity;
        // if there were none, the call on getComponent would throw.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.galnoza.catchphrase");
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the activity through create, start, resume and becoming visible, so clicks
        // and view checks act on a live screen.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** The game screen as the start screen's play button opens it. */
    static ActivityController<MainActivity> play() throws Exception {
        Activity start = launch();
        start.findViewById(R.id.next).performClick();
        // Takes the intent that the play click fired, so the game is built exactly as the start
        // screen asked for it, extras included.
        Intent intent = shadowOf(start).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    static MainActivity game() throws Exception {
        return play().get();
    }

    /**
     * Moves the main looper's clock ahead by millis and runs every task and timer that falls due
     * within that span.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Checks each id in turn, so a single failing view stops the test at that id.
     */
    static void assertVisibility(Activity activity, int visibility, int... ids) {
        for (int id : ids) {
            assertEquals(visibility, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void launchShowsTheStartScreen() throws Exception {
        Activity start = launch();
        assertTrue(start instanceof Main2Activity);
        assertVisibility(start, View.VISIBLE, START_VIEWS);
        assertVisibility(start, View.INVISIBLE, R.id.rule);
    }

    @Test
    public void rulesShowAndBackRestoresThenLeaves() throws Exception {
        Activity start = launch();
        start.findViewById(R.id.next2).performClick();
        TextView rule = start.findViewById(R.id.rule);
        assertVisibility(start, View.VISIBLE, R.id.rule);
        assertTrue(rule.getMovementMethod() instanceof ScrollingMovementMethod);
        assertVisibility(start, View.INVISIBLE, START_VIEWS);

        // The first back press only closes the rules and keeps the activity open; the second
        // press, with no rules showing, finishes it.
        start.onBackPressed();
        assertVisibility(start, View.VISIBLE, START_VIEWS);
        assertVisibility(start, View.INVISIBLE, R.id.rule);
        assertFalse(start.isFinishing());

        start.onBackPressed();
        assertTrue(start.isFinishing());
    }

    @Test
    public void playOpensTheGameOnTop() throws Exception {
        Activity start = launch();
        start.findViewById(R.id.next).performClick();
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(start.isFinishing());
    }

    @Test
    public void gameOpensWithMusicWordAndFullBar() throws Exception {
        MainActivity game = game();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(game.mediaPlayer).getState());
        // The game starts with 84 words, and each later test counts down from that number.
        assertEquals(84, game.words.size());
        TextView word = game.findViewById(R.id.textView);
        assertTrue(game.words.contains(word.getText().toString()));
        assertEquals(100, ((ProgressBar) game.findViewById(R.id.progress)).getProgress());
    }

    @Test
    public void nextShowsAnUnusedWordAndSwapsTheTeams() throws Exception {
        MainActivity game = game();
        View team1 = game.findViewById(R.id.team1);
        View team2 = game.findViewById(R.id.team2);
        TextView word = game.findViewById(R.id.textView);
        // Each pair holds the alphas expected for team1 and team2 after one click: the first click
        // dims team1 to 0.2, and the second click turns the dimming back over to team2.
        for (float[] alphas : new float[][] {{0.2f, 1f}, {1f, 0.2f}}) {
            List<String> before = new ArrayList<>(game.words);
            game.findViewById(R.id.next).performClick();
            idle(1000);
            String shown = word.getText().toString();
            assertEquals(before.size() - 1, game.words.size());
            // Counting copies, rather than testing that the word is gone, still holds if a word
            // appears twice: exactly one copy must be removed.
            assertEquals(Collections.frequency(before, shown) - 1, Collections.frequency(game.words, shown));
            assertEquals(alphas[0], team1.getAlpha(), 0.001f);
            assertEquals(alphas[1], team2.getAlpha(), 0.001f);
        }
    }

    @Test
    public void everyWordComesOnceThenAnEmptyListOnlyRefills() throws Exception {
        MainActivity game = game();
        List<String> filled = new ArrayList<>(game.words);
        List<String> shown = new ArrayList<>();
        TextView word = game.findViewById(R.id.textView);
        // Each click removes one word, so this loop runs 84 times before the list is empty.
        while (!game.words.isEmpty()) {
            game.findViewById(R.id.next).performClick();
            shown.add(word.getText().toString());
        }
        // Sorting both lists compares them as multisets, so order doesn't matter but every
        // duplicate must be shown as often as it was filled in.
        Collections.sort(filled);
        Collections.sort(shown);
        assertEquals(filled, shown);

        // A click on the empty list must refill all 84 words without changing the shown word or
        // swapping the playing team.
        int team = game.playingteam;
        String last = word.getText().toString();
        game.findViewById(R.id.next).performClick();
        assertEquals(84, game.words.size());
        assertEquals(last, word.getText().toString());
        assertEquals(team, game.playingteam);
    }

    @Test
    public void roundEndsAfterNinetySecondsOnTheStartScreen() throws Exception {
        MainActivity game = game();
        ProgressBar progress = game.findViewById(R.id.progress);
        // The bar drains evenly over 90 seconds: after 45000 ms it reads 50, half of 100, and the
        // round hasn't ended yet.
        idle(45000);
        assertEquals(50, progress.getProgress());
        assertNull(shadowOf(game).getNextStartedActivity());

        // 45000 plus 46000 gives 91000 ms, which is past the 90-second mark, so the bar reads 0
        // and the game opens the start screen.
        idle(46000);
        assertEquals(0, progress.getProgress());
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), intent.getComponent().getClassName());
        // InterstitialAd.isLoaded returns false here, so the round's end is expected to log this
        // message as the first entry under the tag "TAG".
        assertEquals("The interstitial wasn't loaded yet.", ShadowLog.getLogsForTag("TAG").get(0).msg);
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(game.mediaPlayer).getState());
    }

    @Test
    public void backLeavesTheGameAndStopsTheMusic() throws Exception {
        ActivityController<MainActivity> controller = play();
        MainActivity game = controller.get();
        game.onBackPressed();
        assertTrue(game.isFinishing());
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(game.mediaPlayer).getState());

        // The closed game screen ends no round and frees its player.
        controller.pause().stop().destroy();
        // 91000 ms is past the length of a round, so any timer left running would have fired by
        // now and started an activity.
        idle(91000);
        assertNull(shadowOf(game).getNextStartedActivity());
        // END is the state a player reaches after release(), unlike STOPPED, which it reached when
        // back was pressed.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(game.mediaPlayer).getState());
    }
}
