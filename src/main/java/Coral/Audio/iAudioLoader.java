package Coral.Audio;

import Coral.Util.crlBinArray;

// Hands the audio manager the bytes of each sound
public interface iAudioLoader
{

	// Returns the data of the requested sound
	public crlBinArray getAudioBinByID(long iID);
	
}
