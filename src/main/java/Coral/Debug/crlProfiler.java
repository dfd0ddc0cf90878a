package Coral.Debug;

import javax.microedition.lcdui.Graphics;

// Profiler stubs; all methods do nothing
public class crlProfiler
{

	
	// Opens the profiler
	public static void open()
	{
	}
	
	
	// Start a profiler node
	public static void start(int iProfileNode)
	{
	}
	
	// The start profiler node has concluded
	public static void stop(int iProfileNode)
	{
	}
	
	
	// Reports profile data
	public static void report(Graphics g)
	{
	}
}
