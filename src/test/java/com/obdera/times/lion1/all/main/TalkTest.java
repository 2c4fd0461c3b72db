/*
 * Feeds a scripted microphone through Robolectric's AudioRecord source and collects everything
 * written to AudioTrack. It checks that the pet shows its listening image while the voice is
 * recorded and its speaking state while the voice plays. It also checks that the played samples
 * are the recorded tone resampled 1.5 times faster. The two lists gather a check made inside the
 * audio callbacks, so any false entry fails the test. close() clears the static source so that
 * later tests hear nothing scripted.
 */
package com.obdera.times.lion1.all.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The pet listens while the user speaks, then repeats it in a raised voice. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TalkTest
{
	/**
	 * Samples per microphone read, matching RecordAndPlay's CHUNK of RATE / 10.
	 */
	private static final int CHUNK = 1600;
	private PetHost host;
	private final ByteArrayOutputStream played = new ByteArrayOutputStream();
	private final List<Boolean> listenShown = new ArrayList<Boolean>();
	private final List<Boolean> speakShown = new ArrayList<Boolean>();

	/** The microphone hears silence, then `loud` chunks of a tone, then silence again. */
	private void microphone(int loud)
	{
		int[] reads = {0};
		ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource()
		{
			@Override
			public int readInShortArray(short[] buffer, int offset, int size, boolean blocking)
			{
				// Reads 0 to 2 are silence, reads 3 to 2 + loud carry the tone, and later reads
				// are silence again. With loud 5, the listen check runs on reads 9 to 12, after
				// recording began and before the half-second of silence ends it at read 12.
				int read = reads[0]++;
				if (loud > 0 && read > 3 + loud && read < 8 + loud)
					listenShown.add(host.shows(PetHost.LISTEN));
				for (int i = 0; i < size; i++)
					buffer[offset + i] = read >= 3 && read < 3 + loud ? tone(read * size + i) : 0;
				return size;
			}
		});
		ShadowAudioTrack.addAudioDataListener((track, bytes, format) -> {
			speakShown.add(host.view.mStatus == State.SPEAK && host.shows(PetHost.SPEAK));
			played.write(bytes, 0, bytes.length);
		});
	}

	private static short tone(int sample)
	{
		// A peak of 8000 is well above RecordAndPlay's THRESHOLD of 2000, so every tone chunk
		// counts as loud.
		return (short) (8000 * Math.sin(sample * 0.05));
	}

	@After
	public void close()
	{
		host.close();
		ShadowAudioRecord.clearSource();
	}

	@Test
	public void speechIsRepeatedFasterAndHigherWhileThePetSpeaks()
	{
		microphone(5);
		host = new PetHost();
		host.afterPrologue();
		// Waits until some sound has played and the session has ended.
		PetHost.waitFor(() -> played.size() > 0 && !host.activity.mRap.isRunning());

		assertFalse(listenShown.isEmpty());
		assertFalse(listenShown.contains(false));
		assertFalse(speakShown.contains(false));
		// Kept: 5 loud chunks, then 5 quiet ones (half a second); played 1.5 times faster.
		short[] voice = new short[played.size() / 2];
		byte[] bytes = played.toByteArray();
		for (int i = 0; i < voice.length; i++)
			voice[i] = (short) (bytes[2 * i] & 0xff | bytes[2 * i + 1] << 8);
		// Ten chunks are 16000 samples, so (16000 - 1) / 1.5 + 1 gives about 10667 played samples.
		assertEquals((10 * CHUNK - 1) / 1.5 + 1, voice.length, 1);
		// Only even output indexes are checked, so i * 3 / 2 is an exact input index with no
		// interpolation; input begins at 3 * CHUNK, where the tone starts.
		for (int i = 0; i < 5 * CHUNK / 1.5 - 1; i += 2)
			assertEquals(tone(3 * CHUNK + i * 3 / 2), voice[i], 1);

		PetHost.waitFor(() -> host.showsIdle());
		// Once the pet is back to idle, the drawing thread's flag is true again.
		assertTrue(host.view.gThread.flag);
	}

	@Test
	public void silenceIsNeitherRecordedNorPlayed() throws InterruptedException
	{
		microphone(0);
		host = new PetHost();
		host.afterPrologue();
		// After 300 ms of silence the session must still be listening, with nothing played.
		Thread.sleep(300);
		assertTrue(host.activity.mRap.isRunning());
		assertEquals(0, played.size());
		assertTrue(host.showsIdle());
	}
}
