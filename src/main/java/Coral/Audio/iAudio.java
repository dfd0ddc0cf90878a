package Coral.Audio;

/**
 * Sound numbers index the arrays passed to load.
 */
public interface iAudio
{

	// Loads the requested audio players
	public int load(iAudioLoader pAudioLoader, long[] piAudioResourceID, int[] piPlayersType);

	// Plays the requested sound
	public void play(int iSound, int iVolumePersent, int iLoopCount);
	
	// Returns if the sound is playing
	public boolean isStarted(int iSound);
	
	// Pauses the sound manager
	public void pause();

	// Resumes the sound manager
	public void resume();
		
	// Stops all the currents sounds
	public void stopAll();
	
	// Unloads the current audio segments
	public int unload();
	
	// Updates the audio manager
	public int update();
	
}
