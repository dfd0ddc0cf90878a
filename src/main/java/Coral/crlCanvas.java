package Coral;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// Full screen canvas that runs the game loop and reads the keys
public abstract class crlCanvas extends Canvas implements Runnable
{
	public static int _mWidth;				// Canvas width
	public static int _mHeight;				// Canvas height
	public static long _mLastFrameTime;		// Milliseconds the last frame took

	public static int mPad;					// Bits of the key being pressed
	public static int mPadDB;				// 1 while a new key press waits to be handled

	public Thread _mThread;					// Game loop thread
	public int _mGameSpeed;					// Milliseconds a frame

	private boolean _mCreated;				// create() has been called
	private boolean _mRunning;				// The loop is running
	private boolean _mReleasePending;		// The key went up before its press was handled


	//
	// Methods the game implements
	//


	// Creates the game once the screen size is known
	protected abstract void create();

	// Updates one frame
	protected abstract void cnvsUpdate();

	// Draws one frame
	protected abstract void render(Graphics g);

	// The canvas is hidden
	public abstract void pause();

	// The canvas is shown again
	public abstract void resume();


	//
	// Public methods
	//


	public crlCanvas()
	{
		setFullScreenMode(true);
	}


	// Starts the game loop
	public void start()
	{
		if (_mThread == null)
		{
			_mRunning = true;
			_mThread = new Thread(this);
			_mThread.start();
		}
	}


	// Stops the game loop
	public void stop()
	{
		_mRunning = false;
		_mThread = null;
	}


	// Game loop: one update and one paint a frame, held to _mGameSpeed ms
	public void run()
	{
		while (_mRunning)
		{
			long lFrameStart = System.currentTimeMillis();

			if (!_mCreated)
			{
				_mWidth = getWidth();
				_mHeight = getHeight();
				create();
				_mCreated = true;
			}

			cnvsUpdate();

			// A key that went up before its press was handled is released now
			if (_mReleasePending && mPadDB == 0)
			{
				_mReleasePending = false;
				mPad = 0;
			}

			repaint();
			serviceRepaints();

			long lElapsed = System.currentTimeMillis() - lFrameStart;
			if (lElapsed < _mGameSpeed)
			{
				try
				{
					Thread.sleep(_mGameSpeed - lElapsed);
				}
				catch (InterruptedException e)
				{
				}
			}
			_mLastFrameTime = System.currentTimeMillis() - lFrameStart;
		}
	}


	//
	// Canvas methods
	//


	protected void paint(Graphics g)
	{
		if (_mCreated)
		{
			render(g);
		}
	}


	protected void keyPressed(int iKeyCode)
	{
		int iPad = 0;

		switch (iKeyCode)
		{
			case -6:
				iPad = 0x100;
				break;
			case -7:
				iPad = 0x200;
				break;
			case KEY_NUM2:
				iPad = 1;
				break;
			case KEY_NUM8:
				iPad = 2;
				break;
			case KEY_NUM4:
				iPad = 4;
				break;
			case KEY_NUM6:
				iPad = 8;
				break;
			case KEY_NUM5:
				iPad = 0x10;
				break;
			default:
				try
				{
					switch (getGameAction(iKeyCode))
					{
						case UP:
							iPad = 1;
							break;
						case DOWN:
							iPad = 2;
							break;
						case LEFT:
							iPad = 4;
							break;
						case RIGHT:
							iPad = 8;
							break;
						case FIRE:
							iPad = 0x10;
							break;
					}
				}
				catch (Exception e)
				{
				}
				break;
		}

		_mReleasePending = false;
		mPad = iPad;
		mPadDB = 1;
	}


	protected void keyReleased(int iKeyCode)
	{
		if (mPadDB == 1)
		{
			_mReleasePending = true;
		}
		else
		{
			mPad = 0;
		}
	}


	protected void hideNotify()
	{
		if (_mCreated)
		{
			pause();
		}
	}


	protected void showNotify()
	{
		if (_mCreated)
		{
			resume();
		}
	}
}
