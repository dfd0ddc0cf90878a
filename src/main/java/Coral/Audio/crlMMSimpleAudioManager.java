package Coral.Audio;

import Coral.Util.crlBinArray;

import java.io.ByteArrayInputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

// Audio manager that uses the microedition.media Java API
// Supports multiple player formats but only plays one sound at a time
public class crlMMSimpleAudioManager implements iAudio
{
	// MIME types of the supported player formats
	private static final String[] _AUDIO_TYPE =
	{
		"audio/amr",
		"audio/midi",
		"audio/mpeg",
		"audio/x-wav",
		"audio/x-tone-seq"		
	};

	private static final int[] _VOLUME_MAP = {0, 25, 50, 100};

	/**
	 * States: 0 unloaded, 1 ready, 3 paused, 4 resume pending. update also acts on 2 (pause) and 5
	 * (reset), which no shown method sets.
	 */
	private int _mState;	// Current sound manager state

	private int _mPlayers;					// Number of players
	private Player _mPlayer;				// Multimedia player
	private int _mPlayerLoop;				// Player loop count
	private int[] _mPlayerType;				// Multimedia player type
	private crlBinArray[] _mPlayerData;		// Multimedia players pointers
	private boolean _mPlaying;

	private int _mRequestedSound;			// Requested sound
	private int _mCurrentSound;				// Current sound

	private long _mRequestTime;				// Play requests are ignored until this time
	
	
	//
	// Public methods
	//
	
	
	// Opens the audio manager
	public void open(int iMaxPlayers)
	{
		_mPlayerType = new int[iMaxPlayers];
		_mPlayerData = new crlBinArray[iMaxPlayers];

		_mPlayers = 0;
		_mCurrentSound = -1;
		_mRequestedSound = -1;

		_mState = 0;
	}
	
	
	// Loads the requested audio players
	public int load(iAudioLoader pAudioLoader, long[] piAudioResourceID, int[] piPlayersType)
	{
		// Unload the currently loaded players
		if (_mPlayers != 0)
		{
			unload();
		}

		_mPlayers = piAudioResourceID.length;

		for (int iCurrentPlayer = 0; iCurrentPlayer < _mPlayers; iCurrentPlayer ++)
		{
			_mPlayerType[iCurrentPlayer] = piPlayersType[iCurrentPlayer];
			_mPlayerData[iCurrentPlayer] = pAudioLoader.getAudioBinByID(piAudioResourceID[iCurrentPlayer]);
		}

		_mRequestedSound = -1;

		_mState = 1;

		return 0;
	}
	
	
	// Plays the requested sound
	public void play(int iSound, int iVolumePersent, int iLoopCount)
	{
		// For 1500 ms after a player starts, play requests are dropped.
		if (_mRequestTime > System.currentTimeMillis())
		{
			return;
		}

		// A finite sound is playing and an endless loop of it is wanted. Stop it first, because
		// the MMAPI rejects setLoopCount on a started player.
		if (iLoopCount == -1 && isStarted(iSound) && _mPlayerLoop != -1)
		{
			// Stop current music
			stop(iSound);
		}

		_mPlayerLoop = iLoopCount;

		_mRequestedSound = iSound;
	}
	
	// Returns if the sound is playing
	public boolean isStarted(int iSound)
	{
		// Once started, an endless loop counts as playing whatever the player state reports. Other
		// sounds count only while the state is STARTED.
		return (iSound == _mCurrentSound
				&& _mPlayer != null
				&& (_mPlaying && _mPlayerLoop == -1 || _mPlayer.getState() == Player.STARTED));
	}
	
	// Pauses the sound manager
	public void pause()
	{
		if (_mState == 1)
		{
			// Playback stops at once, but resuming waits for update in state 4.
			_pause();
			_mState = 3;
		}
	}
	
	// Resumes the sound manager
	public void resume()
	{
		if (_mState == 3)
		{
			_mState = 4;
		}
	}
	
	
	
	// Stops the current sound
	public void stop(int iSound)
	{
		if (iSound == _mCurrentSound)
		{
			_stopPlayer();
			// The loop count is cleared so that isStarted no longer treats this sound as an
			// endless loop.
			_mPlayerLoop = 0;
		}
		if (_mRequestedSound == iSound)
		{
			_mRequestedSound = -1;
		}
	}
	
	
	// Stops all the currents sounds
	public void stopAll()
	{
		if (_mCurrentSound != -1)
		{
			stop(_mCurrentSound);
		}
		_mRequestedSound = -1;
	}
	
	
	// Unloads the current audio segments
	public int unload()
	{
		// The player is released before the data it was built from is cleared.
		_killPlayer();

		for (int iCurrentPlayer = 0; iCurrentPlayer < _mPlayers; iCurrentPlayer ++)
		{
			_mPlayerType[iCurrentPlayer] = -1;
			_mPlayerData[iCurrentPlayer] = null;
		}
		_mPlayers = 0;

		_mState = 0;

		return 0;
	}
	
	
	// Updates the audio manager
	public int update()
	{
			switch (_mState)
			{
				case 1:
				// Ready
					if (_mRequestedSound == -1 || isStarted(_mCurrentSound))
					{
						break;
					}

					// Switching sounds takes three updates: kill the old player, load the new one,
					// then start it.
					if (_mRequestedSound != _mCurrentSound)
					{
						// Requested sound is different than current
						if (_isLoaded())
						{
							// Current sound is loaded or prefetch, kill current sound
							_killPlayer();
						}
						else
						{
							// Request sound
							_loadPlayer(_mRequestedSound);
						}
					}
					else if (_startPlayer() == 0)
					{
						_mRequestedSound = -1;

						// This blocks play() until the time is reached.
						_mRequestTime = System.currentTimeMillis() + 1500;
					}
					break;
				
				case 2:
				// Pause
					_pause();
					_mState = 3;
					break;
				
				case 4:
				// Resume
					_resume();
					_mState = 1;
					break;
				
				case 5:
				// Reset
					if (_killPlayer() == 0)
					{
						_mState = 1;
					}
					break;
			}

		return 0;
	}
	
	
	//
	// Private methods
	//
	
	
	// Loads the selected sound
	private int _loadPlayer(int iSoundToLoad)
	{
		try
		{
			ByteArrayInputStream bisPlayerStream;
			// The sound's bytes are a slice of a shared array, so read only offset..offset+length.
			bisPlayerStream = new ByteArrayInputStream(_mPlayerData[iSoundToLoad].getArray(), _mPlayerData[iSoundToLoad].getOffset(), _mPlayerData[iSoundToLoad].getLength());

			// The player type indexes _AUDIO_TYPE, so it must be 0 to 4.
			_mPlayer = Manager.createPlayer(bisPlayerStream, _AUDIO_TYPE[_mPlayerType[iSoundToLoad]]);
			_mPlayer.realize();
			_mPlayer.prefetch();

			bisPlayerStream.close();
			bisPlayerStream = null;

			// The current sound changes only after realize and prefetch succeed.
			_mCurrentSound = _mRequestedSound;

			return 0;
		}
		catch (Exception e)
		{
			// On failure the request is dropped, so update does not retry the load on every frame.
			if (_mPlayer != null)
			{
				_mPlayer.close();
			}
			_mPlayer = null;
			_mRequestedSound = -1;
			_mCurrentSound = -1;
		}
		return -1;
	}
	
	
	// Pauses the sound manager
	private void _pause()
	{
		_stopPlayer();
	}
	
	
	// Resumes the sound manager
	private void _resume()
	{
		// Only endless loops restart on resume, and only if no other sound was requested
		// meanwhile.
		if (_mPlayerLoop == -1 && _mRequestedSound == -1)
		{
			_mRequestedSound = _mCurrentSound;
		}
	}
	
	private void _stopPlayer()
	{
		try
		{
			// If stop throws, _mPlaying keeps its old value.
			_mPlayer.stop();
			_mPlaying = false;
		}
		catch (Exception e)
		{
		}
	}
	
	
	// Kills current player
	private int _killPlayer()
	{
		if (_mPlayer != null)
		{
			try
			{
				_mPlayer.stop();
				_mPlaying = false;
				_mPlayer.deallocate();
				_mPlayer.close();
			}
			catch (Exception e)
			{
				// On failure the player and current sound are kept; state 5 retries the kill on
				// the next update.
				return -1;
			}
			_mPlayer = null;
		}
		_mCurrentSound = -1;
		return 0;
	}
	
	
	private boolean _isLoaded()
	{
		return (_mPlayer != null && _mPlayer.getState() != Player.CLOSED);
	}
	
	
	// Start the currently loaded player
	private int _startPlayer()
	{
		if (isStarted(_mCurrentSound))
		{
			return -1;
		}

		try
		{
			// The loop count must be set before start; -1 loops forever.
			_mPlayer.setLoopCount(_mPlayerLoop);
			_mPlayer.start();
			_mPlaying = true;
		}
		catch (Exception e)
		{
			return -1;
		}
		return 0;
	}
	
}
