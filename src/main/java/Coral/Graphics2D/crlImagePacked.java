package Coral.Graphics2D;

import javax.microedition.lcdui.Image;

// Stores a system image together with its packed frame metrics
//
// Header word:
// Low 10 bits: frame count
// Bit 11: compact frames
// Bits 12 and up: metrics format
// Each unpacked frame: X, Y, W, H, AxisX, AxisY
public class crlImagePacked
{
	private Image _mImage;		// Java Image    					
	private short[] _mMetrics;	// Image description

	private int _frames;		// Number of frames
	

	// Opens the image with its metrics
	public void open(Image pJavaImage, short[] piImage)
	{
		_mImage = pJavaImage;
		// Check whether the header has any bits above the frame count
		if ((piImage[0] & 0x03FF) == piImage[0])
		{
			// Plain metrics, just assign the buffer to ours
			_mMetrics = piImage;

			_frames = piImage[0];
		}
		else
		{
			// Packed metrics
			// Calculate the number of frames stored in the image buffer
			_frames = (piImage[0] & 0x03FF);
			// One header slot plus six values per frame; for example, 4 frames need 25 shorts.
			_mMetrics = new short[1 + (6 * _frames)];

			// Only format 2 is decoded; any other format leaves all frame metrics zero.
			if (piImage[0] >> 12 == 2) 
			{
				// Animations
				boolean bCompactFrames = ((piImage[0] >> 11) & 0x0001) == 1; 
				int iBufferPtr = 1;

				for (int iCurrentFrame = 0; iCurrentFrame < _frames; iCurrentFrame ++) 
				{
					// -1 marks an empty frame: it uses one word and its metrics stay zero.
					if (piImage[iBufferPtr] == -1) 
					{
						iBufferPtr++;
					}
					else 
					{
						// In compact mode, a -2 word marks a frame stored as six full words.
						int iModRef = 1 + (6 * iCurrentFrame);
						// Image XYWH and Pivot Information
						if (bCompactFrames && piImage[iBufferPtr] != -2)
						{ 
							// Compact Frame
							_mMetrics[iModRef+0] = (short) ((piImage[iBufferPtr] >> 8) & 0x00FF);
							_mMetrics[iModRef+1] = (short) (piImage[iBufferPtr] & 0x00FF);

							_mMetrics[iModRef+2] = (short) ((piImage[iBufferPtr + 1] >> 8) & 0x00FF);
							_mMetrics[iModRef+3] = (short) (piImage[iBufferPtr + 1] & 0x00FF);

							// Axis bytes are stored biased by 128: a byte of 0x7E gives -2.
							_mMetrics[iModRef+4] = (short) (((piImage[iBufferPtr + 2] >> 8) & 0x00FF) - 128);
							_mMetrics[iModRef+5] = (short) ((piImage[iBufferPtr + 2] & 0x00FF) - 128);

							iBufferPtr += 3;
						}
						else 
						{ 
							// Full frame
							if (bCompactFrames)
							{
								// Skip its marker
								iBufferPtr++;
							}
							_mMetrics[iModRef+0] = piImage[iBufferPtr];
							_mMetrics[iModRef+1] = piImage[iBufferPtr + 1];
							_mMetrics[iModRef+2] = piImage[iBufferPtr + 2];
							_mMetrics[iModRef+3] = piImage[iBufferPtr + 3];
							_mMetrics[iModRef+4] = piImage[iBufferPtr + 4];
							_mMetrics[iModRef+5] = piImage[iBufferPtr + 5];

							iBufferPtr += 6;
						}
					}
				}
			}
		}
	}
}
