package Coral.Audio;

import javax.microedition.lcdui.Display;

// Simple vibration manager using the LCDUI display
public class crlMMVibrationManager implements iVibration
{
	/**
	 * This field is static, so all instances share the display set by the last open.
	 */
	private static Display _gDisplay;	// MIDP display

	private int _mVibrateTimer;			// Remaining vibration time
	private boolean _mVibrating;
	private int _mVibrationUnit; 				// Unit of time used by the vibration manager
	private boolean _mPaused;
	

	//
	// Public methods
	//
	
	
	// Opens the vibration manager 
	public void open(Display pMDIPDisplay, int iVibrateUnit)
	{
		_gDisplay = pMDIPDisplay;
		_mVibrationUnit = iVibrateUnit;
	}

	public void stop()
	{
		try
		{
			_gDisplay.vibrate(0);
			_mVibrateTimer = 0;
			_mVibrating = false;
		}
		catch (Exception e)
		{
		}
	}

	public int update()
	{
		if (_mPaused)
		{
			return 0;
		}
		// With unit 1 the timer counts updates, and the vibration is renewed for 500 ms each
		// update. With unit 0 the timer is milliseconds, passed once to vibrate.
		if (_mVibrationUnit == 1)
		{
			if (_mVibrateTimer > 0)
			{
				_mVibrateTimer --;

				// For example, a timer of 3 vibrates on the first two updates and stops on the
				// third.
				if (_mVibrating && _mVibrateTimer == 0)
				{
					stop();
				}
				else
				{
					_start(500);
				}
			}
		}
		else if (_mVibrationUnit == 0)
		{
			if (_mVibrateTimer > 0)
			{
				_start(_mVibrateTimer);
				_mVibrateTimer = 0;
			}
		}

		return 0;
	}
	
	private void _start(int iVibrateTimer)
	{
		try
		{
			_gDisplay.vibrate(iVibrateTimer);
			_mVibrating = iVibrateTimer > 0;
		}
		catch (Exception e)
		{
		}
	}
	
}
