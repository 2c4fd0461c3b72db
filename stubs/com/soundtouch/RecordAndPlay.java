/*
 * Stand-in for the SoundTouch RecordAndPlay library, which no registry serves. It does the work
 * itself: listens on the microphone, records while someone speaks, raises the pitch of what it
 * kept by resampling it, and plays that back, telling the listener at each step.
 */
package com.soundtouch;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;

public class RecordAndPlay implements Runnable
{
	public interface RPListener
	{
		void RP_OnError();

		void RP_OnStartRecord();

		void RP_OnStopRecord();

		void RP_OnStartPlay();

		void RP_OnStopPlay();
	}

	static final int RATE = 16000;
	static final int CHUNK = RATE / 10;
	/** Peak level (of 32767) above which a chunk counts as speech. */
	static final int THRESHOLD = 2000;
	static final int SILENCE = RATE / 2;
	static final int MAX_LENGTH = RATE * 10;
	/** Playback speed-up; it raises the pitch by the same factor. */
	static final float PITCH = 1.5f;

	private final RPListener listener;
	private volatile boolean running;
	private Thread thread;

	/** The context is the listener. */
	public RecordAndPlay(Context context)
	{
		listener = (RPListener) context;
	}

	public boolean isRunning()
	{
		return running;
	}

	/** Starts listening for speech, unless a session is already under way. */
	public synchronized void ReadyRecordAndPlay()
	{
		if (running)
			return;
		running = true;
		thread = new Thread(this, "RecordAndPlay");
		thread.start();
	}

	/** Stops what is under way and waits until its audio objects are released. */
	public void StopRecordOrPlay()
	{
		Thread session;
		synchronized (this)
		{
			running = false;
			session = thread;
			thread = null;
		}
		if (session != null && session != Thread.currentThread())
		{
			try
			{
				session.join();
			} catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
		}
	}

	@Override
	public void run()
	{
		short[] voice = record();
		if (voice != null && running)
		{
			listener.RP_OnStopRecord();
			play(raisePitch(voice));
		} else
			running = false;
	}

	/** Waits for speech and returns it once a short silence follows; null when stopped or failed. */
	private short[] record()
	{
		AudioRecord recorder = null;
		try
		{
			int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT), CHUNK * 2);
			recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE,
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
			recorder.startRecording();
			if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING)
				throw new IllegalStateException("microphone not recording");
			short[] kept = new short[MAX_LENGTH];
			short[] chunk = new short[CHUNK];
			int length = 0;
			int quiet = 0;
			while (running)
			{
				int read = recorder.read(chunk, 0, CHUNK);
				if (read < 0)
					throw new IllegalStateException("microphone read failed: " + read);
				boolean loud = peak(chunk, read) > THRESHOLD;
				if (length == 0 && !loud)
					continue;
				if (length == 0)
					listener.RP_OnStartRecord();
				read = Math.min(read, MAX_LENGTH - length);
				System.arraycopy(chunk, 0, kept, length, read);
				length += read;
				quiet = loud ? 0 : quiet + read;
				if (quiet >= SILENCE || length == MAX_LENGTH)
				{
					short[] voice = new short[length];
					System.arraycopy(kept, 0, voice, 0, length);
					return voice;
				}
			}
			return null;
		} catch (RuntimeException e)
		{
			running = false;
			listener.RP_OnError();
			return null;
		} finally
		{
			if (recorder != null)
				recorder.release();
		}
	}

	/** Plays the voice; the pet is handed back unless StopRecordOrPlay ended it. */
	private void play(short[] voice)
	{
		boolean stopped = false;
		AudioTrack track = null;
		try
		{
			byte[] bytes = new byte[voice.length * 2];
			for (int i = 0; i < voice.length; i++)
			{
				bytes[2 * i] = (byte) voice[i];
				bytes[2 * i + 1] = (byte) (voice[i] >> 8);
			}
			track = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO,
					AudioFormat.ENCODING_PCM_16BIT, CHUNK * 2, AudioTrack.MODE_STREAM);
			listener.RP_OnStartPlay();
			track.play();
			for (int offset = 0; offset < bytes.length && running;)
			{
				int written = track.write(bytes, offset, Math.min(CHUNK * 2, bytes.length - offset));
				if (written < 0)
					break;
				offset += written;
			}
			track.stop();
			stopped = !running;
		} catch (RuntimeException e)
		{
			listener.RP_OnError();
		} finally
		{
			if (track != null)
				track.release();
			running = false;
		}
		if (!stopped)
			listener.RP_OnStopPlay();
	}

	private static int peak(short[] samples, int count)
	{
		int peak = 0;
		for (int i = 0; i < count; i++)
			peak = Math.max(peak, Math.abs(samples[i]));
		return peak;
	}

	/** Resamples the voice PITCH times faster by linear interpolation: shorter and higher. */
	static short[] raisePitch(short[] voice)
	{
		short[] out = new short[(int) ((voice.length - 1) / PITCH) + 1];
		for (int i = 0; i < out.length; i++)
		{
			float position = i * PITCH;
			int left = (int) position;
			int right = Math.min(left + 1, voice.length - 1);
			float fraction = position - left;
			out[i] = (short) (voice[left] + (voice[right] - voice[left]) * fraction);
		}
		return out;
	}
}
