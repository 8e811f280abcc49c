/*
 * Robolectric tests of the phrase screen. Reached from a list, it shows the source and target
 * texts, sends a phrase event and plays its clip through MediaPlayer. With an unknown category or
 * subcategory it shows empty texts and gives the speaker no action. ShadowMediaPlayer plays only
 * data sources given media info, and the create listener records every player so the test can
 * follow when each is released.
 */
package com.examples.pbitalian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TranslationTest {

	/** A phrase reached from a list shows that row's texts and plays that row's clip. */
	@Test
	public void phraseFromListShowsItsTextsAndPlaysItsClip() {
		CategoryList travel = Screens.category(CategoryListTypes.TRAV_CATEGORY);
		Screens.tapRow(travel, 1);
		SubCategoryList planes = Screens.next(travel, SubCategoryList.class);
		// Row 4 of travel subcategory 1 is the fifth phrase, travb_src05.
		Screens.tapRow(planes, 4);
		// The controller is kept so the screen can be destroyed at the end.
		ActivityController<Translation> screen = Screens.open(planes, Translation.class);
		Translation phrase = screen.get();

		assertEquals(phrase.getString(R.string.travb_src05), Screens.text(phrase, R.id.textView1));
		assertEquals(phrase.getString(R.string.travb_tgt05), Screens.text(phrase, R.id.textView2));
		// The event's label is the phrase's source text.
		assertEquals(1, Screens.hits("phraseEvent/phraseSelected/" + phrase.getString(R.string.travb_src05)));

		// The host's part: media info for that one clip, so only it can be played.
		DataSource clip = DataSource.toDataSource("android.resource://" + phrase.getPackageName() + "/" + R.raw.travb05);
		ShadowMediaPlayer.addMediaInfo(clip, new ShadowMediaPlayer.MediaInfo(200, 0));
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		phrase.findViewById(R.id.speakerButton).performClick();

		// One tap creates exactly one player.
		assertEquals(1, players.size());
		assertEquals(clip, shadowOf(players.get(0)).getDataSource());
		assertTrue(players.get(0).isPlaying());

		// A second tap frees the first player, and leaving the screen frees the last one.
		phrase.findViewById(R.id.speakerButton).performClick();
		// END is the state ShadowMediaPlayer reports after release.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
		assertTrue(players.get(1).isPlaying());
		screen.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
	}

	/** An unknown category or subcategory resolves no phrase and sends no phrase event. */
	@Test
	public void unknownCategoryOrSubcategoryShowsNoPhrase() {
		Screens.launch();
		// Travel with subcategory 9, and the info category with subcategory 0: pairs for which no
		// phrase resolves.
		int[][] unknown = {{CategoryListTypes.TRAV_CATEGORY, 9}, {CategoryListTypes.INFO_CATEGORY, 0}};
		for (int[] pair : unknown) {
			// Cleared each round, so the zero-hit check sees only this screen's events.
			ShadowLog.clear();
			// Built directly, with no list screen, so only the three extras decide what the screen
			// shows.
			Intent intent = new Intent().putExtra("cat", pair[0]).putExtra("subcat", pair[1]).putExtra("trans", 0);
			Translation phrase = Robolectric.buildActivity(Translation.class, intent).setup().get();
			assertEquals("", Screens.text(phrase, R.id.textView1));
			assertEquals("", Screens.text(phrase, R.id.textView2));
			// No click listener, so a tap on the speaker plays nothing.
			assertFalse(phrase.findViewById(R.id.speakerButton).hasOnClickListeners());
			assertEquals(0, Screens.hits("phraseEvent"));
		}
	}
}
