/*
 * Keeps two coordinates and a count and passes them unchanged to e_2.a when run, so the call can
 * be queued.
 */
package com.valberia.helper;

import u.e_2;

final class PositionEventTask implements Runnable
{
	private final double x;
	private final double y;
	private final int count;
	
	PositionEventTask(double x, double y, int count)
	{
		this.x = x;
		this.y = y;
		this.count = count;
	}
	
	@Override
	public final void run()
	{
		e_2.a(x, y, count);
	}
}
